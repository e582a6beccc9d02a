/*
 * Looks up the newest server firmware for a camera, then asks the camera for its own versions and
 * hands the outcome to an UpgradeListener. check fetches from the server on the calling thread and
 * posts the rest to the main looper. There, runCheck gives a DeviceFwCallback to the
 * CameraSettingClient and refreshes the client. The device settings, client, logger, context and
 * comparator are package-private so that DeviceFwCallback can read them.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evrolor.icam.util.CameraStore;

import java.util.Comparator;

import app.aws.VersionComparator;
import app.util.func.log.AppLogger;
import com.google.gson.JsonObject;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.prefs.SharedPreferencesProvider;
import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.upgrade.firmware.ConfigPathSupplier;
import eu.evrolor.cerebro.upgrade.firmware.FirmwareInfo;
import eu.evrolor.cerebro.upgrade.firmware.FirmwareInfoFetcher;
import eu.evrolor.cerebro.upgrade.firmware.FormatSupplier;
import eu.evrolor.cerebro.upgrade.firmware.ParsedFirmwareInfo;
import eu.evrolor.cerebro.upgrade.server.DownloadServerSelector;
import eu.evrolor.cerebro.upgrade.server.TestEnvPreference;

public class FirmwareChecker
        implements UpgradeTask {
    final CameraStore.CameraSettings device;
    final CameraSettingClient prefs;
    final AppLogger logger;
    final Context context;
    /**
     * DeviceFwCallback uses this comparator for every version comparison in the check.
     */
    final Comparator<String> versionComparator = new VersionComparator();

    public FirmwareChecker(Context context, AppLogger logger, CameraSettingClient prefs, CameraStore.CameraSettings device) {
        this.context = context;
        this.logger = logger;
        this.prefs = prefs;
        this.device = device;
    }

    public void check(UpgradeListener callback) {
        try {
            this.logger.info("Checking the firmware.");
            FirmwareInfo fwInfo = this.fetchOnlineFirmware();
            this.logger.info("Online versions " + fwInfo.version());
            Handler handler = new Handler(Looper.getMainLooper());
            // Because the runnable is posted to the main looper, runCheck and the client calls run
            // on the UI thread even when check was called from a worker thread.
            handler.post(new CheckRunnable(this, fwInfo, callback));
        } catch (Exception ex) {
            // fetchOnlineFirmware catches its own failures, so this branch only covers exceptions
            // raised after the fetch, such as from version() or from posting.
            callback.onError(this.context.getString(R.string.firmup_error));
        }
    }

    final void runCheck(FirmwareInfo info, UpgradeListener callback) {
        // The callback is handed to the client before refresh is called.
        this.prefs.dispatchCommand(new DeviceFwCallback(this, info, callback));
        this.prefs.refresh();
    }

    private FirmwareInfo fetchOnlineFirmware() {
        try {
            FormatSupplier cb = new FormatSupplier(
                    new DownloadServerSelector(
                            new TestEnvPreference(new SharedPreferencesProvider(this.context))),
                    new ConfigPathSupplier(this.device.getModelId()));
            FirmwareInfoFetcher handler = new FirmwareInfoFetcher(cb, this.logger);
            return handler.get();
        } catch (Exception ex) {
            // A failure while building the URL or fetching yields a record parsed from an empty
            // JSON object instead of an exception, so the device check still runs.
            return new ParsedFirmwareInfo(new JsonObject());
        }
    }
}
