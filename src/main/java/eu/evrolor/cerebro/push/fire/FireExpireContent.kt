/*
 * Builds the fire expiry notification from one push payload. The title names the device, the body
 * is a fixed string, and a tap opens a store web page with the device id in its query.
 */
package eu.evrolor.cerebro.push.fire

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import eu.evrolor.cerebro.R

class FireExpireContent(private val context: Context, private val data: Map<String, String>) : FireContent {
    /**
     * A missing device_id becomes an empty string, so title and contentIntent never see null.
     */
    private val deviceId: String
        get() {
            val amid = data["device_id"]
            return if (amid != null) amid else ""
        }

    override val title: String
        get() {
            var text = ""
            try {
                // With device_id "A1" the title is "A1: " plus the expire string; with no id it is
                // the string alone.
                text = (if (deviceId.isEmpty()) "" else deviceId + ": ") + context.getString(R.string.trial_notification_fire_expire)
            } catch (e: NumberFormatException) {
            } catch (e: NullPointerException) {
            }

            return text
        }

    override val text: String
        get() {
            return context.getString(R.string.trial_notification_fire_expire_sub_by_flavor)
        }

    override val contentIntent: PendingIntent
        get() {

            val urlIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://live.vendor-eu.example/store/indexcloudtw.php?amid=" + Uri.encode(deviceId) + "&email=&plan="))
            urlIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

            // Request code 0 is shared, but the URL differs per device id, so different ids still
            // yield separate PendingIntents.
            return PendingIntent.getActivity(context, 0, urlIntent, PendingIntent.FLAG_IMMUTABLE)
        }
}
