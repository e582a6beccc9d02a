/*
 * Fills a TextView with cloud status: the text combines the license type, gdu login state and a
 * plan description built from face availability and the plan, while the color depends on whether a
 * gdu account name exists and on the plan.
 */
@file:JvmName("CloudStatusBinder")

package eu.evrolor.cerebro.setting.account.cloud

import android.widget.TextView
import com.evrolor.icam.util.feature.FaceAvailability
import eu.evrolor.cerebro.setting.account.AccountConfig
import eu.evrolor.cerebro.setting.cloud.CloudPlanColor
import eu.evrolor.cerebro.setting.cloud.CloudStatusText
import eu.evrolor.cerebro.setting.cloud.HumanFlowPlanText

fun bindCloudStatus(textView: TextView, cloudAccount: CloudAccount?, config: AccountConfig?) {
    // With either argument null the view is left unchanged.
    if (cloudAccount == null || config == null) return

    textView.text = CloudStatusText(
        textView.context,
        cloudAccount.type(),
        config.getGduAccount().isLoggedIn(),
        HumanFlowPlanText(
            textView.context,
            FaceAvailability(config.getCloudSettings().isAvailable),
            cloudAccount.getAccountInfo()
        )
    ).fetch()

    textView.setTextColor(
        CloudPlanColor(
            textView.context,
            config.getGduAccount().getAccountName().isNotEmpty(),
            cloudAccount.getAccountInfo()
        ).fetch()
    )
}
