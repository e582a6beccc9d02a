/*
 * Runs QR-based pairing: it shows a QR code built from the Wi‑Fi name, password and random token,
 * then searches the local network for a device that comes back with that token. In onResume it
 * starts the search and a delayed timeout task, and onPause stops both and restores the screen
 * settings. Listener objects created in onCreate feed found devices into the `devices` map and
 * call back into connectMatchingDevice, sendSetup, syncTime and retryConnection. A successful
 * install response is stored through handleInstallResponse in the shared CameraStore. Control then
 * moves on through PageControl to WelcomeFragment, ScanQrFragment or the install method chooser.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.aws.DeviceSearcher;
import app.aws.RelayClient;
import app.aws.RelayClient.DeviceState;
import app.device.model.DeviceModel;
import app.device.status.InstallState;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.ProductImageResolver.ProductType;
import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import eu.evrolor.cerebro.install.frag.DeviceType;
import eu.evrolor.cerebro.install.onkyo.PageControl;
import eu.evrolor.cerebro.install.onkyo.pairing.search.ScanQrFragment;
import eu.evrolor.cerebro.install.onkyo.setupcomplete.WelcomeFragment;
import eu.evrolor.cerebro.install.switchmap.InstallMethodsProvider;
import eu.evrolor.cerebro.install.switchmap.MethodChooserDialog;
import eu.evrolor.cerebro.prefs.SettingsStore;
import eu.evrolor.cerebro.setting.DisplayMode;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeFragment extends Fragment implements InstallNewDevActivity.StepNavigation{

    private static final String TAG = "v";
    /**
     * Raw time zone offset in minutes, taken once in onCreate and later sent to the device by
     * syncTime.
     */
    int zoneOffsetMinutes;
    String zoneId;
    private String password;
    String ssid;
    /**
     * Token carried in the QR code; connectMatchingDevice rejects any device that reports a
     * different non-null token.
     */
    String randToken;
    Activity activity;
    Context context;
    ProgressDialog progressDialog = null;
    private DeviceSearcher.CountdownListener deviceListener = null;
    private DeviceSearcher.DevicesCallback stateListener = null;
    private DeviceSearcher.ResultCallback errorListener = null;
    DeviceType product;

    /**
     * Devices found so far, keyed by device name; insertion order decides which matching device
     * connectMatchingDevice picks first.
     */
    final LinkedHashMap<String, JSONObject> devices = new LinkedHashMap<>();
    /**
     * Only callbacks posted to this handler are cleared in onPause; Handlers created in
     * retryConnection and scheduleDeviceCheck are separate and keep their posts.
     */
    Handler handler = new Handler();
    RelayClient relayClient = null;
    private DeviceSearcher deviceFinder;
    /**
     * Stays empty until handleInstallResponse reads the id from the device info, so removing or
     * looking up cameras before that uses the empty id.
     */
    String deviceSkypeId = "";

    /**
     * Screen brightness saved in onResume before full brightness is forced, and restored in
     * onPause.
     */
    private float brightness = 0.5f;
    private Timer timer = null;
    boolean finished = false;
    private boolean resumed = false;
    /**
     * Posted 5000 ms after each onResume and removed again in onPause.
     */
    Runnable timeoutTask = new RelaySetupRunnable(this);


    RelayClient.ResultCallback relayListener = new RelayListener(this);

    int pollCount = 0;

    /**
     * Only queues a dismissal when a dialog exists; the dismissal itself runs on the UI thread.
     */
    final void hideProgress() {
        if(progressDialog != null) {
            activity.runOnUiThread(new ProgressDismissRunnable(this));
        }
    }

    /**
     * Returns without doing anything unless the fragment is between onResume and onPause, so a
     * late network callback cannot replace fragments while paused. Otherwise it always opens
     * WelcomeFragment with the chosen product.
     */
    final void navigateToSetup() {
        if(!resumed) {
            return;
        }
        hideProgress();

        Fragment nextFragment;

            nextFragment = new WelcomeFragment();


        Bundle args = new Bundle();
        args.putSerializable("ARG_PRODUCT_ENUM", product);
        nextFragment.setArguments(args);

        PageControl pager = (PageControl) getActivity();
        pager.replaceFragment(nextFragment);

    }

    /**
     * Falls back to the install method chooser after dropping any camera stored under
     * deviceSkypeId. The dialog is skipped when the fragment is no longer attached and getContext
     * returns null.
     */
    final void startRelayInstall() {
        CameraStore.getInstance().removeCamera(deviceSkypeId);
        Context context = getContext();
        if(context != null) {
            hideProgress();

            InstallMethodsProvider methodsProvider = new InstallMethodsProvider(context, product);
            MethodChooserDialog methodChooser = new MethodChooserDialog(context, methodsProvider, (PageControl) getActivity());
            methodChooser.showMethodDialog();
        }
    }

    private void startDeviceSearch() {
        // Each new search starts with a fresh retry budget, so the five-attempt limit in
        // retryConnection counts from zero again after every resume.
        retryCount = 0;
        // Searches in the no-QR install state with no token filter, so every device reported is
        // collected and token matching happens later in connectMatchingDevice.
        deviceFinder.start(activity, null, null, InstallState.INSTALL_DEV_WITHOUT_QR, 120, deviceListener, stateListener, errorListener);
    }

    private void stopDeviceSearch() {
        if (deviceFinder != null) {
            deviceFinder.stop();
        }
    }

    /**
     * Picks the first device in the map whose token is missing, null or equal to randToken. If
     * that device has no skypeId, the flow hands over to ScanQrFragment. If it has one, the search
     * stops and setup starts on the UI thread. When no device matches, nothing happens and the
     * search keeps running.
     */
    final void connectMatchingDevice() {
        LinkedHashMap<String, JSONObject> devices = this.devices;
        if(devices == null) {
            startRelayInstall();
            return;
        }

        for (String deviceName : devices.keySet()) {
            String devTok = null;
            // isNull is true for both an absent and a JSON null token, so such devices are
            // accepted rather than skipped.
            if (devices.get(deviceName).isNull("token") == false){
                devTok = devices.get(deviceName).optString("token");
                if (!randToken.equals(devTok))
                    continue;

            }

            // optString gives "" for a missing skypeId as well as an empty one, so both go to the
            // QR scan screen.
            if (devices.get(deviceName).optString("skypeId").equals("")){
                hideProgress();
                PageControl pager = (PageControl) getActivity();
                pager.replaceFragment(new ScanQrFragment());
                return;

            }
            showStatus(R.string.establishing_connection_may_take_up_to_2_minutes_please_wait);
            // The search is stopped before setup starts, so no further found devices arrive during
            // setup.
            stopDeviceSearch();
            activity.runOnUiThread(new SetupLaunchRunnable(this, deviceName));
            return;
        }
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
        // Closes the relay connection created in onCreate when the fragment goes away.
        if(relayClient != null) {
            relayClient.closeConnection();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Remove the screen on flag
        UiHelper.clearKeepScreenOn(activity);
        // Restores the level saved in onResume.
        UiHelper.setScreenBrightness(activity, brightness);
        stopDeviceSearch();
        // Passing null removes every pending post on this handler, including timeoutTask, so it
        // cannot fire while paused.
        handler.removeCallbacksAndMessages(null);
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Set to keep the screen on
        UiHelper.keepScreenOn(activity);
        // Saved before setFullBrightness runs; reversing the two calls would save full brightness
        // and onPause would restore that instead of the user's level.
        brightness = UiHelper.getScreenBrightness(activity);
        UiHelper.keepScreenOn(activity);
        UiHelper.setFullBrightness(activity);
        startDeviceSearch();
        // The timeout is armed after the search starts, so it runs 5 seconds into each resumed
        // search.
        handler.postDelayed(timeoutTask, 5000L);
    }

    private void showStatus(int statusCode) {
        activity.runOnUiThread(new ProgressShowRunnable(this, statusCode));
    }

    /**
     * Posts a setCfg request to the named device, using its map entry for the IP and URL.
     * Precondition: deviceName must be a key in `devices`, otherwise jsonConfig is null. The reply
     * goes to DeviceSetupCallback with the name and the "modelId" value.
     */
    void sendSetup(String deviceName) {

        JSONObject jsonConfig = devices.get(deviceName);
        String ip = jsonConfig.optString("ip");
        String model = jsonConfig.optString("modelId");

        // The whole device entry is passed along with the IP, so NetworkUtils.buildUrl can read
        // whatever else it needs from it.
        String url = NetworkUtils.buildUrl(ip, "setCfg", jsonConfig);

        JSONObject param = new JSONObject();
        try {
            param.put("authCode", MiscUtils.md5("0"));
            param.put("setup", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkUtils.postJson(true, activity, url, param, new DeviceSetupCallback(this, deviceName, model));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are read without a null check, so this fragment must be created with a Bundle
        // holding the product, SSID, password and token.
        product = (DeviceType) args.getSerializable("ARG_PRODUCT_ENUM");
        ssid = args.getString("ARG_SSID");
        password = args.getString("ARG_PASSWORD");
        randToken = args.getString("ARG_RAND_TOKEN");
        activity = getActivity();
        context = activity.getApplicationContext();
        deviceFinder = new DeviceSearcher();

        // getRawOffset is in milliseconds and leaves out daylight saving; for example 3,600,000 ms
        // / 60,000 = 60 minutes for a zone one hour ahead of UTC.
        zoneOffsetMinutes = TimeZone.getDefault().getRawOffset()/60000;
        zoneId = TimeZone.getDefault().getID();
        relayClient = new RelayClient(context);
        stateListener = new VerifyBroadcastListener(this);
        deviceListener = new RemainingTimeListener(this);
        errorListener = new StatusListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_qr_code, viewGroup, false);
        Bundle args = getArguments();
        if (args != null) {
            // Uses the fields set in onCreate, which runs before onCreateView, to build the QR
            // payload and render it as a bitmap.
            WifiQrPayloadSupplier qcSupplier = new WifiQrPayloadSupplier(ssid, password, randToken);
            QrCodeBitmapSupplier bsupplier = new QrCodeBitmapSupplier(qcSupplier);
            Bitmap myBitmap = bsupplier.get();
            ImageView myImage = (ImageView) view.findViewById(R.id.qrCode_iamge);
            myImage.setImageBitmap(myBitmap);

        }
        return view;
    }



    /**
     * Expects a two-element array: element 0 holds device info (skypeId, model, version, id) and
     * element 1 holds install info (uuid, skypePwd, serialNo, hwver, status). It replaces any
     * stored camera with that id by a fresh CameraStore entry, points the last position at it,
     * deletes its old snapshot and subscribes it for push messages. A JSONException, such as a
     * missing element or uuid, stops the work at that point without the success log.
     */
    protected void handleInstallResponse(JSONArray jArray) {
        try {
            JSONObject devInfo = jArray.getJSONObject(0);
            JSONObject installInfo = jArray.getJSONObject(1);
            Logger.buildLogMessage("jArray 0: " + devInfo.toString(2));
            // Keep the password out of the log
            JSONObject loggedInstallInfo = new JSONObject(installInfo.toString());
            loggedInstallInfo.remove("skypePwd");
            Logger.buildLogMessage("jArray 1: " + loggedInstallInfo.toString(2));

            // A status of 401 returns before anything is stored or changed.
            int status = installInfo.optInt("status");
            if(status == 401) {
                Logger.logWarn("Device already installed, just return");
                return;
            }

            deviceSkypeId = devInfo.optString("skypeId");
            // getString throws when uuid is missing, which ends the method through the catch
            // block; the other fields use opt defaults.
            String uuid = installInfo.getString("uuid");

            String camSwVer;
            String model;
            String submodel;

            String skypePwd = installInfo.optString("skypePwd");

            model = devInfo.optString("model");
            submodel = installInfo.optString("serialNo");
            // An ICAMHD_A1 model with an empty serialNo gets "A1" as its submodel; every other
            // combination keeps serialNo as it is.
            submodel = model.equals(DeviceModel.ICAMHD_A1.modelCode) && "".equals(submodel)? "A1": submodel;

            camSwVer = MiscUtils.stripRevisionSuffix(devInfo.optString("version"));

            int hwVersion = installInfo.optInt("hwver");

            // Badge and sequence counters are reset on whatever entry exists under this id before
            // that entry is removed and re-added.
            SettingsStore.getInstance(context).setBadgeNumber(CameraStore.getInstance().getCamera(deviceSkypeId), 0);
            SettingsStore.getInstance(context).setSequenceNumber(CameraStore.getInstance().getCamera(deviceSkypeId), 0);

            // Remove any previously set
            CameraStore.getInstance().removeCamera(deviceSkypeId);

            // Avatar stays UNKNOWN unless one of the checks below matches.
            int avatar = ProductType.UNKNOWN.code;
            if (hwVersion == 0){
                // Without hardware bits, the product chosen for installing picks the avatar
                if (product == DeviceType.AR2 && model.equals(DeviceModel.ICAMPRO_FHD.modelCode)) {
                    avatar = ProductType.PURE_ICAMPRO_DELUXE.code;
                }

                CameraStore.CameraSettings camSet = CameraStore.getInstance().addCamera(model, deviceSkypeId, devInfo.optString("id"), uuid, "");
                camSet.setFirmwareVersion(camSwVer);
                camSet.setPassword(skypePwd);
                camSet.setViewer(false);
                camSet.setSubmodelId(submodel);
                camSet.setStatus(DeviceState.ONLINE.code);
                camSet.setCustomizedAvatar(avatar);
                camSet.setBackgroundType(DisplayMode.LIVE.value);

            }
            else {
                // Each check tests one bit of hwver together with the model, in this order. For
                // example, hwver 72 (binary 1001000, bits 6 and 3 set) on ICAMPRO_FHD meets the
                // bit‑6 check first and gets PURE_AR2.
                if (model.equals(DeviceModel.ICAMPRO_FHD.modelCode) && (((hwVersion >> 6) & 1) == 1)){
                    avatar = ProductType.PURE_AR2.code;
                }
                else if (model.equals(DeviceModel.ICAMPRO_FHD.modelCode) && (((hwVersion >> 3) & 1) == 1)){
                    avatar = ProductType.PURE_ICAMPRO_DELUXE.code;
                }
                else if (model.equals(DeviceModel.AR3.modelCode) && (((hwVersion >> 9) & 1) == 1)){
                    //AR3
                    avatar = ProductType.PURE_AR3S.code;
                }
                else if (model.equals(DeviceModel.KOOVA.modelCode) && (((hwVersion >> 11) & 1) == 1)){
                    //Koova
                    avatar = ProductType.PURE_ISENSOR_PRO.code;
                }

                CameraStore.CameraSettings camSet = CameraStore.getInstance().addCamera(model, deviceSkypeId, devInfo.optString("id"), uuid, "");
                camSet.setFirmwareVersion(camSwVer);

                // Only this branch stores the hardware version; the hwver 0 branch leaves it
                // unset.
                camSet.setHardwareVersion(hwVersion);
                camSet.setPassword(skypePwd);
                camSet.setViewer(false);
                camSet.setSubmodelId(submodel);
                camSet.setStatus(DeviceState.ONLINE.code);
                camSet.setCustomizedAvatar(avatar);
                camSet.setBackgroundType(DisplayMode.LIVE.value);

            }



            // Points the last position at the final index, camera count minus one.
            int lastPosition = CameraStore.getInstance().getCameraCount() - 1;
            CameraStore.getInstance().setLastPosition(lastPosition);

            // The old snapshot for this id is deleted, so a stale image is not shown for the newly
            // installed device.
            File myFile = ImageFileUtils.getSnapshotFile(activity, deviceSkypeId);
            myFile.delete();
            PushMsgIntentService.requestSubscribeDevice(activity, deviceSkypeId);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Log.i(TAG, "Install device from relay server successfully");
    }



    /**
     * Posts setTime to the named device with the stored camera's auth code and the zone captured
     * in onCreate. It relies on handleInstallResponse having stored a camera under deviceSkypeId
     * first, because the auth code is read from that entry.
     */
    void syncTime(String device) {
        JSONObject jsonConfig = devices.get(device);
        String ip = jsonConfig.optString("ip");

        String url = NetworkUtils.buildUrl(ip, "setTime", jsonConfig);
        JSONObject param = new JSONObject();

        try {
            param.put("authCode", CameraStore.getInstance().getCamera(deviceSkypeId).getAuthCode());

            param.put("zone", zoneOffsetMinutes);
            param.put("zoneStr", zoneId);

        } catch (JSONException e) {
            e.printStackTrace();
        }



        NetworkUtils.postJson(true, activity, url, param, new SetupResultCallback(this, device));

    }

    /**
     * Runs ConfigureRunnable 5 seconds later on the main looper. A fresh Handler is used, so
     * onPause's removeCallbacksAndMessages does not cancel it.
     */
    void scheduleDeviceCheck(final CameraSettings cameraSettings) {
        final int WAIT_TIME = 5000;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ConfigureRunnable(this, cameraSettings), WAIT_TIME);
    }

    /**
     * Shared by every retry type, so setup and time-sync failures count toward the same limit; it
     * is reset in startDeviceSearch.
     */
    private int retryCount;

    void retryConnection(int retryType, String device){
        // Pre-increment means the fifth failure gives up: counts 1 to 4 schedule a retry after
        // 1000 ms, and count 5 runs SetupStepRunnable instead.
        if(++retryCount == 5) {
            // Give up
            activity.runOnUiThread(new SetupStepRunnable(this));
        }
        else {
            new Handler().postDelayed(new RelayActionRunnable(this, retryType, device), 1000);
        }
    }



}
