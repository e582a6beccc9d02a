/*
 * Acts as a trigger that opens PrivacyPolicyActivity while the privacy policy is still
 * unconfirmed. available() gates fire(), so calling fire() after confirmation does nothing.
 */
package eu.evrolor.cerebro.privacy

import android.app.Activity
import android.content.Intent
import eu.evrolor.cerebro.alert.trigger.Trigger

class PrivacyPolicyPrompt(private val privatePolicy: PrivacyPolicyProvider,
                          private val activity: Activity) : Trigger {

    override fun fire() {
        if (available()) {
            val intent = Intent(activity, PrivacyPolicyActivity::class.java)
            // The activity starts as a fresh task that replaces the current one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    override fun available(): Boolean {
        return !privatePolicy.isPrivacyPolicyConfirmed
    }
}
