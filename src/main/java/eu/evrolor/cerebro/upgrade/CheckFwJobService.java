/*
 * Background job that looks for newer camera firmware and gets it ready. onHandleWork blocks
 * overlapping runs, then runChecks works in four steps. It flags the models of the installed
 * cameras, fetches each flagged model's config and installs any finished download for that model,
 * then walks the cameras again to queue downloads or post notifications. The steps share instance
 * fields: the model flags, fwInfos and verifiedFlags. Downloads run in DownloadManager, so a file
 * queued in one run is moved into place by a later run.
 */
package eu.evrolor.cerebro.upgrade;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.channel.AlertChannel;
import com.evrolor.icam.util.channel.ChannelSetup;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import app.aws.RelayClient.DeviceState;
import app.aws.VersionComparator;
import app.device.model.DeviceModel;
import app.util.func.log.AppLogger;
import eu.evrolor.cerebro.EvrolorApplication;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.debug.logs.LoggerProvider;
import eu.evrolor.cerebro.prefs.SettingsStore;
import eu.evrolor.cerebro.upgrade.firmware.FirmwareInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckFwJobService extends JobIntentService {
  /**
   * Static, so the guard covers every instance of the service. It stays set while runChecks runs.
   */
  private static AtomicBoolean checkRunning = new AtomicBoolean(false);

  /**
   * Built at the start of onHandleWork, so every helper that logs depends on being called after
   * that.
   */
  private AppLogger log;
  /**
   * Maps model id to the parsed FirmwareInfo. queryFwConfig writes it and checkAndQueueDownloads
   * reads it.
   */
  private Map<String, FirmwareInfo> fwInfos;
  /**
   * Reset on each run. It holds true only for models whose stored file matched its MD5, so later
   * cameras of that model skip rehashing.
   */
  private Map<String, Boolean> verifiedFlags;

  /**
   * Subfolder of the app files dir that holds firmware images.
   */
  private final String firmwareDirName = "firmware";
  /**
   * These flags are set by collectDeviceModels and read by queryAllConfigs, one flag per model
   * config to fetch.
   */
  private boolean hasIcamHdA1 = false;
  private boolean hasIcamPro = false;
  private boolean hasIcare = false;
  private boolean hasKoova = false;
  private boolean hasAr3 = false;
  private boolean hasFairy = false;
  private boolean hasPetite = false;
  private boolean hasAr4 = false;

  private void queryFwConfig(String url, String modelId) {
    // Connect, write and read timeouts of 20, 10 and 30 seconds limit how long this synchronous
    // call can block the job.
    OkHttpClient client = new OkHttpClient();
    client.setConnectTimeout(20, TimeUnit.SECONDS);
    client.setWriteTimeout(10, TimeUnit.SECONDS);
    client.setReadTimeout(30, TimeUnit.SECONDS);

    Request request = new Request.Builder().url(url).build();

    try {
      Response response = client.newCall(request).execute();

      // A failed reply leaves fwInfos unchanged for this model.
      if (response.isSuccessful()) {
        String result = new String(response.body().bytes());
        JSONObject info = new JSONObject(result);

        // optString returns an empty string, never null, for a missing key.
        String path = info.optString("path");
        String version = info.optString("version");
        String md5 = info.optString("md5");

        FirmwareInfo fwInfo = new SimpleFirmwareInfo(path, version, md5);
        fwInfos.put(modelId, fwInfo);

        // Installing here, right after the config is known, moves a download that finished since
        // the last run into place before checkAndQueueDownloads hashes it.
        installDownloadedFw(modelId, fwInfo);
      }
    } catch (IOException e) {
      log.info("doHttpQueryFWConfig IOException!!");
    } catch (JSONException e) {
      log.info("doHttpQueryFWConfig JSONException !!");
    }
  }

  private String fwFilePath(String modelId, String version) {
    // Model A1 with version 2.0 gives <files dir>/firmware/A1-2.0.bin. isFwFileValid checks this
    // name, and removeOtherVersions matches against it.
    return String.format("%s%s%s%s%s-%s.bin", getFilesDir(), File.separator, firmwareDirName, File.separator, modelId, version);
  }

  private void notifyNewFirmware(String deviceId, String versionCode) {
    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    Intent i = new Intent(this, UpgradeFwActivity.class);
    // The only caller passes ids whose camera it has already found.
    String camName = CameraStore.getInstance().getCamera(deviceId).getDisplayName();
    i.putExtra("device_id", deviceId);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // A unique action keeps each notification's PendingIntent distinct.
    String actionName = Long.toString(System.currentTimeMillis());
    i.setAction(actionName);
    PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    // The channel is set up before the builder that refers to its id.
    AlertChannel channel = new AlertChannel(this, "General");
    new ChannelSetup(this, channel).setup();

    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel.id());
    builder.setSmallIcon(R.drawable.ic_stat_notify);
    builder.setContentTitle("New firmware is available");
    builder.setContentText("Upgrade camera " + camName + " to " + versionCode);
    builder.setAutoCancel(true);
    builder.setContentIntent(pi);
    builder.setLargeIcon(UiHelper.loadScaledBitmap(getResources(), R.drawable.ic_launcher));

    // The notification id is the device id's hash, so a newer notice for the same camera replaces
    // the older one.
    nm.notify(deviceId.hashCode(), builder.build());

    // This timestamp feeds the once-per-day check in checkAndQueueDownloads.
    CameraStore.getInstance().getCamera(deviceId).setLastUpgradeNotifyTime((new Date()).getTime());
  }

  private void checkAndQueueDownloads() {
    VersionComparator vc = new VersionComparator();
    CameraStore mgr = CameraStore.getInstance();

    List<String> ids = mgr.getInstalledIds();
    ArrayList<String> downloadList = new ArrayList<>();

    for (String id : ids) {
      CameraStore.CameraSettings c = mgr.getCamera(id);

      if (c == null)
        continue;

      // Viewer entries are skipped, as are cameras that are unregistered, offline or in an unknown
      // state.
      if (c.isViewer())
        continue;

      DeviceState deviceState = DeviceState.fromCode(c.getStatus());
      switch (deviceState) {
        case UNREGISTED:
        case OFFLINE:
        case UNKNOWN:
          continue;
      }

      String modelId = c.getModelId();
      String deviceId = c.getId();
      String deviceVer = c.getFirmwareVersion();
      FirmwareInfo fwInfo = fwInfos.get(modelId);

      // Without config info or a reported device version there is nothing to compare.
      if (fwInfo == null || fwInfo.version() == null || deviceVer == null) {
        log.info("Bad version - " + deviceId);
        continue;
      }

      // check if not yet send upgrade msg today.
      if (MiscUtils.isSameDay(new Date(c.getLastUpgradeNotifyTime()), new Date(System.currentTimeMillis())))
        continue;

      // A positive result means the config version sorts after the device version. Anything else
      // skips the camera.
      boolean doUpgrade = vc.compare(fwInfo.version(), deviceVer) > 0;

      if (doUpgrade) {
        Boolean isValidate = verifiedFlags.get(modelId);

        if (isValidate == null)
          isValidate = false;

        // A cached true skips hashing; otherwise the stored file's MD5 decides.
        boolean needDownload = !isValidate && !isFwFileValid(modelId, fwInfo);

        // A camera that needs a download gets no notification this run. It is notified on a later
        // run once the file verifies.
        if (needDownload) {
          // When startDownload returns false, for example off Wi-Fi, the path is not recorded, so
          // the next camera with the same path tries again.
          if (downloadList.indexOf(fwInfo.path()) < 0) {
            if (startDownload(fwInfo)) {
              // Remember the path so it is enqueued only once.
              downloadList.add(fwInfo.path());
            }
          }
          continue;
        }
      } else {
        continue;
      }

      // Reached only when the firmware is newer and its stored file is verified.
      notifyNewFirmware(deviceId, fwInfo.version());
    }
  }

  private void collectDeviceModels() {
    CameraStore mgr = CameraStore.getInstance();
    List<String> ids = mgr.getInstalledIds();

    for (String id : ids) {
      CameraStore.CameraSettings c = mgr.getCamera(id);

      if (c == null)
        continue;

      String modelId = c.getModelId();

      // Both models set the same flag, so they share the ICAMHD_A1 config query. A model matching
      // none of these sets no flag and gets no query.
      if (modelId.equals(DeviceModel.ICAMHD_A1.modelCode) || modelId.equals(DeviceModel.IBABIHD.modelCode)) {
        hasIcamHdA1 = true;
      } else if (modelId.equals(DeviceModel.ICAMPRO_FHD.modelCode)) {
        hasIcamPro = true;
      } else if (modelId.equals(DeviceModel.ICARE_FHD.modelCode)) {
        hasIcare = true;
      } else if (modelId.equals(DeviceModel.KOOVA.modelCode)) {
        hasKoova = true;
      } else if (modelId.equals(DeviceModel.AR3.modelCode)) {
        hasAr3 = true;
      } else if (modelId.equals(DeviceModel.FAIRY.modelCode)) {
        hasFairy = true;
      } else if (modelId.equals(DeviceModel.PETITE.modelCode)) {
        hasPetite = true;
      } else if (modelId.equals(DeviceModel.AR4.modelCode)) {
        hasAr4 = true;
      }
    }
  }

  /**
   * Order matters: flags must exist before configs are fetched, and fwInfos must be filled before
   * the cameras are checked.
   */
  private void runChecks() {
    beforeChecks();
    collectDeviceModels();
    queryAllConfigs();
    checkAndQueueDownloads();
  }

  private void queryAllConfigs() {
    // Each flagged model gets one blocking request, one after another, for the config.dat in its
    // model-code folder on the firmware host. The result is stored under that model code.
    if (hasIcamHdA1) {
      final String id = DeviceModel.ICAMHD_A1.modelCode;
      queryFwConfig(String.format("%s/%s/config.dat", "http://download.camera-vendor.example/fw/", id), id);
    }

    if (hasIcamPro) {
      final String id = DeviceModel.ICAMPRO_FHD.modelCode;
      queryFwConfig(String.format("%s/%s/config.dat", "http://download.camera-vendor.example/fw/", id), id);
    }

    if (hasIcare) {
      final String id = DeviceModel.ICARE_FHD.modelCode;
      queryFwConfig(String.format("%s/%s/config.dat", "http://download.camera-vendor.example/fw/", id), id);
    }

    if (hasKoova) {
      final String id = DeviceModel.KOOVA.modelCode;
      queryFwConfig(String.format("%s/%s/config.dat", "http://download.camera-vendor.example/fw/", id), id);
    }

    if (hasAr3) {
      final String id = DeviceModel.AR3.modelCode;
      queryFwConfig(String.format("%s/%s/config.dat", "http://download.camera-vendor.example/fw/", id), id);
    }

    if (hasFairy) {
      final String id = DeviceModel.FAIRY.modelCode;
      queryFwConfig(String.format("%s/%s/config.dat", "http://download.camera-vendor.example/fw/", id), id);
    }

    if (hasPetite) {
      final String id = DeviceModel.PETITE.modelCode;
      queryFwConfig(String.format("%s/%s/config.dat", "http://download.camera-vendor.example/fw/", id), id);
    }

    if (hasAr4) {
      final String id = DeviceModel.AR4.modelCode;
      queryFwConfig(String.format("%s/%s/config.dat", "http://download.camera-vendor.example/fw/", id), id);
    }


  }

  private String getFirmwareDir() {
    // The same folder that fwFilePath builds paths in.
    return String.format("%s%s%s", getFilesDir(), File.separator, firmwareDirName);
  }

  private void beforeChecks() {
  }

  @Override
  protected void onHandleWork(Intent intent) {
    LoggerProvider loggerProvider = new LoggerProvider(this);
    log = loggerProvider.build();
    log.info("onHandleWork begine");

    // The timestamp is saved in seconds on every run, including runs that stop early below.
    SettingsStore.getInstance(this).setLastCheckFWUpgradeTimestamp(System.currentTimeMillis() / 1000);

    // A missing network is only logged. The run continues, and the HTTP calls then fail and are
    // logged.
    if (!NetworkUtils.isNetworkAvailable(this)) {
      log.info("StCheckFwJobService -> Net not connected !!");
    }

    // A device upgrade in progress in UpgradeFwActivity suppresses the whole check.
    if (UpgradeFwActivity.upgradeInProgress) {
      log.info("App upgrades dev now, don't run any check procedure.");
      return;
    }

    if (checkRunning.get()) {
      Logger.logWarn("Already check firmware upgrade, don't check again");
      return;
    }

    log.info("Fw upgrade check job start !!");

    checkRunning.set(true);

    // fwInfos comes from the application, so its entries can outlive this run, while verifiedFlags
    // starts empty each time.
    fwInfos = ((EvrolorApplication) getApplication()).getUpgrades();
    verifiedFlags = new HashMap<>();

    runChecks();

    checkRunning.set(false);

    log.info("Fw upgrade check job end!!");

    stopSelf();
  }

  private void installDownloadedFw(String id, FirmwareInfo info) {
    DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    // Only finished downloads are considered here; startDownload clears unfinished and failed
    // ones.
    Cursor cursor = dm.query(new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL));

    if (cursor == null)
      return;

    if (!cursor.moveToFirst()) {
      cursor.close();
      return;
    }

    do {
      String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));

      // A row belongs to this firmware when its source URI starts with the config's path.
      if (path != null && !path.isEmpty() && path.startsWith(info.path())) {
        long downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

        File f = new File(Uri.parse(localUri).getPath());
        // A failed move leaves the row in place and moves on to the next one. The first successful
        // move ends the scan.
        if (moveDownloadedFile(id, info.version(), f)) {
          dm.remove(downloadId);
          // Remove old versions.
          removeOtherVersions(id, info.version());
          break;
        }
      }
    } while (cursor.moveToNext());

    cursor.close();
  }

  private boolean isFwFileValid(String modelId, FirmwareInfo info) {
    final File f = new File(fwFilePath(modelId, info.version()));
    boolean isValid = false;

    if (f.exists()) {
      String updateFileMD5 = ImageFileUtils.computeMd5(f);
      // The file counts as valid only if it exists and its MD5 equals the config's md5, ignoring
      // case. A mismatch is not recorded, so a later camera of the same model hashes the file
      // again.
      if (updateFileMD5.equalsIgnoreCase(info.md5())) {
        log.info(String.format("%s(%s) calcFileMD5 OK !!", modelId, info.version()));
        verifiedFlags.put(modelId, true);
        isValid = true;
      }
    }

    return isValid;
  }

  private boolean startDownload(FirmwareInfo info) {
    // Downloads start only on Wi-Fi. Returning false lets the caller try again for the next
    // camera.
    if (!NetworkUtils.isWifiConnected(this))
      return false;

    DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    // Failed, pending, paused and running downloads of the same path are removed below, so they do
    // not pile up next to the new request.
    Cursor cursor = dm.query(new DownloadManager.Query().setFilterByStatus(
      DownloadManager.STATUS_FAILED |
        DownloadManager.STATUS_PENDING |
        DownloadManager.STATUS_PAUSED |
        DownloadManager.STATUS_RUNNING));

    if (cursor == null) {
      log.info("[Error]startDownloadNewFirmware cursor is null");
      return false;
    }

    if (info == null) {
      log.info("[Error]startDownloadNewFirmware FwInfo is null");
      return false;
    }

    final String targetPath = info.path();
    if (cursor.moveToFirst()) {
      do {
        if (cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)).startsWith(targetPath)) {
          dm.remove(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
        }
      } while (cursor.moveToNext());
    }
    cursor.close();

    try {
      DownloadManager.Request request = new DownloadManager.Request(Uri.parse(targetPath));
      // The destination folder is named by the absolute files path plus the firmware folder,
      // inside the external files dir. The file name comes from the URL, so .../fw/A1-2.0.bin
      // gives A1-2.0.bin.
      request.setDestinationInExternalFilesDir(this,
        getFilesDir().getAbsolutePath() + File.separator + firmwareDirName, FilenameUtils.getName(targetPath));
      // A hidden notification keeps the download silent.
      request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
      dm.enqueue(request);

      log.info("Download -> " + targetPath);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      log.error("startDownloadNewFirmware Exception");
    }

    return false;
  }

  private boolean moveDownloadedFile(String id, String version, File f) {
    // A missing source counts as success, so the caller still removes the download record and the
    // other versions.
    if (!f.exists())
      return true;

    File dest = new File(fwFilePath(id, version));

    try {
      // The file is copied and the source then deleted. On IOException the source stays and false
      // is returned.
      FileUtils.copyFile(f, dest);
      f.delete();
      return true;
    } catch (IOException e) {
      e.printStackTrace();
    }

    return false;
  }

  private void removeOtherVersions(String id, String allowedVersion) {
    String fwDirPath = getFirmwareDir();
    File fwDir = new File(fwDirPath);

    if (!fwDir.exists()) {
      return;
    }

    // Matching is by substring on the full path. With id A1 and allowed version 2.0, A1-1.9.bin is
    // deleted and A1-2.0.bin is kept.
    for (File f : fwDir.listFiles()) {
      String fileName = f.toString();
      if (fileName.contains(id) && !fileName.contains(allowedVersion)) {
        f.delete();
      }
    }
  }

  public static void enqueue(Context context, Intent work) {
    // Every enqueue for this service must use this same job id. AlarmReceiver reaches the service
    // through this method.
    JobIntentService.enqueueWork(context, CheckFwJobService.class, 21862, work);
  }
}
