/*
 * Upgrade path with no file transfer from the phone: it refreshes the device connection, waits a
 * fixed 150 seconds with timed progress, then checks that the device reports the target version.
 * The detection callback, the countdown and the verifier read this object's package-private fields
 * directly.
 */
package eu.evrolor.cerebro.upgrade.flow;

import android.content.Context;
import android.os.CountDownTimer;

import app.util.func.log.AppLogger;

import eu.evrolor.cerebro.setting.CameraSettingClient;

import java.util.concurrent.TimeUnit;

public class DeviceUpgradeStrategy implements UpgradeStrategy {
    final Context context;
    final CameraSettingClient connection;
    final AppLogger logger;
    final String version;

    public DeviceUpgradeStrategy(Context context1, String s, CameraSettingClient connection1, AppLogger logSink) {
        this.context = context1;
        version = s;
        this.connection = connection1;
        this.logger = logSink;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void startUpgrade(UpgradeCallback upgradecallback) {
        logger.info("Firmware upgrading from device");
        long l = TimeUnit.SECONDS.toMillis(150L);
        // The same 150000 ms is both the timer length and the percent base; ticks come every
        // second.
        CountDownTimer countdowntimer = new DeviceUpgradeCountdownTimer(this, l, TimeUnit.SECONDS.toMillis(1L),
                l, upgradecallback);
        connection.dispatchCommand(new DeviceDetectionCallback(this, countdowntimer, upgradecallback));
        connection.refresh();
    }
}
