/*
 * Asks the user to confirm removing a device through a yes/no dialog. Yes goes to the confirm
 * callback and no to the cancel callback, each through its listener class.
 */
package eu.evrolor.cerebro.management

import android.app.Activity
import com.evrolor.icam.util.UiHelper
import app.util.provider.LongProvider
import eu.evrolor.cerebro.R

class RemoveDeviceAction(private val mAct: Activity, internal val confirm: () -> Unit, internal val cancel: () -> Unit) : LongProvider<Any> {

    override fun get(): Any = showConfirmDialog()

    fun showConfirmDialog() {
        UiHelper.showDialog(mAct, R.string.home_remove_dev_title, R.string.home_remove_dev_confirm,
                            R.string.common_yes, ConfirmClickListener(this),
                            0, null,
                            R.string.common_no, CancelClickListener(this))
    }
}
