/*
 * Checks whether installed cameras can take newer firmware, keeps verified firmware images in the
 * app's private "firmware" folder and posts a notification per camera. onHandleIntent runs four
 * steps in order. scanDevices sets the per-family has* flags. fetchLatestFwInfo requests each
 * family's config, whose handler stores path, version and MD5 in the application's shared map and
 * then copies and verifies any finished download, which sets the *Verified flags.
 * downloadFirmwareIfNeeded enqueues downloads on Wi-Fi for families that are still unverified.
 * scheduleUpgradeChecks posts an UpgradeCheckTask per non-viewer camera that compares the camera's
 * versions and notifies at most once a day.
 */
package eu.evrolor.cerebro.upgrade;

import android.app.DownloadManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import app.aws.VersionComparator;
import app.device.model.DeviceModel;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.channel.AlertChannel;
import com.evrolor.icam.util.channel.ChannelSetup;
import com.loopj.android.http.TextHttpResponseHandler;

import eu.evrolor.cerebro.EvrolorApplication;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.setting.CameraSettingClient.FirmwareInfoListener;
import eu.evrolor.cerebro.upgrade.firmware.FirmwareInfo;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FileUtils;
import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpgradeFwService extends IntentService {
    private static final String TAG = CheckUpgradeFwService.class.getSimpleName();
    public static final String canonicalName = CheckUpgradeFwService.class.getCanonicalName();
    /**
     * One CameraSettingClient per camera id, filled lazily by scheduleUpgradeChecks. Being static,
     * the same client is reused by later service instances instead of being created again.
     */
    public static Map<String, CameraSettingClient> settingCommands = new HashMap<String, CameraSettingClient>();
    /**
     * Static so it spans service instances: it is set at the start of a check and cleared at the
     * end, and any intent handled while it is set returns early.
     */
    private static AtomicBoolean running = new AtomicBoolean(false);

    private NotificationManager notificationManager;
    /**
     * Bound to the looper of the thread that constructs the service; UpgradeCheckTask instances
     * are posted to it.
     */
    private Handler handler = new Handler();
    private DownloadManager downloadManager = null;
    /**
     * The application's map from model code to firmware info, so entries from earlier runs stay
     * visible. FwInfoHandler writes it; downloadFirmware, enqueueDownload and UpgradeCheckTask
     * read it.
     */
    private Map<String, FirmwareInfo> latestFwInfos;
    private Context appContext;

    /**
     * Family flags set by scanDevices; hasIcamHd covers both ICAMHD_A1 and IBABIHD cameras because
     * both use the ICAMHD_A1 firmware config.
     */
    private boolean hasIcamHd = false;
    private boolean hasIcamPro = false;
    private boolean hasIcare = false;
    /**
     * Set only by verifyFirmware when the local file's MD5 matches the config; a true flag makes
     * downloadFirmwareIfNeeded skip that family.
     */
    private boolean icamHdVerified = false;
    private boolean icamProVerified = false;
    private boolean icareVerified = false;

    /**
     * Holder for a firmware download path, version string and MD5 checksum, filled only through
     * its constructor.
     */
    public static class LatestFwInfo {
        public String path;
        public String version;
        public String md5;

        public LatestFwInfo(String path, String version, String md5) {
            this.path = path;
            this.version = version;
            this.md5 = md5;
        }
    }

    public CheckUpgradeFwService() {
        // The name passed to IntentService labels its worker thread, on which onHandleIntent runs.
        super(TAG);
    }

    /**
     * Returns early when there is no network, when UpgradeFwActivity reports an upgrade in
     * progress, or when another check is running. The numbered steps must keep their order,
     * because each step reads flags or map entries written by the one before.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(TAG, "Start check firmware upgrade service");
        appContext = getApplicationContext();

        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            Log.w(TAG, "Network is down. Don't check firmware upgrade");
            return;
        }

        if (UpgradeFwActivity.upgradeInProgress) {
            Logger.logWarn("App upgrades dev now, don't run any check procedure.");
            return;
        }

        if (running.get()) {
            Logger.logWarn("Already check firmware upgrade, don't check again");
            return;
        }
        // Marked before any work so that an overlapping intent hits the running check above and
        // returns.
        running.set(true);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        EvrolorApplication app = (EvrolorApplication) getApplication();
        latestFwInfos = app.getUpgrades();

        // Debug listing of every file under files/firmware; nothing is logged if the folder does
        // not exist.
        logFirmwareFiles();

        // 1. Scan through our device
        scanDevices();

        // 2. Get config.dat from http server.
        // Parse latest firmware config and md5 checksum.
        fetchLatestFwInfo();

        // 3. Download the latest firmware if needed
        downloadFirmwareIfNeeded();

        // 4. Do firmware upgradeable checks for devices
        scheduleUpgradeChecks();

        running.set(false);
    }

    private void logFirmwareFiles() {
        String destPath = getFilesDir().getAbsolutePath() + File.separator + "firmware";
        File desFile = new File(destPath);
        if (desFile.exists()) {
            for (File file: desFile.listFiles()) {
                Logger.logDebug("Fw file: " + file.toString());
            }
        }
    }

    /**
     * Maps each installed camera's model code onto a family flag. Models outside these three
     * codes, such as ISENSORHD, set no flag, so no config is fetched for them.
     */
    private void scanDevices() {
        List<String> amids = CameraStore.getInstance().getInstalledIds();
        for (String amid: amids) {
            Logger.logDebug("device: " + amid);
            String modelId = CameraStore.getInstance().getCamera(amid).getModelId();
            if (modelId.equals(DeviceModel.ICAMHD_A1.modelCode) ||
                modelId.equals(DeviceModel.IBABIHD.modelCode)) {
                hasIcamHd = true;
                Logger.logDebug("Find iCamHD series device");
            }
            else if (modelId.equals(DeviceModel.ICAMPRO_FHD.modelCode)) {
                hasIcamPro = true;
                Logger.logDebug("Find iCamPro device");
            }
            else if (modelId.equals(DeviceModel.ICARE_FHD.modelCode)) {
                hasIcare = true;
                Logger.logDebug("Find iCare device");
            }
        }
    }

    /**
     * Sends one request per family, however many cameras share it. The URL is the fixed base, a
     * slash, the model code, then "/config.dat", and the response goes to a FwInfoHandler tied to
     * that model code.
     */
    private void fetchLatestFwInfo() {
        if (hasIcamHd) {
            String modelId = DeviceModel.ICAMHD_A1.modelCode;
            String url = String.format("%s/%s/config.dat", "https://download.firmware.example/fw/", modelId);
            NetworkUtils.sendGet(url, new FwInfoHandler(modelId));
        }
        if (hasIcamPro) {
            String modelId = DeviceModel.ICAMPRO_FHD.modelCode;
            String url = String.format("%s/%s/config.dat", "https://download.firmware.example/fw/", modelId);
            NetworkUtils.sendGet(url, new FwInfoHandler(modelId));
        }
        if (hasIcare) {
            String modelId = DeviceModel.ICARE_FHD.modelCode;
            String url = String.format("%s/%s/config.dat", "https://download.firmware.example/fw/", modelId);
            NetworkUtils.sendGet(url, new FwInfoHandler(modelId));
        }
    }

    /**
     * Walks the successful downloads and takes the first one whose URI starts with the config
     * path, so extra query text after the path still matches. It copies that file to
     * files/firmware/<model>-<version>.bin and drops its download record. If the copy fails, the
     * loop keeps scanning the remaining rows.
     */
    private void findDownloadedFirmware(String modelId, FirmwareInfo latestFwInfo) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
        Cursor cursor = downloadManager.query(query);
        String expectedUri = latestFwInfo.path();
        String version = latestFwInfo.version();

        if(cursor == null) {
            Logger.logWarn("Cursor is null");
            return;
        }

        if(cursor.moveToFirst()) {
            do {
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                if (uri == null || uri.isEmpty()) {
                    Logger.logWarn("uri is null or empty");
                    // Inside a do-while, continue jumps to the moveToNext() test, so the scan goes
                    // on with the next row.
                    continue;
                }

                else if(uri.startsWith(expectedUri)) {
                    Logger.logDebug("Downloaded fw uri: " + uri);
                    // Copy the downloaded firmware to the private folder, then drop its download record.
                    long referenceId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                    String src = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    File source = new File(src);
                    if (copyFirmware(modelId, version, source)) {
                        // DownloadManager.remove also deletes the downloaded file, so it must run
                        // only after the copy has succeeded.
                        downloadManager.remove(referenceId);
                        break;
                    }
                    else
                        Log.e(TAG, "Fail to copy firmware file to private folder");
                }
            }while(cursor.moveToNext());
            cursor.close();
        } else {
            Logger.logWarn("Cursor moveToFirst failed");
            cursor.close();
        }
    }

    /**
     * A missing file returns with the family still unverified, so downloadFirmwareIfNeeded fetches
     * it. Otherwise the file's MD5 is compared with the config value, ignoring case. A match sets
     * the family's verified flag; a mismatch deletes the file so a fresh copy is downloaded.
     */
    private void verifyFirmware(String modelId, FirmwareInfo latestFwInfo) {
        String version = latestFwInfo.version();
        String md5 = latestFwInfo.md5();
        boolean verified = false;

        File file = getFirmwareFile(modelId, version);
        if (!file.exists()) {
            Log.w(TAG, "Can't find local fw file, download it later. Model: " + modelId);
            return;
        }

        String fileMD5 = ImageFileUtils.computeMd5(file);
        verified = fileMD5.equalsIgnoreCase(md5);

        if (verified) {
            Log.i(TAG, "Verify firmware successfully. Model: " + modelId);
            // Only the three config model codes can reach here, because fetchLatestFwInfo requests
            // configs under ICAMHD_A1 for IBABIHD cameras as well.
            if (modelId.equals(DeviceModel.ICAMHD_A1.modelCode)) {
                icamHdVerified = true;
            }
            else if (modelId.equals(DeviceModel.ICAMPRO_FHD.modelCode)) {
                icamProVerified = true;
            }
            else if (modelId.equals(DeviceModel.ICARE_FHD.modelCode)) {
                icareVerified = true;
            }
        }
        else {
            Log.e(TAG, "Verify firmware failed. Model: " + modelId);
            file.delete();
        }
    }

    /**
     * Copies into the private firmware path and reports success. An IOException is printed and
     * gives false, which lets findDownloadedFirmware try the next matching download.
     */
    private boolean copyFirmware(String modelId, String version, File source) {
        boolean succeeded = false;
        File destinationFile = getFirmwareFile(modelId, version);

        try {
            FileUtils.copyFile(source, destinationFile);
            succeeded = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return succeeded;
    }

    private File getFirmwareFile(String modelId, String version) {
        // For example, model "X1" and version "2.0" give files/firmware/X1-2.0.bin, the name that
        // verifyFirmware and deleteOldFirmware also rely on.
        String filePath = String.format("firmware/%s-%s.bin", modelId, version);
        File file = new File(appContext.getFilesDir(), filePath);
        return file;
    }

    /**
     * Handles the config response for one model code. optString gives "" for absent keys, so a
     * config missing a field still produces an entry, just with empty values.
     */
    private class FwInfoHandler extends TextHttpResponseHandler {
        private String modelId;

        public FwInfoHandler(String modelId) {
            this.modelId = modelId;
        }
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            JSONObject json = null;
            // An empty model code would store an entry under "", so the response is dropped.
            if (modelId.isEmpty()) {
                Logger.logWarn("Empty Model Id");
                return;
            }
            try {
                json = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(null == json){
                Logger.logWarn("LatestFwInfoHttpResponseHandler get null json");
                return;
            }

            String path = json.optString("path");
            String version = json.optString("version");
            String md5 = json.optString("md5");
            Logger.logDebug("Model: " + modelId);
            Logger.logDebug("path: " + path);
            Logger.logDebug("version: " + version);
            Logger.logDebug("md5: " + md5);

            FirmwareInfo latestFwInfo = new SimpleFirmwareInfo(path, version, md5);
            // Replaces any earlier entry for this model, including one left in the shared map by a
            // previous run.
            latestFwInfos.put(modelId, latestFwInfo);

            // Copy a finished download, then verify the local firmware file; a bad file is deleted.
            findDownloadedFirmware(modelId, latestFwInfo);
            // The copy runs first so that a download finished since the last run is verified in
            // the same callback.
            verifyFirmware(modelId, latestFwInfo);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            // On failure the map keeps whatever entry it already had for this model, and
            // downloadFirmware relies on that entry if one exists.
            Logger.logWarn("Get latest fw info failed. model: " + modelId + " " + throwable.getMessage());
        }
    }

    /**
     * Downloads only over Wi-Fi, and only for families that have cameras installed and whose local
     * file did not pass verification.
     */
    private void downloadFirmwareIfNeeded() {
        if (!NetworkUtils.isWifiConnected(appContext)) {
            Logger.logWarn("Don't download firware through mobile network");
            return;
        }
        if (!icamHdVerified && hasIcamHd) {
            Log.i(TAG, "Try to download icamhd series firmware");
            downloadFirmware(DeviceModel.ICAMHD_A1.modelCode);
        }
        if (!icamProVerified && hasIcamPro) {
            Log.i(TAG, "Try to download icam pro firmware");
            downloadFirmware(DeviceModel.ICAMPRO_FHD.modelCode);
        }
        if (!icareVerified && hasIcare) {
            Log.i(TAG, "Try to download icare firmware");
            downloadFirmware(DeviceModel.ICARE_FHD.modelCode);
        }
    }

    private void downloadFirmware(String modelId) {
        FirmwareInfo latestFwInfo = latestFwInfos.get(modelId);
        // With no config entry, for example after the config request failed, there is no URL to
        // download from.
        if(latestFwInfo == null) {
            Logger.logWarn("latestFwInfo is null");
            return;
        }
        String newVersion = latestFwInfo.version();
        // Clears other versions of this model before the new download so the folder keeps one
        // version per model.
        deleteOldFirmware(modelId, newVersion);
        enqueueDownload(modelId);
    }

    /**
     * Drops any paused, pending, running or failed download whose URI starts with this model's
     * path, then enqueues a fresh one, so at most one download per firmware is queued. The
     * finished file is picked up later by findDownloadedFirmware through its successful-status
     * query.
     */
    private void enqueueDownload(String modelId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_FAILED);
        Cursor cursor = downloadManager.query(query);
        FirmwareInfo fwInfo = latestFwInfos.get(modelId);
        if(fwInfo == null) {
            Logger.logWarn("fwInfo is null");
            return;
        }

        String uri = fwInfo.path();
        if(cursor == null) {
            Logger.logWarn("Cursor is null");
            return;
        }

        if(cursor.moveToFirst()) {
            do {
                String url = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                Logger.logDebug("url: " + url);
                // A prefix match on the path, the same rule findDownloadedFirmware uses for
                // finished downloads.
                if(url.startsWith(uri)) {
                    Log.w(TAG, "Found unfinished download, delete it.");
                    long referenceId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                    downloadManager.remove(referenceId);
                }
            }while(cursor.moveToNext());
        }
        cursor.close();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
        // The download runs with no system notification shown.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        downloadManager.enqueue(request);
    }

    /**
     * Deletes files whose path contains the model code but not the new version. For model "X1" and
     * version "2.0", X1-1.9.bin is deleted and X1-2.0.bin is kept.
     */
    private void deleteOldFirmware(String modelId, String version) {
        String destPath = getFilesDir().getAbsolutePath() + File.separator + "firmware";
        File desFile = new File(destPath);
        if (desFile.exists()) {
            for (File file: desFile.listFiles()) {
                String fileName = file.toString();
                if (fileName.contains(modelId) && !fileName.contains(version)) {
                    Logger.logDebug("Delete old fw file: " + file.toString());
                    file.delete();
                }
            }
        }
    }

    /**
     * Viewer cameras are skipped. Other cameras get a cached or new CameraSettingClient, and a
     * check task is posted 100 ms later on the handler.
     */
    private void scheduleUpgradeChecks() {
        List<String> amids = CameraStore.getInstance().getInstalledIds();
        Logger.logDebug("Size of mSettingCommands: " + settingCommands.size());

        for (String amid: amids) {
            boolean viewer = CameraStore.getInstance().getCamera(amid).isViewer();
            if (viewer) {
                Logger.logWarn("AMID: " + amid + " is a viewer, don't check upgradeable");
                continue;
            }

            CameraSettingClient settingCommand = settingCommands.get(amid);
            if (settingCommand == null) {
                Logger.logDebug("Create a new setting command for device: " + amid);
                settingCommand = new CameraSettingClient(appContext, amid);
                settingCommands.put(amid, settingCommand);
            }

            handler.postDelayed(new UpgradeCheckTask(settingCommand), 100);
        }
    }

    //      Check upgrade setting command
//    (1) Wait for setting response
//    (2) Check whether the latest firmware version is newer than the current one.
//    (3) Put a notification in status bar
    private class UpgradeCheckTask implements Runnable {
        /**
         * The model is read once at construction; isPhoneUpgradeable may later rewrite IBABIHD to
         * ICAMHD_A1 so that it matches the config map keys.
         */
        CameraSettingClient settingCommand;
        VersionComparator versionComparator = new VersionComparator();
        String amid = "";
        String model = "";

        public UpgradeCheckTask(CameraSettingClient settingCommand) {
            this.settingCommand = settingCommand;
            this.amid = settingCommand.getAmid();
            this.model = CameraStore.getInstance().getCamera(amid).getModelId();
        }

        @Override
        public void run() {
            // The listener is attached before refresh so the firmware response from the refresh
            // reaches it.
            settingCommand.dispatchCommand(upgradeSettingListener);
            settingCommand.refresh();
        }

        private FirmwareInfoListener upgradeSettingListener = new FirmwareInfoListener() {
            // A single intent per listener; notifyUser fills in the camera id and a unique action
            // before wrapping it.
            Intent intent = new Intent(appContext, UpgradeFwActivity.class);

            // response.first is the camera's current version and response.second the latest
            // version it reports, both with the revision suffix stripped. The device-reported
            // version is checked first, and the phone-side config second. Either path notifies
            // only if no notification was sent today.
            @Override
            public void onFirmwareInfo(Pair<String, String> response) {
                Logger.logDebug("GetUpgradeSettingListener() Amid: " + amid);
                String curFwVer = MiscUtils.stripRevisionSuffix(response.first);
                String latestFwVer = MiscUtils.stripRevisionSuffix(response.second);

                if (!curFwVer.isEmpty()) {
                    // An empty version does not overwrite the stored one.
                    CameraStore.getInstance().getCamera(amid).setFirmwareVersion(curFwVer);
                }
                Logger.logDebug("GetUpgradeSettingListener() CurFwVer: " + curFwVer + " LatestFwVer: " + latestFwVer);

                if (isNewerVersion(curFwVer, latestFwVer) && isStaleToday(amid)) {
                    Logger.logDebug("Notify user to upgrade firmware by device side");
                    notifyUser(latestFwVer);
                }
                else if (isPhoneUpgradeable(curFwVer) && isStaleToday(amid)) {
                    Logger.logDebug("Notify user to upgrade the firmware by phone side");
                    // Uses the model field after isPhoneUpgradeable, which has already mapped
                    // IBABIHD to ICAMHD_A1, so the lookup finds the entry it just checked.
                    FirmwareInfo latestFwInfo = latestFwInfos.get(model);
                    notifyUser(latestFwInfo.version());
                }
            }

            private boolean isNewerVersion(String curFwVer, String latestFwVer) {
                boolean upgradeable;
                upgradeable = compareVersions(curFwVer, latestFwVer);
                Logger.logDebug("upgradeable: " + upgradeable);
                return upgradeable;
            }

            private boolean isPhoneUpgradeable(String curFwVer) {
                boolean upgradeable;
                String latestFwVer;
                // ISENSORHD cameras have no phone-side firmware config, so only the
                // device-reported version can trigger a notification for them.
                if (model.equals(DeviceModel.ISENSORHD.modelCode)) {
                    return false;
                }
                else if (model.equals(DeviceModel.IBABIHD.modelCode)) {
                    model = DeviceModel.ICAMHD_A1.modelCode;
                }
                FirmwareInfo latestFwInfo = latestFwInfos.get(model);
                if (latestFwInfo == null) {
                    return false;
                }
                latestFwVer = latestFwInfo.version();
                upgradeable = compareVersions(curFwVer, latestFwVer);
                Logger.logDebug("upgradeable: " + upgradeable);
                return upgradeable;
            }

            // Either version being empty gives false. Otherwise the result is true only when the
            // comparator ranks latest above current, so equal versions give false.
            private boolean compareVersions(String curFwVer, String latestFwVer) {
                if (curFwVer.isEmpty() || latestFwVer.isEmpty()) {
                    return false;
                }
                return versionComparator.compare(latestFwVer, curFwVer) > 0;
            }

            private void notifyUser(String latestFwVer) {
                String deviceName = CameraStore.getInstance().getCamera(amid).getDisplayName();
                intent.putExtra("device_id", amid);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A time-based action makes each intent distinct under Intent.filterEquals. With
                // request code 0 shared, FLAG_UPDATE_CURRENT would otherwise reuse a single
                // PendingIntent.
                intent.setAction(Long.toString(System.currentTimeMillis()));
                Logger.logDebug("mAmid: " + amid);
                PendingIntent pendingIntent = PendingIntent.getActivity( appContext, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                Notification.Builder builder = new Notification.Builder(appContext)
                        .setSmallIcon(R.drawable.ic_stat_notify)
                        .setLargeIcon(
                                UiHelper.loadScaledBitmap(getResources(),
                                        R.drawable.ic_launcher))
                        .setContentTitle("New firmware is available")
                        .setContentText(  "Upgrade camera " + deviceName + " to " + latestFwVer)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setTicker("New firmware is available");
                // From Android O a notification needs a channel, so the "General" alert channel is
                // set up before its id is attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AlertChannel channel = new AlertChannel(appContext, "General");
                    new ChannelSetup(appContext, channel).setup();
                    builder.setChannelId(channel.id());
                }
                // Using the camera id's hash as the notification id keeps one notification per
                // camera; a newer one replaces the older.
                notificationManager.notify(amid.hashCode(), builder.getNotification());

                // Save the notify time so the user is notified at most once a day.
                CameraStore.getInstance().getCamera(amid).setLastUpgradeNotifyTime(new Date().getTime());
                intent = null;
            }

            @Override
            public void onCheckFailed(int errCode) {
                Logger.logDebug("GetUpgradeSettingListener() Amid: " + amid);
            }
        };

        /**
         * True when the last notification time falls on a different calendar day than now. For
         * example, a notification at 23:00 yesterday makes the camera stale, but one at 08:00
         * today does not. An unknown camera returns false, so it is never notified.
         */
        protected boolean isStaleToday(String amid) {
            boolean isStale = false;
            CameraSettings deviceInfo = CameraStore.getInstance().getCamera(amid);
            if (deviceInfo != null) {
                boolean isTheSameDay =
                        MiscUtils.isSameDay(new Date(deviceInfo.getLastUpgradeNotifyTime()), new Date(System.currentTimeMillis()));
                Logger.logDebug("AMID: " + amid + " isTheSameDay: " + isTheSameDay);
                isStale = !isTheSameDay;
            }
            return isStale;
        }
    }
}
