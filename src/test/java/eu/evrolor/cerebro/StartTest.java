package eu.evrolor.cerebro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.guide.MainGuideActivity;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import eu.evrolor.cerebro.privacy.PrivacyPolicyActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aFirstStartShowsTheGuideWhoseCloseOpensTheInstallScreen() {
        Activity guide = AppLauncher.launch();
        assertTrue(guide instanceof MainGuideActivity);

        guide.findViewById(R.id.close_btn).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(InstallNewDevActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withTwoCamerasStoredTheHomeScreenAsksForThePrivacyPolicyThenShowsBoth() {
        Context context = RuntimeEnvironment.getApplication();
        CameraStore store = CameraStore.getInstance();
        store.init(context);
        store.setGuideFaceRecognitionShown(true);
        store.addCamera("acr1601h01", "AR3000001", "001122334455", "uuid-1", "").setDisplayName("Front door");
        store.addCamera("acc1308h01", "HD0000002", "001122334466", "uuid-2", "").setDisplayName("Garden");

        Activity privacy = AppLauncher.launch();
        assertTrue(privacy instanceof PrivacyPolicyActivity);
        privacy.findViewById(R.id.dialogPrivacyPolicy_confirm).performClick();
        Activity home = Robolectric.buildActivity(MainMenuActivity.class, shadowOf(privacy).getNextStartedActivity()).setup().get();

        assertTrue(shadowOf(home).getNextStartedActivity() == null);
        ViewPager pager = home.findViewById(R.id.viewpager);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            names.add(((TextView) page.findViewById(R.id.avatar_deviceTitle)).getText().toString());
        }
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(names.contains("Front door") && names.contains("Garden"));
    }

    @Test
    public void theCamerasAreStillThereForTheNextRun() {
        Context context = RuntimeEnvironment.getApplication();
        CameraStore store = CameraStore.getInstance();
        store.init(context);
        store.addCamera("acr1601h01", "AR3000001", "001122334455", "uuid-1", "").setFirmwareVersion("v4.1.0");
        store.addCamera("acc1308h01", "HD0000002", "001122334466", "uuid-2", "");
        store.setLastPosition(1);

        CameraStore nextRun = new CameraStore();
        nextRun.init(context);

        assertEquals(List.of("AR3000001", "HD0000002"), nextRun.getInstalledIds());
        assertEquals("v4.1.0", nextRun.getCamera("AR3000001").getFirmwareVersion());
        assertEquals("HD0000002", nextRun.getCurrentCamera().getId());
    }
}
