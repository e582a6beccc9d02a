/*
 * Custom view that holds a relay connection to one camera and turns main-thread bus events into
 * motion, zone and auto-track commands. configure stores the device id, credentials, server host
 * and direct-send flag, builds a sensor model from the stored camera settings, and then calls
 * start. start replaces any existing RelayClient and begins registration through connect. Each
 * @Subscribe handler first ignores events whose id differs from deviceId, then requires a client
 * that reports connected and the connected field set. isDoingMotionCtrl is a busy flag: it is set
 * before a command goes out, and within this class only setIsDoingMotionCtrl can clear it.
 */
package eu.evrolor.cerebro.multilive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import app.aws.RelayClient;
import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.ISensorHdModel;
import app.device.model.KoovaModel;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import com.squareup.otto.Subscribe;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.live.MotionNotSupportEvent;

import java.util.Timer;

public class MotionControlView extends View {


    /**
     * Built in configure from the stored camera settings. While it is null, sendMotion skips its
     * up/down filter.
     */
    private DeviceModel2 sensor;
    /**
     * Every incoming bus event is matched against this id. Before configure runs it is empty, so
     * only events that carry an empty id would match.
     */
    String deviceId = "";

    private String serverAddress = "";

    private String username = "";

    private String password = "";

    /**
     * Null before start and after disconnect, so each handler checks it before use.
     */
    RelayClient relayCommand;

    Timer timer = new Timer();

    /**
     * This class only ever clears it. Commands need it true together with
     * relayCommand.isConnected().
     */
    boolean connected = false;

    boolean isDoingMotionCtrl = false;

    /**
     * Cast once at construction, so the view must be inflated with an Activity context or the cast
     * throws ClassCastException.
     */
    Activity activity = (Activity) this.getContext();

    /**
     * When this is true and ready is set, zone requests are posted as a ZoneBlockoutRequest
     * instead of going through the relay.
     */
    private boolean sendDirect = false;

    private boolean ready = false;

    public MotionControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getIsDoingMotionCtrl() {
        return isDoingMotionCtrl;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The view receives bus events only while attached; onDetachedFromWindow unregisters it,
        // so events posted while it is detached are missed.
        MainThreadProvider.getInstance().register(this);
    }

    /**
     * Marks the view busy and sends the zone command with a QueryZonesCallback without checking
     * the busy flag first. When there is no connection it returns without a toast.
     */
    @Subscribe
    public void onClearZoneSetting(LabelHolder event) {
        if (!event.getLabel().equals(deviceId))
            return;

        if(relayCommand == null)
            return;

        if (relayCommand.isConnected() && connected) {
            isDoingMotionCtrl = true;
            relayCommand.sendZoneCommand(233876927, 1, new QueryZonesCallback(this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        MainThreadProvider.getInstance().unregister(this);
    }



    /**
     * On a matching ValueHolder, sends requestSummary with a DisableAutoTrackCallback, or shows
     * the not-connected toast.
     */
    @Subscribe
    public void onReceiveDisableAutoTrackResquest(ValueHolder event) {
        if (! event.value.equals(deviceId))
            return;

        if(relayCommand == null) {
            UiHelper.showToastRes(activity, R.string.live_connection_not_established);
            return;
        }

        if (relayCommand.isConnected() && connected) {
            relayCommand.requestSummary(new DisableAutoTrackCallback(this));
        } else {
            UiHelper.showToastRes(activity,R.string.live_connection_not_established);
        }
    }

    @Subscribe
    public void onReceiveEnableAutoTrackEvent(EnableAutoTrackEvent event) {
        if (! event.amid.equals(deviceId))
            return;

        // The null check comes first, so isConnected is never called on a null client.
        if(relayCommand == null || ! relayCommand.isConnected() || !connected) {
            UiHelper.showToastRes(activity,R.string.live_connection_not_established);
            return;
        }

        relayCommand.requestStatus(new EnableAutoTrackCallback(this));
    }

    @Subscribe
    public void onReceiveMotionControlEvent(MotorCommandEvent event) {
        if (! event.amid.equals(deviceId))
            return;

        sendMotion(event.command, event.value);
    }
    @Subscribe
    public void onReceiveMotionNotSupportEvent(MotionNotSupportEvent event) {
        if (! event.deviceId.equals(deviceId))
            return;

        UiHelper.showToastRes(activity,R.string.live_motion_not_support);
    }

    @Subscribe
    public void onReceiveZoneSettingRequest(ZoneEvent event) {
        if (! event.text.equals(deviceId))
            return;

        int[][] zones = event.zones;

        // A request is refused while an earlier command is still in flight.
        if(isDoingMotionCtrl)
        {
            UiHelper.showToastRes(activity,R.string.live_prev_action_not_finished);
            return;
        }
        // direct
        if(sendDirect && ready) {
            // On this path the zones go to whatever subscribes to ZoneBlockoutRequest, and the
            // relay is not used.
            isDoingMotionCtrl = true;
            MainThreadProvider.getInstance().post(new ZoneBlockoutRequest(deviceId, zones));
        }
        else {
            if(relayCommand == null) {
                UiHelper.showToastRes(activity,R.string.live_connection_not_established);
                return;
            }
            if(relayCommand.isConnected() && connected)
            {
                isDoingMotionCtrl = true;

                // The zones travel inside the callback; only the command code and 1 are sent now.
                relayCommand.sendZoneCommand(233876927, 1,
                        new ZoneSettingCallback2(this, zones));
            }
            else
                UiHelper.showToastRes(activity,R.string.live_connection_not_established);
        }
    }

    public void setIsDoingMotionCtrl(boolean isdoing){
        isDoingMotionCtrl = isdoing;
    }

    final void connect()
    {
        // The field is cleared before the query, so commands wait for registration to finish. With
        // no client this method only logs.
        connected = false;

        if(relayCommand == null) {
            Logger.logError("mRelayCommand has been disconnected(closeConnection())");
            return;
        }
        relayCommand.sendQuery(deviceId, username, password,
                new RegisterCallback(this));
    }


    public void stop() {
        disconnect();
    }

    public void setReady()
    {
        ready = true;
    }

    /**
     * Returns this after start has already begun connecting, so configuring the view also starts
     * the connection attempt.
     */
    public MotionControlView configure(String deviceId, String username, String password, String serverAddress, boolean sendDirect)
    {
        this.deviceId = deviceId;
        this.username = username;
        this.password = password;
        this.serverAddress = serverAddress;
        this.sendDirect = sendDirect;

        CameraSettings cam = CameraStore.getInstance().getCamera(this.deviceId);
        // If no settings are stored, sensor keeps its previous value.
        if(cam != null)
            sensor = DeviceFactory.createDevice(cam);

        start();

        return this;
    }


    /**
     * Closes the old client first, then gives the new one its host before connect sends the query.
     * ready is cleared so the direct zone path waits for a new setReady.
     */
    public void start() {
        disconnect();

        relayCommand = new RelayClient(activity.getApplicationContext());
        relayCommand.setServerHost(serverAddress);
        connect();
        ready = false;
    }

    /**
     * Refuses while busy, drops up/down for ISensorHdModel and KoovaModel sensors, shows a hint
     * toast for known codes, and then sends with a SetupResultCallback keyed by the action.
     */
    private void sendMotion(int action, int speed) {

        if(isDoingMotionCtrl)
        {
            UiHelper.showToastRes(activity,R.string.live_prev_action_not_finished);
            return;
        }

        // 233876922 and 233876923 are the up and down commands
        if(sensor != null && (sensor instanceof ISensorHdModel || sensor instanceof KoovaModel))
            if (action == 233876922 || action == 233876923){
                Logger.logWarn("iSensor doesn't support up and down motion control");
                return;
            }

        // An action outside the switch leaves this empty, so it is sent with no hint toast.
        String tip = "";

        Resources res = activity.getResources();

        // hint text for the requested motion command
        switch (action) {
            case 233876928:
                tip = res.getString(R.string.zone_back_to_home);
                break;
            case 233876924:
                tip = res.getString(R.string.live_turn_left);
                break;
            case 233876925:
                tip = res.getString(R.string.live_turn_right);
                break;
            case 233876922:
                tip = res.getString(R.string.live_turn_up);
                break;
            case 233876923:
                tip = res.getString(R.string.live_turn_down);
                break;
            case 233876926:
                tip = res.getString(R.string.live_reset_horizontal);
                break;
            default:
                break;
        }

        if(tip.length() > 0)
            UiHelper.showToast(activity, tip);

        // The hint toast above has already been shown by this point. With a null client this
        // branch is skipped, and the next check returns without the not-connected toast.
        if(relayCommand != null && (!relayCommand.isConnected() || !connected))
        {
            UiHelper.showToastRes(activity, R.string.live_connection_not_established);
            return;
        }


        if(relayCommand == null)
            return;

        isDoingMotionCtrl = true;


        relayCommand.sendZoneCommand(action, speed, new SetupResultCallback(this, action));

    }

    /**
     * A second call finds relayCommand null and does nothing.
     */
    public void disconnect()
    {
        if(relayCommand != null){
            relayCommand.closeConnection();
            relayCommand = null;
            connected = false;
        }
    }


}
