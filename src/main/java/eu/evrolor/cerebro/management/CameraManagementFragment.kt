package eu.evrolor.cerebro.management

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.MainMenuActivity
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.alert.PushMsgIntentService
import eu.evrolor.cerebro.install.onkyo.InstallNewDeviceActivity
import eu.evrolor.cerebro.management.list.DeviceDragHelper
import eu.evrolor.cerebro.management.list.DeviceListAdapter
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
        val name = EditText(requireContext()).apply { setText(camera.displayName) }
        AlertDialog.Builder(requireActivity())
                .setTitle(R.string.rename_your_camera)
                .setView(name)
                .setPositiveButton(R.string.common_ok) { _, _ ->
                    if (name.text.isNotBlank()) {
                        camera.displayName = name.text.toString().trim()
                        listAdapter.notifyDataSetChanged()
                    }
                }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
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
