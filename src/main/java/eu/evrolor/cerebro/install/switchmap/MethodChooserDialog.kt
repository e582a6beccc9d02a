/*
 * Shows a non-cancelable dialog that reports an error and lists the available install methods by
 * name. MethodChoiceListener then replaces the current page with the picked method's fragment.
 */
package eu.evrolor.cerebro.install.switchmap

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.onkyo.PageControl
import app.util.provider.LongProvider

class MethodChooserDialog(
    context: Context,
    availabelMethod: LongProvider<Array<InstallMethod>>,
    pageControl: PageControl
) : LongProvider<Unit> {

     /**
      * Public so that MethodChoiceListener can reach the page control.
      */
     val pageControl: PageControl = pageControl
    private val context: Context = context
    private val methodsProvider: LongProvider<Array<InstallMethod>> = availabelMethod

    override fun get() {
        showMethodDialog()
    }

    fun showMethodDialog() {
        // Methods are fetched again on each show, so the list follows the provider.
        val methods = this.methodsProvider.get()
        val builder = AlertDialog.Builder(this.context, R.style.CustomDialog)
        val titleView = LayoutInflater.from(this.context).inflate(R.layout.dialog_custom_title, null as ViewGroup?, false)
        // The title reports an error, and the subtitle asks the user to recheck the SSID and
        // password.
        titleView.findViewById<TextView>(R.id.dialogCustomTitle_title)!!.setText(R.string.common_error)
        titleView.findViewById<TextView>(R.id.dialogCustomTitle_subtitle)!!.setText(R.string.recheck_your_ssid_and_password_and_try_again)
        builder.setCustomTitle(titleView)
        // Names are filled by index, so item i always corresponds to methods[i].
        val strings = Array(methods.size) { "" }
        for (i in strings.indices) {
            strings[i] = methods[i].name()
        }
        builder.setItems(strings, MethodChoiceListener(this, methods))
        // The dialog can only be closed by picking a method.
        builder.setCancelable(false)
        builder.show()
    }
}
