/*
 * Runs one device-install step and takes one of three paths when resumed. In ethernet mode it
 * checks the device entry passed in through configure. In AP mode it joins the device's own Wi-Fi
 * network and polls it with a timer. Otherwise it starts a DeviceSearcher install and posts a
 * delayed task. Outside WPS mode the screen shows a QR code carrying the user's Wi-Fi credentials
 * and a random local token, with brightness raised on resume and restored on pause. configure must
 * run before onCreate, which reads its Bundle into fields. The listeners, runnables and response
 * handlers built with this fragment live in the same package, so they can reach the
 * package-private steps such as runSetupStep1, sendTimeSync, sendApConfig, scheduleRetry and
 * finishSetup.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.aws.DeviceSearcher;
import app.aws.RelayClient;
import app.aws.RelayClient.DeviceState;
import app.device.model.DeviceModel;
import app.device.status.InstallState;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.QrCodeGenerator;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.ProductImageResolver.ProductType;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import eu.evrolor.cerebro.prefs.SettingsStore;
import eu.evrolor.cerebro.setting.DisplayMode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetupDeviceFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

	private static final String TAG = SetupDeviceFrag.class.getSimpleName();
	/**
	 * Set in onCreate, where context is the activity's application context.
	 */
	Activity activity;
	Context context;

	private boolean wpsMode;
	private int retryCount;
	private String password;

	/**
	 * Created in onCreate, started by startInstall and stopped by cancelInstall, which onPause and
	 * checkDevices call.
	 */
	private DeviceSearcher installTask;
	String deviceSsid;

	String ssid;
	boolean apMode;
	WifiManager wifiManager;
	Timer wifiTimer;
	boolean deviceWifiConnected = false;
	/**
	 * True between onResume and onPause; finishSetup ignores completions that arrive while this is
	 * false.
	 */
	private boolean resumed = false;

	DeviceType product;
	@InjectView(R.id.imgSetupDevice) ImageView mQrcode;
	boolean ethernetMode;

	ProgressDialog progressDialog = null;
	private DeviceSearcher.CountdownListener installListener = null;
	private DeviceSearcher.DevicesCallback statusListener = null;
	private DeviceSearcher.ResultCallback errorListener = null;

	/**
	 * Holds at most one entry after onCreate, keyed by ARG_ADDRESS. If configure got a null map,
	 * the key is "" and the value is an empty JSONObject from the "{}" default.
	 */
	LinkedHashMap<String, JSONObject> devices = null;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
	 * carries timeoutTask and RefreshDeviceRunnable, and onPause removes everything queued on it.
	 */
	Handler handler = new Handler();

	RelayClient relayConnection = null;
	/**
	 * Starts empty. sendTimeSync and sendApConfig use it as the CameraStore key for the authCode,
	 * and finishSetup passes it to scheduleBadgeRepeat.
	 */
	String accountId = "";
	/**
	 * Eight random alphanumeric characters made anew in each onCreate. It goes into the QR payload
	 * as field {07}, and checkDevices compares it with the token a device reports.
	 */
	String localToken;
	/**
	 * Raw offset in whole minutes, without daylight saving, because getRawOffset is used. For
	 * UTC+05:30 it is 19800000 / 60000 = 330.
	 */
	int zoneOffset;
	String zoneId;

	/**
	 * Saves the screen brightness setting prior to being overridden during the QR display step.
	 */
	private float screenBrightness = 0.5f;

	/**
	 * onResume posts this 5 seconds after startInstall, in the non-AP, non-ethernet path.
	 */
	Runnable timeoutTask = new SetupDeviceRelayTask(this);
	RelayClient.ResultCallback relayCallback = new RelaySetupListener(this);
	boolean pending;

	/**
	 * The QR bitmap is built with a flag that depends on orientation, so it is rebuilt when the
	 * configuration changes. showQrCode does nothing in WPS mode.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		showQrCode();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments is dereferenced directly, so configure must have set the arguments before
		// the fragment is created.
		Bundle args = getArguments();
		product = (DeviceType) args.getSerializable("ARG_PRODUCT");
		deviceSsid = args.getString("ARG_DEVICE_SSID");
		ssid = args.getString("ARG_SSID");
		password = args.getString("ARG_PWD");
		wpsMode = args.getBoolean("ARG_WPS");
		apMode = args.getBoolean("ARG_AP_MODE");
		ethernetMode = args.getBoolean("ARG_ETHERNET_MODE");
		devices = new LinkedHashMap<>();
		try {
			// If ARG_JSON does not parse, onCreate returns here. devices stays an empty map, and
			// every field assigned below stays null or zero.
			devices.put(args.getString("ARG_ADDRESS", ""), new JSONObject(args.getString("ARG_JSON", "{}")));
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		activity = getActivity();
		context = activity.getApplicationContext();

		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		installTask = new DeviceSearcher();

		localToken = MiscUtils.randomAlphanumeric(8);
		zoneOffset = (TimeZone.getDefault().getRawOffset()/60000);
		zoneId = TimeZone.getDefault().getID();

		relayConnection = new RelayClient(context);
		statusListener = new DeviceInstalledListener(this);
		installListener = new RemainingTimeListener(this);
		errorListener = new StatusCallback(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_install_setup_device, null);
		ButterKnife.inject(this, view);

		// WPS mode shows no QR code, so the image view is hidden.
		if (wpsMode) {
			mQrcode.setVisibility(View.INVISIBLE);
		} else {
			mQrcode.setVisibility(View.VISIBLE);
		}

		// Posts visibility events on the shared MainThreadProvider bus for the host's back, next,
		// product image, manual image and progress views.
		MainThreadProvider.getInstance().post(new BackButtonVisibility(View.GONE));
		MainThreadProvider.getInstance().post(new NextButtonVisibility(View.GONE));
		MainThreadProvider.getInstance().post(new ProductImageVisibility(View.GONE));
		MainThreadProvider.getInstance().post(new ManualImageVisibility(View.GONE));
		MainThreadProvider.getInstance().post(new ProgressVisibility(View.VISIBLE) );

		return view;
	}

	@Override
	public void goNext() {
	}

	@Override
	public void goBack() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// relayConnection is null if onCreate returned early on bad JSON.
		if (relayConnection != null) {
			relayConnection.closeConnection();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		resumed = false;

		// Restore brightness setting so we don't impact the user's preferred default
		UiHelper.clearKeepScreenOn(activity);
		MainThreadProvider.getInstance().unregister(this);
		UiHelper.setScreenBrightness(activity, screenBrightness);

		// Stops the search, drops any pending timeoutTask or RefreshDeviceRunnable and cancels the
		// Wi-Fi poll timer. Nothing from this run then fires while paused, and onResume starts its
		// path again from the beginning.
		cancelInstall();
		handler.removeCallbacksAndMessages(null);

		if (wifiTimer != null) {
			wifiTimer.cancel();
			wifiTimer = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;

		UiHelper.keepScreenOn(activity);
		MainThreadProvider.getInstance().register(this);

		// The WPS waiting image is drawn at 70% scale.
		if (wpsMode) {
			Log.i(TAG, "Enter WPS mode.");
			mQrcode.setBackgroundResource(R.drawable.install_wait_wps);
			mQrcode.setScaleX(0.7f);
			mQrcode.setScaleY(0.7f);
		} else {
			Log.i(TAG, "Enter QR code mode.");
			showQrCode();

			// Maximize brightness and save current setting for later restore
			screenBrightness = UiHelper.getScreenBrightness(activity);
			Logger.buildLogMessage("Current brightness of screen: " + screenBrightness);
			UiHelper.keepScreenOn(activity);
			UiHelper.setFullBrightness(activity);
		}

		// Ethernet mode takes precedence over AP mode. With both flags set, only checkDevices runs
		// and the phone does not switch networks. devices is non-null after any onCreate, so in
		// practice the test rests on ethernetMode.
		if (ethernetMode && devices != null) {
			checkDevices();
		} else if(!apMode) {
			startInstall();
			handler.postDelayed(timeoutTask, 5000);
		} else {
			connectToDeviceWifi();
		}
	}

	/**
	 * progressDialog is not assigned in this class. The dismissal is posted to the UI thread so
	 * that callbacks on other threads can call this method.
	 */
	final void hideProgress() {
		if (progressDialog != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					progressDialog.dismiss();
				}
			});
		}
	}

	final void finishSetup() {
		// Drops a completion that arrives after onPause, so no SetupFinishedEvent is posted to a
		// paused screen.
		if (resumed == false) return;
		// Schedule repeating callbacks for AP mode.
		if (apMode) {
			PushMsgIntentService.scheduleBadgeRepeat(activity, accountId, 30, 10);
		}

		hideProgress();
		MainThreadProvider.getInstance().post(new SetupFinishedEvent());
	}

	private void showQrCode() {
		Configuration config = (Configuration)getResources().getConfiguration();

		// The payload is tagged fields. {01} is the SSID, {02} the password, {07} the local token,
		// and the rest are fixed zeros. For example, SSID "Home", password "pw" and token
		// "ab12CD34" give "{01}Home{02}pw{03}0{04}0{07}ab12CD34{08}0{09}0", with
		// MiscUtils.getByteOrderMark() prepended.
		if (wpsMode == false) {
			String data = String.format("{01}%s{02}%s" +
							"{03}0{04}0" +
							"{07}%s" +
							"{08}0{09}0",
					ssid,
					password,
					localToken
			);
			Logger.buildLogMessage("Printing QrCode");
			// Only the second argument to createQrBitmap differs between orientations: true in
			// landscape, false in portrait.
			if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mQrcode.setImageBitmap(
						QrCodeGenerator.createQrBitmap(MiscUtils.getByteOrderMark() + data,
								true, false));
			} else {
				mQrcode.setImageBitmap(
						QrCodeGenerator.createQrBitmap(MiscUtils.getByteOrderMark() + data,
								false, false));
			}
		}
	}

	private void showApFailure () {
		UiHelper.showDialog(activity, R.string.install_device_ap_failed, R.string.install_qr_mode_try_again,
				R.string.common_retry, new SetupDeviceCancelListener(this),
				R.string.install_qr_mode_check_info, new SetupDialogOkListener(this), 0, null);
	}

	/**
	 * The failure dialog is chosen with AP mode first, then WPS, then QR. A fragment with both
	 * apMode and wpsMode set gets the AP dialog.
	 */
	final void showFailure() {
		if (apMode) {
			showApFailure();
		} else if (wpsMode) {
			showWpsFailure();
		} else {
			showQrFailure();
		}

	}

	private void showQrFailure() {
		UiHelper.showDialog(activity, R.string.install_qr_mode_failed, R.string.install_qr_mode_try_again,
				R.string.common_retry, new SetupDeviceRetryListener(this),
				R.string.install_qr_mode_check_info, new SetupDeviceDismissListener(this), 0, null);
	}

	private void showWpsFailure() {
		UiHelper.showDialog(activity, R.string.install_wps_failed, R.string.install_qr_mode_try_again,
				R.string.common_retry, new SetupDeviceRetryListener2(this),
				R.string.install_choose_other_methods, new SetupDeviceOkListener(this), 0, null);
	}

	final void startInstall() {
		// Resets the counter that scheduleRetry compares with 5, so every new install run gets a
		// fresh set of retries.
		retryCount = 0;

		// Passes null for the two middle arguments, along with the three listeners created in
		// onCreate.
		installTask.start(activity, null, null, InstallState.INSTALL_DEV_WITHOUT_QR, 120, installListener, statusListener, errorListener);
	}

	private void cancelInstall() {
		if (installTask != null) {
			installTask.stop();
		}
	}

	/**
	 * Walks the entries in insertion order and acts on the first one that passes the token check,
	 * then returns. If no entry passes, it ends without any visible result.
	 */
	final void checkDevices() {
		if (devices == null) {
			showFailure();
			return;
		}

		Logger.buildLogMessage("Local install token: " + localToken);

		for (String mac : devices.keySet()) {
			Logger.buildLogMessage("MAC: " + mac);
			Logger.buildLogMessage("Message: " + devices.get(mac));

			// isNull is true for a missing "token" key as well as for a JSON null, so entries
			// without a token skip the comparison. In WPS mode no QR code with the token is shown,
			// so a mismatched token is accepted. For example, local "ab12CD34" against device
			// "zz99" is skipped outside WPS mode.
			if (!devices.get(mac).isNull("token")) {
				String token = devices.get(mac).optString("token");

				if (!localToken.equals(token) && false == wpsMode)  {
					Log.e(TAG, "Token doesn't match! Device token: " + token);
					continue;
				}

				Log.i(TAG, "Token match! ");
			}

			// An entry with no skypeId posts InstallFragConstants and ends here. This covers the
			// empty "{}" entry created from a null device map.
			if (devices.get(mac).optString("skypeId").equals("")) {
				hideProgress();
				MainThreadProvider.getInstance().post(new InstallFragConstants());
				return;
			}

			// Otherwise it shows the "setting" progress message, stops the search and runs
			// SetupDeviceRunnable for this MAC on the UI thread.
			showMessage(R.string.common_setting);
			cancelInstall();
			activity.runOnUiThread(new SetupDeviceRunnable(this, mac));
			return;
		}
	}


	/**
	 * Posts a setTime request to the device's IP. If a JSON put fails, the error is only printed
	 * and the partial body is still sent. The reply goes to LocalInstallResponseHandler with the
	 * same MAC.
	 */
	final void sendTimeSync(String mac) {
		JSONObject entry = devices.get(mac);
		String ip = entry.optString("ip");
		String url = NetworkUtils.buildUrl(ip, "setTime", entry);
		JSONObject send = new JSONObject();
		try {
			send.put("authCode", CameraStore.getInstance().getCamera(accountId).getAuthCode());
			send.put("zone", zoneOffset);
			send.put("zoneStr", zoneId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetworkUtils.postJson(true, activity, url, send, new LocalInstallResponseHandler(this, mac));
	}

	final static String getLogTag() { return TAG; }

	final void connectToDeviceWifi() {
		// When the phone is already on the device's access point, it skips reconfiguring and posts
		// RefreshDeviceRunnable right away.
		if (NetworkUtils.getSsid(context).equals(deviceSsid)) {
			handler.post(new RefreshDeviceRunnable(this));
			return;
		}

		int netId = -1;
		// getConfiguredNetworks returns null while Wi-Fi is off, so Wi-Fi is switched on instead.
		// Saved SSIDs are stored in quotes, hence the contains match, and the last matching entry
		// wins.
		List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
		if (list != null) {
			for (WifiConfiguration w : list) {
				if (w.SSID != null && w.SSID.contains(deviceSsid)) {
					netId = w.networkId;
				}
			}
		} else {
			wifiManager.setWifiEnabled(true);
		}

		WifiConfiguration wc = new WifiConfiguration();
		// Builds an open network with no key management and the SSID in quotes. It is added only
		// when no saved network matched.
		wc.SSID = String.format("\"%s\"", deviceSsid);
		wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

		if (netId < 0) {
			netId = wifiManager.addNetwork(wc);
		}

		// Connect to device wifi
		wifiManager.enableNetwork(netId, true);
		wifiManager.setWifiEnabled(true);

		showMessage(R.string.install_device_ap_connect_to_wifi);

		wifiTimer = new Timer();
		// WifiConnectTask runs first after 5 seconds and then every 5 seconds on the Timer's own
		// thread. onPause cancels the timer.
		wifiTimer.schedule(new WifiConnectTask(this, netId), 5000, 5000);
	}

	final void sendApConfig(String mac) {
		JSONObject send = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			// Builds four slots: index 0 holds the user's SSID and password, and indexes 1 to 3
			// hold empty strings. For example,
			// [{index:0,ssid:"Home",pwd:"pw"},{index:1,ssid:"",pwd:""},…].
			for (int i = 0; i < 4; i++) {
				JSONObject apCfg = new JSONObject();
				apCfg.put("index", i);
				if (i == 0) {
					apCfg.put("ssid", ssid);
					apCfg.put("pwd", password);
				} else {
					apCfg.put("ssid", "");
					apCfg.put("pwd", "");
				}
				array.put(apCfg);
			}
			send.put("list", array);
			send.put("authCode", CameraStore.getInstance().getCamera(accountId).getAuthCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The body goes to the device's setAp endpoint, and the reply goes to
		// WifiRestoreResponseHandler with the same MAC.
		JSONObject entry = devices.get(mac);
		String ip = entry.optString("ip");
		String url = NetworkUtils.buildUrl(ip, "setAp", entry);
		NetworkUtils.postJson(true, activity, url, send, new WifiRestoreResponseHandler(this, mac));
	}

	/**
	 *  Configures this fragment using supplied product type and parameters.
	 *
	 * @param product                Product type
	 * @param deviceSsid             The device AP name
	 * @param userInputSsid          The wifi the user chooses
	 * @param userInputPwd           The password of the wifi
	 * @param isWpsEnabled           Whether WPS mode is used
	 * @param isAccessPointModeOn    Whether AP mode will be enabled
	 * @param isEthernetModeOn       Whether ethernet mode will be enabled
	 * @param multiDevices           Devices by address; only the first entry is kept
	 * @return This fragment
	 */
	public SetupDeviceFrag configure(DeviceType product, String deviceSsid, String userInputSsid, String userInputPwd,
			boolean isWpsEnabled, boolean isAccessPointModeOn, boolean isEthernetModeOn, LinkedHashMap<String, JSONObject> multiDevices) {
		// The arguments must be set before the fragment is added, because Fragment.setArguments
		// throws once it is active. A non-null but empty map makes iterator().next() throw
		// NoSuchElementException. The first entry's JSON is stored as text and parsed again in
		// onCreate.
		Bundle b = new Bundle();
		b.putSerializable("ARG_PRODUCT", product);
		b.putString("ARG_DEVICE_SSID", deviceSsid);
		b.putString("ARG_SSID", userInputSsid);
		b.putString("ARG_PWD", userInputPwd);
		b.putBoolean("ARG_WPS", isWpsEnabled);
		b.putBoolean("ARG_AP_MODE", isAccessPointModeOn);
		b.putBoolean("ARG_ETHERNET_MODE", isEthernetModeOn);
		if (multiDevices != null) {
			b.putString("ARG_ADDRESS", multiDevices.entrySet().iterator().next().getKey());
			b.putString("ARG_JSON", multiDevices.entrySet().iterator().next().getValue().toString());
		}
		setArguments(b);
		return this;
	}

	/**
	 * When pairing result from relay server is received, this method will be invoked.
	 * jArray 0 has device info.
	 * 
	 * @param jArray        The parsed JSON array with the device info and the pairing info.
	 */
	protected void handleInstallResult(JSONArray jArray) {
		// Missing index 0 or 1, or a missing "uuid", throws JSONException; the error is printed
		// and nothing is stored. The other fields fall back to "" or 0.
		try {
			JSONObject deviceInfo = jArray.getJSONObject(0);
			JSONObject pushInfo = jArray.getJSONObject(1);
			
			Logger.buildLogMessage("jArray 0: " + deviceInfo.toString(2));
			Logger.buildLogMessage("jArray 1: " + pushInfo.toString(2));

			// Status 401 is treated as a device that is already installed, and the store is left
			// untouched.
			if (401 == pushInfo.optInt("status")) {
				Logger.logWarn ("Device already installed, just return");
				return;
			}
			
			String skypeId = deviceInfo.optString("skypeId");
			
			String uuid = pushInfo.getString("uuid");
			String macAddr = deviceInfo.optString("id");
			String skypePwd = pushInfo.optString("skypePwd");
			String modelId = deviceInfo.optString("model");
			String submodelId = pushInfo.optString("serialNo");
			if (modelId.equals(DeviceModel.ICAMHD_A1.modelCode) && "".equals(submodelId)) {
				submodelId = "A1";																// no submodel id means a1
			}
			String version = MiscUtils.stripRevisionSuffix(
					deviceInfo.optString("version"));
			int hardwareVersion = pushInfo.optInt("hwver");
			
			// Reset the stored badge and sequence numbers of this camera.
			SettingsStore.getInstance(context).setBadgeNumber(CameraStore.getInstance().getCamera(skypeId), 0);
			SettingsStore.getInstance(context).setSequenceNumber(CameraStore.getInstance().getCamera(skypeId), 0);

			CameraStore.getInstance().removeCamera(skypeId);
			
			int productNameId = ProductType.UNKNOWN.code;
			
			// hardwareVersion can be 0 in some case.
			// Here is the old version product name logic. 
			if (0 == hardwareVersion) {
				if (product == DeviceType.AR2 && modelId.equals(DeviceModel.ICAMPRO_FHD.modelCode)) {
					productNameId = ProductType.PURE_ICAMPRO_DELUXE.code;
				}
				CameraSettings cfg = CameraStore.getInstance().addCamera(
						modelId,
						skypeId,
						macAddr,
						uuid,
						""
						);
				cfg.setFirmwareVersion(version);
				cfg.setPassword(skypePwd);
				cfg.setViewer(false);
				cfg.setSubmodelId(submodelId);
				cfg.setStatus(DeviceState.ONLINE.code);
				cfg.setCustomizedAvatar(productNameId);
				cfg.setBackgroundType(DisplayMode.LIVE.value);
			} else {
				// Here is the new version product name logic.
				if (modelId.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hardwareVersion >> 6) & 1) == 1) {
					productNameId = ProductType.PURE_AR2.code;
				} else if (modelId.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hardwareVersion >> 3) & 1) == 1) {
					productNameId = ProductType.PURE_ICAMPRO_DELUXE.code;
				} else if (modelId.equals(DeviceModel.AR3.modelCode) && ((hardwareVersion >> 9) & 1) == 1) {
					productNameId = ProductType.PURE_AR3S.code;
				} else if (modelId.equals(DeviceModel.KOOVA.modelCode) && ((hardwareVersion >> 11) & 1) == 1) {
					productNameId = ProductType.PURE_ISENSOR_PRO.code;
				}
				
				CameraSettings cfg = CameraStore.getInstance().addCamera(
						modelId,
						skypeId,
						macAddr,
						uuid,
						""
						);
				cfg.setFirmwareVersion(version);
				cfg.setHardwareVersion(hardwareVersion);
				cfg.setPassword(skypePwd);
				cfg.setViewer(false);
				cfg.setSubmodelId(submodelId);
				cfg.setStatus(DeviceState.ONLINE.code);
				cfg.setCustomizedAvatar(productNameId);
				cfg.setBackgroundType(DisplayMode.LIVE.value);
			}

			
			// set up camera last position property here
			int numOfCamera = CameraStore.getInstance().getCameraCount();
			// Sets the last position to the index of the last camera in the store, count minus
			// one.
			CameraStore.getInstance().setLastPosition(numOfCamera - 1);
			
			// Delete the cached snapshot of this camera.
			ImageFileUtils.getSnapshotFile(activity, skypeId).delete();
			
			PushMsgIntentService.requestSubscribeDevice(activity, skypeId);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		Log.i (TAG, "Install device from relay server successfully");
	}
	
	/**
	 * Posts setCfg with an MD5 of "0" as authCode and setup=1. The model is read from the entry's
	 * "modelId" key and passed with the MAC to SetupDeviceResponseHandler.
	 */
	final void runSetupStep1(String mac) {
		Logger.buildLogMessage("In setupDevStep1");
		JSONObject entry = devices.get(mac);
		String ip = entry.optString("ip");
		String modelId = entry.optString("modelId");
		String url = NetworkUtils.buildUrl(ip, "setCfg", entry);
		JSONObject send = new JSONObject();
		try {
			send.put("authCode", MiscUtils.md5("0"));
			send.put("setup", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetworkUtils.postJson(true, activity, url, send,
				new SetupDeviceResponseHandler(this, mac, modelId));
	}

	/**
	 * retryCount is shared across calls and reset only by startInstall. Calls 1 to 4 post
	 * SetupDeviceResultTask after 1 second, and the fifth runs SetupDeviceRefreshTask on the UI
	 * thread instead.
	 */
	final void scheduleRetry(int retry, String mac) {
		retryCount++;
		if (retryCount == 5) {
			activity.runOnUiThread(new SetupDeviceRefreshTask(this));
		} else {
			// This uses a new Handler on the calling thread, not the field, so the post needs a
			// thread with a Looper, and onPause's removeCallbacksAndMessages does not cancel it.
			new Handler().postDelayed(new SetupDeviceResultTask(this, retry, mac), 1000);
		}
	}

	/**
	 * Hands the message to ShowProgressRunnable on the UI thread so it can be called from
	 * background callbacks.
	 */
	private void showMessage(int message) {
		activity.runOnUiThread(new ShowProgressRunnable(this, message));
	}
}
