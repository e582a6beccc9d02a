package eu.evrolor.cerebro.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Camera;
import standin.StandIn;

/** The debug screen, opened by seven taps on the camera id in the settings, against the stand-in cameras and relay. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    StandIn standIn;
    Camera first, second;

    @Before
    public void startCameras() throws Exception {
        AppLauncher.returningUser();
        CameraStore.getInstance().addCamera("acr1501h01", "EVR000001", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "").setPassword("secret");
        CameraStore.getInstance().addCamera("acr1501h01", "EVR000002", "02ebf05107f0", "e5db97e0-6c90-31da-9310-2f2c0515abd8", "").setPassword("secret");
        standIn = new StandIn();
        first = standIn.addCamera("EVR000001", "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        second = standIn.addCamera("EVR000002", "acr1501h01", "02ebf05107f0", "e5db97e0-6c90-31da-9310-2f2c0515abd8", "v4.1.0", "secret");
        standIn.start();
    }

    @After
    public void stopCameras() {
        SettingActivityTest.close();
        standIn.stop();
    }

    /** Seven taps on the camera id of the Camera page's about block. */
    static DebugActivity openDebug() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        TextView id = settings.findViewById(R.id.settingCamera_aboutThisCamera).findViewById(R.id.dev_id);
        AppLauncher.waitFor(() -> "EVR000001".equals(id.getText().toString()));
        for (int i = 0; i < 7; i++) {
            id.performClick();
        }
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DebugActivity.class, next).setup().get();
    }

    /** The view showing this text, or the row it is the label of. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View switchOf(Activity activity, String label) {
        return ((ViewGroup) find(activity.getWindow().getDecorView(), label).getParent()).getChildAt(1);
    }

    @Test
    public void sevenTapsOpenTheDebugScreenWhoseLogSwitchTurnsTheLogOnAndOff() throws Exception {
        DebugActivity debug = openDebug();
        ToggleButton logSwitch = (ToggleButton) switchOf(debug, "vLogs (util.utility)");
        boolean before = Logger.enabled;

        logSwitch.performClick();
        assertEquals(!before, Logger.enabled);
        assertEquals(!before, logSwitch.isChecked());
        logSwitch.performClick();
        assertEquals(before, Logger.enabled);
        assertEquals(before, logSwitch.isChecked());
    }

    @Test
    public void theDebugDevicesShowOnTheHomeScreen() throws Exception {
        DebugActivity debug = openDebug();
        find(debug.getWindow().getDecorView(), "Generate Debug device on Phone").performClick();

        Activity home = AppLauncher.launch();
        assertEquals(13, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void theFactorySwitchEnablesTheFactoryPanelAndThePlaygroundDeactivatesEveryCamera() throws Exception {
        DebugActivity debug = openDebug();
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName factory = new ComponentName(debug, FactoryActivity.class);
        switchOf(debug, "Factory Panel").performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(factory));

        find(debug.getWindow().getDecorView(), "Command Playground").performClick();
        Intent next = shadowOf(debug).getNextStartedActivity();
        Activity playground = Robolectric.buildActivity(CommandPlaygroundActivity.class, next).setup().get();
        playground.findViewById(R.id.commandPlayground_deactiveAll).performClick();
        AppLauncher.waitFor(() -> !first.isOnline() && !second.isOnline());
        assertEquals(0, first.config().get("setup").getAsInt());
        assertEquals(0, second.config().get("setup").getAsInt());
    }
}
