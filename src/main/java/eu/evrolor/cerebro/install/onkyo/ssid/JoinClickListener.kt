/*
 * Handles the dialog's join button. It builds the next screen with InstallFragmentFactory, adds
 * the chosen SSID and the typed password to its arguments, and pushes it through the host
 * activity's PageControl.
 */
package eu.evrolor.cerebro.install.onkyo.ssid

import android.content.DialogInterface
import android.widget.Spinner
import android.widget.TextView
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.PageControl

internal class JoinClickListener(val owner: SsidPasswordDialog, val product: DeviceType, val methodName: String, val ssidSpinner: Spinner, val pwdEditText: TextView) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        /**
         * 配置模式的入口 根据 methodName 进入配置模式
         */
        val pager = owner.activity as PageControl
        val nextPage = InstallFragmentFactory(product, methodName).get()
        val args = nextPage.arguments
        // When the spinner has no selected item, the listener returns here and no page is added.
        args?.putString("ARG_SSID", (ssidSpinner.selectedItem ?: return).toString())
        args?.putString("ARG_PASSWORD", pwdEditText.text.toString())
        pager.addFragment(nextPage)
    }

}
