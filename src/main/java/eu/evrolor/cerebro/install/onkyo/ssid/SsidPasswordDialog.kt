/*
 * A dialog where the user picks a Wi-Fi network from scan results and types its password before
 * install continues. onCreateDialog reads the product and method from the arguments, fills a
 * spinner with scanned SSIDs, and preselects the current network when it can. It then wires the
 * join button to JoinClickListener. That listener receives the views themselves, so it reads the
 * selection and password only at click time.
 */
package eu.evrolor.cerebro.install.onkyo.ssid

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.directwifi.CurrentSsidSupplier
import eu.evrolor.cerebro.install.onkyo.directwifi.IndexOfTargetSupplier
import eu.evrolor.cerebro.install.onkyo.directwifi.WifiScanResultsSupplier

class SsidPasswordDialog : DialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
    }


    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        /**
         * 入口方法 需要的两个参数
         * 1.ARG_PRODUCT_ENUM 对应device
         * 2.ARG_INSTALLATION_METHOD  配置模式的文件 对应 methodName
         */
        val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as DeviceType
        // A missing method becomes an empty string, which InstallFragmentFactory treats as the
        // direct Wi-Fi route.
        val methodName = arguments?.getString("ARG_INSTALLATION_METHOD") ?: ""

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_input_ssid_pwd, null, false)
        val ssidSpinner = view.findViewById<Spinner>(R.id.dialogInpuSsidPwd_ssidSpinner)!!
        val ssids = WifiScanResultsSupplier(ssidSpinner.context).get()
        val adapter = ArrayAdapter<String>(ssidSpinner.context, android.R.layout.simple_list_item_1)
        // The adapter shows the supplier's list in its original order, so a spinner position
        // equals an index into ssids.
        adapter.addAll(ssids)
        ssidSpinner.adapter = adapter

        // Any exception while finding the current network or matching it is only logged, and the
        // spinner stays on its default first entry.
        try {
            val index = IndexOfTargetSupplier(ssids.toTypedArray(), CurrentSsidSupplier(ssidSpinner.context).get()).get()
            ssidSpinner.setSelection(index)
        } catch (t: Exception) {
            t.printStackTrace()
        }

        val pwdEditText = view.findViewById<TextView>(R.id.dialogInputSsidPwd_password)!!

        val builder = AlertDialog.Builder(context!!, R.style.CustomDialog)
        builder.setView(view)
        builder.setPositiveButton(R.string.join, JoinClickListener(this, product, methodName, ssidSpinner, pwdEditText))
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.setCancelable(false)
        return builder.create()

    }
}
