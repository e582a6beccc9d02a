/*
 * Builds the trial login notification: the title is the camera's name, the body asks for a Gmail
 * login, and a tap opens LoginForTrialActivity for that device.
 */
package eu.evrolor.cerebro.push.trial

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import eu.evrolor.cerebro.R

class TrialLoginContent(private val context: Context, private val data: Map<String, String>) : TrialContent {public override val title: String
        get() {
        val cameraName = data["display_name"]
        // An empty display_name falls back to the device id, or to an empty string when that is
        // missing too.
        return if (cameraName != null && cameraName.length > 0) cameraName else deviceId
    }

    public override val text: String
        get() {
        return context.getString(R.string.trial_notificaiton_login_gmail_msg)
    }

    public override val contentIntent: PendingIntent
        get() {
        val amid = data["device_id"]
        if (amid != null) {
            // PendingIntent matching ignores extras, so hashing text and title gives each camera
            // name its own request code and keeps one camera's device id from reusing another's
            // intent.
            val intentKey = (text + title).hashCode()
            val urlIntent = Intent(context, LoginForTrialActivity::class.java)
            urlIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // LoginForTrialActivity reads this back under its KEY_AMID constant.
            urlIntent.putExtra("KEY_AMID", amid)
            return PendingIntent.getActivity(context, intentKey, urlIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            // Without a device id the tap targets a broadcast for the "ACTION_PHANTOM" action in
            // place of the login activity.
            return PendingIntent.getBroadcast(context, 0, Intent("ACTION_PHANTOM"), PendingIntent.FLAG_IMMUTABLE)
        }
    }

    private val deviceId: String
        get() {
        val amid = data["device_id"]
        return if (amid != null) amid else ""
    }
}
