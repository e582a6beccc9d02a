package eu.evrolor.cerebro;

import android.content.Context;
import android.os.Build;

import butterknife.ButterKnife;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.EmailReportSender;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.helper.S3ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;

@org.acra.a.a_2(
        mode = ReportingInteractionMode.DIALOG,
        resDialogText = R.string.acra_crash_dialog_text
)
public class EvrolorApplication extends b.p.b_2 {

    private Map<String, eu.evrolor.cerebro.upgrade.FirmwareInfo> upgrades = new HashMap<String, eu.evrolor.cerebro.upgrade.FirmwareInfo>();

    public Map<String, eu.evrolor.cerebro.upgrade.FirmwareInfo> getUpgrades(){ return upgrades; }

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

        Logger.enabled = false;

        CameraStore.getInstance().init(getApplicationContext());

        ACRA.init(this);
        ACRA.getErrorReporter().b(new EmailReportSender(this));

        super.onCreate();

        EvrolorApplication.initImageLoader(this.getApplicationContext());

        ButterKnife.setDebug(false);
    }

    public static void initImageLoader(Context context){

        final c.f.a.b.g_2.a_2 builder = new c.f.a.b.g_2.a_2(context);
        builder.b(3);
        builder.b();
        builder.a(new S3ImageLoader(context));
        builder.a(new c.f.a.a.a.b.c_2());
        builder.a(50*1048576);
        builder.a(c.f.a.b.a.g_2.LIFO);
        final c.f.a.b.g_2 config = builder.a();

        c.f.a.b.e_2.c().a(config);
    }
}
