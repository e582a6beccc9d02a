package eu.evrolor.cerebro.setting.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonParser;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;
import eu.evrolor.cerebro.setting.OnOfflineEventState;
import eu.evrolor.cerebro.setting.ZoneEnhanceState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Camera;
import standin.StandIn;

/** The settings' Notification page, from the drawer, against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPageTest {

    static final String AMID = "EVR000001";

    StandIn standIn;
    Camera camera;

    @Before
    public void startCamera() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        store.addCamera("acr1501h01", AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "")
                .setPassword("secret");
        standIn = new StandIn();
        camera = standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
    }

    @After
    public void stopCamera() {
        SettingActivityTest.close();
        standIn.stop();
    }

    /** The settings from the home screen's setup button, on the Notification page. */
    static SettingActivity openNotificationPage() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        ListView drawer = settings.findViewById(R.id.list_slidermenu);
        assertEquals("Notification", ((TextView) drawer.getAdapter().getView(1, null, drawer)).getText().toString());
        drawer.performItemClick(null, 1, 1);
        ViewPager pager = settings.findViewById(R.id.setting_viewPager);
        AppLauncher.waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals(2, pager.getCurrentItem());
        return settings;
    }

    /** The page's sub-page of this class. */
    static <T extends Fragment> T subPage(SettingActivity settings, Class<T> type) {
        return type.cast(settings.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(type::isInstance).findFirst().get());
    }

    int setting(String key, String field) {
        return camera.config().getAsJsonObject(key).get(field).getAsInt();
    }

    /** The bits the camera holds of a bitmask setting ("alert", "io", "event"). */
    int bits(String key) {
        return Integer.parseInt(camera.config().getAsJsonObject(key).get("value").getAsString().substring(2), 16);
    }

    static boolean checked(View page, int id) {
        return ((CompoundButton) page.findViewById(id)).isChecked();
    }

    @Test
    public void theSensorAlertsShowTheCameraAndChangesReachIt() throws Exception {
        // front sensor and sound alerts on, back sensor off, sound sensitivity medium; zone enhancement on;
        // motion tracking on at its standard speed
        camera.set("alert", JsonParser.parseString("{'value': '0x413'}"));
        camera.set("azba_enhanced", JsonParser.parseString("{'enable': 1}"));
        camera.set("io", JsonParser.parseString("{'value': '0x10049'}"));
        SettingActivity settings = openNotificationPage();
        View page = settings.findViewById(R.id.settingNotification_sensorAlert);
        AppLauncher.waitFor(() -> checked(page, R.id.switch_front_pir) && checked(page, R.id.switch_alert_zone_enhance)
                && checked(page, R.id.switch_motion_track));
        assertTrue(checked(page, R.id.switch_front_pir));
        assertFalse(checked(page, R.id.switch_back_pir));
        assertTrue(checked(page, R.id.switch_audio_sensor));
        assertTrue(checked(page, R.id.button_medium));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutSettingZoneEnhance).getVisibility());
        assertTrue(checked(page, R.id.motionTracking_standard));

        SensorAlertFrag sensors = subPage(settings, SensorAlertFrag.class);
        ((Switch) page.findViewById(R.id.switch_back_pir)).setChecked(true);
        AppLauncher.waitFor(() -> (bits("alert") & 0x20000) != 0);
        page.findViewById(R.id.button_low).performClick();
        AppLauncher.waitFor(() -> (bits("alert") & 0x30) == 0x20);
        ((Switch) page.findViewById(R.id.switch_alert_zone_enhance)).setChecked(false);
        AppLauncher.waitFor(() -> sensors.zoneEnhanceState == ZoneEnhanceState.OFF);
        page.findViewById(R.id.motionTracking_moreSensitivity).performClick();
        AppLauncher.waitFor(() -> setting("tracking_speed", "tracking_speed_level") == 1);
        ((Switch) page.findViewById(R.id.switch_audio_sensor)).setChecked(false);
        AppLauncher.waitFor(() -> !page.findViewById(R.id.button_low).isEnabled());

        assertEquals(0x20421, bits("alert"));
        assertEquals(0, setting("azba_enhanced", "enable"));
        assertEquals(1, setting("tracking_speed", "tracking_speed_level"));
    }

    @Test
    public void theAlertMessageThePhoneNotificationAndThePushedEventsReachTheCamera() throws Exception {
        // text alerts, video clips off but possible, the camera records; notify only after 15 minutes without an
        // alert; privacy mode and live stream events pushed, on/offline not
        camera.set("alert", JsonParser.parseString("{'value': '0x401'}"));
        camera.set("rec", JsonParser.parseString("{'enable': 1}"));
        camera.set("alert_notify", JsonParser.parseString("{'policy': 1, 'interval': 15}"));
        camera.set("event", JsonParser.parseString("{'value': '0x6'}"));
        SettingActivity settings = openNotificationPage();
        View capture = settings.findViewById(R.id.settingNotification_captureFormat);
        View notify = settings.findViewById(R.id.settingNotification_phoneNotification);
        View events = settings.findViewById(R.id.settingNotification_systemEvent);
        AppLauncher.waitFor(() -> checked(capture, R.id.button_alert_text)
                && checked(notify, R.id.radiobutton_notify_sned_setting)
                && checked(events, R.id.switch_privacy_push_event));
        assertTrue(checked(capture, R.id.button_alert_text));
        assertEquals(View.VISIBLE, capture.findViewById(R.id.button_alert_video).getVisibility());
        SeekBar minutes = notify.findViewById(R.id.seekbar_notify_interval);
        assertEquals(14, minutes.getProgress());
        assertTrue(((TextView) notify.findViewById(R.id.radiobutton_notify_sned_setting)).getText().toString()
                .endsWith("15 minutes"));
        assertTrue(checked(events, R.id.switch_live_stream_push_event));
        assertFalse(checked(events, R.id.switch_device_onoffline_push_event));

        // a video clip of each alert: the clip on, the alert with its snapshot
        capture.findViewById(R.id.button_alert_video).performClick();
        AppLauncher.waitFor(() -> setting("alert_vclip", "enable") == 1 && (bits("alert") & 0xc00) == 0xc00);
        assertEquals(0xc01, bits("alert"));
        // text only: the clip off
        capture.findViewById(R.id.button_alert_text).performClick();
        AppLauncher.waitFor(() -> setting("alert_vclip", "enable") == 0 && (bits("alert") & 0xc00) == 0x400);
        assertTrue(checked(capture, R.id.button_alert_text));

        notify.findViewById(R.id.radiobutton_do_not_send).performClick();
        AppLauncher.waitFor(() -> setting("alert_notify", "policy") == 2);
        notify.findViewById(R.id.radiobutton_notify_sned_setting).performClick();
        AppLauncher.waitFor(() -> setting("alert_notify", "policy") == 1);
        minutes.setProgress(29);
        shadowOf(minutes).getOnSeekBarChangeListener().onStopTrackingTouch(minutes);
        AppLauncher.waitFor(() -> setting("alert_notify", "interval") == 30);
        assertEquals(1, setting("alert_notify", "policy"));

        SystemEventFrag pushed = subPage(settings, SystemEventFrag.class);
        ((Switch) events.findViewById(R.id.switch_device_onoffline_push_event)).setChecked(true);
        AppLauncher.waitFor(() -> pushed.deviceOnOfflineState == OnOfflineEventState.ON);
        assertEquals(0xe, bits("event"));
        ((Switch) events.findViewById(R.id.switch_privacy_push_event)).setChecked(false);
        AppLauncher.waitFor(() -> bits("event") == 0xc);
        assertEquals(0xc, bits("event"));
    }
}
