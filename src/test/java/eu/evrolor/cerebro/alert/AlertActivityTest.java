package eu.evrolor.cerebro.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.MiscUtils;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {

    static final String AMID = "EVR000001";
    static final String SECOND = "EVR000002";
    static final String MAC = "02ebf05107ef";
    static final String UUID = "e5db97e0-6c90-31da-9310-2f2c0515abd7";
    static final String BUCKET = "evrolor-alertsnapshot";

    StandIn standIn;

    @Before
    public void start() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        store.addCamera("acr1501h01", AMID, MAC, UUID, "").setPassword("secret");
        standIn = new StandIn();
        standIn.addCamera(AMID, "acr1501h01", MAC, UUID, "v4.1.0", "secret");
        standIn.start();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /** The alert list, as the home screen's alert button opens it. */
    private static AlertActivity openFromHome() {
        Activity home = AppLauncher.launch();
        home.findViewById(R.id.alert_btn).performClick();
        return Robolectric.buildActivity(AlertActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theAlertButtonOpensTheAlertsOfTheCameraShown() {
        CameraStore.getInstance().addCamera("acr1501h01", SECOND, "02ebf05107f0", "0d1c2b3a-6c90-31da-9310-2f2c0515abd7", "");
        CameraStore.getInstance().setLastPosition(1);
        Activity home = AppLauncher.launch();

        home.findViewById(R.id.alert_btn).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SECOND, intent.getStringExtra("device_id"));
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    @Test
    public void theListShowsTheCamerasSnapshotsFromS3AndOpensOneFullPage() throws Exception {
        String folder = MiscUtils.sha256(UUID) + "-" + AMID;
        for (String file : new String[]{"20261210120000-motion-Dec10-120000.jpg", "20261210130500-audio-Dec10-130500.jpg"}) {
            standIn.s3().put(BUCKET, folder + "/ORG/" + file, jpeg());
            standIn.s3().put(BUCKET, folder + "/" + file, jpeg());
        }
        AlertActivity alerts = openFromHome();
        ListView list = alerts.findViewById(R.id.alert_list);
        AppLauncher.waitFor(() -> list.getAdapter().getCount() == 2 && list.getVisibility() == View.VISIBLE);

        Set<String> rows = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.detectType)).getText().toString());
        }
        assertEquals(Set.of("Dec 10, 12:00:00, Motion", "Dec 10, 13:05:00, Sound"), rows);

        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(alerts).getNextStartedActivity();
        assertEquals(FullAlertPagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        FullAlertPagerActivity pager = Robolectric.buildActivity(FullAlertPagerActivity.class, intent).setup().get();
        AppLauncher.waitFor(() -> pager.mPager.getAdapter() != null && currentImage(pager) != null
                && currentImage(pager).getDrawable() instanceof BitmapDrawable);

        assertEquals(2, pager.mPager.getAdapter().getCount());
        assertEquals(1, pager.mPager.getCurrentItem());
    }

    @Test
    public void theAlertsChosenInTheListAreDeletedFromS3() throws Exception {
        String folder = MiscUtils.sha256(UUID) + "-" + AMID;
        String file = "20261210120000-motion-Dec10-120000.jpg";
        standIn.s3().put(BUCKET, folder + "/ORG/" + file, jpeg());
        standIn.s3().put(BUCKET, folder + "/" + file, jpeg());
        AlertActivity alerts = openFromHome();
        ListView list = alerts.findViewById(R.id.alert_list);
        AppLauncher.waitFor(() -> list.getAdapter().getCount() == 1 && list.getVisibility() == View.VISIBLE);

        alerts.onOptionsItemSelected(new RoboMenuItem(R.id.action_notify_deleteoption));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        new DeleteConfirmListener(alerts).onClick(null, 0);
        AppLauncher.waitFor(() -> standIn.s3().keys(BUCKET).isEmpty());

        assertTrue(standIn.s3().keys(BUCKET).isEmpty());
    }

    @Test
    public void aCameraWithoutAlertsSaysSoAndClosesTheList() throws Exception {
        AlertActivity alerts = openFromHome();
        AppLauncher.waitFor(alerts::isFinishing);

        assertTrue(alerts.isFinishing());
        assertEquals("There are no alerts.", ShadowToast.getTextOfLatestToast());
    }

    static ImageViewTouch currentImage(FullAlertPagerActivity pager) {
        FullAlertPagerActivity.ViewHolder holder = pager.alertMap.get(pager.currentItem() == null ? "" : pager.currentItem().getName());
        return holder == null ? null : holder.image;
    }

    static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }
}
