/*
 * Builds the trial expiry notification from one push payload. The title holds the device id and
 * the formatted expiry date, the body is a fixed string, and a tap opens a store web page.
 */
package eu.evrolor.cerebro.push.trial

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import eu.evrolor.cerebro.R
import java.text.SimpleDateFormat
import java.util.Date

class TrialExpiryContent(private val context: Context, private val data: Map<String, String>) : TrialContent {

    override val title: String
        get() {
            try {
                // Formats the date in year/month/day order using the device's configured locale.
                val serviceDateFormat = SimpleDateFormat("yyyy/MM/dd", context.resources.configuration.locale)
                // date holds Unix seconds, so it is multiplied by 1000 for milliseconds; for
                // example, "86400" becomes 86400000, one day after the epoch. A missing date or
                // non-numeric text throws, and the title falls back to an empty string.
                val date = serviceDateFormat.format(Date(java.lang.Long.parseLong(data["date"]!!) * 1000))
                val deviceId = data["device_id"]
                // The prefix is the id plus ":" with no space, for example "A1:" followed by the
                // expire string; with no id only the string remains.
                return (if (deviceId == null || deviceId.length == 0) "" else deviceId + ":") + context.getString(R.string.trial_notification_expire_on, date)
            } catch (e: NumberFormatException) {
                // Maybe unix date invalid
            } catch (e: NullPointerException) {
                // Maybe unix date is null
            }

            return ""
        }

    override val text: String
        get() = context.getString(R.string.trial_notification_expire_in_three_days_msg)

    override val contentIntent: PendingIntent
        get() {

            val urlIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://live.vendor-eu.example/store/indexcloud.php?"))
            urlIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

            // Request code 0 and a fixed URL, so every expiry notification shares one
            // PendingIntent.
            return PendingIntent.getActivity(context, 0, urlIntent, PendingIntent.FLAG_IMMUTABLE)
        }
}
