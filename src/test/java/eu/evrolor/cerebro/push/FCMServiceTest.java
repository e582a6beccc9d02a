package eu.evrolor.cerebro.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.PushUtils;
import com.google.firebase.messaging.RemoteMessage;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.alert.AlertActivity;
import eu.evrolor.cerebro.alert.FullAlertPagerActivity;
import eu.evrolor.cerebro.prefs.SettingsStore;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlayServices;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    static final String AMID = "EVR000001";

    Context context;
    CameraStore.CameraSettings camera;

    @Before
    public void storeCamera() {
        context = RuntimeEnvironment.getApplication();
        CameraStore store = CameraStore.getInstance();
        store.init(context);
        camera = store.addCamera("acr1501h01", AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "");
        camera.setDisplayName("Front door");
        // the phone has Google Play services: its pushes come through Firebase
        PlayServices.install(RuntimeEnvironment.getApplication());
    }

    @Test
    public void fromTheStartTheAppTakesAPushTokenSubscribesItsCameraAndShowsItsPushes() throws Exception {
        AppLauncher.returningUser();
        StandIn standIn = new StandIn();
        standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
        try {
            AppLauncher.launch();
            AppLauncher.waitFor(() -> !standIn.pushSubscriptions(AMID).isEmpty());

            assertEquals(PushUtils.PushType.GCM.code, CameraStore.getInstance().getPushMsgService());
            assertEquals(Set.of(PlayServices.lastToken()), standIn.pushSubscriptions(AMID));
            receive(new RemoteMessage.Builder("app").addData("detect_type", "1").addData("device_id", AMID)
                    .addData("user", AMID).addData("seq", "7").addData("display_name", "Front door")
                    .addData("date", "12:00").addData("alert_type", "0").build());
            assertEquals("Motion detected at 12:00", onlyNotification().extras.getString(Notification.EXTRA_TEXT));
        } finally {
            standIn.stop();
        }
    }

    @Test
    public void aMotionPushCountsOnTheBadgeAndItsNotificationOpensTheAlertList() {
        receive(new RemoteMessage.Builder("app").addData("detect_type", "1").addData("device_id", AMID)
                .addData("user", AMID).addData("seq", "7").addData("display_name", "Front door")
                .addData("date", "12:00").addData("alert_type", "0").build());

        assertEquals(1, SettingsStore.getInstance(context).getBadgeNumber(camera));
        Notification notification = onlyNotification();
        assertEquals("Front door", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Motion detected at 12:00", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlertActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(AMID, opens.getStringExtra("device_id"));
    }

    @Test
    public void aPushOfAlertTypeOneOpensItsAlertFullPage() {
        receive(new RemoteMessage.Builder("app").addData("detect_type", "6").addData("device_id", AMID)
                .addData("user", AMID).addData("seq", "3").addData("display_name", "Front door")
                .addData("date", "12:05").addData("alert_type", "1")
                .addData("file_key", "20261210120500-pic-Dec10-120500.jpg").build());

        Intent opens = shadowOf(onlyNotification().contentIntent).getSavedIntent();
        assertEquals(FullAlertPagerActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(AMID, opens.getStringExtra("device_id"));
        assertEquals("20261210120500-pic-Dec10-120500.jpg", opens.getStringExtra("file_key"));
    }

    @Test
    public void aPushForACameraNoLongerInstalledPostsNothing() {
        receive(new RemoteMessage.Builder("app").addData("detect_type", "1").addData("device_id", "EVR000009")
                .addData("user", "EVR000009").addData("seq", "1").addData("date", "12:00").build());

        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    /** The push as Firebase hands it to the app's messaging service. */
    void receive(RemoteMessage message) {
        Robolectric.setupService(FCMService.class).onMessageReceived(message);
    }

    Notification onlyNotification() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }
}
