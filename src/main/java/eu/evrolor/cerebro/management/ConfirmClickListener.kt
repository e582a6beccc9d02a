/*
 * Dialog button listener that forwards any click to the owning action's confirm callback.
 */
package eu.evrolor.cerebro.management

import android.content.DialogInterface

internal class ConfirmClickListener(private val owner: RemoveDeviceAction) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.confirm()
    }
}
