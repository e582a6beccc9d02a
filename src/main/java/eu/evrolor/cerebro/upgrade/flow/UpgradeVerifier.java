/*
 * Final check of an upgrade: asks the device for its version and lets VersionCheckCallback compare
 * it with deviceVersion, which holds the target version, and report to the listener.
 */
package eu.evrolor.cerebro.upgrade.flow;

import android.content.Context;

import app.util.func.log.AppLogger;

import eu.evrolor.cerebro.setting.CameraSettingClient;

public class UpgradeVerifier {
    final Context context;

    final String deviceVersion;
    final UpgradeCallback listener;

    final AppLogger logger;
    private final CameraSettingClient connection;

    public UpgradeVerifier(Context context1, UpgradeCallback callback, String fwVersion, CameraSettingClient connection1, AppLogger logSink) {
        this.context = context1;
        this.listener = callback;
        this.deviceVersion = fwVersion;
        this.connection = connection1;
        this.logger = logSink;
    }

    public void verifyUpgrade() {
        // The callback is handed over before refresh(), the same order every caller of the setting
        // client here uses.
        connection.dispatchCommand(new VersionCheckCallback(this));
        connection.refresh();
    }
}
