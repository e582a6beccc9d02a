/*
 * Sets up process-wide services when the app starts: the camera store, crash reporting by e-mail,
 * and the image loader. It also keeps a shared map of firmware upgrades that any component can
 * reach through the application object.
 */
package eu.evrolor.cerebro;

import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import butterknife.ButterKnife;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.EmailReportSender;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.helper.S3ImageLoader;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
        mode = ReportingInteractionMode.DIALOG,
        resDialogText = R.string.acra_crash_dialog_text
)
public class EvrolorApplication extends MultiDexApplication {

    /**
     * A mutable map that getUpgrades returns directly, so every caller shares and changes the same
     * map.
     */
    private Map<String, eu.evrolor.cerebro.upgrade.firmware.FirmwareInfo> upgrades = new HashMap<String, eu.evrolor.cerebro.upgrade.firmware.FirmwareInfo>();

    public Map<String, eu.evrolor.cerebro.upgrade.firmware.FirmwareInfo> getUpgrades(){ return upgrades; }

    @Override
    protected void attachBaseContext(Context base) {

        try {
            super.attachBaseContext(base);
        } catch (RuntimeException e) {
        }
    }

    @Override
    public void onCreate() {

        // skip initialization when running under Robolectric
        if ("robolectric".equals(Build.FINGERPRINT)) {
            return;
        }

        // Logging is turned off before any other step runs.
        Logger.enabled = false;

        // The camera store is initialized with the application context, so it does not hold on to
        // an activity.
        CameraStore.getInstance().init(getApplicationContext());

        // ACRA is initialized before super.onCreate and the image loader, so crashes in those
        // later steps are reported too. The dialog mode set on the class asks the user first.
        ACRA.init(this);
        ACRA.getErrorReporter().setReportSender(new EmailReportSender(this));

        super.onCreate();

        EvrolorApplication.initImageLoader(this.getApplicationContext());

        ButterKnife.setDebug(false);
    }

    /**
     * Configures the shared ImageLoader once. Images are fetched through S3ImageLoader and cached
     * on disk under MD5 file names.
     */
    public static void initImageLoader(Context context){

        final ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // The loader threads run at priority 3, below the normal thread priority of 5.
        builder.threadPriority(3);
        // Only one size of each image is kept in the memory cache.
        builder.denyCacheImageMultipleSizesInMemory();
        builder.imageDownloader(new S3ImageLoader(context));
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 × 1048576 bytes gives a 50 MiB disk cache.
        builder.diskCacheSize(50*1048576);
        // LIFO loads the most recently requested images first.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        final ImageLoaderConfiguration config = builder.build();

        ImageLoader.getInstance().init(config);
    }
}
