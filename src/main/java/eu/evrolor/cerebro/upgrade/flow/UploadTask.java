/*
 * Runs on the main thread, posted by FirmwareUpgrader.scheduleUpload. It creates the upgrade
 * countdown and a shared progress counter, passes the device id, its address and the firmware file
 * for this model and version to DeviceSearcher.uploadFirmware, then starts the stall watchdog on
 * the returned handle. The counter starts at 0, the same value the watchdog's lastSeen begins
 * with.
 */
package eu.evrolor.cerebro.upgrade.flow;

import android.os.CountDownTimer;

import com.loopj.android.http.RequestHandle;

import app.aws.DeviceSearcher;

import eu.evrolor.cerebro.upgrade.FirmwareFileSupplier;

import java.util.concurrent.atomic.AtomicInteger;

class UploadTask implements Runnable {
    final UpgradeCallback listener;
    final String model;
    final FirmwareUpgrader owner;

    UploadTask(FirmwareUpgrader firmwareupgrader, UpgradeCallback upgradecallback, String s) {
        super();
        owner = firmwareupgrader;
        listener = upgradecallback;
        model = s;
    }

    @Override
    public void run() {
        CountDownTimer countdowntimer = owner.createCountdown(listener);
        AtomicInteger atomicinteger = new AtomicInteger();
        RequestHandle uploadfirmware = DeviceSearcher.uploadFirmware(owner.deviceInfo.getId(),
                owner.connection.getDeviceAddress(), (new FirmwareFileSupplier(owner.context, model, owner.firmware.version())).get(),
                new UploadResponseHandler(this, countdowntimer, atomicinteger));
        owner.startUploadWatchdog(uploadfirmware, atomicinteger);
    }
}
