/*
 * Drives device setup over the local network, starting from one device address and JSON record
 * passed in its arguments. A broadcast search fills foundDevices, and handleFoundDevices picks a
 * device and posts setup settings to its IP, followed by a time sync step. The sibling callback
 * classes work directly on this fragment's package-private fields and post UI work to the UI
 * thread. A relay request carries the same local token through RelayClient; on its reply
 * handleSetupResult stores the camera in CameraStore and goToNextPage moves on to the welcome
 * page. onPause stops the search and drops the tasks posted to handler, and onResume restarts the
 * search in Ethernet mode.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.aws.DeviceSearcher;
import app.aws.RelayClient;
import app.device.model.DeviceModel;
import app.device.status.InstallState;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.ProductImageResolver;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import eu.evrolor.cerebro.install.frag.DeviceType;
import eu.evrolor.cerebro.install.onkyo.PageControl;
import eu.evrolor.cerebro.install.onkyo.setupcomplete.WelcomeFragment;
import eu.evrolor.cerebro.install.switchmap.InstallMethodsProvider;
import eu.evrolor.cerebro.install.switchmap.MethodChooserDialog;
import eu.evrolor.cerebro.prefs.SettingsStore;
import eu.evrolor.cerebro.setting.DisplayMode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EthernetConnectionFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

	DeviceType product;
	private boolean wps;
	/**
	 * When set, goToNextPage schedules a badge repeat for deviceAddress before leaving.
	 */
	boolean apMode;
	private boolean ethernetMode;
	ProgressDialog progressDialog = null;
	Context context;


	@InjectView(R.id.imgSetupDevice) ImageView mQrcode;

	/**
	 * Eight random alphanumerics made in onCreate; broadcast replies carrying a different token
	 * are skipped unless wps is set, and the relay setup request sends this value too.
	 */
	String localToken;
	/**
	 * Raw offset in minutes, without daylight saving: UTC+1 gives 3600000 / 60000 = 60.
	 */
	int timeZoneOffset;
	String timeZoneId;

	private DeviceSearcher devFinder;
	private DeviceSearcher.CountdownListener remainingTimeListener = null;
	private DeviceSearcher.DevicesCallback broadcastListener = null;
	private DeviceSearcher.ResultCallback connectionListener = null;
	/**
	 * Seeded in onCreate with the single device from the arguments, then replaced by each
	 * broadcast result.
	 */
	LinkedHashMap<String, JSONObject> foundDevices = null;
	/**
	 * Counts scheduleRetry calls since the last startBroadcastSearch.
	 */
	private int retryCount;
	/**
	 * Shared handler for relay retries; onPause and the NOT_FOUND_DEV path clear all its
	 * callbacks.
	 */
	Handler handler = new Handler();

	RelayClient relayClient = null;
	String deviceAddress = "";
	private Timer timer = null;
	/**
	 * Set once a relay reply has been handled; after that, broadcast results and relay retries are
	 * ignored.
	 */
	boolean setupDone = false;
	Activity activity;
	/**
	 * Own resume flag, checked by goToNextPage, while the callback classes use isResumed()
	 * instead.
	 */
	private boolean resumed = false;

    /**
     * Posted on handler five seconds after each relay failure; it rechecks setupDone and isResumed
     * before sending again.
     */
    Runnable relayRetryTask = new RelaySetupRunnable(this);

	RelayClient.ResultCallback relayListener = new RelaySetupListener(this);

	/**
	 * The null check runs on the calling thread, so the dialog may already be gone when the posted
	 * runnable runs; DismissProgressRunnable catches that.
	 */
	final void dismissProgress() {
		if (this.progressDialog != null) {
			activity.runOnUiThread(new DismissProgressRunnable(this));
		}
	}

	/**
	 * Leaves for WelcomeFragment only while resumed; otherwise the call is dropped and any
	 * progress dialog stays open.
	 */
	final void goToNextPage() {
		if (!this.resumed) {
			return;
		}
		if (this.apMode) {
			PushMsgIntentService.scheduleBadgeRepeat(activity, this.deviceAddress, 30, 10);
		}
		dismissProgress();
		Fragment fragment = new WelcomeFragment();
		Bundle bundle = new Bundle();
		// The welcome page receives the product under ARG_PRODUCT_ENUM, a different key than this
		// fragment's ARG_PRODUCT.
		bundle.putSerializable("ARG_PRODUCT_ENUM", this.product);
		fragment.setArguments(bundle);
		((PageControl) getActivity()).replaceFragment(fragment);
	}

	/**
	 * Forgets any camera stored under deviceAddress, then lets the user choose another install
	 * method; without an attached context only the removal happens.
	 */
	final void installDevice() {
		CameraStore.getInstance().removeCamera(this.deviceAddress);
		Context context = getContext();
		if (context != null) {
			dismissProgress();
			new MethodChooserDialog(context, new InstallMethodsProvider(context, this.product),
					(PageControl) getActivity()).showMethodDialog();
		}
	}

	/**
	 * Resets the retry count and starts a search wired to the three listeners made in onCreate, so
	 * it needs onCreate to have finished.
	 */
	private void startBroadcastSearch() {
		this.retryCount = 0;
		this.devFinder.start(this.activity, null, null, InstallState.INSTALL_DEV_WITHOUT_QR, 120, this.remainingTimeListener, this.broadcastListener, this.connectionListener);
	}

	private void stopBroadcastSearch() {
		DeviceSearcher deviceSearcher = this.devFinder;
		if (deviceSearcher != null) {
			deviceSearcher.stop();
		}
	}

	/**
	 * Walks the found devices in insertion order and acts on the first that passes the token
	 * check, where a non-null token different from localToken skips the device unless wps is set.
	 * If that device has an empty or missing skypeId, the progress dialog closes and the scan
	 * result is dropped; otherwise the search stops and sendSetupConfig runs for it on the UI
	 * thread. A null map falls back to the install method chooser.
	 */
	final void handleFoundDevices() {
		if (this.foundDevices == null) {
			installDevice();
			return;
		}
		Logger.logDebug("Local install token: " + this.localToken);

		for (String hubMac : this.foundDevices.keySet()) {
			Logger.logDebug("MAC: " + hubMac);
			Logger.logDebug("Message: " + this.foundDevices.get(hubMac));
			// isNull is true for a missing key or JSON null, so devices without a token pass the
			// check.
			if (!this.foundDevices.get(hubMac).isNull("token")) {
				String remoteToken = this.foundDevices.get(hubMac).optString("token");
				if (!this.localToken.equals(remoteToken) && !this.wps) {
					continue;
				}
			}
			// optString returns an empty string for a missing key, so a missing and an empty
			// skypeId end the same way.
			if ("".equals(this.foundDevices.get(hubMac).optString("skypeId"))) {
				dismissProgress();
				return;
			}
			showProgressMessage(R.string.establishing_connection_may_take_up_to_2_minutes_please_wait);
			stopBroadcastSearch();
			this.activity.runOnUiThread(new SetupDeviceRunnable(this, hubMac));
			return;
		}
	}

	/**
	 * Closes the relay connection made in onCreate.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		RelayClient relayClient2 = this.relayClient;
		if (relayClient2 != null) {
			relayClient2.closeConnection();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
	/**
	 * Undoes the screen settings made in onResume, stops the broadcast search and drops every task
	 * posted to handler.
	 */
	@Override
	public void onPause() {
		super.onPause();
		this.resumed = false;
		UiHelper.applyAutoRotation(getActivity());
		UiHelper.clearKeepScreenOn(this.activity);
		UiHelper.setScreenBrightness(this.activity, 0.5f);
		stopBroadcastSearch();
		this.handler.removeCallbacksAndMessages(null);
		Timer timer2 = this.timer;
		if (timer2 != null) {
			timer2.cancel();
			this.timer = null;
		}
		UiHelper.resetOrientation(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		this.resumed = true;
		UiHelper.keepScreenOn(this.activity);
		// In WPS mode the image shows the WPS wait picture at 70% scale.
		if (this.wps) {
			EthernetConnectionFrag.this.mQrcode.setBackgroundResource(R.drawable.install_wait_wps);
			ImageView imageView = this.mQrcode;
			imageView.setScaleX(0.7f);
			imageView.setScaleY(0.7f);
		}
		// The search restarts only in Ethernet mode with a non-null device map; otherwise only
		// auto rotation is applied.
		if (!this.ethernetMode || this.foundDevices == null) {
			UiHelper.applyAutoRotation(getActivity());
		} else {
			startBroadcastSearch();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void showProgressMessage(int messageId) {
		this.activity.runOnUiThread(new ShowProgressRunnable(this, messageId));
	}

	/**
	 * Posts setCfg to the chosen device's IP with a hashed authCode and setup set to 1;
	 * EthernetConnectionCallback gets the reply along with the MAC and the device's modelId.
	 * hubMac must be a key of foundDevices, or the lookup returns null.
	 */
	void sendSetupConfig(String hubMac) {
		Logger.logDebug("In setupDevStep1");
		JSONObject hubInfo = (JSONObject) this.foundDevices.get(hubMac);
		String httpUrl = NetworkUtils.buildUrl(hubInfo.optString("ip"), "setCfg", hubInfo);
		JSONObject param = new JSONObject();
		try {
			param.put("authCode", MiscUtils.md5("0"));
			param.put("setup", 1);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		NetworkUtils.postJson(true, this.activity, httpUrl, param, new EthernetConnectionCallback(this, hubMac, hubInfo.optString("modelId")));
	}

	/**
	 * Rebuilds the fragment's state from the arguments written by initArguments.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		this.product = (DeviceType) bundle.getSerializable("ARG_PRODUCT");
		this.wps = bundle.getBoolean("ARG_WPS");
		this.apMode = bundle.getBoolean("ARG_AP_MODE");
		this.ethernetMode = bundle.getBoolean("ARG_ETHERNET_MODE");
		this.foundDevices = new LinkedHashMap<>();
		// Everything after the JSON parse sits in this try block, so a malformed ARG_JSON leaves
		// activity, devFinder, relayClient and the three listeners null.
		try {
			this.foundDevices.put(bundle.getString("ARG_ADDRESS"), new JSONObject(bundle.getString("ARG_JSON")));
			this.activity = getActivity();
			this.context = this.activity.getApplicationContext();
			this.devFinder = new DeviceSearcher();
			this.localToken = MiscUtils.randomAlphanumeric(8);
			this.timeZoneOffset = TimeZone.getDefault().getRawOffset() / 60000;
			this.timeZoneId = TimeZone.getDefault().getID();
			this.relayClient = new RelayClient(this.context);
			this.broadcastListener = new BroadcastCallback(this);
			this.remainingTimeListener = new RemainingTimeCallback(this);
			this.connectionListener = new ConnectionCallback(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Packs the settings into the argument bundle that onCreate reads back. Only the first entry
	 * of foundDevices2 is kept, as ARG_ADDRESS and ARG_JSON, and an empty map makes
	 * iterator().next() throw NoSuchElementException.
	 */
	public EthernetConnectionFrag initArguments(DeviceType product2, String subscriptionName, String ssid, String securityKey, boolean wpsEnabled, boolean apMode2, boolean eth, LinkedHashMap<String, JSONObject> foundDevices2) {
		Bundle args = new Bundle();
		args.putSerializable("ARG_PRODUCT", product2);
		args.putString("ARG_DEVICE_SSID", subscriptionName);
		args.putString("ARG_SSID", ssid);
		args.putString("ARG_PWD", securityKey);
		args.putBoolean("ARG_WPS", wpsEnabled);
		args.putBoolean("ARG_AP_MODE", apMode2);
		args.putBoolean("ARG_ETHERNET_MODE", eth);
		args.putString("ARG_ADDRESS", (String) ((Map.Entry) foundDevices2.entrySet().iterator().next()).getKey());
		args.putString("ARG_JSON", ((JSONObject) ((Map.Entry) foundDevices2.entrySet().iterator().next()).getValue()).toString());
		setArguments(args);
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_install_setup_device, null);
		ButterKnife.inject(this, rootView);
		// In WPS mode the image is hidden.
		if (this.wps) {
			this.mQrcode.setVisibility(View.INVISIBLE);
		} else {
			this.mQrcode.setVisibility(View.VISIBLE);
		}
		return rootView;
	}

	/**
	 * Expects a relay reply array whose index 0 describes the device and index 1 the hub. A hub
	 * status of 401 ends the method without touching CameraStore. Otherwise it resets the badge
	 * and sequence counters of any camera with the same skypeId, removes that camera, and adds a
	 * fresh online, non-viewer camera built from the reply. A missing element or uuid throws
	 * JSONException, which is only printed, so the caller still marks setup done.
	 */
	protected void handleSetupResult(JSONArray jArray) {
		try {
			JSONObject deviceInfo = jArray.getJSONObject(0);
			JSONObject hubInfo = jArray.getJSONObject(1);
			Logger.logDebug("jArray 0: " + deviceInfo.toString(2));
			// The device password is left out of the log
			JSONObject loggedHubInfo = new JSONObject(hubInfo.toString());
			loggedHubInfo.remove("skypePwd");
			Logger.logDebug("jArray 1: " + loggedHubInfo.toString(2));
			if (hubInfo.optInt("status") == 401) {
				Logger.logWarn("Device already installed, just return");
				return;
			}
			String hubId = deviceInfo.optString("skypeId");
			String pushKey = hubInfo.getString("uuid");
			String deviceId = deviceInfo.optString("id");
			String password = hubInfo.optString("skypePwd");
			String modelId = deviceInfo.optString("model");
			String submodelId = hubInfo.optString("serialNo");
			// An ICAMHD_A1 model with an empty serialNo gets A1 as its submodel.
			if (modelId.equals(DeviceModel.ICAMHD_A1.modelCode) && "".equals(submodelId)) {
				submodelId = "A1";
			}
			String devFwVer = MiscUtils.stripRevisionSuffix(deviceInfo.optString("version"));
			int hwVer = hubInfo.optInt("hwver");
			SettingsStore.getInstance(this.context).setBadgeNumber(CameraStore.getInstance().getCamera(hubId), 0);
			SettingsStore.getInstance(this.context).setSequenceNumber(CameraStore.getInstance().getCamera(hubId), 0);
			CameraStore.getInstance().removeCamera(hubId);
			int avatarResId = ProductImageResolver.ProductType.UNKNOWN.code;
			// With hwVer 0, only the AR2 product with an ICAMPRO_FHD model gets a specific avatar,
			// and no hardware version is stored.
			if (hwVer == 0) {
				if (this.product == DeviceType.AR2 && modelId.equals(DeviceModel.ICAMPRO_FHD.modelCode)) {
					avatarResId = ProductImageResolver.ProductType.PURE_ICAMPRO_DELUXE.code;
				}
				CameraStore.CameraSettings camera = CameraStore.getInstance().addCamera(modelId, hubId, deviceId, pushKey, "");
				camera.setFirmwareVersion(devFwVer);
				camera.setPassword(password);
				camera.setViewer(false);
				camera.setSubmodelId(submodelId);
				camera.setStatus(RelayClient.DeviceState.ONLINE.code);
				camera.setCustomizedAvatar(avatarResId);
				camera.setBackgroundType(DisplayMode.LIVE.value);
			} else {
				// Bits are tested in this order and the first match wins: hwVer 72 has bits 6 and
				// 3 set (64 + 8), so (72 >> 6) & 1 is 1 and an ICAMPRO_FHD gets PURE_AR2, not
				// PURE_ICAMPRO_DELUXE.
				if (modelId.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hwVer >> 6) & 1) == 1) {
					avatarResId = ProductImageResolver.ProductType.PURE_AR2.code;
				} else if (modelId.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hwVer >> 3) & 1) == 1) {
					avatarResId = ProductImageResolver.ProductType.PURE_ICAMPRO_DELUXE.code;
				} else if (modelId.equals(DeviceModel.AR3.modelCode) && ((hwVer >> 9) & 1) == 1) {
					avatarResId = ProductImageResolver.ProductType.PURE_AR3S.code;
				} else if (modelId.equals(DeviceModel.KOOVA.modelCode) && ((hwVer >> 11) & 1) == 1) {
					avatarResId = ProductImageResolver.ProductType.PURE_ISENSOR_PRO.code;
				}
				CameraStore.CameraSettings camera = CameraStore.getInstance().addCamera(modelId, hubId, deviceId, pushKey, "");
				camera.setFirmwareVersion(devFwVer);
				camera.setHardwareVersion(hwVer);
				camera.setPassword(password);
				camera.setViewer(false);
				camera.setSubmodelId(submodelId);
				camera.setStatus(RelayClient.DeviceState.ONLINE.code);
				camera.setCustomizedAvatar(avatarResId);
				camera.setBackgroundType(DisplayMode.LIVE.value);
			}
			// Selects the last camera in the store.
			CameraStore.getInstance().setLastPosition(CameraStore.getInstance().getCameraCount() - 1);
			// Drops any old snapshot stored for this skypeId.
			ImageFileUtils.getSnapshotFile(this.activity, hubId).delete();
			PushMsgIntentService.requestSubscribeDevice(this.activity, hubId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts setTime with the offset in minutes and the zone ID; the authCode comes from the camera
	 * stored under deviceAddress, and EthernetPollCallback handles the reply.
	 */
	void syncTime(String hubMac) {
		JSONObject hubInfo = (JSONObject) this.foundDevices.get(hubMac);
		String setupUrl = NetworkUtils.buildUrl(hubInfo.optString("ip"), "setTime", hubInfo);
		JSONObject param = new JSONObject();
		try {
			param.put("authCode", CameraStore.getInstance().getCamera(this.deviceAddress).getAuthCode());
			param.put("zone", this.timeZoneOffset);
			param.put("zoneStr", this.timeZoneId);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		NetworkUtils.postJson(true, this.activity, setupUrl, param, new EthernetPollCallback(this, hubMac));
	}

	/**
	 * Re-runs step 1 (sendSetupConfig) or step 2 (syncTime) after one second; on the call that
	 * brings retryCount to 5 it runs EthernetStartTask on the UI thread instead. The retry is
	 * posted on a new Handler rather than on handler, so onPause does not remove it.
	 */
	void scheduleRetry(int currentStep, String hubMac) {
		this.retryCount++;
		if (this.retryCount == 5) {
			activity.runOnUiThread(new EthernetStartTask(this));
			return;
		}
		new Handler().postDelayed(new SetupStepRunnable(this, currentStep, hubMac), 1000);
	}

	@Override
	public void goBack() {
	}

	@Override
	public void goNext() {

	}
}
