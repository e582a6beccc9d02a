/*
 * Turns a fire-trial push into a system notification. accepts checks the detect_type and
 * alert_type fields. handle checks them again, looks the device up in CameraStore and skips
 * unknown or viewer cameras. It then takes title, text and tap intent from FireContentFactory,
 * builds the notification on the trial channel, posts it and wakes the screen.
 */
package eu.evrolor.cerebro.push.fire

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evrolor.icam.util.CameraStore
import com.evrolor.icam.util.channel.AlertChannel
import com.evrolor.icam.util.channel.ChannelSetup
import eu.evrolor.cerebro.NotificationType
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.alert.NotificationIdGenerator
import eu.evrolor.cerebro.helper.ScreenWaker
import eu.evrolor.cerebro.prefs.SharedPreferencesProvider
import eu.evrolor.cerebro.push.PushHandler

class FireTrialPushHandler(private val context: Context) : PushHandler {

    override fun accepts(pushMsg: Map<String, String>): Boolean {

        // Both fields must match: detect_type equal to the FIRE_TRIAL code and alert_type equal to
        // "2"; a missing key fails the check.
        return (pushMsg["detect_type"] != null && pushMsg["detect_type"] == NotificationType.FIRE_TRIAL.code
                && pushMsg["alert_type"] != null && pushMsg["alert_type"] == "2")

    }

    override fun handle(pushMsg: Map<String, String>) {

        val amid = pushMsg["device_id"] ?: ""
        val cameraStore = CameraStore.getInstance()
        cameraStore.init(context)
        val camera = cameraStore.getCamera(amid)
        // Returns without posting when the payload is not accepted, has no device_id, names a
        // camera absent from the store, or names a camera marked as a viewer.
        if (!accepts(pushMsg) || amid.isEmpty() || camera == null || camera.isViewer) {
            return
        }

        val content = FireContentFactory(context, pushMsg).get()

        val nManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val sp = SharedPreferencesProvider(context)
        val channel = AlertChannel(context, "TRIAL_CHANNEL")
        // ChannelSetup runs before channel.id() is handed to the builder, so the notification is
        // posted to a channel that has been set up.
        ChannelSetup(context, channel).setup()
        val builder = NotificationCompat.Builder(context, channel.id())
        builder.setContentTitle(content.title)
        builder.setContentText(content.text)
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher))
        builder.setContentIntent(content.contentIntent)
        builder.setSmallIcon(R.drawable.ic_notification)
        // Tapping the notification fires contentIntent and dismisses the notification.
        builder.setAutoCancel(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // BigTextStyle lets long body text expand instead of being cut to a single line.
            builder.setStyle(NotificationCompat.BigTextStyle())
        }
        val note = builder.build()
        // The id comes from NotificationIdGenerator fed the shared preferences; notify replaces
        // any shown notification that has the same id.
        val newId = NotificationIdGenerator(sp).get()
        nManager!!.notify(newId, note)

        ScreenWaker(context).wakeScreen()
    }
}
