/*
 * Fragment that owns a RelayClient connection to one device. It turns Otto bus events (auto-track
 * start and stop, motion commands, zone settings) into relay commands or toasts. openConnection,
 * called from onCreate, reads the id, name, key and server address that configure sets, so
 * configure is expected before the fragment is created. A busy flag serializes actions: it is set
 * when a command goes out and cleared only through setBusy, and while it is set, motion and zone
 * requests are refused with a toast. Commands are sent only when both relayCommand.isConnected()
 * and the connected field are true.
 */
package eu.evrolor.cerebro.live;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;

import app.aws.RelayClient;
import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.ISensorHdModel;
import app.device.model.KoovaModel;
import app.mainthread.MainThreadProvider;

import com.squareup.otto.Subscribe;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.multilive.LabelHolder;
import eu.evrolor.cerebro.multilive.ZoneEvent;

import java.util.Timer;

public class LiveFragment extends Fragment {
  Activity activity;
  Timer timer = new Timer();
  String deviceId = "";
  private String serverAddress = "";
  private String deviceName = "";
  private String deviceKey = "";
  boolean connected = false;
  boolean busy = false;
  private boolean trackingEnabled = false;
  private boolean zoneReady = false;
  RelayClient relayCommand;
  private DeviceModel2 motionControl;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering on the bus is what delivers the @Subscribe methods below; onDestroy unregisters.
    MainThreadProvider.getInstance().register(this);
    this.activity = this.getActivity();
    this.openConnection();
  }

  public void onDestroy() {
    super.onDestroy();
    MainThreadProvider.getInstance().unregister(this);
    if (this.relayCommand != null) {
      this.relayCommand.closeConnection();
    }

  }

  @Subscribe
  public void onReceiveDisableAutoTrackResquest(AutoTrackStopEvent event) {
    if (this.relayCommand == null) {
      UiHelper.showToastRes(this.activity, R.string.live_connection_not_established);
    } else {
      if (this.relayCommand.isConnected() && this.connected) {
        // Disabling auto-track starts with a summary request; the callback holds this fragment to
        // continue the work.
        this.relayCommand.requestSummary(new DisableAutoTrackCallback(this));
      } else {
        UiHelper.showToastRes(this.activity, R.string.live_connection_not_established);
      }
    }
  }

  @Subscribe
  public void onReceiveEnableAutoTrackEvent(AutoTrackStartEvent complete) {
    if (this.relayCommand != null && this.relayCommand.isConnected() && this.connected) {
      relayCommand.requestStatus(new EnableAutoTrackCallback(this));
    } else {
      UiHelper.showToastRes(this.activity, R.string.live_connection_not_established);
    }
  }

  @Subscribe
  public void onReceiveMotionControlEvent(CommandEvent command) {
    sendMotion(command.code, command.value);
  }

  @Subscribe
  public void onReceiveMotionNotSupportEvent(MotionNotSupportEvent event) {
    UiHelper.showToastRes(this.activity, R.string.live_motion_not_support);
  }

  @Subscribe
  public void onReceiveZoneSettingRequest(ZoneEvent data) {
    int[][] zones = data.zones;
    if (this.busy) {
      UiHelper.showToastRes(this.activity, R.string.live_prev_action_not_finished);
    } else {
      // When tracking is enabled and zones are ready, the zones are posted on the bus as a
      // ZoneMatrix instead of being sent to the relay.
      if (this.trackingEnabled && this.zoneReady) {
        this.busy = true;
        MainThreadProvider.getInstance().post(new ZoneMatrix(zones));
      } else if (this.relayCommand == null) {
        UiHelper.showToastRes(this.activity, R.string.live_connection_not_established);
      } else {
        if (this.relayCommand.isConnected() && this.connected) {
          this.busy = true;
          // Otherwise a zone command is sent first, and the callback is given the zones to apply.
          this.relayCommand.sendZoneCommand(233876927, 1, new ZoneSettingCallback2(this, zones));
        } else {
          UiHelper.showToastRes(this.activity, R.string.live_connection_not_established);
        }
      }

    }
  }

  @Subscribe
  public void silentClearZone(LabelHolder event) {
    if (this.relayCommand != null) {
      this.busy = true;
      this.relayCommand.sendZoneCommand(233876927, 1, new MatrixRequestCallback(this));
    }
  }

  /**
   * Marks the fragment as not connected and then sends a registration query with the device id,
   * name and key; the connected state is expected to come back through AppRegCallback.
   */
  final void closeConnection() {
    connected = false;
    if (this.relayCommand == null) {
      Logger.logError("mRelayCommand has been disconnected(closeConnection())");
    } else {
    this.relayCommand.sendQuery(this.deviceId, this.deviceName, this.deviceKey, new AppRegCallback(this));
    }
  }

  public void openConnection() {
    // Any existing client is closed first, so at most one RelayClient is held.
    this.disconnect();
    this.relayCommand = new RelayClient(this.activity.getApplicationContext());
    this.relayCommand.setServerHost(this.serverAddress);
    closeConnection();
    // zoneReady stays false until setZoneReady is called.
    this.zoneReady = false;
  }

  public void setZoneReady() {
    this.zoneReady = true;
  }

  public LiveFragment configure(String id, String name, String key, String address, boolean trackingEnabled) {
    this.deviceId = id;
    this.deviceName = name;
    this.deviceKey = key;
    this.serverAddress = address;
    this.trackingEnabled = trackingEnabled;
    // A motion model is made only when the store has a camera with this id; otherwise
    // motionControl stays null and sendMotion skips its model filter.
    CameraStore.CameraSettings camera = CameraStore.getInstance().getCamera(this.deviceId);
    if (camera != null) {
      this.motionControl = DeviceFactory.createDevice(camera);
    }

    return this;
  }

  public boolean isBusy() {
    return this.busy;
  }

  private void sendMotion(int command, int param) {
    if (this.busy) {
      UiHelper.showToastRes(this.activity, R.string.live_prev_action_not_finished);
    } else if (this.motionControl == null || !(this.motionControl instanceof ISensorHdModel) && !(this.motionControl instanceof KoovaModel) || command != 233876922 && command != 233876923) {
      Resources resources = this.activity.getResources();
      String msg = "";
      // Codes without a string, namely 233876927 and any unknown code, leave msg empty, so no
      // toast is shown.
      switch(command) {
        case 233876922:
          msg = resources.getString(R.string.live_turn_up);
          break;
        case 233876923:
          msg = resources.getString(R.string.live_turn_down);
          break;
        case 233876924:
          msg = resources.getString(R.string.live_turn_left);
          break;
        case 233876925:
          msg = resources.getString(R.string.live_turn_right);
          break;
        case 233876926:
          msg = resources.getString(R.string.live_reset_horizontal);
          break;
        case 233876927:
        default:
          break;
        case 233876928:
          msg = resources.getString(R.string.zone_back_to_home);
      }

      if (msg.length() > 0) {
        UiHelper.showToast(this.activity, msg);
      }

      // With no client the method returns without a toast; with a connected client the command is
      // sent; otherwise the user is told there is no connection.
      if (this.relayCommand == null || this.relayCommand.isConnected() && this.connected) {
        if (this.relayCommand == null) {
          return;
        }

        // The fragment is marked busy before sending, so a second motion is refused until
        // something calls setBusy(false).
        this.busy = true;
        this.relayCommand.sendZoneCommand(command, 1, new SettingCallback(this, command));
      } else {
        UiHelper.showToastRes(this.activity, R.string.live_connection_not_established);
      }
    } else {
      Logger.logWarn("iSensor doesn't support up and down motion control");
    }
  }

  /**
   * Calling this with no client does nothing, so it is safe to call more than once.
   */
  public void disconnect() {
    if (this.relayCommand != null) {
      this.relayCommand.closeConnection();
      this.relayCommand = null;
      this.connected = false;
    }

  }

  public void setBusy(boolean isBusy) {
    this.busy = isBusy;
  }
}
