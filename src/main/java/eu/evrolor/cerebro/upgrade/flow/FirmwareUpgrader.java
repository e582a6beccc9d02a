/*
 * Runs the phone-side firmware upgrade. startUpgrade asks the device for its info, and
 * CheckUpgradeCallback then either uploads a local file whose MD5 matches the FirmwareInfo or
 * downloads it first through FirmwareDownloadHandler, which verifies and uploads. scheduleUpload
 * posts an UploadTask to the main looper, which sends the file and starts a 20-second stall
 * watchdog. Once the upload reply has status 0, a 150-second countdown reports progress and ends
 * with UpgradeVerifier comparing the device version with the target. The helpers read this
 * object's package-private fields and all report to one UpgradeCallback.
 */
package eu.evrolor.cerebro.upgrade.flow;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.RequestHandle;

import app.device.model.DeviceModel;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;

import app.util.func.log.AppLogger;

import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.upgrade.FirmwareFileSupplier;
import eu.evrolor.cerebro.upgrade.firmware.FirmwareInfo;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class FirmwareUpgrader implements UpgradeStrategy {
    final Context context;
    final FirmwareInfo firmware;
    /**
     * Bound to the main looper at construction, so uploads posted through it run on the main
     * thread whichever thread the download or device callback used.
     */
    private final Handler mainHandler;

    final CameraSettingClient connection;
    final CameraStore.CameraSettings deviceInfo;
    final AppLogger logger;

    public FirmwareUpgrader(Context context1, FirmwareInfo firmwareinfo, CameraSettingClient connection1, CameraStore.CameraSettings camerasettings,
                            AppLogger logSink) {

        this.context = context1;
        this.firmware = firmwareinfo;
        this.connection = connection1;
        this.deviceInfo = camerasettings;
        this.logger = logSink;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    final void scheduleUpload(String s, UpgradeCallback upgradecallback) {
        mainHandler.post(new UploadTask(this, upgradecallback, s));
    }

    final CountDownTimer createCountdown(UpgradeCallback upgradecallback) {
        // Same value for length and percent base, with one-second ticks; the timer is only created
        // here and is started later by the upload reply handler.
        long l = TimeUnit.SECONDS.toMillis(150L);
        return new ServerUpgradeCountdownTimer(this, l, TimeUnit.SECONDS.toMillis(1L), l, upgradecallback);
    }

    // IBABIHD devices take the ICAMHD_A1 firmware.
    final String getModel() {
        String s = deviceInfo.getModelId();
        if (s.equals(DeviceModel.IBABIHD.modelCode)) {
            s = DeviceModel.ICAMHD_A1.modelCode;
        }
        return s;
    }

    @Override
    public String getVersion() {
        return firmware.version();
    }

    @Override
    public void startUpgrade(UpgradeCallback upgradecallback) {
        logger.info("Prefer the firmware upgrade from phone.");
        connection.dispatchCommand(new CheckUpgradeCallback(this, upgradecallback));
        connection.refresh(true, -1, false, true);
    }

    void downloadFirmware(String s, UpgradeCallback upgradecallback) {
        (new File((new StringBuilder()).append(context.getFilesDir()).append(File.separator).append("firmware").toString())).mkdirs();
        File file = (new FirmwareFileSupplier(context, s, firmware.version())).get();
        logger.info((new StringBuilder()).append("targetFile: ").append(file).toString());
        NetworkUtils.sendGetAsync(firmware.path(), new FirmwareDownloadHandler(this, file, s, upgradecallback));
    }

    /**
     * Returns false when the file for this model and version is missing or its MD5 differs from
     * firmwareinfo.md5(); the comparison ignores case, so upper- and lower-case hex digests match.
     */
    boolean verifyLocalFirmware(String s, FirmwareInfo firmwareinfo) {
        File file = (new FirmwareFileSupplier(context, s, firmwareinfo.version())).get();
        Logger.buildLogMessage((new StringBuilder()).append("localFwFile: ").append(file.toString()).toString());
        String s1;
        if (!file.exists()) {
            logger.info((new StringBuilder()).append("Can't find local fw file, where is it? Model: ").append(s).toString());
            return false;
        }
        s1 = ImageFileUtils.computeMd5(file);
        if (s1.equalsIgnoreCase(firmwareinfo.md5())) {
            logger.info((new StringBuilder()).append("Verify firmware successfully. Model: ").append(s).toString());
            return true;
        } else {
            logger.info((new StringBuilder()).append("Verify firmware failed. Model: ").append(s).toString());
            return false;
        }
    }

    void startUploadWatchdog(RequestHandle v1, AtomicInteger atomicinteger) {
        // Watchdog window of 20000 ms, which UploadTimeoutTimer re-arms each time the upload
        // progress has changed since its last check.
        long l = TimeUnit.SECONDS.toMillis(20L);
        (new UploadTimeoutTimer(this, l, TimeUnit.SECONDS.toMillis(1L), atomicinteger, v1)).start();
    }
}
