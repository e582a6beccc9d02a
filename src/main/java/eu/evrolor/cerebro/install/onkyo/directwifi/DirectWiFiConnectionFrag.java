/*
 * Installs a device over its own Wi-Fi hotspot. onResume joins the hotspot, and a timer task polls
 * until the phone is on it. Then a device search starts, and the local steps post the setup
 * config, the time and the access point list to the device over HTTP. Once the device accepts the
 * access point list, the phone goes back to the home network and polls the relay server every 5 s
 * until the device answers, then shows the welcome page. Local steps are retried after 1 s until
 * the fifth failure, and relay polls until the 24th; after that the install-method chooser is
 * shown instead. The helper runnables and callbacks in this package share the fragment's
 * package-private fields (progressDialog, wifiTimer, the counters), and onPause stops the search,
 * the timer and the mainHandler tasks.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.aws.DeviceSearcher;
import app.aws.RelayClient;
import app.device.model.DeviceModel;
import app.device.status.InstallState;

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
import eu.evrolor.cerebro.install.switchmap.InstallMethodsProvider;
import eu.evrolor.cerebro.install.switchmap.MethodChooserDialog;
import eu.evrolor.cerebro.install.onkyo.PageControl;
import eu.evrolor.cerebro.install.onkyo.setupcomplete.WelcomeFragment;
import eu.evrolor.cerebro.prefs.SettingsStore;
import eu.evrolor.cerebro.setting.DisplayMode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectWiFiConnectionFrag extends Fragment implements InstallNewDevActivity.StepNavigation {
    static final String TAG = "DirectWiFiConnectionFrag";
    @InjectView(R.id.imgSetupDevice) ImageView mQrcode;

    /**
     * Random 8-character token made in onCreate; checkDiscoveredDevices writes it to the log.
     */
    String localInstallToken;
    /**
     * Raw offset from UTC in minutes, sent as "zone" by sendTimeSettings.
     */
    int zoneOffsetMinutes;
    /**
     * Local step failures. startLocalInstall sets it to 0, and the fifth increment in
     * retryWithMode switches to relay install.
     */
    private int failureCount;
    String homeSsid;
    private String homePassword;
    String timeZoneId;

    /**
     * Hotspot SSID without quotes, compared directly with NetworkUtils.getSsid.
     */
    String deviceSsid;
    /**
     * Shared with ShowProgressRunnable and DismissProgressRunnable. Null means no dialog; those
     * runnables create and clear it on the UI thread.
     */
    ProgressDialog progressDialog = null;
    Context context;
    Activity activity;

    WifiManager wifiManager;
    /**
     * Set while the hotspot check is pending. WifiCheckTask or onPause cancels it and sets it back
     * to null.
     */
    Timer wifiTimer;
    /**
     * Device entries keyed by MAC, in insertion order. The send methods look up their MAC here,
     * and checkDiscoveredDevices handles only the first entry.
     */
    LinkedHashMap<String, JSONObject> deviceInfoByMac = null;

    private DeviceSearcher.CountdownListener pairingCallback = null;
    private DeviceSearcher.DevicesCallback discoveryCallback = null;
    private DeviceSearcher.ResultCallback statusCallback = null;

    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * fragment. onPause removes everything posted through it.
     */
    Handler mainHandler;
    RelayClient relayClient;
    /**
     * Set to true by LocalInstallHandler once the device has accepted the access point list.
     */
    boolean localInstallDone;
    /**
     * CameraStore key of the device being installed; starts as an empty string.
     */
    String deviceUuid;
    private DeviceSearcher installer;
    DeviceType deviceType;
    /**
     * True only between onResume and onPause. goToWpsNextStep returns early while it is false, so
     * a late relay reply cannot change the page while the fragment is paused.
     */
    private boolean wpsModeActive;

    Runnable pendingTask;
    RelayClient.ResultCallback wpsListener;
    /**
     * Relay attempts counted by InstallRetryCallback.retry. It is set to 0 only in the
     * constructor, so the 24-attempt limit spans the whole life of the fragment.
     */
    int retryCount;


    public DirectWiFiConnectionFrag() {

        pendingTask = new RelaySetupRunnable(this);
        wpsListener = new DirectWiFiRelayListener(this);

        mainHandler = new Handler();
        relayClient = null;
        deviceUuid = "";
        wifiManager = null;
        wifiTimer = null;
        localInstallDone = false;
        wpsModeActive = false;
        retryCount = 0;
    }

    /**
     * An instance method, not a factory: it stores the arguments on this fragment and returns it
     * for chaining, as in new DirectWiFiConnectionFrag().create(...). It does not set ARG_ADDRESS
     * or ARG_JSON, which onCreate also reads.
     */
    public DirectWiFiConnectionFrag create(DeviceType pid, String devSsid,
                                           String ssid, String pwd) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_PRODUCT", pid);
        args.putString("ARG_DEVICE_SSID", devSsid);
        args.putString("ARG_SSID", ssid);
        args.putString("ARG_PWD", pwd);
        setArguments(args);

        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.layout_install_setup_device, container, false);

        ButterKnife.inject(this, root);


        // The image stays hidden; onResume only changes its background and scale.
        mQrcode.setVisibility(View.INVISIBLE);

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so create or setArguments must run before the
        // fragment is created.
        Bundle args = getArguments();
        deviceType = (DeviceType) args.getSerializable("ARG_PRODUCT");
        deviceSsid = args.getString("ARG_DEVICE_SSID");
        homeSsid = args.getString("ARG_SSID");
        homePassword = args.getString("ARG_PWD");

        // Seeds the map with one entry from ARG_ADDRESS and ARG_JSON. If building it throws, the
        // trace is printed and the map stays empty, and checkDiscoveredDevices then loops over
        // nothing.
        deviceInfoByMac = new LinkedHashMap<String, JSONObject>();
        try {
            deviceInfoByMac.put(args.getString("ARG_ADDRESS"),
                    new JSONObject(args
                            .getString("ARG_JSON")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity = getActivity();
        // The application context serves the Wi-Fi service, the relay client and the SSID checks;
        // dialogs and UI posts go through activity.
        context = getContext().getApplicationContext();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        installer = new DeviceSearcher();

        localInstallToken = MiscUtils.randomAlphanumeric(8);

        // Local time settings.
        zoneOffsetMinutes = TimeZone.getDefault().getRawOffset() / 60000;
        // Together with zoneOffsetMinutes, this ID is sent by sendTimeSettings. The raw offset
        // ignores daylight saving; for example, UTC+1 gives 3600000 / 60000 = 60.
        timeZoneId = TimeZone.getDefault().getID();

        relayClient = new RelayClient(context);

        // These three listeners are handed to installer.start in startLocalInstall.
        discoveryCallback = new VerifyBroadcastListener(this);

        pairingCallback = new RemainingTimeListener(this);

        statusCallback = new StatusListener(this);
    }

    /**
     * Called from onResume and from the hotspot retry dialog. If the phone is already on the
     * hotspot, local install is posted to mainHandler at once and no timer is started.
     */
    final void connectToDeviceAp() {
        String currentSSID = NetworkUtils.getSsid(context);

        if (currentSSID.equals(deviceSsid)) {
            mainHandler.post(new StartLocalInstallRunnable(this));
            return;
        }

        // -1 means there is no saved entry for the hotspot yet.
        int networkId = -1;
        // So log the device AP into system wireless settings.
        List<WifiConfiguration> configList = wifiManager.getConfiguredNetworks();

        if (configList != null) {
            for (WifiConfiguration config : configList) {
                // Saved SSIDs are normally stored in quotes, so contains is used rather than
                // equals. If several entries match, the last one wins.
                if (config.SSID != null && config.SSID.contains(deviceSsid)) {
                    networkId = config.networkId;
                }
            }
        } else {
            // With no list of saved networks, Wi-Fi is switched on before the hotspot entry is
            // built.
            wifiManager.setWifiEnabled(true);
        }

        WifiConfiguration capWifiConfig = new WifiConfiguration();

        // WifiConfiguration expects the SSID in quotes; for example, CAM_1 becomes "CAM_1".
        capWifiConfig.SSID = String.format("\"%s\"", deviceSsid);

        // Open network with no key management.
        capWifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        // A new entry is added only when no saved one was found, so repeated calls do not pile up
        // duplicates.
        if (networkId < 0) {
            networkId = wifiManager.addNetwork(capWifiConfig);
        }
        // Passing true asks the system to connect to this network and disable the others.
        wifiManager.enableNetwork(networkId, true);
        wifiManager.setWifiEnabled(true);

        showProgressMessage(R.string.install_device_ap_connect_to_wifi);

        // The first check runs after 5 s and then every 5 s. WifiCheckTask gives up after six
        // checks, about 30 s after scheduling.
        wifiTimer = new Timer(); // Timer is cancelled in W() or by the check task itself.

        //Try to connect to Device's AP Hotspot every 5s later after scheduling.
        wifiTimer.schedule(new WifiCheckTask(this, networkId), 5000, 5000);
    }

    /**
     * The null check runs on the caller's thread and the dismissal on the UI thread, so timer and
     * network callbacks can call this.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            activity
                    .runOnUiThread(new DismissProgressRunnable(this));
        }
    }

    /**
     * Returns early while paused. Otherwise it schedules badge updates for deviceUuid, closes the
     * dialog, and asks the host activity, which must implement PageControl, to show
     * WelcomeFragment with the device type.
     */
    final void goToWpsNextStep() {
        if (!wpsModeActive) return;
        PushMsgIntentService.scheduleBadgeRepeat(activity,
                deviceUuid, 30, 10);

        dismissProgress();

        // Show the welcome page.
        Fragment fragment = new WelcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_PRODUCT_ENUM", deviceType);
        fragment.setArguments(bundle);
        ((PageControl) getActivity())
                .replaceFragment(fragment);
    }

    /**
     * Fallback used after five local failures, after 24 relay failures, or when the device map is
     * null. It first drops the stored camera for deviceUuid, then shows the install-method chooser
     * only while the fragment still has a context.
     */
    final void startRelayInstall() {
        CameraStore.getInstance().removeCamera(deviceUuid);

        // This local shadows the field. getContext returns null once the fragment is detached, and
        // the dialog is then skipped.
        Context context = getContext();

        if (context != null) {
            dismissProgress();
            MethodChooserDialog installMethodDialog = new MethodChooserDialog(
                    context, new InstallMethodsProvider(
                    context,
                    deviceType), (PageControl) getActivity()
            );
            installMethodDialog.showMethodDialog();

        }

    }

    /**
     * Always posts to the UI thread, so it may be called from any thread.
     */
    private void showProgressMessage(int resId) {
        activity.runOnUiThread(new ShowProgressRunnable(this, resId));
    }

    // Start the local install.
    final void startLocalInstall() {
        // Resets the local failure count, so each search gets five tries before the relay
        // fallback. The search starts without QR data, using the listeners built in onCreate.
        failureCount = 0;
        installer
                .start(activity, null, null,
                        InstallState.INSTALL_DEV_WITHOUT_QR, 120,
                        pairingCallback, discoveryCallback, statusCallback);
    }

    /**
     * Guards against calls made before onCreate has built the searcher.
     */
    private void stopPairing() {
        if (installer != null) {
            installer.stop();
        }
    }

    /**
     * A null map falls back to relay install, and an empty map does nothing. Only the first entry
     * is handled: an empty "skypeId" just closes the dialog; otherwise the search is stopped and
     * DirectWiFiRetryTask runs for that MAC on the UI thread.
     */
    final void checkDiscoveredDevices() {
        if (deviceInfoByMac == null) {
            startRelayInstall();
            return;
        }

        Logger.buildLogMessage("Local install token: " + localInstallToken);

        for (String mac : deviceInfoByMac.keySet()) {
            Logger.buildLogMessage("MAC: " + mac);
            Logger.buildLogMessage("Message: " + String.valueOf(deviceInfoByMac.get(mac)));
            JSONObject deviceInfo = deviceInfoByMac.get(mac);
            // check install token
            String token = deviceInfo.optString("skypeId");

            if (token.equals("")) {
                // Device returned an empty token.
                dismissProgress();
                return;
            }
            showProgressMessage(R.string.establishing_connection_may_take_up_to_2_minutes_please_wait);
            // The search is stopped before the device is configured, so its listeners do not fire
            // again during setup.
            stopPairing();

            activity.runOnUiThread(new DirectWiFiRetryTask(this, mac));
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (relayClient != null) {
            // Closes the relay connection that onCreate opened.
            relayClient.closeConnection();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mQrcode so no view is held after the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Undoes onResume: it stops goToWpsNextStep, restores the screen settings, stops the
        // search, and cancels mainHandler tasks and the hotspot timer. The delayed runnables from
        // retryWithMode and retryDeviceInstall use their own Handler instances and are not removed
        // here.
        wpsModeActive = false;

        UiHelper.clearKeepScreenOn(activity);
        UiHelper.setScreenBrightness(activity, 0.5f);

        stopPairing();

        mainHandler.removeCallbacksAndMessages(null);

        if (wifiTimer != null) {
            wifiTimer.cancel();
            wifiTimer = null;
        }

        UiHelper.resetOrientation(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume re-enters the flow through connectToDeviceAp, after onPause has torn down
        // the previous attempt.
        wpsModeActive = true;

        UiHelper.keepScreenOn(activity);

        Log.i(TAG, "Enter WPS mode.");
        mQrcode.setBackgroundResource(R.drawable.install_wait_wps);

        // Shows the waiting image at 70% of its size.
        mQrcode.setScaleX(0.7f);
        mQrcode.setScaleY(0.7f);
        connectToDeviceAp();
        UiHelper.applyAutoRotation(getActivity());
    }

    /**
     * Mode 1 step: posts "setup": 1 to the device's setCfg URL, built from its "ip" and its entry.
     * The authCode is the MD5 of "0" here, not the stored device code the later steps use.
     * RelaySetupJsonCallback gets the reply along with the MAC and "modelId".
     */
    void sendSetupConfig(String mac) {
        Logger.buildLogMessage("In setupDevStep1");
        JSONObject deviceInfo = deviceInfoByMac.get(mac);

        String deviceIp = deviceInfo.optString("ip");
        String deviceModel = deviceInfo.optString("modelId");
        String url = NetworkUtils.buildUrl(deviceIp, "setCfg", deviceInfo);

        JSONObject postContent = new JSONObject();

        try {
            postContent.put("authCode", MiscUtils.md5("0"));
            postContent.put("setup", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkUtils.postJson(true, activity, url, postContent,
                new RelaySetupJsonCallback(this, mac, deviceModel));
    }

    /**
     * Mode 3 step: sends four access point slots to setAp. Slot 0 carries the home SSID and
     * password, and slots 1 to 3 have empty strings, for example {index:1, ssid:"", pwd:""}. The
     * authCode comes from the CameraStore entry for deviceUuid, so that entry must exist.
     * LocalInstallHandler handles the reply.
     */
    void sendApSettings(String mac) {
        JSONObject postContent = new JSONObject();
        JSONArray accessPoints = new JSONArray();
        String authCode = "";

        try {
            // Assemble access point list
            JSONObject ap;
            final int TOTAL_AP = 4;
            for (int i = 0; i < TOTAL_AP; i++) {
                ap = new JSONObject();

                ap.put("index", i);
                if (i == 0) {
                    ap.put("ssid", homeSsid);
                    ap.put("pwd", homePassword);
                } else {
                    ap.put("ssid", "");
                    ap.put("pwd", "");
                }

                accessPoints.put(ap);
            }

            postContent.put("list", accessPoints);
            CameraStore.CameraSettings device = CameraStore.getInstance().getCamera(deviceUuid);
            authCode = device.getAuthCode();
            postContent.put("authCode", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject deviceInfo = deviceInfoByMac.get(mac);
        String deviceIp = deviceInfo.optString("ip");
        String url = NetworkUtils.buildUrl(deviceIp, "setAp", deviceInfo);

        NetworkUtils.postJson(true, activity, url, postContent,
                new LocalInstallHandler(this, mac));

    }

    /**
     * Mode 2 step: posts the stored authCode, the offset in minutes and the zone ID to setTime.
     * DirectWiFiSetupCallback handles the reply.
     */
    void sendTimeSettings(String mac) {
        JSONObject deviceInfo = deviceInfoByMac.get(mac);
        String deviceIp = deviceInfo.optString("ip");
        String url = NetworkUtils.buildUrl(deviceIp, "setTime", deviceInfo);

        JSONObject postContent = new JSONObject();

        try {
            CameraStore.CameraSettings setting = CameraStore.getInstance().getCamera(deviceUuid);
            postContent.put("authCode", setting.getAuthCode());
            postContent.put("zone", zoneOffsetMinutes);
            postContent.put("zoneStr", timeZoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkUtils.postJson(true, activity, url, postContent,
                new DirectWiFiSetupCallback(this, mac));
    }

    /**
     * Stores a device reported by the relay. jArray must hold two objects. A 401 status in the
     * second one means the device is already installed, and nothing changes. A JSONException,
     * including a missing "uuid", prints the trace and skips the success log.
     */
    protected void handleRelayDevices(JSONArray jArray) {
        try {
            // jArray[0] = device key information. jArray[1] = return code and additional info
            JSONObject deviceKeyInfo = jArray.getJSONObject(0);
            JSONObject deviceAddInfo = jArray.getJSONObject(1);

            Logger.buildLogMessage("jArray 0: " + deviceKeyInfo.toString(2));
            // Log a copy without the device password.
            JSONObject loggedAddInfo = new JSONObject(deviceAddInfo.toString());
            loggedAddInfo.remove("skypePwd");
            Logger.buildLogMessage("jArray 1: " + loggedAddInfo.toString(2));
            if (deviceAddInfo.optInt("status") == 401) {
                // Device already exist
                Logger.logWarn("Device already installed, just return");
                return;
            }

            String skypeId = deviceKeyInfo.optString("skypeId");
            String uuid = deviceAddInfo.getString("uuid");
            String name = deviceKeyInfo.optString("id");
            String pwd = deviceAddInfo.optString("skypePwd");
            String model = deviceKeyInfo.optString("model");

            // Collect device identifiers
            String serialNo = deviceAddInfo.optString("serialNo");
            // For the A1 model, an empty serial number becomes the submodel ID "A1".
            if (model.equals(DeviceModel.ICAMHD_A1.modelCode) && "".equals(serialNo)) {
                serialNo = "A1";
            }

            String firmVer = MiscUtils.stripRevisionSuffix(deviceKeyInfo.optString("version"));
            int hwVer = deviceAddInfo.optInt("hwver");

            // Badge and sequence numbers of any old entry with this "skypeId" are set to zero
            // before that entry is removed and added again.
            SettingsStore.getInstance(context).setBadgeNumber(
                    CameraStore.getInstance().getCamera(skypeId), 0);
            SettingsStore.getInstance(context).setSequenceNumber(
                    CameraStore.getInstance().getCamera(skypeId), 0);
            // Always delete before add.
            CameraStore.getInstance().removeCamera(skypeId);
            // Stays UNKNOWN unless one of the rules below matches.
            int pureProductId = ProductImageResolver.ProductType.UNKNOWN.code;

            // With hwVer 0 the hardware version is not stored. Only an AR2 install of an
            // ICAMPRO_FHD model gets the deluxe avatar.
            if (hwVer == 0) {
                if (deviceType == DeviceType.AR2 && model.equals(DeviceModel.ICAMPRO_FHD.modelCode)) {
                    pureProductId = ProductImageResolver.ProductType.PURE_ICAMPRO_DELUXE.code;
                }
                CameraStore.CameraSettings camera = CameraStore.getInstance().addCamera(model, skypeId, name, uuid, "");
                camera.setFirmwareVersion(firmVer);
                camera.setPassword(pwd);
                camera.setViewer(false);

                camera.setSubmodelId(serialNo);
                camera.setStatus(RelayClient.DeviceState.ONLINE.code);
                camera.setCustomizedAvatar(pureProductId);
                camera.setBackgroundType(DisplayMode.LIVE.value);
            } else {
                // The first matching bit wins, tested in this order: bit 6 (0x40) and then bit 3
                // (0x08) for ICAMPRO_FHD, bit 9 (0x200) for AR3, bit 11 (0x800) for KOOVA. For
                // example, hwVer 0x48 on ICAMPRO_FHD matches bit 6 first and gives PURE_AR2.
                if (model.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hwVer >> 6) & 0x01) == 1) {
                    pureProductId = ProductImageResolver.ProductType.PURE_AR2.code;
                } else if (model.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hwVer >> 3) & 0x01) == 1) {
                    pureProductId = ProductImageResolver.ProductType.PURE_ICAMPRO_DELUXE.code;
                } else if (model.equals(DeviceModel.AR3.modelCode) && ((hwVer >> 9) & 0x01) == 1) {
                    pureProductId = ProductImageResolver.ProductType.PURE_AR3S.code;
                } else if (model.equals(DeviceModel.KOOVA.modelCode) && ((hwVer >> 11) & 0x01) == 1) {
                    pureProductId = ProductImageResolver.ProductType.PURE_ISENSOR_PRO.code;
                }
                CameraStore.CameraSettings camera = CameraStore.getInstance().addCamera(model, skypeId, name, uuid, "");
                camera.setFirmwareVersion(firmVer);
                camera.setHardwareVersion(hwVer);
                camera.setPassword(pwd);
                camera.setViewer(false);

                camera.setSubmodelId(serialNo);

                camera.setStatus(RelayClient.DeviceState.ONLINE.code);
                camera.setCustomizedAvatar(pureProductId);
                camera.setBackgroundType(DisplayMode.LIVE.value);
            }

            // Points the last position at the final index; with 3 cameras it becomes 2.
            CameraStore.getInstance().setLastPosition(
                    CameraStore.getInstance().getCameraCount() - 1);

            // Removes any old snapshot file for this device.
            ImageFileUtils.getSnapshotFile(activity, skypeId).delete();

            PushMsgIntentService.requestSubscribeDevice(activity, skypeId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        Log.i(TAG, "Install device from relay server successfully");
    }

    /**
     * Counts a local failure. Unless this is the fifth since startLocalInstall, it re-runs step
     * mode for mac after 1 s through ModeDispatchRunnable. For example, failures 1 to 4 re-send,
     * and failure 5 posts RelayFallbackRunnable to the UI thread. The Handler binds to the calling
     * thread, which therefore needs a Looper.
     */
    void retryWithMode(int mode, String mac) {
        // retry to change local network setting
        failureCount++;

        if (failureCount == 5) {
            activity.runOnUiThread(new RelayFallbackRunnable(this));
        } else {
            (new Handler()).postDelayed(new ModeDispatchRunnable(this, mode, mac), 1000);
        }
    }

    /**
     * Uses the main looper explicitly, so any thread may call it. Each call schedules one
     * DeviceInstallRunnable.
     */
    void retryDeviceInstall(CameraStore.CameraSettings device) {
        // Wait for 5 s before asking the relay server again.
        (new Handler(Looper.getMainLooper())).postDelayed(
                new DeviceInstallRunnable(this, device),
                5000
        );
    }

    @Override
    public void goNext() {
    }

    @Override
    public void goBack() {
    }
}
