package eu.evrolor.cerebro.management

import android.content.Context
import app.aws.RelayClient.DeviceState
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.ProductImageResolver
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.prefs.SettingsStore

/** A stored camera as a management list row: its name, product picture, state, and its unread alerts. */
class CameraListItemImpl(private val context: Context, private val settings: SettingsStore,
                         private val camera: CameraStore.CameraSettings) : CameraListItem {

    override val amid: String
        get() = camera.id

    override val alias: String
        get() = camera.displayName

    override val typeBadge: Int
        get() = ProductImageResolver.resolveImage(camera, camera.modelId)

    override val statusBadge: Int
        get() = when (camera.status) {
            DeviceState.ONLINE.code -> R.drawable.dev_status_online
            DeviceState.PRIVACY.code -> R.drawable.dev_status_privacy
            DeviceState.ALARMING.code -> R.drawable.dev_status_alarming
            else -> R.drawable.dev_status_offline
        }

    override val statusString: String
        get() = settings.getBadgeNumber(camera).let {
            if (it > 0) context.getString(R.string.mgmt_new_alerts, it) else ""
        }
}
