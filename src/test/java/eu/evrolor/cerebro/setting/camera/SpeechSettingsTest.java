package eu.evrolor.cerebro.setting.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evrolor.icam.uiwidget.Dialogs;
import com.evrolor.icam.uiwidget.rangebar.RangeBar;
import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import standin.Camera;
import standin.Drive;
import standin.StandIn;

/**
 * The Camera page's voice greeting (VoiceGreetingFrag) against the stand-in camera and the stand-in audio server:
 * time assistant, alarm clocks, speech language, Gmail account, audio upload; and the intruder alarm after it
 * (AlarmGreetingFragment): alert volume, alarm sound.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechSettingsTest {

    static final String AMID = "EVR000001";
    static final String DEFAULT_SOUND = "/mnt/sdcard/evrolor/en_US/speech/Alarm_Clock_Default.wav";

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
        // what the app left to run (a tap's debouncing ends on the main looper) runs before the next test
        shadowOf(Looper.getMainLooper()).idle();
        SettingActivityTest.close();
        ShadowAudioRecord.clearSource();
        standIn.stop();
    }

    static JsonArray alarms(int count) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("time", 7 * 60 + 30 + i);
            alarm.addProperty("days", 62);
            alarm.addProperty("enable", 1);
            alarm.addProperty("file", DEFAULT_SOUND);
            list.add(alarm);
        }
        return list;
    }

    void holdAlarms(int count) {
        JsonObject alarmClock = new JsonObject();
        alarmClock.add("list", alarms(count));
        camera.set("alarm_clock", alarmClock);
    }

    JsonObject setting(String key) {
        return camera.config().getAsJsonObject(key);
    }

    static int alarmCount(SettingActivity settings) {
        ListView list = settings.findViewById(R.id.listview_alarm_clock);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** A drag of the range bar's thumb from one hour (tick) to another, as a finger would. */
    static void drag(RangeBar bar, int fromHour, int toHour) {
        float left = bar.getPaddingLeft();
        float width = bar.getWidth() - bar.getPaddingRight() - left;
        float from = left + width * fromHour / 24;
        float to = left + width * toHour / 24;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 10, 0));
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** One of the app's own dialogs (com.evrolor.icam.uiwidget.Dialogs), not the settings' loading progress, is on top. */
    static boolean appDialogShown(Dialog other) {
        Dialog dialog = latestDialog();
        return dialog instanceof Dialogs && dialog != other && dialog.isShowing();
    }

    /** The latest of the app's own dialogs (title, message, list) showing this text as its message. */
    static boolean showsMessage(String message) {
        Dialog dialog = latestDialog();
        return appDialogShown(null) && message.equals(((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }

    /** Picks the entry with this text of the latest list dialog. */
    static void pick(String entry) {
        Dialog dialog = latestDialog();
        ListView list = dialog.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theSpeechSettingsShowTheCameraAndChangesReachIt() throws Exception {
        camera.set("clock", JsonParser.parseString("{'mode': 1, 'start': 8, 'end': 20}"));
        holdAlarms(1);
        camera.addMusic("/music/rooster.mp3");
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        Switch timeAssistant = settings.findViewById(R.id.switch_time_assistant);
        Switch alarmClock = settings.findViewById(R.id.switch_alarm_clock);
        TextView language = settings.findViewById(R.id.txt_SpeechLanguage);
        RangeBar hours = settings.findViewById(R.id.rangebar_time_assistant);
        AppLauncher.waitFor(() -> timeAssistant.isChecked() && alarmCount(settings) == 1
                && "English".equals(language.getText().toString()) && hours.getWidth() > 0);
        assertTrue(timeAssistant.isChecked());
        assertTrue(alarmClock.isChecked());
        assertEquals(1, alarmCount(settings));
        assertEquals("English", language.getText().toString());
        assertEquals(string(R.string.setting_speech_language_installed),
                SettingActivityTest.text(settings, R.id.txt_SpeechLanguage_Status));

        // the time assistant from 6 (the start thumb, at 8, dragged), still until 20
        drag(hours, 8, 6);
        AppLauncher.waitFor(() -> setting("clock").get("start").getAsInt() == 6);
        assertEquals(6, setting("clock").get("start").getAsInt());
        assertEquals(20, setting("clock").get("end").getAsInt());
        assertEquals(1, setting("clock").get("mode").getAsInt());

        // a second alarm clock: Saturday 06:45, the camera's rooster
        settings.findViewById(R.id.alarm_clock_add_txt).performClick();
        Dialog alarm = latestDialog();
        alarm.findViewById(R.id.tgBtn_alarm_clock_sat).performClick();
        alarm.findViewById(R.id.layoutAddAlarmClockPicker).performClick();
        AppLauncher.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog timePicker = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker picker = find(timePicker.getWindow().getDecorView(), TimePicker.class);
        picker.setHour(6);
        picker.setMinute(45);
        timePicker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.waitFor(alarm::isShowing);
        assertEquals("06", ((TextView) alarm.findViewById(R.id.txt_alarm_clock_time_hour)).getText().toString());
        alarm.findViewById(R.id.layoutAddAlarmAudio).performClick();
        AppLauncher.waitFor(() -> appDialogShown(alarm));
        ListView music = latestDialog().findViewById(R.id.listview_music_list);
        assertEquals(2, music.getAdapter().getCount());
        assertEquals("rooster.mp3", music.getAdapter().getItem(1).toString());
        music.performItemClick(music.getChildAt(1), 1, 1);
        assertTrue(alarm.isShowing());
        alarm.findViewById(R.id.btn_alarm_clock_save).performClick();
        AppLauncher.waitFor(() -> alarmCount(settings) == 2);
        assertEquals(2, alarmCount(settings));
        JsonArray list = setting("alarm_clock").getAsJsonArray("list");
        assertEquals(2, list.size());
        JsonObject added = list.get(1).getAsJsonObject();
        assertEquals(6 * 60 + 45, added.get("time").getAsInt());
        assertEquals(1 << 6, added.get("days").getAsInt());
        assertEquals(1, added.get("enable").getAsInt());
        assertEquals("/mnt/sdcard/music/rooster.mp3", added.get("file").getAsString());
        assertEquals(list.get(0), alarms(1).get(0));

        // the speech language picked from the audio server's list
        language.performClick();
        AppLauncher.waitFor(() -> appDialogShown(null));
        pick("Deutsch");
        AppLauncher.waitFor(() -> "de_DE".equals(setting("lang").get("language").getAsString()));
        assertEquals("de_DE", setting("lang").get("language").getAsString());
        assertEquals("Deutsch", language.getText().toString());
    }

    @Test
    public void anEighthAlarmClockIsRefused() throws Exception {
        holdAlarms(7);
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        AppLauncher.waitFor(() -> alarmCount(settings) == 7);
        assertEquals(7, alarmCount(settings));

        settings.findViewById(R.id.alarm_clock_add_txt).performClick();
        AppLauncher.waitFor(() -> showsMessage(string(R.string.info_alarm_clock_limit)));
        assertTrue(showsMessage(string(R.string.info_alarm_clock_limit)));
        assertNotNull(latestDialog().findViewById(R.id.message));
        assertEquals(7, setting("alarm_clock").getAsJsonArray("list").size());
    }

    @Test
    public void aSpeechLanguageListNotReachableIsShownAndTheCameraKeepsItsLanguage() throws Exception {
        standIn.audio().stop();
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        TextView language = settings.findViewById(R.id.txt_SpeechLanguage);
        AppLauncher.waitFor(() -> "en_US".equals(language.getText().toString()));
        assertEquals("en_US", language.getText().toString());

        language.performClick();
        String error = string(R.string.setting_speech_language_list_error);
        AppLauncher.waitFor(() -> showsMessage(error));
        assertTrue(showsMessage(error));
        assertEquals("en_US", setting("lang").get("language").getAsString());
    }

    @Test
    public void aGoogleAccountOfThePhoneReadsGmailOnTheCamera() throws Exception {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        Account ann = new Account("ann@gmail.com", "com.google");
        shadowOf(accounts).addAccount(ann);
        accounts.setAuthToken(ann, "oauth2:https://www.googleapis.com/auth/gmail.readonly", "ya29.ann");
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        Switch gmail = settings.findViewById(R.id.switch_gservice_status);
        View account = settings.findViewById(R.id.layout_gservice_content);
        View removeAccount = settings.findViewById(R.id.layout_del_btn);
        AppLauncher.waitFor(() -> removeAccount.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, gmail.getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.txt_gservice_not_support).getVisibility());
        assertFalse(gmail.isChecked());
        assertEquals(View.GONE, account.getVisibility());

        gmail.setChecked(true);
        AppLauncher.waitFor(() -> setting("gService").get("mode").getAsInt() == 1);
        assertEquals(1, setting("gService").get("mode").getAsInt());
        assertEquals(View.VISIBLE, account.getVisibility());
        settings.findViewById(R.id.gServiceAccount).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null,
                null).getAction(), chooser.intent.getAction());
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@gmail.com"));
        TextView shown = settings.findViewById(R.id.gServiceAccount);
        AppLauncher.waitFor(() -> "ann@gmail.com".equals(shown.getText().toString()));
        assertEquals("ann@gmail.com", shown.getText().toString());
        assertEquals("ann@gmail.com", setting("gService").get("account").getAsString());
        assertEquals("ya29.ann", setting("gService").get("token").getAsString());
        assertEquals(View.VISIBLE, removeAccount.getVisibility());
    }

    @Test
    public void aRecordingGoesToTheUploadWithTheCamerasGoogleDrive() throws Exception {
        String token = standIn.drive().authorize("ann@gmail.com");
        JsonObject gdu = new JsonObject();
        gdu.addProperty("mode", 0);
        gdu.addProperty("clientId", Drive.CLIENT_ID);
        gdu.addProperty("clientSecret", Drive.CLIENT_SECRET);
        gdu.addProperty("account", "ann@gmail.com");
        gdu.addProperty("token", token);
        camera.set("gdu", gdu);
        // the phone's microphone: silence, at its pace (16 kHz, 16 bit)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(Math.max(1, sizeInBytes / 32));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        AppLauncher.waitFor(() -> alarmCount(settings) == 0);
        settings.findViewById(R.id.alarm_clock_add_txt).performClick();
        Dialog alarm = latestDialog();
        alarm.findViewById(R.id.layoutAddAlarmAudio).performClick();
        AppLauncher.waitFor(() -> appDialogShown(alarm));
        Dialog music = latestDialog();
        assertEquals(string(R.string.create_audio_confirm_upload_file),
                ((ListView) music.findViewById(R.id.listview_music_list)).getAdapter().getItem(0).toString());
        music.findViewById(R.id.positiveButton).performClick();
        AppLauncher.waitFor(() -> appDialogShown(music));
        pick(string(R.string.setting_alarm_clock_record));

        Dialog recording = latestDialog();
        recording.findViewById(R.id.tgBtn_record).performClick();
        Thread.sleep(200);
        recording.findViewById(R.id.tgBtn_record).performClick();
        ((EditText) recording.findViewById(R.id.edt_create_audio_file_name)).setText("wakeup");
        int services = AppLauncher.startedServices.size();
        recording.findViewById(R.id.btn_enter_create).performClick();
        AppLauncher.waitFor(() -> AppLauncher.startedServices.size() > services);
        Intent upload = AppLauncher.startedServices.get(services);
        assertEquals("eu.evrolor.cerebro.service.gdu.GDUploadFileService", upload.getComponent().getClassName());
        assertEquals("wakeup.wav", upload.getStringExtra("UploadFileName"));
        assertTrue(upload.getStringExtra("UploadFilePath").endsWith(".wav"));
        assertEquals(token, upload.getStringExtra("GDRefreshToken"));

        // the recording lands in the camera's Google Drive (hearthcam/audio), and the upload's end is shown
        String title = string(R.string.upload_file_message_title);
        AppLauncher.waitFor(() -> appDialogShown(recording)
                && title.equals(((TextView) latestDialog().findViewById(R.id.title)).getText().toString()));
        Drive drive = standIn.drive();
        String audio = drive.find(drive.find(drive.root("ann@gmail.com"), "hearthcam"), "audio");
        assertEquals(List.of("wakeup.wav"), drive.titles(audio));
    }

    // the intruder alarm and greeting (AlarmGreetingFragment), after the voice greeting

    JsonObject alertFile() {
        return camera.config().getAsJsonObject("alert_file");
    }

    @Test
    public void theAlertVolumeReachesTheCamera() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        RadioButton medium = settings.findViewById(R.id.radiobutton_alert_volume_medium);
        AppLauncher.waitFor(medium::isChecked);
        assertTrue(medium.isChecked());

        settings.findViewById(R.id.radiobutton_alert_volume_high).performClick();
        AppLauncher.waitFor(() -> alertFile().get("volume").getAsInt() == 2);
        assertEquals(2, alertFile().get("volume").getAsInt());
    }

    @Test
    public void theAlarmSoundChosenFromTheMusicFolderReachesTheCamera() throws Exception {
        camera.addMusic("/music/rooster.mp3");
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        String alarm = settings.getString(R.string.setting_alert_intruder_alarm_title);
        AppLauncher.waitFor(() -> alarm.equals(SettingActivityTest.text(settings, R.id.AlarmFileTxt)));
        assertEquals(alarm, SettingActivityTest.text(settings, R.id.AlarmFileTxt));

        settings.findViewById(R.id.AlarmFileTxt).performClick();
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("rooster.mp3", list.getAdapter().getItem(1).toString());
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppLauncher.waitFor(() -> "/music/rooster.mp3".equals(alertFile().get("file").getAsString()));
        assertEquals("/music/rooster.mp3", alertFile().get("file").getAsString());
        AppLauncher.waitFor(() -> "rooster.mp3".equals(SettingActivityTest.text(settings, R.id.AlarmFileTxt)));
        assertEquals("rooster.mp3", SettingActivityTest.text(settings, R.id.AlarmFileTxt));
    }
}
