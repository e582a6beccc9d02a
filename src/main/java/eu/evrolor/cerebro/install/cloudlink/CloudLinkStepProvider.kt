/*
 * Supplies the cloud-link triggers, one CloudLinkStep per installed camera, all sharing the same
 * context and preference provider.
 */
package eu.evrolor.cerebro.install.cloudlink

import android.content.Context
import android.content.SharedPreferences

import com.evrolor.icam.util.CameraStore
import app.util.provider.LongProvider
import eu.evrolor.cerebro.alert.trigger.Trigger
import eu.evrolor.cerebro.alert.trigger.TriggerSource

class CloudLinkStepProvider(
    context: Context,
    preference: LongProvider<SharedPreferences>,
    camManager: CameraStore
) : TriggerSource {
    private val camManager: CameraStore = camManager
    private val context: Context = context
    private val preference: LongProvider<SharedPreferences> = preference
    override fun available(): List<Trigger> {
        val triggers = ArrayList<Trigger>()
        // Each call builds fresh step objects. When no camera is installed, the list is empty.
        // Whether each step actually runs is decided by its own preference flag.
        for (installedId in camManager.installedIds) {
            triggers.add(CloudLinkStep(context, preference, camManager.getCamera(installedId)))
        }
        return triggers
    }
}
