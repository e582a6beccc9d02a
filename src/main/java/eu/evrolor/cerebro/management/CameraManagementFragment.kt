package eu.evrolor.cerebro.management

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.icam.util.CameraStore
import com.evrolor.icam.util.UiHelper
import eu.evrolor.cerebro.MainMenuActivity
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.alert.PushMsgIntentService
import eu.evrolor.cerebro.install.onkyo.InstallNewDeviceActivity
import eu.evrolor.cerebro.management.list.DeviceDragHelper
import eu.evrolor.cerebro.management.list.DeviceListAdapter
import eu.evrolor.cerebro.setting.CameraSettingClient
import eu.evrolor.cerebro.setting.about.RenameDialog
import eu.evrolor.cerebro.wifichange.WifiChangeActivity

/**
 * The installed cameras in the user's order: reorder them by dragging, tap one for its menu (show it on the home
 * screen, rename it, give it another Wi-Fi, delete it), add a camera.
 */
class CameraManagementFragment : Fragment() {

    private val store = CameraStore.getInstance()
    private lateinit var listAdapter: DeviceListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_camera_management, container, false)
        store.init(requireContext())
        val dragHelper = DeviceDragHelper(store)
        listAdapter = DeviceListAdapter(StoredCameras(store), dragHelper) { showMenu(it) }
        view.findViewById<RecyclerView>(R.id.cameraManagement_listview).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            dragHelper.attachToRecyclerView(this)
        }
        view.findViewById<View>(R.id.cameraManagement_reorderButton).setOnClickListener { listAdapter.toggleDragging() }
        view.findViewById<View>(R.id.cameraManagement_addCameraButton).setOnClickListener {
            startActivity(Intent(context, InstallNewDeviceActivity::class.java))
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        listAdapter.notifyDataSetChanged()
    }

    private fun showMenu(camera: CameraStore.CameraSettings) {
        AlertDialog.Builder(requireActivity())
                .setTitle(camera.displayName)
                .setAdapter(CameraMenuAdapter(requireContext(), camera)) { _, which -> onMenuItem(camera, which) }
                .show()
    }

    private fun onMenuItem(camera: CameraStore.CameraSettings, which: Int) {
        when (which) {
            0 -> {
                store.lastPosition = store.installedIds.indexOf(camera.id)
                startActivity(Intent(context, MainMenuActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
            1 -> if (!camera.isViewer) showRenameDialog(camera)
            2 -> if (!camera.isViewer) {
                startActivity(Intent(context, WifiChangeActivity::class.java).putExtra("device_id", camera.id))
            }
            3 -> RemoveDeviceAction(requireActivity(), { remove(camera) }, {}).get()
        }
    }

    private fun showRenameDialog(camera: CameraStore.CameraSettings) {
        RenameDialog(requireActivity(), camera.displayName) { rename(camera, it) }.show()
    }

    /** The camera takes the new name (its full name), then the app shows it; a refusal is shown. */
    private fun rename(camera: CameraStore.CameraSettings, name: String) {
        val activity = requireActivity()
        val client = CameraSettingClient(activity.applicationContext, camera.id)
        client.updateFullName(name, object : CameraSettingClient.FullNameListener() {
            override fun onSuccess() {
                camera.displayName = name.ifEmpty { camera.id }
                activity.runOnUiThread { listAdapter.notifyDataSetChanged() }
            }

            override fun onFailure(errorCode: Int) {
                UiHelper.showTimedToast(activity, errorCode, "")
            }
        })
        client.refresh()
    }

    /** The camera leaves the app: no more alerts for it on this phone. */
    private fun remove(camera: CameraStore.CameraSettings) {
        val position = store.installedIds.indexOf(camera.id)
        PushMsgIntentService.unsubscribeDevice(requireContext(), camera.pushTopic)
        store.removeCamera(camera.id)
        listAdapter.notifyItemRemoved(position)
    }

    /** The store's cameras in its order, as they are now. */
    private class StoredCameras(private val store: CameraStore) : AbstractList<CameraStore.CameraSettings>() {
        override val size: Int
            get() = store.cameraCount

        override fun get(index: Int): CameraStore.CameraSettings = store.getCameraAt(index)
    }
}
