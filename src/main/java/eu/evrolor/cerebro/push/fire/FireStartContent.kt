/*
 * Builds the fire start notification from one push payload: a title from the camera's display name
 * or id, a fixed body, and a tap that opens a plans web page.
 */
package eu.evrolor.cerebro.push.fire

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import eu.evrolor.cerebro.R

class FireStartContent(private val context: Context, private val pushMsg: Map<String, String>) : FireContent {
    private val deviceId: String
        get() {
            val amid = pushMsg["device_id"]
            return if (amid != null) amid else ""
        }

    override val title: String
        get() {
            val cameraName = pushMsg["display_name"]
            // A missing or empty display_name falls back to deviceId. For example, no display_name
            // and device_id "A1" gives "A1: " plus the start string; if both are missing, the
            // title starts with ": ".
            return (if (cameraName != null && cameraName.isNotEmpty()) cameraName else deviceId) +
                    ": " +
                    context.getString(R.string.trial_notification_fire_start)
        }

    override val text: String
        get() {
            return context.getString(R.string.trial_notification_fire_start_sub)
        }

    override val contentIntent: PendingIntent
        get() {
            // The intent is the same for every camera, so hashing text and title gives each
            // differently titled notification its own request code.
            val intentKey = (text + title).hashCode()
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor-us.example/plans"))
            urlIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            return PendingIntent.getActivity(context, intentKey, urlIntent, PendingIntent.FLAG_IMMUTABLE)
        }
}
