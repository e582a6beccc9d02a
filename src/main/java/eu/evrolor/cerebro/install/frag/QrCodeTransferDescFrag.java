/*
 * Implements the install step where a device is taken over from another phone's QR code, either
 * with admin control or as a viewer. The user picks the type with two radio buttons that only swap
 * the instruction texts. goNext opens the barcode scanner, and onActivityResult decrypts and
 * parses the scanned code, stores the camera in CameraStore and jumps to the main menu. Shared
 * step UI such as button and image visibility is driven by events posted through
 * MainThreadProvider, and the fragment is registered on that bus only between onResume and
 * onPause.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.device.model.DeviceModel;

import com.evrolor.icam.util.AesCipher;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.UiHelper;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.google.zxing.client.android.Intents;

import eu.evrolor.cerebro.MainMenuActivity;
import eu.evrolor.cerebro.ProductImageResolver;
import eu.evrolor.cerebro.ProductModel;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.install.InstallNewDevActivity;

import app.mainthread.MainThreadProvider;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeTransferDescFrag extends Fragment implements InstallNewDevActivity.StepNavigation
{
	private static final String logTag = QrCodeTransferDescFrag.class.getSimpleName();

	private Activity activity;
	private Context context;

	private String adminTitle, adminDescription, viewerTitle, viewerDescription;

	@InjectView(R.id.radio_install_qr_admin)
	RadioButton mRadioAdmin;
	@InjectView(R.id.radio_install_qr_viewer)
	RadioButton mRadioViewer;
	@InjectView(R.id.txtQrTransferStep1)
	TextView mQrTransferStep1;
	@InjectView(R.id.txtQrTransferStep2)
	TextView mQrTransferStep2;

	/**
	 * Starts the main menu with NEW_TASK and CLEAR_TASK, so it becomes the root of a fresh task
	 * and the install flow's activities are removed from the back stack.
	 */
	private void launchMainMenu()
	{
		Intent intent = new Intent();
		intent.setClass(activity, MainMenuActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	public void goNext()
	{
		Intent intent = new Intent(activity, CaptureActivity.class);
		intent.setAction("com.google.zxing.client.android.SCAN");
		intent.putExtra(Intents.Scan.MODE, "QR_CODE_MODE");
		// Request code 0 is the only one onActivityResult accepts.
		this.startActivityForResult(intent, 0);
	}

	@Override
	public void goBack()
	{
		MainThreadProvider.getInstance().post(new ManualImageVisibility(0));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// A cancelled scan and any other request code both end here, with a log entry but no
		// message to the user.
		if(resultCode != Activity.RESULT_OK || requestCode != 0)
		{
			Log.e(logTag, "ResultCode error on ActivityResult.");
			return;
		}

		if(!"QR_CODE".equals(intent.getStringExtra("SCAN_RESULT_FORMAT")))
		{
			Log.e(logTag, "Format isn't QR_CODE.");
			return;
		}
		String qrString = intent.getStringExtra("SCAN_RESULT");

		ProductModel founfProduct = ProductModel.EVROLOR;
		String jStr = "", modelId = "", uuid = "", viewerCred = "", fwVer = "",
			 submodelId = "", amid = "", mac = "", name = "";

		int avatarIndex = ProductImageResolver.ProductType.UNKNOWN.code;
		boolean viewerTransfer = false;
		// try each product model's key until the QR content decodes
		for(ProductModel model: ProductModel.values())
		{
			// An empty result is treated as a wrong key; the first model that gives a non-empty
			// string wins and decides which JSON key names are read below.
			jStr = AesCipher.decrypt(qrString, model.modelId);
			if (!jStr.isEmpty())
			{
				Log.i(logTag, "Get QrCode from " + model);
				founfProduct = model;
				break;
			} else {
				Log.w(logTag, "Can't get QR code string by model: " + model);
			}
		}

		// Empty here means every model's key failed, so the code is rejected before any JSON
		// parsing.
		if(jStr.isEmpty())
		{
			Log.e(logTag, "No invalid QR code.");
			UiHelper.showError(activity, getString(R.string.error_qr_scan_wrong_qr_code), true);
			return;
		}

		Logger.buildLogMessage("JSON length: " + jStr.length());

		try
		{
			JSONObject json = new JSONObject(jStr);
			uuid = json.optString("uuid");

			// Codes from EVROLOR use camelCase keys and carry their own modelId and avatar; other
			// models use lower-case or underscored keys, take modelId from the matched product and
			// leave avatarIndex at UNKNOWN. getString throws JSONException on a missing key, so
			// fwVer, amid and name (or fwver, skypeid and fullname) and mac are mandatory, while
			// optString and optInt fall back to an empty string and 0.
			if (founfProduct.equals(ProductModel.EVROLOR))
			{
				Logger.buildLogMessage("It's from evrolor app!!");
				// A code with no uuid is a viewer transfer: the viewer uuid and credential are
				// read instead and the camera is later stored as a viewer.
				if(uuid.isEmpty())
				{
					uuid = json.optString("viewerUuid");
					viewerCred = json.optString("viewerCred");
					viewerTransfer = true;
				}
				fwVer = json.getString("fwVer");
				amid = json.getString("amid");
				name = json.getString("name");
				modelId = json.optString("modelId");
				submodelId = json.optString("submodelId");
				avatarIndex = json.optInt("avatar");
			} else {
				Logger.buildLogMessage("It's not from evrolor app!!");
				if(uuid.isEmpty())
				{
					uuid = json.optString("viewer_uuid");
					viewerCred = json.optString("viewer_cred");
					viewerTransfer = true;
				}
				fwVer = json.getString("fwver");
				amid = json.getString("skypeid");
				name = json.getString("fullname");
				modelId = founfProduct.modelId;
				submodelId = json.optString("sn");
			}

			if (modelId.equals(DeviceModel.ICAMHD_A1.modelCode) && submodelId.isEmpty())
			{
				// default submodel for A1 devices that report none
				submodelId = "A1";
			}

			mac = json.getString("mac");
		} catch (JSONException e)
		{
			e.printStackTrace();
			UiHelper.showError(activity, R.string.install_qr_mode_failed, true);
			return;
		}

		// Read before the removal below, which deletes the existing entry for an admin transfer;
		// the viewer check further down depends on this earlier value.
		boolean installedAlready = CameraStore.getInstance().hasCamera(amid);

		String fwMinVer = MiscUtils.stripRevisionSuffix(fwVer);

		if (!viewerTransfer)
		{
			CameraStore.getInstance().removeCamera(amid);
		}

		if (installedAlready && viewerTransfer
				&& !CameraStore.getInstance().getCamera(amid).isViewer())
		{
			// we already have admin rights, don't degenerate for viewer
			launchMainMenu();
			return;
		}

		// save all information
		CameraStore.CameraSettings cameraSettings = CameraStore.getInstance().addCamera(modelId, amid, mac, uuid, viewerCred);
		// The stored firmware version is the form returned by MiscUtils.stripRevisionSuffix, not
		// the raw fwVer from the code.
		cameraSettings.setFirmwareVersion(fwMinVer);
		cameraSettings.setDisplayName(name);
		cameraSettings.setSubmodelId(submodelId);
		cameraSettings.setViewer(viewerTransfer);
		cameraSettings.setCustomizedAvatar(avatarIndex);
		// Selects the last index, camera count minus one; with 3 cameras stored the position
		// becomes 2.
		CameraStore.getInstance().setLastPosition(CameraStore.getInstance()
												  .getCameraCount() - 1);

		File appInstallSnapFile = ImageFileUtils.getSnapshotFile(activity, amid);
		// Deletes any snapshot file kept for this amid before subscribing it to push messages and
		// leaving for the main menu.
		appInstallSnapFile.delete();
		PushMsgIntentService.requestSubscribeDevice(activity, amid);
		launchMainMenu();
	}

	@OnClick({R.id.radio_install_qr_admin, R.id.radio_install_qr_viewer})
	public void onClickQrType(RadioButton rbButton)
	{
		// Only swaps the two instruction texts; goNext and onActivityResult never read which radio
		// is checked, so the QR content alone decides admin or viewer.
		switch (rbButton.getId())
		{
			case R.id.radio_install_qr_admin:
				mQrTransferStep1.setText(adminTitle);
				mQrTransferStep2.setText(adminDescription);
				break;
			case R.id.radio_install_qr_viewer:
				mQrTransferStep1.setText(viewerTitle);
				mQrTransferStep2.setText(viewerDescription);
				break;
			default:
				throw new IllegalArgumentException("Unknown QR type");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = getActivity();
		context = activity.getApplicationContext();

		Resources res = getResources();
		adminTitle = res.getString(R.string.install_admin_control_transfer_title_android);
		// The admin description is a format string whose placeholder receives the
		// setting_info_qr_ctrl_grant text.
		adminDescription = String.format(res.getString(R.string.install_admin_control_transfer_description_android), res.getString(R.string.setting_info_qr_ctrl_grant));
		viewerTitle = res.getString(R.string.install_viewer_transfer_title_android);
		viewerDescription = res.getString(R.string.install_viewer_transfer_description_android);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.layout_install_qrcode_transfer_desc, null);
		// Fills the four @InjectView fields; they stay valid until ButterKnife.reset in
		// onDestroyView.
		ButterKnife.inject(this, view);

		UiHelper.applyTextStyle(mRadioAdmin);
		UiHelper.applyTextStyle(mRadioViewer);
		UiHelper.applyTextStyle(mQrTransferStep1, true);
		UiHelper.applyTextStyle(mQrTransferStep2);

		// Starts with the admin texts, matching the admin radio that onResume checks.
		mQrTransferStep1.setText(adminTitle);
		mQrTransferStep2.setText(adminDescription);

		// use event bus to notify the step changed
		MainThreadProvider.getInstance().post(new ManualImageVisibility(0));
		MainThreadProvider.getInstance().post(new BackButtonVisibility(0));
		MainThreadProvider.getInstance().post(new ProductImageVisibility(4));
		MainThreadProvider.getInstance().post(new NextButtonVisibility(0));
		MainThreadProvider.getInstance().post(new ProgressVisibility(4));

		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MainThreadProvider.getInstance().unregister(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Pairs with the unregister in onPause, so bus events reach this fragment only while it is
		// resumed.
		MainThreadProvider.getInstance().register(this);
		mRadioAdmin.setChecked(true);
	}
}
