/*
 * Runs the add-device wizard, in which each step is a fragment shown in one content area. Step
 * fragments post events on the main-thread bus, and the handlers here swap in the next fragment,
 * record choices such as product type, Wi-Fi credentials and install mode, and fade the shared
 * back, next, progress, manual, QR-transfer and product-image views in or out. The activity
 * registers on the bus in onResume and unregisters in onPause, so handlers run only while it is
 * resumed. The collected state is passed to the device-setup fragment all at once, so the events
 * that fill it must arrive before the setup request. A separate path scans an encrypted QR code,
 * turns it into a stored camera entry and restarts the main menu.
 */
package eu.evrolor.cerebro.install;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.util.Logger;
import com.squareup.otto.Subscribe;

import app.device.model.DeviceModel;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.AesCipher;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.UiHelper;
import com.journeyapps.barcodescanner.CaptureActivity;

import eu.evrolor.cerebro.MainMenuActivity;
import eu.evrolor.cerebro.ProductImageResolver;
import eu.evrolor.cerebro.ProductModel;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.help.HelpFragmentProvider;
import eu.evrolor.cerebro.install.frag.ApListFrag;
import eu.evrolor.cerebro.install.frag.ApListRequestEvent;
import eu.evrolor.cerebro.install.frag.ChooseInstallMethodFrag;
import eu.evrolor.cerebro.install.frag.ChooseProductFrag;
import eu.evrolor.cerebro.install.frag.DeviceAddedEvent;
import eu.evrolor.cerebro.install.frag.DeviceHolder;
import eu.evrolor.cerebro.install.frag.DeviceMapEvent;
import eu.evrolor.cerebro.install.frag.DeviceType;
import eu.evrolor.cerebro.install.frag.DeviceTypeEvent;
import eu.evrolor.cerebro.install.frag.DeviceTypeNotice;
import eu.evrolor.cerebro.install.frag.DeviceTypeRequest;
import eu.evrolor.cerebro.install.frag.DeviceTypeResult;
import eu.evrolor.cerebro.install.frag.DeviceTypeState;
import eu.evrolor.cerebro.install.frag.DeviceTypeStatus;
import eu.evrolor.cerebro.install.frag.DeviceTypeUpdate;
import eu.evrolor.cerebro.install.frag.DialogOkEvent;
import eu.evrolor.cerebro.install.frag.EmptyInstallFrag;
import eu.evrolor.cerebro.install.frag.FragmentStub;
import eu.evrolor.cerebro.install.frag.GoSetupIcamHdEvent;
import eu.evrolor.cerebro.install.frag.InputDeviceApWifiSsidPwdFrag;
import eu.evrolor.cerebro.install.frag.InputWifiPwdFrag;
import eu.evrolor.cerebro.install.frag.InstallCompleteFrag;
import eu.evrolor.cerebro.install.frag.InstallFragConstants;
import eu.evrolor.cerebro.install.frag.BackButtonVisibility;
import eu.evrolor.cerebro.install.frag.NextButtonVisibility;
import eu.evrolor.cerebro.install.frag.ManualImageVisibility;
import eu.evrolor.cerebro.install.frag.ProductImageVisibility;
import eu.evrolor.cerebro.install.frag.ProgressVisibility;
import eu.evrolor.cerebro.install.frag.QrTransferButtonVisibility;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3Frag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3NextFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3SFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3SNextFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3SWaterproofFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR4Frag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR5SFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR5SNextFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR5SWaterproofFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnDeluxeFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnDeluxeNextFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnFrag;
import eu.evrolor.cerebro.install.frag.PrepareWifiFrag;
import eu.evrolor.cerebro.install.frag.PrepareWpsDescFrag;
import eu.evrolor.cerebro.install.frag.ProductHolder;
import eu.evrolor.cerebro.install.frag.ProductIconProvider;
import eu.evrolor.cerebro.install.frag.ProductSelectedEvent;
import eu.evrolor.cerebro.install.frag.ProgressHiddenEvent;
import eu.evrolor.cerebro.install.frag.QrCodeGuideFrag;
import eu.evrolor.cerebro.install.frag.QrCodeTransferDescFrag;
import eu.evrolor.cerebro.install.frag.RefreshEvent;
import eu.evrolor.cerebro.install.frag.SaveWifiInfoEvent;
import eu.evrolor.cerebro.install.frag.ScanIcamhdBottomDescFrag;
import eu.evrolor.cerebro.install.frag.ScanStartedEvent;
import eu.evrolor.cerebro.install.frag.SetupDeviceFrag;
import eu.evrolor.cerebro.install.frag.SetupFinishedEvent;
import eu.evrolor.cerebro.install.frag.SetupIcamhdFrag;
import eu.evrolor.cerebro.install.frag.SsidEvent;
import eu.evrolor.cerebro.prefs.SettingsStore;

import java.io.File;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the device installation flow, showing the step fragment that matches
 * each event posted on the bus.
 */
public class InstallNewDevActivity extends Activity {
	@OnClick(R.id.btn_install_manual)
	public void onClickManulaBtn(ImageView v) {
		// Opens the help screen built by HelpFragmentProvider. The wizard stays beneath it on the
		// task, so returning resumes the same step.
		Intent intent = new HelpFragmentProvider(v.getContext()).createIntent();
		startActivity(intent);
	}

	@OnClick(R.id.btn_install_back)
	public void onClickBackBtn(ImageView v) {
		// The current step is whatever fragment occupies frag_content, and it is always cast to
		// StepNavigation. Every fragment placed there while this button is reachable must
		// implement it.
		FragmentManager fragMgr = getFragmentManager();
		Fragment frag = fragMgr.findFragmentById(R.id.frag_content);
		// On the completion step, back is swallowed entirely, so the user cannot walk back into a
		// finished install.
		if (frag instanceof InstallCompleteFrag) {
			return;
		}

		((StepNavigation) frag).goBack();

		// The fragment gets goBack before the pop so it can react while still attached. With an
		// empty back stack (only the initial ChooseProductFrag, which is never added to it), back
		// leaves the activity.
		if (fragMgr.getBackStackEntryCount() > 0) {
			fragMgr.popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	@OnClick(R.id.btn_install_next)
	public void onClickNextBtn(ImageView v) {
		// Next only delegates to the current step. Each fragment decides what event to post, and
		// that event decides which step follows.
		Fragment frag = getFragmentManager().findFragmentById(R.id.frag_content);
		((StepNavigation) frag).goNext();
	}

	@OnClick(R.id.btn_install_transfer)
	public void onClickTransferQrBtn(View v) {

		// Request code 0 is the value onActivityResult checks to recognise this scan's result.
		Intent qrReaderIntent = new Intent(this, CaptureActivity.class);
		qrReaderIntent.setAction("com.google.zxing.client.android.SCAN");
		qrReaderIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		startActivityForResult(qrReaderIntent, 0);
	}

	/**
	 * Views bound by ButterKnife.inject in onCreate. They are null before that call.
	 */
	@InjectView(R.id.btn_install_back) ImageButton mBtnBack;
	@InjectView(R.id.btn_install_next) ImageButton mBtnNext;
	@InjectView(R.id.btn_install_transfer) Button mBtnQrTransfer;
	@InjectView(R.id.btn_install_manual) ImageView mImgManual;
	@InjectView(R.id.progressInstallWait) ProgressBar mProgress;
	@InjectView(R.id.img_bg_product) ImageView mImgProduct;
	/**
	 * Product chosen by the user, starting as ICAMHD. Several handlers overwrite it from their
	 * events, and later steps such as the QR guide, WPS description, setup and completion
	 * fragments read it.
	 */
	private DeviceType productModel = DeviceType.ICAMHD;
	/**
	 * Wi-Fi credentials stay empty until a SaveWifiInfoEvent arrives. They are then used to
	 * prefill input fragments and are passed to SetupDeviceFrag.
	 */
	private String wifiSsid = "";
	private String wifiSecurity = "";
	private String wifiPassword = "";
	/**
	 * Stays null until a DeviceMapEvent supplies it. It is passed as-is to SetupDeviceFrag.
	 */
	private LinkedHashMap<String, JSONObject> extraInfo;
	/**
	 * Set from SsidEvent when the user picks the device's own access point.
	 */
	private String apSsid = "";
	/**
	 * Set together by onGetInstallMethodEvent: APMODE sets both wpsMode and apMode, WPS sets only
	 * wpsMode, and STANDARD clears both. ethernetMode is only ever set to true here, by
	 * DeviceMapEvent.
	 */
	private boolean wpsMode = false;
	private boolean apMode = false;
	private boolean ethernetMode = false;

	/**
	 * Loaded once in onCreate and shared by all six visibility handlers.
	 */
	private Animation fadeIn;
	private Animation fadeOut;

	/**
	 * Contract for every step fragment so the activity's shared back and next buttons can drive
	 * it.
	 */
	public interface StepNavigation {
		void goNext();

		void goBack();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Anything other than a successful scan from request 0, for example a cancelled scan, only
		// logs at the bottom.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
	        if (!"QR_CODE".equals(format)) {
	            Logger.logError("Format isn't QR_CODE.");
	            UiHelper.showError(this, getString(R.string.install_qr_mode_failed), false);
	            return;
	        }
	        // Placeholder only. If no key decrypts the content the method returns below, so this
	        // default is never used afterwards.
	        ProductModel model = ProductModel.EVROLOR;

			String contents = intent.getStringExtra("SCAN_RESULT");
			String decoded = "";

			// each vendor app encrypts its QR code with its own model id
			for (ProductModel m : ProductModel.values()) {
				// Tries each model's id as the key in declaration order, and the first non-empty
				// result decides the model.
				decoded = AesCipher.decrypt(contents, m.modelId);

				if (!decoded.isEmpty()) {
					model = m;
					Logger.logDebug("Get QrCode from " + model, new Object[0]);
					break;
				} else {
					Logger.logDebug("Can't get QR code string by model: " + m);
				}
			}

			// decoded holds the result of the last attempt, so empty here means no key worked.
			if (decoded.isEmpty()) {
				Logger.logError("No invalid QR code.");
				UiHelper.showError(this, getString(R.string.error_qr_scan_wrong_qr_code), true);
				return;
			}
			Logger.logDebug("Got JSON from QR code.", new Object[0]);

			JSONObject json;
			// Only the first branch reads an avatar from the JSON. Entries from other models keep
			// this unknown code.
			int avatar = ProductImageResolver.ProductType.UNKNOWN.code;
			try {
				json = new JSONObject(decoded);
				String uuid = json.optString("uuid");
				String viewerCred = "";
				// The two branches parse different JSON layouts with different key names. The
				// other-model branch takes modelid from the matched enum rather than the payload
				// and never reads a hardware version.
				if (model.equals(ProductModel.EVROLOR)) {
					Logger.logDebug("It's from nortelo app!!", new Object[0]);

					boolean isViewer = false;

					// An empty uuid marks a viewer code, and the viewer uuid and credential take
					// its place. Owner codes leave viewerCred empty.
					if (uuid.isEmpty()) {
						isViewer = true;
						uuid = json.optString("viewerUuid");
						viewerCred = json.optString("viewerCred");
					}

					// getString throws JSONException when a key is missing. Every such call in
					// both branches runs before the store is modified, so a malformed code leaves
					// CameraStore untouched and lands in the catch below.
					String fwver = json.getString("fwVer");
					String amid = json.getString("amid");
					String fullname = json.getString("name");
					String modelid = json.optString("modelId");
					String submodelId = json.optString("submodelId");
					avatar = json.optInt("avatar");
					int hwver = 0;
					// The hardware version is optional: if it is absent or not an int, getInt
					// throws and hwver stays 0.
					try {
						hwver = json.getInt("hwVer");
					} catch (Exception e) {
						// do nothing
					}

					// For example, a payload whose modelId equals the ICAMHD_A1 code and that has
					// no submodelId is recorded with submodelId "A1".
					if (modelid.equals(DeviceModel.ICAMHD_A1.modelCode) && submodelId.isEmpty()) {
						submodelId = "A1";
					}

					String mac = json.getString("mac");
					// Checked before any removal. Only the viewer branch uses it.
					boolean exist = CameraStore.getInstance().hasCamera(amid);
					fwver = MiscUtils.stripRevisionSuffix(fwver);
					boolean isNew = true;
					// An owner code replaces any stored entry for this amid. Its badge count and
					// sequence number are reset to 0 and it is removed, so addCamera below
					// recreates it.
					if (!isViewer) {
						SettingsStore.getInstance(InstallNewDevActivity.this)
							.setBadgeNumber(CameraStore.getInstance().getCamera(amid), 0);
						// reset sequence number
						SettingsStore.getInstance(InstallNewDevActivity.this)
							.setSequenceNumber(CameraStore.getInstance().getCamera(amid), 0);

						CameraStore.getInstance().removeCamera(amid);
					} else {
						// if admin user exist then viewer qrcode is not allow
						if (exist && !CameraStore.getInstance().getCamera(amid).isViewer()) {
							isNew = false;
						}
					}

					// Adds the entry, copies the parsed fields onto it and makes the last index
					// (count minus one) the current position.
					if (isNew) {
						CameraStore.CameraSettings settings = CameraStore.getInstance().addCamera(modelid, amid, mac, uuid, viewerCred);
						settings.setFirmwareVersion(fwver);
						settings.setDisplayName(fullname);
						settings.setSubmodelId(submodelId);
						settings.setViewer(isViewer);
						settings.setCustomizedAvatar(avatar);
						settings.setHardwareVersion(hwver);
						CameraStore.getInstance().setLastPosition(CameraStore.getInstance().getCameraCount() - 1);

						// Deletes any cached snapshot for this amid so an image from an earlier
						// pairing is not shown, then asks the push service to subscribe the
						// device.
						File snapshotFile = ImageFileUtils.getSnapshotFile(this, amid);
						snapshotFile.delete();
						PushMsgIntentService.requestSubscribeDevice(this, amid);
					}

					returnToMainMenu();
					// Returning here keeps this branch from also reaching the returnToMainMenu
					// call shared by the other branch.
					return;
				} else {
					Logger.logDebug("It's not from nortelo app!!", new Object[0]);
					boolean isViewer = false;
					if (uuid.isEmpty()) {
						isViewer = true;
						uuid = json.optString("viewer_uuid");
						viewerCred = json.optString("viewer_cred");
					}
					String fwver = json.getString("fwver");
					String amid = json.getString("skypeid");
					String fullname = json.getString("fullname");
					String modelid = model.modelId;
					String submodelId = json.optString("sn");
					int hwver = 0;

					if (modelid.equals(DeviceModel.ICAMHD_A1.modelCode) && submodelId.isEmpty()) {
						submodelId = "A1";
					}

					String mac = json.getString("mac");
					boolean exist = CameraStore.getInstance().hasCamera(amid);
					fwver = MiscUtils.stripRevisionSuffix(fwver);
					boolean isNew = true;
					if (!isViewer) {
						SettingsStore.getInstance(InstallNewDevActivity.this)
								.setBadgeNumber(CameraStore.getInstance().getCamera(amid), 0);
						// reset sequence number
						SettingsStore.getInstance(InstallNewDevActivity.this)
								.setSequenceNumber(CameraStore.getInstance().getCamera(amid), 0);
						CameraStore.getInstance().removeCamera(amid);
					} else {
						// if admin user exist then viewer qrcode is not allow
						if (exist && !CameraStore.getInstance().getCamera(amid).isViewer()) {
							isNew = false;
						}
					}
					if (isNew) {
						CameraStore.CameraSettings settings = CameraStore.getInstance().addCamera(modelid, amid, mac, uuid, viewerCred);
						settings.setFirmwareVersion(fwver);
						settings.setDisplayName(fullname);
						settings.setSubmodelId(submodelId);
						settings.setViewer(isViewer);
						settings.setCustomizedAvatar(avatar);
						settings.setHardwareVersion(hwver);
						CameraStore.getInstance().setLastPosition(CameraStore.getInstance().getCameraCount() - 1);

						File snapshotFile = ImageFileUtils.getSnapshotFile(this, amid);
						snapshotFile.delete();
						PushMsgIntentService.requestSubscribeDevice(this, amid);
					}
				}
				returnToMainMenu();
			} catch (JSONException e) {
				// Reached for an unparseable payload or a missing required key. The user sees the
				// failure message and stays in the wizard.
				e.printStackTrace();
				UiHelper.showError(this, R.string.install_qr_mode_failed, true);
			}
		} else {
			Logger.logError("ResultCode error on ActivityResult.");
		}
	}

	private void returnToMainMenu() {
		// NEW_TASK together with CLEAR_TASK finishes this activity and everything else in the
		// task, leaving the main menu as the only screen.
		Intent intent = new Intent();
		intent.setClass(this, MainMenuActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Subscribe
	public void onGoChooseMethodFragEvent(ProgressHiddenEvent event) {
		FragmentManager fragMgr = getFragmentManager();
		// Pops back to the ChooseInstallMethodFrag entry while keeping it, since flags 0 is not
		// inclusive. Lookup by name works only because showFragment names each entry with the
		// fragment's simple class name.
		fragMgr.popBackStackImmediate(ChooseInstallMethodFrag.class.getSimpleName(), 0);
	}

	@Override
	public void onBackPressed() {
		// Routes the system back key through the same logic as the on-screen button. The view
		// argument is unused, so null is passed.
		onClickBackBtn(null);
	}

	@Subscribe
	public void onGetGoQrCodeGuideEvent(EmptyInstallFrag event) {
		QrCodeGuideFrag frag = new QrCodeGuideFrag();
		frag.setProductType(productModel);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGetChooseMethodFragEvent(ProductHolder camera) {
		// Every listed product assigns an icon. Any other value throws before productModel or the
		// background image changes.
		int iconResId = -1;
		switch (camera.product) {
		case AR2:
			iconResId = R.drawable.pure_ar2;
			break;
		case AR3:
			iconResId = R.drawable.pure_ar3;
			break;
		case AR3S:
			iconResId = R.drawable.pure_ar3s;
			break;
		case AR5s:
			iconResId = R.drawable.pure_ar5s;
			break;
		case AR4:
			iconResId = R.drawable.pure_ar4;
			break;
		case ICAMHD:
			iconResId = R.drawable.pure_icamhd;
			break;
		case ICAMPRO:
			// ICAMPRO's icon comes from ProductIconProvider rather than a fixed drawable.
			iconResId = new ProductIconProvider(null).getPureIcon();
			break;
		case ISENSOR:
			iconResId = R.drawable.pure_isensor;
			break;
		default:
			throw new IllegalArgumentException("Invalid method type");
		}
		productModel = camera.product;

		mImgProduct.setImageResource(iconResId);

		ChooseInstallMethodFrag frag = new ChooseInstallMethodFrag();
		frag.setProductType(camera.product);
		showFragment(frag, true);
	}

	/**
	 * Replaces whatever is in frag_content. When backstack is true, the transaction is named after
	 * the fragment's simple class name, which the pop-by-name handlers rely on.
	 */
	private void showFragment(Fragment frag, boolean backstack) {
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		tx.replace(R.id.frag_content, frag);
		if (backstack) {
			tx.addToBackStack(frag.getClass().getSimpleName());
		}
		tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		tx.commit();
	}

	@Subscribe
	public void onGetPreparePowerEvent(ProductSelectedEvent event) {
		// Picks the power-on instruction fragment for the chosen product. Any type without its own
		// branch, such as ICAMHD, ICAMPRO or ISENSOR, gets the generic PreparePowerOnFrag.
		productModel = event.productType;
		if (productModel == DeviceType.AR2) {
			PreparePowerOnDeluxeFrag frag = new PreparePowerOnDeluxeFrag();
			frag.setModel(productModel);
			showFragment(frag, true);
		} else if (productModel == DeviceType.AR3) {
			PreparePowerOnAR3Frag frag = new PreparePowerOnAR3Frag();
			frag.setDeviceType(productModel);
			showFragment(frag, true);
		} else if (productModel == DeviceType.AR3S) {
			PreparePowerOnAR3SFrag frag = new PreparePowerOnAR3SFrag();
			frag.setModel(productModel);
			showFragment(frag, true);
		} else if (productModel == DeviceType.AR5s) {
			PreparePowerOnAR5SFrag frag = new PreparePowerOnAR5SFrag();
			frag.setModel(productModel);
			showFragment(frag, true);
		} else if (productModel == DeviceType.AR4) {
			PreparePowerOnAR4Frag frag = new PreparePowerOnAR4Frag();
			frag.setProductType(productModel);
			showFragment(frag, true);
		} else {
			PreparePowerOnFrag frag = new PreparePowerOnFrag();
			frag.setProductType(productModel);
			showFragment(frag, true);
		}
	}

	@Subscribe
	public void onGetPreparePowerOnDeluxeNextFragEvent(DeviceTypeStatus event) {
		// This handler and the five after it each take the device type from their event, store it
		// as the current product and push the matching follow-up power-on step.
		productModel = event.deviceType;
		PreparePowerOnDeluxeNextFrag frag = new PreparePowerOnDeluxeNextFrag();
		frag.setModel(productModel);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGoPreparePowerOnAR3NextFrag(DeviceTypeEvent event) {
		productModel = event.deviceType;
		PreparePowerOnAR3NextFrag frag = new PreparePowerOnAR3NextFrag();
		frag.setModel(productModel);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGoPreparePowerOnAR3SNextFrag(DeviceTypeRequest event) {
		productModel = event.deviceType;
		PreparePowerOnAR3SNextFrag frag = new PreparePowerOnAR3SNextFrag();
		frag.setModel(productModel);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGoPreparePowerOnAR3SWaterproofFrag(DeviceTypeResult event) {
		productModel = event.deviceType;
		PreparePowerOnAR3SWaterproofFrag frag = new PreparePowerOnAR3SWaterproofFrag();
		frag.setModel(productModel);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGoPreparePowerOnAR5SNextFrag(DeviceTypeNotice event) {
		productModel = event.deviceType;
		PreparePowerOnAR5SNextFrag frag = new PreparePowerOnAR5SNextFrag();
		frag.setModel(productModel);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGoPreparePowerOnAR5SWaterproofFrag(DeviceTypeUpdate event) {
		productModel = event.deviceType;
		PreparePowerOnAR5SWaterproofFrag frag = new PreparePowerOnAR5SWaterproofFrag();
		frag.setModel(productModel);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGetGoScanIcamHdBottomDescEvent(InstallFragConstants e) {
		// Only the event type matters here, since nothing is read from it.
		ScanIcamhdBottomDescFrag frag = new ScanIcamhdBottomDescFrag();
		showFragment(frag, true);
	}

	@Subscribe
	public void onGetGoSetupIcamHdEvent(GoSetupIcamHdEvent event) {
		SetupIcamhdFrag frag = new SetupIcamhdFrag();
		// The iCam HD setup step is configured only from the event's amid, password and mac, not
		// from the collected Wi-Fi state.
		frag.configure(event.amid, event.password, event.mac);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGetGoSetupDeviceEvent(ApListRequestEvent e) {
		SetupDeviceFrag frag = new SetupDeviceFrag();
		// Hands every collected value to the setup step. Wi-Fi credentials, apSsid, the mode flags
		// and extraInfo must already have been set by earlier events, or their initial empty,
		// false or null values are used.
		frag.configure(productModel, apSsid, wifiSsid, wifiPassword, wpsMode, apMode, ethernetMode, extraInfo);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGoSetupDeviceApModeWifiSsidPwdEvent(SsidEvent event) {
		// Remembers the device access point the user picked, then asks for the home Wi-Fi
		// credentials, prefilled with any saved ones.
		apSsid = event.ssid;
		InputDeviceApWifiSsidPwdFrag frag = new InputDeviceApWifiSsidPwdFrag();
		frag.withCredentials(wifiSsid, wifiPassword);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGoSetupDeviceApModeListEvent(FragmentStub e) {
		ApListFrag frag = new ApListFrag();
		showFragment(frag, true);
	}

	@Subscribe
	public void onGoSetupDeviceEthernetEvent(DeviceMapEvent holder) {
		// Only records state without changing the screen. A later ApListRequestEvent carries it
		// into SetupDeviceFrag.
		this.extraInfo = holder.devices;
		this.ethernetMode = true;
	}

	@Subscribe
	public void onGetInstallMethodEvent(DeviceHolder method) {
		Fragment frag;

		// Unknown methods throw before any fragment is shown.
		switch (method.info) {
			case APMODE:
				wpsMode = true;
				apMode = true;
				PrepareWifiFrag prepareWifiFrag = new PrepareWifiFrag();
				prepareWifiFrag.setConnectWifi(apMode);
				frag = prepareWifiFrag;
				break;
		case WPS:
			wpsMode = true;
			apMode = false;
			PrepareWpsDescFrag prepareWpsFrag = new PrepareWpsDescFrag();
			prepareWpsFrag.setProductType(productModel);
			frag = prepareWpsFrag;
			break;
		case STANDARD:
			wpsMode = false;
			apMode = false;
			PrepareWifiFrag prepareFrag = new PrepareWifiFrag();
			prepareFrag.setConnectWifi(apMode);
			frag = prepareFrag;
			break;
		case QRCODE:
			// QRCODE leaves wpsMode and apMode at whatever an earlier choice set.
			frag = new QrCodeTransferDescFrag();
			break;
		default:
			throw new IllegalArgumentException("Invalid method type");
		}
		showFragment(frag, true);
	}

	@Subscribe
	public void onGoCheckDeviceApModeWifiSsidPwdEvent(DialogOkEvent e) {
		FragmentManager fragMgr = getFragmentManager();
		// Returns to the access-point SSID and password input step, keeping it on screen.
		fragMgr.popBackStackImmediate(InputDeviceApWifiSsidPwdFrag.class.getSimpleName(), 0);
	}

	@Subscribe
	public void onGetGoInputWifiPwdEvent(DeviceAddedEvent event) {
		InputWifiPwdFrag frag = new InputWifiPwdFrag();
		// Prefills the Wi-Fi form with the credentials saved so far, which are empty on first
		// entry.
		frag.setSavedWifi(wifiSsid, wifiPassword);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGetGoPrepareWpsEvent(DeviceTypeState event) {
		productModel = event.deviceType;
		PrepareWpsDescFrag frag = new PrepareWpsDescFrag();
		frag.setProductType(productModel);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGetGoCheckWifiInfoEvent(ScanStartedEvent event) {
		FragmentManager fragMgr = getFragmentManager();
		// Pops back to the Wi-Fi password input step, keeping it.
		fragMgr.popBackStackImmediate(InputWifiPwdFrag.class.getSimpleName(), 0);
	}

	@Subscribe
	public void onGetGoInstallCompleteEvent(SetupFinishedEvent event) {
		// Added to the back stack, but back presses are ignored while this fragment is current.
		InstallCompleteFrag frag = InstallCompleteFrag.newInstance(productModel);
		showFragment(frag, true);
	}

	@Subscribe
	public void onGetSaveWifiInfoEvent(SaveWifiInfoEvent event) {
		// The security type is stored alongside the SSID and password.
		wifiSsid = event.ssid;
		wifiSecurity = event.security;
		wifiPassword = event.password;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.inject, because injection looks up views in
		// it.
		setContentView(R.layout.activity_install_new_dev);

		ButterKnife.inject(this);

		// Clears any back stack restored after recreation so the wizard always restarts at product
		// selection.
		getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// The first step is not on the back stack, so back from it closes the activity.
		showFragment(new ChooseProductFrag(), false);

		// All shared controls start hidden. Step fragments reveal them by posting the visibility
		// events handled below.
		mBtnBack.setVisibility(View.INVISIBLE);
		mBtnNext.setVisibility(View.INVISIBLE);
		mProgress.setVisibility(View.INVISIBLE);
		mImgManual.setVisibility(View.INVISIBLE);
		UiHelper.applyTextStyle(mBtnQrTransfer, false);

		fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with register in onResume. Events posted while the activity is paused are not
		// delivered to these handlers.
		MainThreadProvider.getInstance().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainThreadProvider.getInstance().register(this);
	}

	@Subscribe
	public void onUpdateUiBackBtnEvent(BackButtonVisibility event) {
		// Animates only on a real change between shown and hidden, so a repeated request does
		// nothing. For example, VISIBLE while already VISIBLE is ignored, and GONE while INVISIBLE
		// leaves the view INVISIBLE. The same rule applies in the five handlers below.
		if (event.value == View.VISIBLE && (mBtnBack.getVisibility() == View.INVISIBLE || mBtnBack.getVisibility() == View.GONE)) {
			mBtnBack.startAnimation(fadeIn);
			mBtnBack.setVisibility(event.value);
		} else if ((event.value == View.INVISIBLE || event.value == View.GONE)  && mBtnBack.getVisibility() == View.VISIBLE) {
			mBtnBack.startAnimation(fadeOut);
			mBtnBack.setVisibility(event.value);
		}
	}

	@Subscribe
	public void onUpdateUiNextBtnEvent(NextButtonVisibility event) {
		if (event.value == View.VISIBLE && (mBtnNext.getVisibility() == View.INVISIBLE || mBtnNext.getVisibility() == View.GONE)) {
			mBtnNext.startAnimation(fadeIn);
			mBtnNext.setVisibility(event.value);
		} else if ((event.value == View.INVISIBLE || event.value == View.GONE) && mBtnNext.getVisibility() == View.VISIBLE) {
			mBtnNext.startAnimation(fadeOut);
			mBtnNext.setVisibility(event.value);
		}
	}

	@Subscribe
	public void onUpdateUiProgressEvent(ProgressVisibility event) {
		if (event.value == View.VISIBLE && (mProgress.getVisibility() == View.INVISIBLE || mProgress.getVisibility() == View.GONE)) {
			mProgress.startAnimation(fadeIn);
			mProgress.setVisibility(event.value);
		} else if ((event.value == View.INVISIBLE || event.value == View.GONE) && mProgress.getVisibility() == View.VISIBLE) {
			mProgress.startAnimation(fadeOut);
			mProgress.setVisibility(event.value);
		}
	}

	@Subscribe
	public void onUpdateUiQrTransferBtnEvent(QrTransferButtonVisibility event) {
		if (event.value == View.VISIBLE && (mBtnQrTransfer.getVisibility() == View.INVISIBLE || mBtnQrTransfer.getVisibility() == View.GONE)) {
			mBtnQrTransfer.startAnimation(fadeIn);
			mBtnQrTransfer.setVisibility(event.value);
		} else if ((event.value == View.INVISIBLE || event.value == View.GONE) && mBtnQrTransfer.getVisibility() == View.VISIBLE) {
			mBtnQrTransfer.startAnimation(fadeOut);
			mBtnQrTransfer.setVisibility(event.value);
		}
	}

	@Subscribe
	public void onUpdateUiManualBtnEvent(ManualImageVisibility event) {
		if (event.value == View.VISIBLE && (mImgManual.getVisibility() == View.INVISIBLE || mImgManual.getVisibility() == View.GONE)) {
			mImgManual.startAnimation(fadeIn);
			mImgManual.setVisibility(event.value);
		} else if ((event.value == View.INVISIBLE || event.value == View.GONE) && mImgManual.getVisibility() == View.VISIBLE) {
			mImgManual.startAnimation(fadeOut);
			mImgManual.setVisibility(event.value);
		}
	}

	@Subscribe
	public void onUpdateUiProductBgEvent(ProductImageVisibility event) {
		if (event.value == View.VISIBLE && (mImgProduct.getVisibility() == View.INVISIBLE || mImgProduct.getVisibility() == View.GONE)) {
			mImgProduct.startAnimation(fadeIn);
			mImgProduct.setVisibility(event.value);
		} else if ((event.value == View.INVISIBLE || event.value == View.GONE) && mImgProduct.getVisibility() == View.VISIBLE) {
			mImgProduct.startAnimation(fadeOut);
			mImgProduct.setVisibility(event.value);
		}
	}

	@Subscribe
	public void onPopPlacementGuidelines(RefreshEvent event) {
		// show placement guidelines dialog
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		// The OK button has no listener, so pressing it only dismisses the dialog.
		dialogBuilder.setPositiveButton(R.string.common_ok,
				null);
		View dialogView = getLayoutInflater().inflate(
				R.layout.layout_install_placement_guide, null);
		// Styles each text view of the inflated guide layout, and the warning line gets the
		// alternate style flag.
		UiHelper.applyTextStyle((TextView) dialogView.findViewById(R.id.txtPlacementGuideTitle));
		UiHelper.applyTextStyle((TextView) dialogView.findViewById(R.id.txtPlacementGuideWarning), true);
		UiHelper.applyTextStyle((TextView) dialogView.findViewById(R.id.txtPlacementGuideContext1));
		UiHelper.applyTextStyle((TextView) dialogView.findViewById(R.id.txtPlacementGuideContext2));
		UiHelper.applyTextStyle((TextView) dialogView.findViewById(R.id.txtPlacementGuideContext3));
		dialogBuilder.setView(dialogView);
		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
		// Applied after show() so the dialog window exists. Its current attributes are copied and
		// only the width is widened to fill the screen.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(alertDialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		alertDialog.getWindow().setAttributes(lp);
	}
}
