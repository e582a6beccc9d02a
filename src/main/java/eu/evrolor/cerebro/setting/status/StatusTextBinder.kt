@file:JvmName("StatusTextBinder")

package eu.evrolor.cerebro.setting.status

import android.widget.TextView
import eu.evrolor.cerebro.R

// Shows the account name, or a red "not shared" notice when there is none.
fun bindAccountName(textView: TextView, accountName: String) {
    // Only an empty string counts as missing. A whitespace-only name is shown as it is.
    if (accountName.isEmpty()) {
        textView.text = textView.context.getString(R.string.setting_acloud_status_no_share_1)
        textView.setTextColor(textView.context.resources.getColor(R.color.red))
    } else {
        textView.text = accountName
        textView.setTextColor(textView.context.resources.getColor(R.color.dark_gray))
    }
}
