/*
 * Imports the cameras from a TransferHelper "transfer_all" intent extra into CameraStore and then
 * restarts MainActivity in a new task. onCreate shows a dialog and installs nothing when the
 * helper is missing or empty, or when it would push the total past 30 cameras. installDevices
 * walks indices 0 to count-1, skips entries that lack a required field or whose amid is already
 * stored, and for each new camera copies its attributes, deletes its snapshot file and requests a
 * push subscription through PushMsgIntentService.
 */
package eu.evrolor.cerebro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrolor.icam.TransferHelper;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.alert.PushMsgIntentService;

public class TransferAllActivity extends Activity {

	private static final String tag = TransferAllActivity.class.getSimpleName();
	private Activity activity;
	private int cameraCount = 0;
	private TransferHelper transferHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_transfer_all);
		activity = this;

		Intent intent = getIntent();
		if (intent != null) {
			transferHelper = (TransferHelper) intent
					.getSerializableExtra("transfer_all");
		}

		if (transferHelper == null) {
			Log.w(tag, "No available cameras");
			UiHelper.showDialog(activity, null, "No available cameras", true);
		} else if (transferHelper.getCount() + CameraStore.getInstance().getCameraCount() > 30) {
			UiHelper.showDialog(activity, null, getString(R.string.home_maximum_number_of_dev), true);
		} else if (transferHelper.getCount() > 0) {
			cameraCount = transferHelper.getCount();
			Logger.logDebug("Number of transfer cameras: " + cameraCount);
			installDevices();
		} else {
			Log.w(tag, "No available cameras");
			UiHelper.showDialog(activity, null, "No available cameras", true);
		}
	}

	private void installDevices() {
		for (int i = 0; i < cameraCount; i++) {
			String amid = transferHelper.getAmid(i);
			boolean isViewer = transferHelper.isViewer(i);
			String uuid = transferHelper.getUuid(i);
			String viewerCred = transferHelper.getViewerCred(i);
			String mac = transferHelper.getMac(i);
			String fwver = transferHelper.getFwver(i);
			String displayName = transferHelper.getDisplayName(i);
			String model = transferHelper.getModel(i);
			String subModel = transferHelper.getSubModel(i);

			Logger.logDebug(String
					.format("Install device(%d) Amid:%s isViewer:%b Uuid:%s Mac:%s Fwver:%s Displayname:%s Model:%s Submodel:%s",
							i, amid, isViewer, uuid, mac, fwver, displayName, model,
							subModel));

			// amid, uuid, fwver and model are required; mac, display name, submodel and the viewer
			// credential may be empty, and the credential may be null.
			if ((amid.isEmpty() || uuid.isEmpty() || fwver.isEmpty() || model.isEmpty())) {
				Logger.logWarn("Invalid Argument, skip install device(" + i + ") amid: " + amid);
			} else if (CameraStore.getInstance().hasCamera(amid)) {
				Log.w(tag, "Device already existed. Skip Amid: " + amid);
			} else {
				CameraStore.CameraSettings camera = CameraStore.getInstance().addCamera(model, amid, mac, uuid, viewerCred);
				camera.setFirmwareVersion(fwver);
				camera.setDisplayName(displayName);
				camera.setSubmodelId(subModel);
				camera.setViewer(isViewer);
				// Removes any snapshot file already stored under this amid before the new camera
				// is used.
				ImageFileUtils.getSnapshotFile(activity, amid).delete();
				PushMsgIntentService.requestSubscribeDevice(activity, amid);
			}
		}

		// Points the last position at the final camera in the store, e.g. 4 when it holds 5
		// cameras; this runs even when every entry was skipped.
		CameraStore.getInstance().setLastPosition(CameraStore.getInstance().getCameraCount() - 1);

		launchMainActivity();
		finish();
	}

	private void launchMainActivity() {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		// CLEAR_TASK with NEW_TASK removes the existing task so MainActivity starts as its only
		// activity, and finish() then ends this one too.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
