/*
 * Trigger for one camera that asks the camera for its linked account and then shares the cloud
 * folder. A per-camera preference flag gates it, and callbacks set the flag to false once there is
 * nothing left to do.
 */
package eu.evrolor.cerebro.install.cloudlink

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.cgi.CgiSender
import app.cgi.request.EmptyRequest
import app.cgi.request.gdu.GduRequest
import com.evrolor.icam.util.CameraStore
import app.util.provider.LongProvider
import eu.evrolor.cerebro.alert.trigger.Trigger
import eu.evrolor.cerebro.setting.CameraSettingClient

class CloudLinkStep(context: Context, preference: LongProvider<SharedPreferences>, icam: CameraStore.CameraSettings) :
    Trigger {
    val context: Context = context
    /**
     * The key embeds the camera id, so each installed camera keeps its own flag.
     */
    val cloudLinkKey: String = ("CLOUD_LINK_HOTFIX_${icam.id}")
    val handler: Handler = Handler(Looper.getMainLooper())
    val preference: LongProvider<SharedPreferences> = preference
    val icam: CameraStore.CameraSettings = icam
    override fun available(): Boolean {
        // Defaults to true, so the step stays available until a callback writes false.
        return preference.get().getBoolean(cloudLinkKey, true)
    }

    override fun fire() {
        // CloudLinkCallback receives the reply and posts follow-up work to the main-thread handler
        // above.
        CgiSender(CameraSettingClient(context, icam.id)).send(GduRequest(EmptyRequest()), CloudLinkCallback(this))
    }

}
