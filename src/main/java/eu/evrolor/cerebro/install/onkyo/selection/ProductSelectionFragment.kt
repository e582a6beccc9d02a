/*
 * Shows the product setup screen. The user either picks a product image to continue the install
 * wizard, or scans a QR code to add a camera directly. onViewCreated fills the image selector from
 * ProductSelectorList and wires up the QR button. The scan result comes back through
 * onActivityResult, which decrypts the payload, parses its JSON and updates CameraStore and
 * SettingsStore. It then subscribes the device for push messages and restarts the main menu.
 */
package eu.evrolor.cerebro.install.onkyo.selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.device.model.DeviceModel
import com.evrolor.icam.util.AesCipher
import com.evrolor.icam.util.CameraStore
import com.evrolor.icam.util.ImageFileUtils
import com.evrolor.icam.util.Logger
import com.evrolor.icam.util.MiscUtils
import com.evrolor.icam.util.UiHelper
import eu.evrolor.cerebro.MainMenuActivity
import eu.evrolor.cerebro.ProductImageResolver
import eu.evrolor.cerebro.ProductModel
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.alert.PushMsgIntentService
import eu.evrolor.cerebro.component.imageselector.ImageSelector
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.prefs.SettingsStore
import org.json.JSONException
import org.json.JSONObject

class ProductSelectionFragment : Fragment() {

	/**
	 * Starts MainMenuActivity with NEW_TASK and CLEAR_TASK, so the activity stack, including this
	 * wizard, is dropped instead of kept behind the menu.
	 */
	private fun returnToMainMenu() {
		val intent = Intent()
		intent.setClass(requireContext(), MainMenuActivity::class.java)
		intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
		startActivity(intent)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_product_selection, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		view.findViewById<StepTitleBar>(R.id.productSelection_titleBar)!!.apply {
			setTitle(getString(R.string.setup))
			// Back navigation goes through the host activity, so the activity, not this fragment,
			// decides whether to pop a wizard page or leave.
			setUpBackButton { activity?.onBackPressed() }
		}

		view.findViewById<ImageSelector>(R.id.productSelection_selector)!!.apply {
			// The host activity must implement PageControl, or this cast throws. Each selector
			// item uses it to push the next page.
			setUpImages(ProductSelectorList(view.context, activity as PageControl).get().toTypedArray())
		}
		
		view.findViewById<View>(R.id.productionSelection_fromQrButton)!!.setOnClickListener(QrScanClickListener(this))
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// 確認是否從 QR Code 掃描返回
		if (resultCode == Activity.RESULT_OK && requestCode == 0 && data != null) {
			val formatName = data.getStringExtra("SCAN_RESULT_FORMAT")
			if (formatName != "QR_CODE") {
				Logger.logError("Format isn't QR_CODE.")
				UiHelper.showError(activity, getString(R.string.install_qr_mode_failed), false)
				return
			}
			val scanResult = data.getStringExtra("SCAN_RESULT")
			var jsonString = ""
			var model: ProductModel = ProductModel.EVROLOR
			// Tries each ProductModel's modelId as the decryption key, in enum order. The first
			// non-empty result decides both the JSON text and which key names are read below.
			for (itemModel in ProductModel.values()) {
				jsonString = AesCipher.decrypt(scanResult, itemModel.modelId)

				if (jsonString.isNotEmpty()) {
					model = itemModel
					Logger.logDebug("Get QrCode from $model")
					break
				} else {
					Logger.logDebug("Can't get QR code string by model: $itemModel")
				}
			}
			// Empty means no model's key decrypted the scan, so a wrong-QR error is shown and
			// nothing is stored.
			if (jsonString.isEmpty()) {
				Logger.logError("No invalid QR code.")
				UiHelper.showError(activity, getString(R.string.error_qr_scan_wrong_qr_code), true)
				return
			}
			Logger.logDebug("JSON: $jsonString")
			var customizedAvatar: Int = ProductImageResolver.ProductType.UNKNOWN.code
			val jsonObj: JSONObject
			var uuid: String
			val cred: String
			val fullname: String
			val isViewer: Boolean
			val firmwareVersion: String
			val deviceId: String
			val mac: String
			val modelId: String
			var submodelId: String
			var hwVer = 0
			try {
				jsonObj = JSONObject(jsonString)
				uuid = jsonObj.optString("uuid")
				var cred1 = ""
				// EVROLOR payloads use camelCase keys and carry modelId, avatar and hwVer. Other
				// models use snake_case keys, take the device id from skypeid, and take modelId
				// from the matched enum.
				when (model) {
					ProductModel.EVROLOR -> {
						Logger.logDebug("It's from evrolor app!!")
						val uuid2: String
						// An empty uuid marks a viewer QR, so uuid and cred come from the viewer
						// keys. For an owner QR, cred stays empty.
						if (uuid.isEmpty()) {
							uuid2 = jsonObj.optString("viewerUuid")
							isViewer = true
							cred1 = jsonObj.optString("viewerCred")
						} else {
							uuid2 = uuid
							isViewer = false
						}
						uuid = uuid2
						firmwareVersion = jsonObj.getString("fwVer")
						deviceId = jsonObj.getString("amid")
						cred = cred1
						fullname = jsonObj.getString("name")
						modelId = jsonObj.optString("modelId")
						submodelId = jsonObj.optString("submodelId")
						customizedAvatar = jsonObj.optInt("avatar")
						// hwVer is optional. If it is absent or not an int, hwVer keeps its
						// initial 0.
						try {
							hwVer = jsonObj.getInt("hwVer")
						} catch (e: Exception) {
						}
					}
					else -> {
						Logger.logDebug("It's not from evrolor app!!")
						var cred2 = ""
						if (uuid.isEmpty()) {
							uuid = jsonObj.optString("viewer_uuid")
							isViewer = true
							cred2 = jsonObj.optString("viewer_cred")
						} else {
							isViewer = false
						}
						cred = cred2
						firmwareVersion = jsonObj.getString("fwver")
						deviceId = jsonObj.getString("skypeid")
						fullname = jsonObj.getString("fullname")
						modelId = model.modelId
						submodelId = jsonObj.optString("sn")
					}
				}
				// An ICAMHD_A1 code with no submodel defaults to "A1". For example, submodelId ""
				// becomes "A1".
				if (modelId == DeviceModel.ICAMHD_A1.modelCode && submodelId.isEmpty()) {
					submodelId = "A1"
				}
				mac = jsonObj.getString("mac")
			} catch (e: JSONException) {
				e.printStackTrace()
				UiHelper.showError(activity, R.string.install_qr_mode_failed, true)
				return
			}
			// Captured before the owner branch below removes the entry, so this still reflects
			// whether the device was stored when the scan arrived.
			val deviceRegistered = CameraStore.getInstance().hasCamera(deviceId)
			val firmwareVersionStripRevision = MiscUtils.stripRevisionSuffix(firmwareVersion)
			// For an owner scan, the old entry's badge and sequence numbers are reset while
			// getCamera can still find it. The entry is then removed so addCamera below stores a
			// fresh one.
			if (!isViewer) {
				SettingsStore.getInstance(requireContext())
					.setBadgeNumber(CameraStore.getInstance().getCamera(deviceId), 0)
				SettingsStore.getInstance(requireContext())
					.setSequenceNumber(CameraStore.getInstance().getCamera(deviceId), 0)
				CameraStore.getInstance().removeCamera(deviceId)
			}
			// A viewer scan of a device already stored as an owner camera goes back to the menu
			// unchanged, so the owner entry is not replaced by a viewer one.
			if (deviceRegistered && isViewer) {
				val existingCamera = CameraStore.getInstance().getCamera(deviceId)!!
				if (!existingCamera.isViewer) {
					returnToMainMenu()
					return
				}
			}
			val newCamera = CameraStore.getInstance().addCamera(modelId, deviceId, mac, uuid, cred)!!
			newCamera.setFirmwareVersion(firmwareVersionStripRevision)
			newCamera.setDisplayName(fullname)
			newCamera.setSubmodelId(submodelId)
			newCamera.setHardwareVersion(hwVer)
			newCamera.setViewer(isViewer)
			newCamera.setCustomizedAvatar(customizedAvatar)
			// Sets the last position to the final index. For example, with 3 stored cameras it
			// becomes 2.
			CameraStore.getInstance().setLastPosition(CameraStore.getInstance().getCameraCount() - 1)
			ImageFileUtils.getSnapshotFile(requireContext(), deviceId).delete()
			PushMsgIntentService.requestSubscribeDevice(requireContext(), deviceId)
			returnToMainMenu()
		} else {
			Logger.logError("ResultCode error on ActivityResult.")
		}
	}
}
