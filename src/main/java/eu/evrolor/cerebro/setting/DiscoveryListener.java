/*
 * Reacts to the result of a local device search and decides how a CameraSettingClient will reach
 * the camera. A found device sets the client's host, version and scheme and puts it in local mode.
 * A device that is not found falls back to the relay: it registers with the relay first if needed,
 * or reports that the relay is off. Every path that connects drains the queued listeners only
 * after loadAuthCode returns true.
 */
package eu.evrolor.cerebro.setting;

import android.os.Handler;
import android.os.Looper;

import eu.evrolor.cerebro.R;

import org.json.JSONObject;

import app.aws.DeviceSearcher;
import app.device.status.ConnectionState;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.NetworkUtils;
import app.mainthread.MainThreadProvider;

class DiscoveryListener implements DeviceSearcher.ResultCallback {
    final CameraSettingClient controller;
    final String knownVersion;
    final String password;
    final boolean saveDevice;
    final String username;

    DiscoveryListener(CameraSettingClient cameraSettingClient, boolean z, String str, String str2, String str3) {
        this.controller = cameraSettingClient;
        this.saveDevice = z;
        this.knownVersion = str;
        this.username = str2;
        this.password = str3;
    }

    @Override
    public void onResult(ConnectionState connectionState, String str, JSONObject jSONObject) {
        switch (connectionState) {
            case FOUND_DEV:
                this.controller.host = str;
                this.controller.version = NetworkUtils.getVersionFromJson(jSONObject);
                // Because of short-circuiting, knownVersion is read only when saveDevice is true.
                // The store write happens only when the found version differs from knownVersion.
                if (this.saveDevice && !this.knownVersion.equals(this.controller.version)) {
                    CameraStore.getInstance().getCamera(this.controller.amid).setFirmwareVersion(this.controller.version);
                }
                if (this.controller.stateListener != null) {
                    this.controller.stateListener.onDeviceFound(this.controller.host, this.controller.version);
                }
                CameraSettingClient cameraSettingClient = this.controller;
                String str2 = "http";
                // optInt defaults to 0, so a reply with no https key, or with https set to any
                // value but 1, keeps plain http.
                if (jSONObject.optInt("https", 0) == 1) {
                    str2 = "https";
                }
                cameraSettingClient.scheme = str2;
                this.controller.connectionMode = CameraSettingClient.ConnectionMode.LOCAL;
                // When loadAuthCode returns false, the queued listeners are left waiting.
                if (this.controller.loadAuthCode()) {
                    this.controller.drainListenerQueue();
                    return;
                }
                return;
            case NOT_FOUND_DEV:
                if (this.controller.stateListener != null) {
                    this.controller.stateListener.onDeviceNotFound();
                }
                // Not on the local network: go through the relay if it is allowed
                if (this.controller.relayEnabled) {
                    if (this.controller.relayRegistered) {
                        this.controller.connectionMode = CameraSettingClient.ConnectionMode.RELAY;
                        if (this.controller.loadAuthCode()) {
                            this.controller.drainListenerQueue();
                            return;
                        }
                        return;
                    }
                    // On first relay use the client registers asynchronously.
                    // RelayRegisterCallback switches to RELAY mode on success, or turns the relay
                    // off on failure.
                    this.controller.relayClient.sendQuery(this.controller.amid, this.username, this.password, new RelayRegisterCallback(this));
                    return;
                }
                // The relay-disabled error is raised on the main looper through RelayDisabledTask,
                // not inline.
                new Handler(Looper.getMainLooper()).post(new RelayDisabledTask(this));
                return;
            case CREATE_SOCKET_FAILED:
                MainThreadProvider.getInstance().post(new NamedValue(R.string.live_connection_failed, this.controller.amid));
                this.controller.setError(CameraSettingClient.ErrorType.NO_RESPONSE);
                return;
            // A forced stop leaves the client's state unchanged.
            case FORCE_STOPPED:
                return;
            default:
                // Any connection state not handled above is treated as a programming error.
                throw new RuntimeException("Shouldn't be here");
        }
    }
}
