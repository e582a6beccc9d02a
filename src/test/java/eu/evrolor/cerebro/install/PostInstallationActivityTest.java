package eu.evrolor.cerebro.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrolor.icam.util.CameraStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostInstallationActivityTest {

    @Test
    public void theNewCameraBecomesTheOneShownAndTheMainMenuOpens() {
        Context context = RuntimeEnvironment.getApplication();
        CameraStore store = CameraStore.getInstance();
        store.init(context);
        store.addCamera("acc1308h01", "FIRST0001", "001122334455", "u1", "");
        store.addCamera("acr1601h01", "NEWCAM002", "001122334466", "u2", "");

        Activity activity = Robolectric.buildActivity(PostInstallationActivity.class,
                PostInstallationActivity.createIntent(context, "NEWCAM002")).setup().get();

        assertEquals(1, store.getLastPosition());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("eu.evrolor.cerebro.MainMenuActivity", next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }
}
