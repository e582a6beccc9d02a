/*
 * Shows a QR code that encodes the new Wi-Fi SSID and password, then waits for the camera to come
 * back on the network. setCredentials must run before onCreate, which looks the camera up by amid.
 * Each onResume registers on the bus, posts link and status events and starts a DeviceSearcher,
 * whose results arrive through DeviceStateCallback. When the device is found, cameras with
 * pollEnabled request their access point list every five seconds through PollHandler and
 * handleApList until the SSID appears or 24 polls pass; other cameras treat finding the device as
 * success.
 */
package eu.evrolor.cerebro.wifichange;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import eu.evrolor.cerebro.MainMenuActivity;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

import app.mainthread.MainThreadProvider;

import app.aws.DeviceSearcher;
import app.device.status.InstallState;

import org.json.JSONArray;
import org.json.JSONObject;

public class WifiChangeSetupDevFrag extends Fragment implements WifiChangeActivity.Callbacks {
    /**
     * Setting client for the current polling round; while it is null, requestApList does nothing
     * and the loop stops.
     */
    private CameraSettingClient settingController;
    /**
     * Set in onCreate from bit nine of the stored camera's hardware version; stays false when amid
     * is not in the camera store.
     */
    boolean pollEnabled;
    /**
     * Exists only when pollEnabled, from onCreate until onDestroy.
     */
    private Handler pollHandler;
    @InjectView(R.id.imgSetupDevice)
    ImageView mImgQrCode;
    private String password;
    private String ssid;
    /**
     * Built with the fragment, so every search, including each retry, reports to the same callback
     * objects.
     */
    private DeviceSearcher.CountdownListener leaveTimeCallback =  new LeaveTimeCallback(this);
    private DeviceSearcher.ResultCallback deviceStateCallback =  new DeviceStateCallback(this);
    private String amid;
    private DeviceSearcher deviceFinder;
    /**
     * Brightness saved in onCreate and restored in onDestroyView after the full-brightness display
     * of the code.
     */
    private float scale = 0.0f;
    Activity activity;
    Context context;
    /**
     * Requests sent in the current polling round; PollHandler gives up at 24, and FOUND_DEV resets
     * the count to 0.
     */
    int pollCount =0;


    /**
     * The payload is {01}ssid{02}password after the MiscUtils.getByteOrderMark prefix; ssid Home
     * with password abc123 gives {01}Home{02}abc123. Unset credentials appear as the text null.
     * Orientation value 2 passes true as the generator's second argument and any other value
     * passes false. mImgQrCode must already be bound.
     */
    private void updateQrCode() {
        Configuration config = getResources().getConfiguration();
        String qrParam = String.format("{01}%s{02}%s", this.ssid, this.password);
        String deviceHelpUrl;
        if (config.orientation == 2) {
            deviceHelpUrl = com.evrolor.icam.util.MiscUtils.getByteOrderMark();
            this.mImgQrCode.setImageBitmap(com.evrolor.icam.util.QrCodeGenerator.createQrBitmap(deviceHelpUrl + qrParam, true, true));
            return;
        }
        deviceHelpUrl = com.evrolor.icam.util.MiscUtils.getByteOrderMark();
        this.mImgQrCode.setImageBitmap(com.evrolor.icam.util.QrCodeGenerator.createQrBitmap(deviceHelpUrl + qrParam, false, true));
    }

    /**
     * One positive button returns to the main menu through GoToMainClickListener; the other button
     * slots are passed as 0 and null.
     */
    final void showSetupSuccess() {
        String title = this.context.getResources().getString(R.string.wifi_add_changed_title);
        String message = this.context.getResources().getString(R.string.wifi_add_change_wifi_success);
        com.evrolor.icam.util.UiHelper.showDialog(this.activity, title, message, 17039370, new GoToMainClickListener(this), 0, null, 0, null);
    }

    /**
     * Posts link state 0 when the phone's SSID is unknown or differs from the target, and 4 when
     * it matches. It then posts status 8 and starts a search. This runs on every resume, so
     * returning to the fragment always begins a new search.
     */
    private void checkInstalledState() {
        String currentSsid = com.evrolor.icam.util.NetworkUtils.getSsid(this.context);
        if (currentSsid == null || !currentSsid.equals(this.ssid)) {
            MainThreadProvider.getInstance().post(new LinkStateEvent(0));
        } else {
            MainThreadProvider.getInstance().post(new LinkStateEvent(4));
        }
        MainThreadProvider.getInstance().post(new StatusEvent( 8));
        startDeviceSearch();
    }

    /**
     * Called when the device configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        updateQrCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialogs and UI-thread posts use the activity; resources, network checks and the setting
        // client use the application context.
        this.activity = getActivity();
        this.context = this.activity.getApplicationContext();
        // Reads amid, so setCredentials must come first.
        com.evrolor.icam.util.CameraStore.CameraSettings item = com.evrolor.icam.util.CameraStore.getInstance().getCamera(this.amid);
        if (item != null) {
            this.pollEnabled = com.evrolor.icam.util.MiscUtils.isBitNineSet(item.getHardwareVersion());
        }
        this.deviceFinder = new DeviceSearcher();
        this.scale = com.evrolor.icam.util.UiHelper.getScreenBrightness(this.activity);
        // The handler is created on the thread running onCreate, so poll messages are handled on
        // that thread.
        if (this.pollEnabled) {
            this.pollHandler = new PollHandler(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no layout parameters from the container are applied.
        View view = inflater.inflate(R.layout.layout_changewifi_setup_device, null);
        // Binding must come before updateQrCode, which draws into mImgQrCode.
        ButterKnife.inject(this, view);
        updateQrCode();
        // onDestroyView undoes both changes and restores the brightness saved in onCreate.
        com.evrolor.icam.util.UiHelper.keepScreenOn(this.activity);
        com.evrolor.icam.util.UiHelper.setFullBrightness(this.activity);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any search still running when the fragment is destroyed.
        stopDeviceSearch();
        this.pollHandler = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        com.evrolor.icam.util.UiHelper.clearKeepScreenOn(this.activity);
        com.evrolor.icam.util.UiHelper.setScreenBrightness(this.activity, this.scale);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the bus, drops the setting client and removes queued poll messages.
        // This halts polling until the device is found again; the device search itself keeps
        // running.
        MainThreadProvider.getInstance().unregister(this);
        stopSettingController();
        if (this.pollHandler != null) {
            this.pollHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
        checkInstalledState();
    }

    /**
     * Listeners are cleared before cancelAll and the reference is dropped, so later requestApList
     * calls do nothing until startSettingController runs.
     */
    private void stopSettingController() {
        if (this.settingController != null) {
            this.settingController.clearListeners();
            this.settingController.cancelAll();
            this.settingController = null;
        }
    }

    /**
     * Queues a list command whose callback goes to handleApList, or to schedulePoll on failure,
     * then calls refresh. Without a client, nothing is rescheduled and the loop ends.
     */
    final void requestApList() {
        if (this.settingController == null) {
            return;
        }
        this.settingController.dispatchCommand(new ApListCallback(this));
        this.settingController.refresh(true, -1, false, false);
    }

    /**
     * Any previous client has its listeners cleared and its work cancelled before being replaced.
     * Both branches then build a fresh client for amid with the same two listeners.
     */
    final void startSettingController() {
        if (this.settingController != null) {
            this.settingController.clearListeners();
            this.settingController.cancelAll();
            this.settingController = new CameraSettingClient(this.context, this.amid);
        } else {
            this.settingController = new CameraSettingClient(this.context, this.amid);
        }
        this.settingController.setStateListener(new StartCommandCallback(this));
        this.settingController.setIdleListener(new FinishCommandCallback(this));
    }

    /**
     * Reached on NOT_FOUND_DEV and after 24 polls. Retry starts a new search and Check info posts
     * CancelSetupEvent.
     */
    void showSearchFailed() {
        com.evrolor.icam.util.UiHelper.showDialog(this.activity, R.string.install_qr_mode_failed, R.string.install_qr_mode_try_again, R.string.common_retry, new RetryClickListener(this), R.string.install_qr_mode_check_info, new CheckInfoClickListener(this), 0, null);
    }

    void startDeviceSearch() {
        // Results return through deviceStateCallback and countdown ticks through
        // leaveTimeCallback.
        this.deviceFinder.start(this.context, this.amid, null, InstallState.INSTALLED_DEV,  120, this.leaveTimeCallback, null, this.deviceStateCallback);
    }

    void stopDeviceSearch() {
        // deviceFinder is created in onCreate, so the check covers calls made before then.
        if (this.deviceFinder != null) {
            this.deviceFinder.stop();
        }
    }

    /**
     * Returns this so the call can be chained after construction; the log masks the password.
     */
    public WifiChangeSetupDevFrag setCredentials(String amid, String ssid, String pwd) {
        this.amid = amid;
        this.ssid = ssid;
        this.password = pwd;
        com.evrolor.icam.util.Logger.buildLogMessage("AMID: " + this.amid + " SSID: " + this.ssid + " PWD: ******");
        return this;
    }

    @Override
    public void onBack() {
    }

    /**
     * Goes to the main menu with the same flags as the success dialog, whether or not setup has
     * succeeded.
     */
    @Override
    public void onNext() {
        Intent intent = new Intent();
        intent.setClass(this.activity, MainMenuActivity.class);
        intent.setFlags(268468224);
        startActivity(intent);
    }

    /**
     * A matching SSID stops the setting client and shows success without another poll. No match,
     * including an empty list, schedules the next poll in five seconds. Non-object entries are
     * logged and skipped, and entries with an empty ssid never match.
     */
    void handleApList(JSONArray list) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject obj = list.optJSONObject(i);
            if (obj == null) {
                com.evrolor.icam.util.Logger.logError("confirmIsWiFiInstall obj is null");
            } else {
                String apSsid = obj.optString("ssid");
                if (!apSsid.isEmpty() && apSsid.equals(this.ssid)) {
                    stopSettingController();
                    showSetupSuccess();
                    return;
                }
            }
        }
        schedulePoll(5000);
    }

    /**
     * Queues a message with what equal to 1 for PollHandler after the delay; pollHandler exists
     * only when pollEnabled and until onDestroy.
     */
    void schedulePoll(int milliseconds) {
        Message message = new Message();
        message.what = 1;
        this.pollHandler.sendMessageDelayed(message, (long) milliseconds);
    }
}
