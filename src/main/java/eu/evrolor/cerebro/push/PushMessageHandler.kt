/*
 * Turns camera alert push payloads, given as string maps keyed by field name, into in-app
 * broadcasts or system notifications. accepts() checks "detect_type" against a fixed set of
 * NotificationType codes. handle() drops unknown types and face payloads that lack their data, and
 * unsubscribes when the app is not on GCM or the device is not in CameraStore. Otherwise it either
 * sends AUTHAPI data as a package-local broadcast, or updates badge counts and posts a
 * notification. buildMessage picks a localized text per type and fills it with the date, a decoded
 * user name or up to four face names. showNotification wires the tap intent, the alert channel and
 * the per-camera sound and vibration, then wakes the screen.
 */
package eu.evrolor.cerebro.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evrolor.icam.util.CameraStore
import com.evrolor.icam.util.Logger
import com.evrolor.icam.util.PushUtils
import com.evrolor.icam.util.UiHelper
import com.evrolor.icam.util.channel.AlertChannel
import com.evrolor.icam.util.channel.ChannelSetup
import com.evrolor.icam.util.config.DeviceConfig
import eu.evrolor.cerebro.NotificationType
import eu.evrolor.cerebro.NotificationType.*
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.alert.AlertActivity
import eu.evrolor.cerebro.alert.FullAlertPagerActivity
import eu.evrolor.cerebro.alert.NotificationIdGenerator
import eu.evrolor.cerebro.alert.PushMsgIntentService
import eu.evrolor.cerebro.helper.ScreenWaker
import eu.evrolor.cerebro.prefs.SharedPreferencesProvider
import eu.evrolor.cerebro.setting.ai.FaceNameResolver
import org.json.JSONArray
import org.json.JSONException
import java.net.URLDecoder

/**
 * Handles camera alert push messages received through GCM
 */
class PushMessageHandler(private val context: Context) : PushHandler {

    /**
     * A missing "detect_type" is rejected outright; otherwise this is a plain string membership
     * test on the codes, so any code not listed here, such as that of UNKNOWN, is refused.
     */
    @Suppress("DEPRECATION")
    override fun accepts(pushMsg: Map<String, String>): Boolean {
        val msg = pushMsg["detect_type"] ?: return false
        val validPushList = arrayOf<String>(
                NotificationType.MOTION.code,
                NotificationType.AUDIO.code,
                NotificationType.EMERGENCY.code,
                NotificationType.OFFLINE.code,
                NotificationType.ONLINE.code,
                NotificationType.TAKE_SNAPSHOT.code,
                NotificationType.PRIVACYOFF.code,
                NotificationType.PRIVACYON.code,
                NotificationType.STREAMINGOFF.code,
                NotificationType.STREAMINGON.code,
                NotificationType.FACE.code,
                NotificationType.ACTIVITY.code,
                NotificationType.TOKENFAIL.code,
                NotificationType.AUTHAPI.code,
                NotificationType.FACELEARNED.code,
                NotificationType.FACERECOG.code
        )
        return validPushList.contains(msg)
    }

    override fun handle(pushMsg: Map<String, String>) {
        // Missing fields default to empty strings, so the later lookups and string handling never
        // see null for these three.
        val fileKey = pushMsg["file_key"] ?: ""
        val deviceId = pushMsg["device_id"] ?: ""
        val userId = pushMsg["user"] ?: ""
        // The bundle carries type-specific extras both into buildMessage and into the
        // notification's tap intent; only FACELEARNED and FACERECOG put anything in it.
        var bundle = Bundle()
        val detectTypeCode = pushMsg["detect_type"]
        val detectType = NotificationType.fromCode(detectTypeCode ?: "")
        Log.i("Received_detectType", "" + detectType)
        when (detectType) {
            // FACELEARNED without "username" and FACERECOG without "faces" are dropped here,
            // because their message texts need that data.
            UNKNOWN -> return
            FACELEARNED -> {
                val username = pushMsg["username"] ?: ""
                if (username.isEmpty())
                    return
                bundle = Bundle()
                bundle.putString("username", username)
            }
            FACERECOG -> {
                val ndu = pushMsg["faces"] ?: ""
                if (ndu.isEmpty())
                    return
                bundle = Bundle()
                bundle.putString("faces", ndu)
            }
            else -> {
            }
        }
        // "seq" defaults to 0; a non-numeric value makes toInt() throw, and that exception leaves
        // handle().
        val seqNum = (pushMsg["seq"] ?: "0").toInt()
        // On any push type other than GCM, this user is unsubscribed using a mask with only the
        // GCM code's bit set, and nothing is shown.
        if (PushUtils.getPushType(context) !== PushUtils.PushType.GCM) {
            PushMsgIntentService.unsubscribeByMask(context, userId, 1 shl PushUtils.PushType.GCM.code)
            return
        }
        val icamManager = CameraStore.getInstance()
        val camera = icamManager.getCamera(deviceId)
        // A device id that CameraStore does not know leads to unsubscribing the stored
        // registration id instead of notifying.
        if (camera != null) {
            // AUTHAPI posts no notification and touches no badge. Its data goes out as a broadcast
            // with scope defaulting to "[0]" and auth_before defaulting to "0".
            if (detectType == AUTHAPI) {
                val auth = pushMsg["auth_token"] ?: ""
                val scope = pushMsg["scope"] ?: "[0]"
                val before = pushMsg["auth_before"] ?: "0"
                sendAuthBroadcast(deviceId, auth, scope, before)
            } else {
                // Viewer cameras skip the stored badge update, but the badge number is still
                // broadcast for every non-AUTHAPI type.
                if (!camera.isViewer) {
                    PushMsgIntentService.updateBadgeNumber(context, deviceId, seqNum, true)
                }
                PushMsgIntentService.broadcastBadgeNumber(context, deviceId, seqNum)
                // FACE alerts are worded with the MOTION text, while the bundle and the title stay
                // those of the payload.
                if (detectType == FACE) {
                    val displayName = pushMsg["display_name"] ?: ""
                    val date = pushMsg["date"] ?: ""
                    val msg = buildMessage(MOTION, date, fileKey, bundle, deviceId)
                    showNotification(displayName, msg, fileKey, deviceId, bundle, pushMsg["alert_type"] ?: "")
                } else {
                    // The flag is true only for FACERECOG payloads whose "fire" field is present
                    // and not "[]". It swaps in a fixed fire text, and getDisplayName applies the
                    // same test to the title.
                    val flag = (pushMsg["detect_type"] ?: "") == NotificationType.FACERECOG.code &&
                            pushMsg["fire"] != null && pushMsg["fire"] != "[]";
                    var displayName = getDisplayName(detectType, pushMsg)
                    val msg = if(flag){
                        context.getString(R.string.alert_notification_bar_msg_withfire_detect_sub)
                    }else {
                        val date = pushMsg["date"] ?: ""
                        buildMessage(detectType, date, fileKey, bundle, deviceId)
                    }
                    showNotification(displayName, msg, fileKey, deviceId, bundle, pushMsg["alert_type"] ?: "")
                }
            }
        } else {
            val registrationId = icamManager.pushRegistrationId
            PushUtils.unsubscribe(context, registrationId, userId, PushMsgIntentService.UnsubscribeCallback(registrationId, userId))
        }
    }
    /**
     * Example: display_name "Door" with a non-empty "fire" on FACERECOG yields "Door: " followed
     * by the fire string; without it, just "Door".
     */
    private fun getDisplayName(detectType: NotificationType, pushMsg: Map<String, String>?): String {
        val flag = (pushMsg?.get("detect_type") ?: "") == NotificationType.FACERECOG.code &&
                pushMsg?.get("fire") != null && pushMsg.get("fire") != "[]";
        return if (flag) {
            (pushMsg?.get("display_name") ?: "") + ": " + context.getString(R.string.alert_notification_bar_msg_withfire_detect)
        }
        else {
            pushMsg?.get("display_name") ?: ""
        }
    }

    private fun showNotification(deviceName: String, msg: String, fileKey: String,
                                 deviceId: String, args: Bundle, alertType: String) {
        // An empty text means buildMessage had no case for the type or failed to parse faces, so
        // nothing is posted.
        if (msg.isEmpty())
            return

        // The camera is looked up again because its channel and its sound and vibration settings
        // are needed. If it is gone, nothing is posted.
        val camera = CameraStore.getInstance().getCamera(deviceId) ?: return

        val pendingIntend: PendingIntent
        val viewIntent: Intent
        // Alert type "1" opens the pager on the given file in a new task. Any other value reuses
        // AlertActivity through CLEAR_TOP and SINGLE_TOP.
        if ("1" == alertType) {
            viewIntent = Intent(context, FullAlertPagerActivity::class.java)
            viewIntent.putExtra("file_key", fileKey)
            viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            viewIntent = Intent(context, AlertActivity::class.java)
            viewIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        viewIntent.putExtra("device_id", deviceId)
        viewIntent.putExtra("bundle", args)
        // The action differs on each call, so the intents do not match under Intent.filterEquals.
        // Each call therefore gets its own PendingIntent, even with request code 0 and
        // FLAG_UPDATE_CURRENT, instead of overwriting the extras of an earlier one.
        viewIntent.action = System.currentTimeMillis().toString()
        pendingIntend = PendingIntent.getActivity(context, 0, viewIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val channel = AlertChannel(context, camera)
        // The channel is set up before the builder is given its id.
        ChannelSetup(context, channel).setup()
        val builder = NotificationCompat.Builder(context, channel.id())
        builder.setSmallIcon(R.drawable.ic_stat_notify)
        builder.setContentTitle(deviceName)
        builder.setContentText(msg)
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntend)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        // All defaults are turned off, so sound and vibration come only from the camera's settings
        // below.
        builder.setDefaults(0)

        builder.setLargeIcon(UiHelper.loadScaledBitmap(context.resources, R.drawable.ic_launcher))
        // The expandable text style is applied only from Android N onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setStyle(NotificationCompat.BigTextStyle())
        }
        if (camera.isAlertSound) {
            builder.setSound(Uri.parse(channel.soundUri()), AudioManager.STREAM_NOTIFICATION)
        }
        if (camera.isAlertVibration) {
            builder.setVibrate(channel.vibrationPattern())
        }

        val manager = NotificationManagerCompat.from(context)
        // The notification id comes from the generator; notify() replaces any shown notification
        // that has the same id.
        val notificationId = NotificationIdGenerator(SharedPreferencesProvider(context)).get()
        manager.notify(notificationId, builder.build())

        ScreenWaker(context).wakeScreen()
    }

    /**
     * setPackage limits delivery to receivers inside this app.
     */
    private fun sendAuthBroadcast(deviceId: String, auth: String, scope: String, before: String) {
        val broadcast = Intent("eu.evrolor.cerebro.intent.auth.api")
        broadcast.setPackage(context.packageName)
        broadcast.putExtra("device_id", deviceId)
        broadcast.putExtra("auth_token", auth)
        broadcast.putExtra("scope", scope)
        broadcast.putExtra("auth_before", before)
        context.sendBroadcast(broadcast)
    }

    /**
     * Each type's format string is filled with the date, and streaming texts also get a user name.
     * Types without a case here, and FACERECOG with unreadable faces JSON, return "".
     */
    private fun buildMessage(detectType: NotificationType, date: String, fileKey: String,
                             args: Bundle, deviceId: String): String {
        when (detectType) {
            MOTION -> return String.format(context.getString(R.string.alert_notification_bar_msg_motion), date)
            AUDIO -> return String.format(context.getString(R.string.alert_notification_bar_msg_audio), date)
            EMERGENCY -> return String.format(context.getString(R.string.alert_notification_bar_msg_emergency), date)
            OFFLINE -> return String.format(context.getString(R.string.alert_notification_bar_msg_offline), date)
            ONLINE -> return String.format(context.getString(R.string.alert_notification_bar_msg_online), date)
            TAKE_SNAPSHOT -> return String.format(context.getString(R.string.alert_notification_bar_msg_snapshot), date)
            PRIVACYOFF -> return String.format(context.getString(R.string.alert_notification_bar_msg_diff_off), date)
            PRIVACYON -> return String.format(context.getString(R.string.alert_notification_bar_msg_diff_on), date)
            STREAMINGOFF -> {
                // the URL-encoded user name sits between the first and the last dot of the file key
                val begin = fileKey.indexOf('.') + 1
                // Example: the file key "a.john%20doe.jpg" gives begin 2 and end 12, so the
                // substring is "john%20doe", which decodes to "john doe". With no dot, end is -1
                // and substring throws in both branches.
                val end = fileKey.lastIndexOf('.')
                return try {
                    // A malformed escape makes decode throw, and the raw undecoded substring is
                    // used instead.
                    String.format(context.getString(R.string.alert_notification_bar_msg_streaming_off), URLDecoder.decode(fileKey.substring(begin, end), "UTF-8"), date)
                } catch (e: Exception) {
                    Logger.logDebug("Fail to decode user name: %s", fileKey)
                    String.format(context.getString(R.string.alert_notification_bar_msg_streaming_off), fileKey.substring(begin, end), date)
                }
            }
            STREAMINGON -> {
                // the URL-encoded user name sits between the first and the last dot of the file key
                val begin = fileKey.indexOf('.') + 1
                // The same dot-based parsing and fallback as STREAMINGOFF, only with the "on"
                // text.
                val end = fileKey.lastIndexOf('.')
                return try {
                    String.format(context.getString(R.string.alert_notification_bar_msg_streaming_on), URLDecoder.decode(fileKey.substring(begin, end), "UTF-8"), date)
                } catch (e: Exception) {
                    Logger.logDebug("Fail to decode user name: %s", fileKey)
                    String.format(context.getString(R.string.alert_notification_bar_msg_streaming_on), fileKey.substring(begin, end), date)
                }
            }
            FACE -> return String.format(context.getString(R.string.alert_notification_bar_msg_face_detect), date)
            ACTIVITY -> return String.format(context.getString(R.string.alert_notification_bar_msg_activity), date)
            TOKENFAIL -> return String.format(context.getString(R.string.alert_notification_bar_msg_invalid_authorization), date)
            FACELEARNED -> {
                return String.format(context.getString(R.string.alert_notification_bar_msg_face_learned), args.getString("username"), date)
            }
            FACERECOG -> {
                // "faces" is a JSON array of objects with "userId" and "user". Entries with userId
                // -1 keep just their "user" value; all others get a resolved face name put in
                // front.
                var nduArray: JSONArray?
                val ndu = args.getString("faces")
                try {
                    val orderedList1 = ArrayList<String>()
                    val orderedList2 = ArrayList<String>()
                    nduArray = JSONArray(ndu)
                    for (i in 0 until nduArray!!.length()) {
                        if (nduArray.getJSONObject(i).getInt("userId") == -1) {
                            orderedList2.add(nduArray.getJSONObject(i).getString("user"))
                        } else {
                            // The name is resolved from the camera's function grant and this
                            // entry's "type". Any failure, including a missing camera, gives "",
                            // so only the "user" value shows.
                            val faceName = try{
                                //get username by userid
                                val config =  DeviceConfig(CameraStore.getInstance().getCamera(deviceId)!!.functionServiceGrant)
                                FaceNameResolver(context,JsonTypeSupplier(nduArray, i), config).resolve()
                            }catch (e : Exception){
                                ""
                            }
                            val uuName = nduArray.getJSONObject(i).getString("user")
                            // Example: face name "Anna" and user "u1" give "Anna u1"; an empty
                            // face name gives "u1".
                            orderedList1.add(faceName + (if (faceName.length>0) " " else "") + uuName)
                        }
                    }
                    // Entries with known ids come first and those with -1 last, each group keeping
                    // array order.
                    orderedList1.addAll(orderedList2)

                    val targetSB = StringBuilder()
                    var isFirst = true
                    // At most the first four names are joined with ", "; with five entries the
                    // fifth is left out.
                    for (i in 0..3) {
                        if(i>=orderedList1.size) break
                        if (isFirst) {
                            isFirst = false
                        } else {
                            targetSB.append(", ")
                        }
                        targetSB.append(orderedList1[i])
                    }
                    "examplecorp".hashCode()
                    return String.format(context.getString(R.string.alert_notification_bar_msg_face_recog), targetSB.toString(), date)
                } catch (e1: JSONException) {
                    Log.w("FCM", "Invalid JSON format: " + ndu!!)
                }

            }
            else -> Log.w("FCM", "Unknown detect type: $detectType")
        }
        // The empty string makes showNotification skip posting.
        return ""
    }
}
