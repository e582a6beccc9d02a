/*
 * Drives a settings screen for a camera's voice features: a Google mail service account, a daily
 * time-assistant hour range, a list of up to seven weekday alarm clocks with chosen sounds, and
 * the speech language. Device state comes in as Otto events on the main-thread bus, and each
 * @Subscribe handler copies the event into fields and calls the matching update*View method to
 * redraw. Changes go out as posted events, with the proposed values kept in pending* or
 * newAlarmSettings fields. Those values are committed only when the matching set-reply reports
 * success. Audio files can be uploaded through GDUploadFileService, whose outcome returns through
 * ReceiveGDUResult.
 */
package eu.evrolor.cerebro.setting.camera;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Html;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.uiwidget.Dialogs;
import com.evrolor.icam.uiwidget.dialog.DialogWidget;
import com.evrolor.icam.uiwidget.rangebar.RangeBar;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.PushUtils;
import com.evrolor.icam.util.TextStyler;
import com.evrolor.icam.util.UiHelper;
import com.squareup.otto.Subscribe;

import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;
import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.service.gdu.GDUploadFileService;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.StorageState;
import eu.evrolor.cerebro.setting.AlarmClockState;
import eu.evrolor.cerebro.setting.SpeechLanguageStatus;
import eu.evrolor.cerebro.setting.TimeAssistantMode;
import eu.evrolor.cerebro.setting.alert.AudioFilePicker;
import eu.evrolor.cerebro.setting.alert.AudioCreateDialog;
import eu.evrolor.cerebro.setting.ModeHolder;
import eu.evrolor.cerebro.setting.IntHolder;
import eu.evrolor.cerebro.setting.OnOffState;
import eu.evrolor.cerebro.setting.google.GoogleAuthHelper;
import eu.evrolor.cerebro.setting.recording.GoogleDriveReply;
import eu.evrolor.cerebro.setting.recording.RecordingSegment;
import eu.evrolor.cerebro.setting.speech.SpeechPhraseList;
import eu.evrolor.cerebro.setting.speech.SpeechSettingPhrases;
import eu.evrolor.cerebro.setting.speech.SpeechPlaceholder;
import eu.evrolor.cerebro.setting.speech.SpeechGroupPhrases;
import eu.evrolor.cerebro.setting.speech.SpeechSelection;
import eu.evrolor.cerebro.setting.speech.SpeechSpanAlt;
import eu.evrolor.cerebro.setting.speech.SettingCallbackWrapper;
import eu.evrolor.cerebro.setting.speech.SettingCallbackRef;
import eu.evrolor.cerebro.setting.speech.SettingCallbackHolder;
import eu.evrolor.cerebro.setting.speech.TimedSpeechEntry;
import eu.evrolor.cerebro.setting.speech.ToggleOption;
import eu.evrolor.cerebro.setting.speech.JsonSpeechData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceGreetingFrag extends SettingFragment {

    /**
     * The m layout set gservice.
     */
    @InjectView(R.id.layout_gService)
    LinearLayout mLayoutSettingGService;
    /**
     * The m switch set gservice.
     */
    @InjectView(R.id.switch_gservice_status)
    Switch mSwitchGServiceStatus;
    /**
     * The m text gservice account choose.
     */
    @InjectView(R.id.gServiceAccount)
    TextView mGServiceAccountTxt;
    /**
     * Red text, set in onCreateView, shown by updateGServiceView only when the service is on, an
     * account is set and the current camera reports invalid auth.
     */
    @InjectView(R.id.gmail_warning)
    TextView mGmailWarningTxt;
    /**
     * Shown in place of the switch and content when the last ToggleOption reply said the service
     * is unsupported.
     */
    @InjectView(R.id.txt_gservice_not_support)
    TextView mTxtGServiceNotSupport;
    @InjectView(R.id.layout_gservice_content)
    LinearLayout mLayoutGServiceContent;
    @InjectView(R.id.del_account_btn)
    TextView mDelAccountBtn;
    @InjectView(R.id.layout_del_btn)
    LinearLayout mLayoutDelBtn;
    /**
     * The m switch time assitant.
     */
    @InjectView(R.id.switch_time_assistant)
    Switch mSwitchTtimeAssistant;
    /**
     * The m layout set speech time assitant.
     */
    @InjectView(R.id.layoutSettingTimeAssistantRangeBar)
    LinearLayout mlayoutSettingSpeechTimeAssistant;
    /**
     * The m layout setting time assistant.
     */
    @InjectView(R.id.layoutSettingTimeAssistant)
    LinearLayout mlayoutSettingTimeAssistant;
    /**
     * Holds the time-assistant hour range; setupRangeBar gives it 25 ticks, one per hour from 0 to
     * 24.
     */
    @InjectView(R.id.rangebar_time_assistant)
    RangeBar mRangeBar;
    /**
     * The m layout setting alarm clock.
     */
    @InjectView(R.id.layoutSettingAlarmClock)
    LinearLayout mlayoutSettingSpeechAlarmClock;
    /**
     * The m switch toggle speech alarm clock.
     */
    @InjectView(R.id.switch_alarm_clock)
    Switch mSwitchAlarmClock;
    /**
     * The m layout setting alarm clock.
     */
    @InjectView(R.id.layoutSettingAlarmClockAddList)
    LinearLayout mlayoutSettingSpeechAlarmClockAddList;
    /**
     * The m txt setting alarm clock.
     */
    @InjectView(R.id.alarm_clock_add_txt)
    TextView mAddAlarmClock;
    /**
     * The m list alarm clock.
     */
    @InjectView(R.id.listview_alarm_clock)
    ListView mListViewAlarmClock;
    /**
     * The m layout setting Speech Language picker.
     */
    @InjectView(R.id.layoutSettingSpeechLanguage)
    LinearLayout mlayoutSettingSpeechLanguage;
    /**
     * The m layout outerLayoutSettingSpeech.
     */
    @InjectView(R.id.outerLayoutSettingSpeech)
    LinearLayout mOuterLayoutSettingSpeech;
    /**
     * The m text Speech Language txt.
     */
    @InjectView(R.id.txt_SpeechLanguage)
    TextView mTxtSpeechLanguage;
    /**
     * The m text Speech Language status.
     */
    @InjectView(R.id.txt_SpeechLanguage_Status)
    TextView mTxtSpeechLanguageStatus;
    /**
     * The current camera's uid.
     */
    private String accountId = "";
    /**
     * Stays UNKNOWN until a SpeechSpanAlt reply arrives, and while UNKNOWN the whole
     * time-assistant section is hidden.
     */
    TimeAssistantMode timeAssistantStatus = TimeAssistantMode.UNKNOWN;
    /**
     * Derived from the alarm list after a successful set: ON if any alarm's enable value maps to
     * ON, otherwise OFF.
     */
    private AlarmClockState alarmClockStatus = AlarmClockState.UNKNOWN;
    /**
     * Paths from the last music list reply that are type 1 with a wav or mp3 extension; once the
     * list has entries, index 0 holds the default audio label.
     */
    List<String> musicFileNames = new ArrayList<>();
    /**
     * Start and end hours of the time-assistant range; -1 until a reply sets them, and
     * updateTimeAssistantRange clamps both into 0..24 before they reach the range bar.
     */
    int startHour = -1;
    int endHour = -1;
    /**
     * Activities
     */
    FragmentActivity activity;
    /**
     * Rows backing alarmAdapter, replaced by a new empty list on every refreshAlarmList and filled
     * by updateAlarmClockView.
     */
    ArrayList<AlarmEntry> alarmList = null;
    ProgressDialog progressDialog;
    /**
     * Filled once in onCreate with two entries, local file then record; the list dialog shows them
     * in that order.
     */
    private ArrayList<String> uploadSourceOptions = new ArrayList<>();
    AudioCreateDialog uploadHelper = null;
    AudioFilePicker alertHelper = null;
    /**
     * alarm clock dialog
     */
    Dialog alarmDialog = null;
    /**
     * The sound, hour and minute fields of the alarm dialog now open, stored by
     * showAlarmEditDialog so listeners created elsewhere can update them.
     */
    Dialog musicListDialog = null;
    TextView soundText = null;
    TextView hourText = null;
    TextView minuteText = null;
    /**
     * alarm clock adapter
     */
    private SimpleAdapter alarmAdapter = null;
    /**
     * Alarm list last confirmed by the device; newAlarmSettings holds the list sent by
     * sendAlarmSettings and replaces this one only on a SUCCESS reply.
     */
    SpeechPhraseList alarmSettings = null;
    SpeechPhraseList newAlarmSettings = null;
    /**
     * Sound path for the alarm being edited; reset to null for each dialog and preset to the
     * existing alarm's path when editing.
     */
    String selectedSoundPath = null;
    /**
     * Set by onGetSdcardStatusReply and read by onGetMusicFileListReply to decide whether a reply
     * without items still opens the music list.
     */
    private StorageState sdcardStatus = StorageState.UNKNOWN;
    /**
     * Confirmed service state from the last ToggleOption reply; the pending pair holds what was
     * requested and is copied over only on a SUCCESS reply.
     */
    private boolean gServiceSupported = false;
    private OnOffState gServiceStatus = OnOffState.OFF;
    OnOffState pendingGServiceStatus = OnOffState.OFF;
    String gServiceAccount = "";
    String pendingGServiceAccount = "";
    String gServiceInfo = "";
    GoogleAuthHelper gServiceHelper = null;
    Paint rangeBarPaint = null;
    /**
     * Confirmed language state; pendingLangStatus and pendingLanguage are copied in only when
     * onSetSpeechLanguageReply sees SUCCESS.
     */
    private SpeechLanguageStatus speechLangStatus = SpeechLanguageStatus.UNKNOWN;
    SpeechLanguageStatus pendingLangStatus = SpeechLanguageStatus.UNKNOWN;
    String speechLanguage = "";
    String pendingLanguage = "";
    /**
     * Storage state that came with the speech language reply, used only to pick the language
     * status message.
     */
    private StorageState sdcardState = StorageState.UNKNOWN;
    /**
     * Language code to display name, in insertion order; while null or empty the raw code is shown
     * and the index is fetched again.
     */
    OptionMap languageMap = null;
    boolean uploadPending = false;
    boolean uploadCancelled = false;
    Dialogs.ConfirmDialogBuilder dialogBuilder = null;
    Dialog pendingDialog = null;
    Intent uploadIntent = null;
    /**
     * Drive id and OAuth client values from the last GoogleDriveReply; startUploadService copies
     * the client values into the upload intent.
     */
    String gdDriveKey = "";
    private String gdClientId = "";
    private String gdClientSecret = "";
    private String gdRefreshToken = "";
    String uploadFileName = "";
    boolean stopCheckShowing = false;
    Dialog stopCheckDialog = null;
    FragmentActivity context;
    boolean isUploading = false;
    /**
     * Created once here and attached or detached by updateTimeAssistantRange, so drags only report
     * while the time-assistant switch is on.
     */
    private RangeBar.OnRangeBarChangeListener rangeBarListener = new VoiceGreetingRangeListener(this);

    /**
     * Update time assistant range.
     */
    final void updateTimeAssistantRange() {
        // Clamps both hours into 0..24, the bar's tick range; for example start -3 becomes 0 and
        // end 30 becomes 24.
        if (startHour < 0) {
            startHour = 0;
        } else if (startHour > 24) {
            startHour = 24;
        }
        if (endHour < 0) {
            endHour = 0;
        } else if (endHour > 24) {
            endHour = 24;
        }
        // With the switch off, the listener is removed and the thumbs are left where they were, so
        // range bar moves send nothing.
        if (mSwitchTtimeAssistant.isChecked()) {
            mRangeBar.setThumbIndices(startHour, endHour);
            mRangeBar.setThumbLabels(formatHourLabel(startHour),
                    formatHourLabel(endHour), rangeBarPaint);
            mRangeBar.setOnRangeBarChangeListener(rangeBarListener);
        } else {
            mRangeBar.setOnRangeBarChangeListener(null);
        }
    }

    /**
     * Update speech language status.
     */
    final void updateSpeechLanguageStatus() {
        int messageId;
        // Default color for the non-error cases; each storage failure case overrides it with red.
        int messageColor = getResources().getColor(R.color.dark_gray);
        switch (sdcardState) {
            // Only with storage plugged in does the language's own status matter: COMPLETE shows
            // installed, and any other status shows downloading.
            case PLUGGED:
                messageId = speechLangStatus == SpeechLanguageStatus.COMPLETE
                        ? R.string.setting_speech_language_installed
                        : R.string.setting_speech_language_downloading;
                break;
            case UNPLUGGED:
                messageId = R.string.setting_recording_no_sdcard;
                messageColor = Color.RED;
                break;
            case MOUNT_FAIL:
                messageId = R.string.setting_recording_unsupport_fs;
                messageColor = Color.RED;
                break;
            case READ_ONLY:
                messageId = R.string.setting_recording_fs_error;
                messageColor = Color.RED;
                break;
            default:
                messageId = R.string.common_unknown;
                break;
        }

        mTxtSpeechLanguageStatus.setText(getResources().getString(messageId));
        mTxtSpeechLanguageStatus.setTextColor(messageColor);
    }

    /**
     * Returns without action if the activity is finishing or no progress dialog was ever made;
     * otherwise it posts the dismissal to the UI thread, so callers on other threads can use it.
     */
    final void dismissProgress() {
        if (activity.isFinishing()) {
            Logger.logWarn("User already close activity");
            return;
        }

        if (progressDialog == null) {
            Logger.logWarn("ProgressDialog not exist");
            return;
        }

        activity.runOnUiThread(new DismissDialogRunnable(this));
    }

    /**
     * Starts each rebuild from a new empty list and adapter. updateAlarmClockView appends to
     * alarmList without clearing it, so skipping this call would show every alarm twice.
     */
    private void refreshAlarmList() {
        alarmList = null;
        alarmAdapter = null;
        alarmList = new ArrayList<>();

        // Maps each AlarmEntry's hour, minute and sound keys onto the three text views of a row,
        // in the same order as the two arrays.
        alarmAdapter = new AlarmListAdapter(this, activity, alarmList,
                R.layout.layout_simple_adapter_alarm_clock, new String[]{
                "hour", "minute", "sound"}, new int[]{
                R.id.text_time_hour,
                R.id.text_time_minute,
                R.id.text_alarm_sound});
        mListViewAlarmClock.setAdapter(alarmAdapter);
        // The item listener is set again with each new adapter; taps on a row reach
        // AlarmItemClickListener.
        mListViewAlarmClock.setOnItemClickListener(new AlarmItemClickListener(this));

    }

    /*
     * setup range bar
     */
    private void setupRangeBar() {
        Resources resources = getResources();
        // One anti-aliased, centered black paint is shared by the tick labels here and the thumb
        // labels in updateTimeAssistantRange.
        rangeBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rangeBarPaint.setColor(resources.getColor(R.color.true_black));
        rangeBarPaint.setTextAlign(Paint.Align.CENTER);
        // 14dp is converted to pixels for this screen's density, so label size looks the same
        // across displays.
        rangeBarPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14, resources.getDisplayMetrics()));

        // Labels only the two ends of the bar; ticks 1 to 23 carry no text.
        SparseArray<String> tickLabels = new SparseArray<>();
        tickLabels.put(0, "00:00");
        tickLabels.put(24, "24:00");

        mRangeBar.setDrawOption(true);
        mRangeBar.setConnectionLineOutside(true);
        // 25 ticks give indices 0..24, matching the hour values that updateTimeAssistantRange
        // clamps to.
        mRangeBar.setTickLabels(25, tickLabels, rangeBarPaint);
        mRangeBar.setBarWeight(2.8f);
        mRangeBar.setThumbRadius(8.5f);
        mRangeBar.setConnectingLineWeight(1.8f);
        mRangeBar.setThumbColorNormal(resources.getColor(R.color.switch_green));
        mRangeBar.setThumbColorPressed(resources.getColor(R.color.switch_green));
        mRangeBar.setConnectingLineColor(resources.getColor(R.color.switch_green));

    }

    /**
     * Update g service status
     */
    void updateGServiceView() {
        // An unsupported service hides the content and the switch and shows the notice, then
        // returns before any account or switch state is touched.
        if (!gServiceSupported) {
            mLayoutGServiceContent.setVisibility(View.GONE);
            mSwitchGServiceStatus.setVisibility(View.GONE);
            mTxtGServiceNotSupport.setVisibility(View.VISIBLE);
            return;
        }
        mGServiceAccountTxt.setText(gServiceAccount.isEmpty() ? "" : gServiceAccount);

        mLayoutGServiceContent.setVisibility(gServiceStatus == OnOffState.ON ? View.VISIBLE : View.GONE);
        // Detaches the listener before setChecked, so setting the switch from device state does
        // not fire GmailSwitchCheckedListener as if the user had toggled it.
        mSwitchGServiceStatus.setOnCheckedChangeListener(null);
        mSwitchGServiceStatus.setChecked(gServiceStatus == OnOffState.ON);
        mSwitchGServiceStatus.setOnCheckedChangeListener(new GmailSwitchCheckedListener(this));
        // Content visibility follows the switch, which was just set from gServiceStatus, so this
        // matches the earlier visibility call.
        mLayoutGServiceContent.setVisibility(mSwitchGServiceStatus.isChecked() ? View.VISIBLE : View.GONE);
        // Hide g service warning
        mGmailWarningTxt.setVisibility(View.INVISIBLE);
        // Update auth message
        if (gServiceStatus == OnOffState.ON
                && !gServiceAccount.isEmpty()
                && CameraStore.getInstance().getCurrentCamera().isAuthInvalid()) {
            mGmailWarningTxt.setVisibility(View.VISIBLE);
            mGmailWarningTxt.setText(R.string.setting_invalid_auth);
        }
        // The delete-account control appears only when an account is set.
        if (gServiceAccount.isEmpty())
            mLayoutDelBtn.setVisibility(View.GONE);
        else
            mLayoutDelBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Update alarm clock status
     */
    private void updateAlarmClockView() {
        // UNKNOWN means no alarm reply has been applied, so the whole alarm section is hidden.
        if (alarmClockStatus == AlarmClockState.UNKNOWN) {
            mlayoutSettingSpeechAlarmClock.setVisibility(View.GONE);
            return;
        }

        // Same detach, set, reattach order as the other switches, so setting the state here does
        // not run VoiceGreetingAlarmSwitchListener.
        mSwitchAlarmClock.setOnCheckedChangeListener(null);
        mSwitchAlarmClock.setChecked(alarmClockStatus == AlarmClockState.ON);
        mSwitchAlarmClock.setOnCheckedChangeListener(new VoiceGreetingAlarmSwitchListener(this));
        mlayoutSettingSpeechAlarmClockAddList.setVisibility(mSwitchAlarmClock.isChecked() ? View.VISIBLE : View.GONE);
        if (alarmSettings.getPhrases().size() > 0) {
            for (SpeechPhraseList.PhraseItem item : alarmSettings.getPhrases()) {
                String sound;
                // Paths containing /evrolor/ are shown as the default audio label, and any other
                // path shows just its file name.
                if (item.text.contains("/evrolor/"))
                    sound = getResources().getString(R.string.default_audio);
                else
                    sound = FilenameUtils.getName(item.text);
                // item.type is split into hours and minutes, for example 450 gives "07" and "30";
                // startTime is kept as the weekday bitmap string, and endTime 1 is marked enable.
                alarmList.add(new AlarmEntry(
                        String.format(Locale.ENGLISH, "%02d", item.type / 60),
                        String.format(Locale.ENGLISH, "%02d", item.type % 60),
                        sound,
                        Integer.toString(item.startTime),
                        item.endTime == 1 ? "enable" : "disable"));
            }
            alarmAdapter.notifyDataSetChanged();
            // Sets the list height to fit every row once rows change; with no alarms this block is
            // skipped and the height is left as it was.
            setListViewHeight(mListViewAlarmClock);
        }
    }

    void updateSpeechLanguageView() {
        if (speechLangStatus == SpeechLanguageStatus.UNKNOWN) {
            mlayoutSettingSpeechLanguage.setVisibility(View.GONE);
            return;
        }

        String speechLanguageText;
        // With no language names loaded yet, the raw code is shown and the index is fetched
        // without a progress message; the callback receives the loaded list.
        if (languageMap == null || languageMap.size() == 0) {
            speechLanguageText = speechLanguage;
            loadAudioIndex(false);
        } else
            speechLanguageText = languageMap.get(speechLanguage);

        mTxtSpeechLanguage.setText(speechLanguageText);
        updateSpeechLanguageStatus();

        // Each redraw sets a new click listener on the language text.
        mTxtSpeechLanguage.setOnClickListener(new AlarmEditClickListener(this));
    }

    /**
     * Update time assistant.
     */
    private void updateTimeAssistantView() {
        // The time-assistant section shows only once a reply has given a known mode.
        if (timeAssistantStatus == TimeAssistantMode.UNKNOWN) {
            mlayoutSettingTimeAssistant.setVisibility(View.GONE);
            return;
        }
        mlayoutSettingTimeAssistant.setVisibility(View.VISIBLE);

        // Detached first so setChecked from device state does not trigger
        // TimeAssistantSwitchListener.
        mSwitchTtimeAssistant.setOnCheckedChangeListener(null);
        mSwitchTtimeAssistant.setChecked(timeAssistantStatus == TimeAssistantMode.ON);
        mSwitchTtimeAssistant.setVisibility(timeAssistantStatus != TimeAssistantMode.UNKNOWN ? View.VISIBLE : View.GONE);

        mlayoutSettingSpeechTimeAssistant.setVisibility(mSwitchTtimeAssistant.isChecked() ? View.VISIBLE : View.GONE);
        mSwitchTtimeAssistant.setOnCheckedChangeListener(new TimeAssistantSwitchListener(this));
        // Runs after setChecked because updateTimeAssistantRange reads the switch to decide
        // whether the range bar listens.
        updateTimeAssistantRange();
    }

    /**
     * Lists the upload sources from uploadSourceOptions; the choice goes to
     * VoiceSourceChoiceListener and cancel to VoiceGreetingDialogClickListener2.
     */
    final void showUploadSourceDialog() {
        UiHelper.showListDialog(
                activity,
                R.string.setting_alarm_clock_upload_source,
                uploadSourceOptions.toArray(new String[uploadSourceOptions.size()]),
                new VoiceSourceChoiceListener(this),
                android.R.string.cancel,
                new VoiceGreetingDialogClickListener2(this),
                0, null, 0, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views after the view is gone, and releases the audio helper so it is
        // rebuilt for the next view.
        ButterKnife.reset(this);
        if (uploadHelper != null) {
            uploadHelper.release();
            uploadHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means no @Subscribe handler runs while paused, so no reply can touch
        // views in the background.
        MainThreadProvider.getInstance().unregister(this);
        // Clears the helper's toggle buttons before the screen is left.
        if (uploadHelper != null)
            uploadHelper.uncheckToggles();
    }

    // os call life cycle
    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume pairs with unregistering in onPause; replies posted while paused
        // are not delivered to this fragment.
        MainThreadProvider.getInstance().register(this);
        // Redraws the time assistant from the stored fields, since replies may have changed them
        // before the pause.
        updateTimeAssistantView();
    }

    /**
     * Needs languageMap loaded with buildValues already run; the chosen display name goes to
     * SpeechLanguageSelectListener.
     */
    public void showSpeechLanguagePicker() {
        UiHelper.showListDialog(activity,
                R.string.speech_language_select,
                languageMap.getValueArray(),
                new SpeechLanguageSelectListener(this));
    }

    @OnClick({R.id.alarm_clock_add_txt, R.id.imgBtn_alarm_clock})
    public void onClickAlarmClock(View v) {
        boolean isEMMC = false;
        DeviceModel2 device = DeviceFactory.createDevice(CameraStore.getInstance().getCurrentCamera());
        SparseArray<FeatureType> map = device.getFeatureMap();
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i).equals(FeatureType.INTERNAL_EMMC)) {
                isEMMC = true;
            }
        }
        switch (v.getId()) {
            case R.id.imgBtn_alarm_clock: {
                String title = getResources().getString(R.string.info_time_assistant_title);
                String messages = getResources().getString(R.string.info_alarm_clock);
                if (!isEMMC) {
                    messages += " " + getResources().getString(R.string.info_need_sdcard);
                }
                UiHelper.showDialog(activity, title, messages, false);
            }
            break;
            case R.id.alarm_clock_add_txt: {
                // Caps the list at seven alarms; -1 asks showAlarmEditDialog for a new entry
                // rather than editing one.
                if (alarmSettings.getPhrases().size() < 7) {
                    showAlarmEditDialog(-1);
                } else {
                    UiHelper.showError(activity,
                            R.string.info_alarm_clock_limit, false);
                }
            }
            break;
            default:
                // Only the two ids in the @OnClick annotation are bound here, so any other id
                // means the binding and this switch do not match.
                throw new IllegalArgumentException("unknown button choice");
        }
    }

    @OnClick(R.id.gServiceAccount)
    public void onClickGServiceAccountChoose() {
        // Account picking needs Google Play Services; without them the user sees an error and no
        // helper is created.
        if (!PushUtils.checkPlayServices(activity)) {
            UiHelper.showError(activity,
                    R.string.google_service_not_support, false);
            return;
        }

        // The helper is created once and reused; its account result comes back through
        // onActivityResult.
        if (gServiceHelper == null)
            gServiceHelper = new GoogleAuthHelper(this);
        gServiceHelper.setTitleResId(R.string.google_gmail_obtain_access_permission);
        gServiceHelper.chooseAccount();
    }

    @OnClick(R.id.del_account_btn)
    public void onClickGServiceAccountClear() {
        // Asks for confirmation first; only the yes button has a listener, and no does nothing.
        UiHelper.showDialog(activity,
                0,
                R.string.setting_misc_yougotmail_confirm,
                R.string.common_yes,
                new GServiceAuthClickListener(this),
                0, null, R.string.common_no, null
        );
    }

    @OnClick(R.id.imgBtn_time_assistant)
    public void onClickTimeAssitant(View v) {
        // Same eMMC check as onClickAlarmClock, deciding whether the explanation adds the SD-card
        // note.
        boolean isEMMC = false;
        DeviceModel2 device = DeviceFactory.createDevice(CameraStore.getInstance().getCurrentCamera());
        SparseArray<FeatureType> map = device.getFeatureMap();
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i).equals(FeatureType.INTERNAL_EMMC)) {
                isEMMC = true;
            }
        }
        switch (v.getId()) {
            case R.id.imgBtn_time_assistant: {
                String title = getResources().getString(R.string.info_time_assistant_title);
                String messages = getResources().getString(R.string.settin_speech_time_assistant_explanation);
                if (!isEMMC) {
                    messages += " " + getResources().getString(R.string.info_need_sdcard);
                }
                UiHelper.showDialog(activity, title, messages, false);
            }
            break;
            default:
                throw new IllegalArgumentException("unknown button choice");
        }
    }

    @OnClick(R.id.layoutSettingSpeechLanguage)
    public void onClockLanStatusRefresh(View v) {
        // Posts a SpeechPlaceholder event on the main-thread bus when the language row is tapped;
        // this fragment has no handler for it.
        MainThreadProvider.getInstance().post(new SpeechPlaceholder());
    }

    @Subscribe
    public void onGetGServiceSettingReply(ToggleOption reply) {
        Logger.buildLogMessage("Support GService: " + reply.enabled);
        Logger.buildLogMessage("GService Status: " + reply.mode.value);
        Logger.buildLogMessage("GService Reply: " + reply.label);
        // Takes the supported flag, on/off mode and account label as they are, then redraws the
        // whole service section.
        gServiceSupported = reply.enabled;
        gServiceStatus = reply.mode;
        gServiceAccount = reply.label;
        updateGServiceView();
    }

    /**
     * Gets the g drive data.
     *
     * @param reply the reply
     */

    @Subscribe
    public void onGetGoogleDriveReply(GoogleDriveReply reply) {
        // Only stores the values; nothing is redrawn, and they are read later when an upload
        // starts.
        gdDriveKey = reply.driveId;
        gdClientId = reply.clientId;
        gdClientSecret = reply.clientSecret;
        gdRefreshToken = reply.refreshToken;
    }

    @Subscribe
    public void onGetMusicFileListReply(JsonSpeechData reply) {
        // JsonSpeechData is a shared event type, so replies with any other name are ignored.
        if (!"SPEECH_NAME".equals(reply.name))
            return;

        Logger.buildLogMessage("r.status:" + reply.count);
        // With items the list dialog opens; with no items it still opens when storage is plugged,
        // and then it shows a single upload prompt.
        if (reply.items != null) {
            Logger.buildLogMessage("r.musicFileList: " + reply.items.toString());
            showMusicList(reply);
        } else if (sdcardStatus == StorageState.PLUGGED) {
            showMusicList(reply);
        } else {
            UiHelper.showDialog(activity,
                    activity.getResources().getString(R.string.common_error),
                    activity.getResources().getString(R.string.music_player_insert_sd_card),
                    android.R.string.cancel, new DialogCancelClickListener(this), 0,
                    null, 0, null
            );
        }
    }

    @Subscribe
    public void onGetSdcardStatusReply(RecordingSegment reply) {
        Logger.buildLogMessage("e.status:" + reply.source);
        // Stored for the next music list reply; if that reply comes first, the earlier or UNKNOWN
        // value decides.
        sdcardStatus = reply.source;
    }

    @Subscribe
    public void onGetSpeechAlarmClockSettingReply(SpeechGroupPhrases reply) {
        // A reply without phrases is logged and dropped, leaving the current list and status in
        // place.
        if (reply.phrases == null) {
            Logger.logError("Alarm clock list is null");
            return;
        }

        Logger.buildLogMessage("r.speechAlarmClockStatus : " + reply.group);
        Logger.buildLogMessage("r.speechAlarmClockList: " + reply.phrases);
        alarmClockStatus = reply.group;
        alarmSettings = reply.phrases;
        // Must come before updateAlarmClockView so rows are added to a fresh list.
        refreshAlarmList();
        updateAlarmClockView();
    }

    @Subscribe
    public void onGetSpeechLanguageSettingReply(SpeechSelection reply) {
        Logger.buildLogMessage("r.speechLangStatus : " + reply.kind);
        Logger.buildLogMessage("r.speechLanguage: " + reply.text);
        Logger.buildLogMessage("r.lanSdStatus: " + reply.option);
        speechLangStatus = reply.kind;
        speechLanguage = reply.text;
        // The storage state here feeds updateSpeechLanguageStatus, separate from sdcardStatus used
        // by the music list.
        sdcardState = reply.option;
        updateSpeechLanguageView();
    }

    @Subscribe
    public void onGetSpeechTimeAssistantSettingReply(SpeechSpanAlt reply) {
        Logger.buildLogMessage("r.speechTimeAssistantStatus : " + reply.kind);
        Logger.buildLogMessage("r.speechClockStartTime: " + reply.start);
        Logger.buildLogMessage("r.speechClockEndTime: " + reply.end);
        timeAssistantStatus = reply.kind;
        startHour = reply.start;
        endHour = reply.end;
        // The hours are stored unclamped; updateTimeAssistantView clamps them on the way to the
        // range bar.
        updateTimeAssistantView();
    }

    /**
     * Handles the set g service reply.
     *
     * @param reply the reply
     */
    @Subscribe
    public void onSetGServiceGmailReply(SettingCallbackWrapper reply) {
        Logger.buildLogMessage("Result: " + reply.callback);
        // Only SUCCESS commits the requested account and state; both branches redraw, so on
        // failure the switch returns to the confirmed values.
        if (reply.callback == SettingActivity.ResultCode.SUCCESS) {
            gServiceAccount = pendingGServiceAccount;
            gServiceStatus = pendingGServiceStatus;
            updateGServiceView();
        } else {
            updateGServiceView();
        }
    }

    @Subscribe
    public void onSetMusicDownloadReply(ModeHolder reply) {
        // Only failure is reported; success changes nothing here.
        if (reply.mode == SettingActivity.ResultCode.FAIL) {
            UiHelper.showError(activity, "Setting music download fail", false);
        }
    }

    @Subscribe
    public void onSetSpeechAlarmClockReply(SettingCallbackRef reply) {
        Logger.buildLogMessage("Result: " + reply.callback);
        if (reply.callback == SettingActivity.ResultCode.SUCCESS) {
            // Commits the list sent by sendAlarmSettings. Status becomes ON if any item's endTime
            // maps to ON; with every item OFF, or no items, it stays OFF.
            alarmSettings = newAlarmSettings;
            alarmClockStatus = AlarmClockState.OFF;
            if (alarmSettings != null) {
                for (SpeechPhraseList.PhraseItem item : alarmSettings.getPhrases()) {
                    if (AlarmClockState.fromValue(item.endTime) == AlarmClockState.ON) {
                        alarmClockStatus = AlarmClockState.ON;
                        break;
                    }
                }
            }
            refreshAlarmList();
            updateAlarmClockView();
        } else {
            // On failure alarmSettings still holds the confirmed list, so the rebuild shows the
            // state from before the attempt.
            refreshAlarmList();
            updateAlarmClockView();
        }
    }

    @Subscribe
    public void onSetSpeechLanguageReply(SettingCallbackHolder reply) {
        Logger.buildLogMessage("Result: " + reply.callback);
        // Success commits the pending language without redrawing; failure redraws from the
        // unchanged confirmed values.
        if (reply.callback == SettingActivity.ResultCode.SUCCESS) {
            speechLanguage = pendingLanguage;
            speechLangStatus = pendingLangStatus;
        } else
            updateSpeechLanguageView();
    }

    @Subscribe
    public void onSetSpeechTimeAssistantReply(TimedSpeechEntry reply) {
        Logger.buildLogMessage("Result: " + reply.callback);
        // Only failure changes state: the reply's mode, position and delay are taken as the mode,
        // start hour and end hour to restore, and the view is redrawn.
        if (reply.callback == SettingActivity.ResultCode.FAIL) {
            timeAssistantStatus = reply.mode;
            startHour = reply.position;
            endHour = reply.delay;
            updateTimeAssistantView();
        }
    }

    /**
     * Posted to the UI thread so it can be called from any thread; skipped if the activity is
     * finishing.
     */
    void showUploadResult(final int messageId) {
        if (activity.isFinishing()) {
            Logger.logWarn("User already close activity");
            return;
        }
        activity.runOnUiThread(new ProgressDialogRunnable(this, messageId));

    }

    /*
     * get index.html from remote storage
     */
    void loadAudioIndex(final boolean showProgress) {
        // With showProgress, posts a loading message event first; the same flag goes to the
        // callback.
        if (showProgress) {
            MainThreadProvider.getInstance().post(new IntHolder(R.string.common_loading));
        }

        // The current time in milliseconds is added as a query value, so each request has a new
        // URL and is not served from a cache.
        NetworkUtils.sendGet("https://audio.example/index.html?ts="
                + System.currentTimeMillis(), new LanguageListCallback(this, showProgress));
    }

    @Override
    public void refresh() {
        // Turns the service switch off and dims its grandparent view to 40% opacity.
        mSwitchGServiceStatus.setEnabled(false);
        ((View) mSwitchGServiceStatus.getParent().getParent()).setAlpha(0.4f);
    }

    /**
     * Receives upload outcomes from GDUploadFileService; the Handler passed in decides which
     * thread onReceiveResult runs on.
     */
    class ReceiveGDUResult extends ResultReceiver {
        final VoiceGreetingFrag fragment = VoiceGreetingFrag.this;

        public ReceiveGDUResult(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Turns the raw result code into an UploadResult, and each case shows its own dialog;
            // any other value falls to default.
            GDUploadFileService.UploadResult code = GDUploadFileService.UploadResult.fromCode(resultCode);
            switch (code) {
                case InvalidGrant: {
                    Logger.logError("InvalidGrant");
                    UiHelper.showDialog(activity, getResources().getString(R.string.upload_file_message_title),
                            getResources().getString(R.string.setting_invalid_auth));
                }
                break;
                case ErrorMessage: {
                    Logger.logError("ErrorMessage");
                    // Only this case reads resultData, taking the service's message from the
                    // ErrorMessage key.
                    String errorMessage = resultData.getString("ErrorMessage");
                    UiHelper.showDialog(activity, getResources().getString(R.string.upload_file_message_title),
                            errorMessage);
                }
                break;
                case LargerSize: {
                    Logger.logError("LargerSize");
                    UiHelper.showDialog(activity,
                            getResources().getString(R.string.upload_file_message_title),
                            String.format(getResources().getString(R.string.upload_file_size_limit),
                                    10));
                }
                break;
                case UploadSuccess: {
                    Logger.logError("UploadSuccess");
                    UiHelper.showDialog(activity, R.string.upload_file_message_title,
                            R.string.upload_complete, android.R.string.ok,
                            new GduResultConfirmListener(this),
                            0, null, 0, null);
                }
                break;
                case UploadFail: {
                    Logger.logError("UploadFail");
                    // A failure after a user cancel shows no dialog; the flag is reset so the next
                    // failure is reported again.
                    if (uploadCancelled) {
                        uploadCancelled = false;
                    } else {
                        UiHelper.showDialog(activity, R.string.upload_file_message_title,
                                R.string.upload_fail, android.R.string.ok,
                                new GduResultCancelListener(this),
                                0, null, 0, null);
                    }
                }
                break;
                case NotEnoughStorage: {
                    Logger.logError("NotEnoughStorage");
                    UiHelper.showDialog(activity,
                            R.string.upload_file_message_title,
                            R.string.upload_file_quota_exceeded);
                }
                break;
                default:
                    break;
            }

            // Runs after every result, success or not, so a recorded file is removed and the
            // progress dialog closed whatever the outcome.
            if (uploadHelper != null)
                uploadHelper.deleteRecordingFile();

            dismissProgress();
        }
    }

    static class ViewHolder {

        TextView label;

    }

    /**
     * LinkedHashMap keeps insertion order, so after buildValues the i-th value is the name of the
     * i-th key, and the picker's positions follow that order.
     */
    public class OptionMap extends LinkedHashMap<String, String> {
        ArrayList<String> values = null;

        /**
         * Takes a snapshot of the values; it must run again after the map changes, or
         * getValueArray returns old names.
         */
        public void buildValues() {
            values = new ArrayList<>();
            for (Object k : keySet())
                values.add(get(k));
        }

        /**
         * Fails if buildValues has never run, because values is null until then.
         */
        public CharSequence[] getValueArray() {
            return values.toArray(new String[values.size()]);
        }

        /**
         * Linear reverse lookup by display name: returns the first key with that value, or null if
         * none matches.
         */
        public String keyFor(String value) {
            for (Object k : keySet())
                if (value.equals(get(k)))
                    return k.toString();
            return null;
        }
    }

    static class AlarmViewHolder {
        TextView soundView;
        TextView hourView;
        TextView minuteView;
        TextView repeatView;
        TextView enableView;

        TextView labelView;
        TextView detailView;
        Switch toggle;
    }

    /**
     * The hour, minute and sound keys feed the adapter's row views; repeat and enable are carried
     * alongside the row.
     */
    public class AlarmEntry extends HashMap<String, String> {
        public AlarmEntry(String hour, String minute, String sound, String repeat, String enable) {
            put("hour", hour);
            put("minute", minute);
            put("sound", sound);
            put("repeat", repeat);
            put("enable", enable);
        }
    }

    // bitmap 0x1 = sunday, 0x40 = Saturday
    enum Weekday {
        /**
         * index is the bit position in the alarm's weekday bitmap; for example a bitmap of 34 (32
         * + 2) has bits 1 and 5 set, meaning MON and FRI.
         */
        SUN(0), MON(1), TUE(2), WED(3), THU(4), FRI(5), SAT(6);

        public final int index;

        Weekday(int index) {
            this.index = index;
        }
    }

    /**
     * Two-digit hour with ":00", for example 7 gives "07:00" and 24 gives "24:00".
     */
    String formatHourLabel(int hours) {
        return String.format(Locale.ENGLISH, "%02d:00", hours);
    }

    void showAlarmEditDialog(final int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.layout_setting_alarm_clock, null);

        ToggleButton tgBtnSun = (ToggleButton) dialogView.findViewById(R.id.tgBtn_alarm_clock_sun);
        ToggleButton tgBtnMon = (ToggleButton) dialogView.findViewById(R.id.tgBtn_alarm_clock_mon);
        ToggleButton tgBtnTue = (ToggleButton) dialogView.findViewById(R.id.tgBtn_alarm_clock_tue);
        ToggleButton tgBtnWed = (ToggleButton) dialogView.findViewById(R.id.tgBtn_alarm_clock_wed);
        ToggleButton tgBtnThu = (ToggleButton) dialogView.findViewById(R.id.tgBtn_alarm_clock_thu);
        ToggleButton tgBtnFri = (ToggleButton) dialogView.findViewById(R.id.tgBtn_alarm_clock_fri);
        ToggleButton tgBtnSat = (ToggleButton) dialogView.findViewById(R.id.tgBtn_alarm_clock_sat);
        Button btnSave = (Button) dialogView.findViewById(R.id.btn_alarm_clock_save);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_alarm_clock_cancel);
        Button btnDelete = (Button) dialogView.findViewById(R.id.btn_alarm_clock_delete);
        UiHelper.applyTextStyle(btnSave, false, 1.0);
        UiHelper.applyTextStyle(btnCancel, false, 1.0);
        UiHelper.applyTextStyle(btnDelete, false, 1.0);

        LinearLayout layoutAddAlarmAudio = (LinearLayout) dialogView.findViewById(R.id.layoutAddAlarmAudio);
        LinearLayout layoutAddAlarmClock = (LinearLayout) dialogView.findViewById(R.id.layoutAddAlarmClockPicker);

        final TextView txtAlarmSoundDialog = (TextView) dialogView.findViewById(R.id.txt_alarm_sound_dialog);
        final TextView txtAlarmClockTimeHour = (TextView) dialogView.findViewById(R.id.txt_alarm_clock_time_hour);
        final TextView txtAlarmClockTimeMinute = (TextView) dialogView.findViewById(R.id.txt_alarm_clock_time_minute);
        TextView txtAlarmClockColon = (TextView) dialogView.findViewById(R.id.txt_alarm_clock_colon);
        TextView txtTitleAlarmSoundDialog = (TextView) dialogView.findViewById(R.id.txt_title_alarm_sound_dialog);

        UiHelper.applyTextStyle(txtAlarmSoundDialog, false, 1.0);
        UiHelper.applyTextStyle(txtAlarmClockColon, false, 2.0);
        UiHelper.applyTextStyle(txtAlarmClockTimeHour, false, 2.0);
        UiHelper.applyTextStyle(txtAlarmClockTimeMinute, false, 2.0);
        UiHelper.applyTextStyle(txtTitleAlarmSoundDialog, false, 1.0);

        // Stored in fields so the music pick and time listeners created elsewhere can write into
        // the open dialog.
        soundText = txtAlarmSoundDialog;
        hourText = txtAlarmClockTimeHour;
        minuteText = txtAlarmClockTimeMinute;

        final Dialog alarmClockDialog = new Dialog(activity, R.style.ScheduleAddingDialog);
        soundText.setText(Html.fromHtml("<u>" + getResources().getString(R.string.default_audio) + "</u>"));
        alarmClockDialog.setContentView(dialogView);
        // The dialog can't be dismissed by back or outside touch, so it closes only through the
        // buttons' listeners.
        alarmClockDialog.setCancelable(false);
        alarmClockDialog.setCanceledOnTouchOutside(false);
        alarmClockDialog.show();
        alarmDialog = alarmClockDialog;

        // Cleared for each dialog, so a new alarm starts with no chosen sound while the label
        // shows the default audio.
        selectedSoundPath = null;
        if (position != -1) {
            selectedSoundPath = alarmSettings.getPhrases().get(position).text;
            if (selectedSoundPath.contains("/evrolor/"))
                txtAlarmSoundDialog.setText(Html.fromHtml("<u>"
                        + getResources().getString(R.string.default_audio) + "</u>"));
            else
                txtAlarmSoundDialog.setText(Html.fromHtml("<u>" + FilenameUtils.getName(selectedSoundPath) + "</u>"));
            // startTime holds the weekday bitmap; each toggle is set from the bit at its day's
            // index.
            int weekBitmap = alarmSettings.getPhrases().get(position).startTime;
            tgBtnSun.setChecked(((weekBitmap >> Weekday.SUN.index) & 0x1) == 1);
            tgBtnMon.setChecked(((weekBitmap >> Weekday.MON.index) & 0x1) == 1);
            tgBtnTue.setChecked(((weekBitmap >> Weekday.TUE.index) & 0x1) == 1);
            tgBtnWed.setChecked(((weekBitmap >> Weekday.WED.index) & 0x1) == 1);
            tgBtnThu.setChecked(((weekBitmap >> Weekday.THU.index) & 0x1) == 1);
            tgBtnFri.setChecked(((weekBitmap >> Weekday.FRI.index) & 0x1) == 1);
            tgBtnSat.setChecked(((weekBitmap >> Weekday.SAT.index) & 0x1) == 1);

            // type is split into hours and minutes, for example 1005 gives 16 and 45.
            int hours = alarmSettings.getPhrases().get(position).type / 60;
            int minutes = alarmSettings.getPhrases().get(position).type % 60;
            txtAlarmClockTimeHour.setText(String.format(Locale.ENGLISH, "%02d", hours));
            txtAlarmClockTimeMinute.setText(String.format(Locale.ENGLISH, "%02d", minutes));
        } else {
            // A new alarm has nothing to delete, so the delete button is hidden.
            btnDelete.setVisibility(View.GONE);
        }

        layoutAddAlarmAudio.setOnClickListener(new VoiceGreetingMusicPickListener(this, alarmClockDialog));

        layoutAddAlarmClock.setOnClickListener(new AlarmClockTimeSetListener(this, alarmClockDialog, txtAlarmClockTimeHour, txtAlarmClockTimeMinute));
        btnCancel.setOnClickListener(new AlarmClockCancelListener(this, alarmClockDialog));
        // The save listener takes the toggles from Saturday back to Sunday, plus the position, so
        // it can rebuild the bitmap and replace or add the entry.
        btnSave.setOnClickListener(new AlarmClockSaveListener(this, tgBtnSat, tgBtnFri, tgBtnThu, tgBtnWed, tgBtnTue, tgBtnMon, tgBtnSun,
                position, txtAlarmClockTimeHour, txtAlarmClockTimeMinute, alarmClockDialog));
        btnDelete.setOnClickListener(new AlarmDeleteClickListener(this, alarmClockDialog, position));
    }

    void startUploadService(String strPath, String fileName) {
        uploadFileName = fileName;
        // The Handler is created on the calling thread's looper, so results are delivered to that
        // thread.
        ReceiveGDUResult mReceiver = new ReceiveGDUResult(new Handler());

        uploadIntent = new Intent(activity, GDUploadFileService.class);
        // Passes file, OAuth client values and the receiver to the service as extras; the key
        // strings must match what GDUploadFileService reads.
        uploadIntent.putExtra("UploadFileName", fileName);
        uploadIntent.putExtra("UploadFilePath", strPath);
        uploadIntent.putExtra("GDClientId", gdClientId);
        uploadIntent.putExtra("GDClientSecret", gdClientSecret);
        uploadIntent.putExtra("GDRefreshToken", gdRefreshToken);
        uploadIntent.putExtra("GDReceiver", mReceiver);
        activity.startService(uploadIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the hosting activity in two fields, and reads the current camera id for the
        // SD-card check in showMusicList.
        activity = getActivity();
        context = activity;
        accountId = CameraStore.getInstance().getCurrentCamera().getId();
        uploadSourceOptions.add(getResources().getString(R.string.setting_alarm_clock_local_file));
        uploadSourceOptions.add(getResources().getString(R.string.setting_alarm_clock_record));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.component_setting_voice_greeting, container, false);

        // Views must be injected before any field below is used; onDestroyView undoes this.
        ButterKnife.inject(this, rootView);
        DeviceModel2 device = DeviceFactory.createDevice(CameraStore.getInstance().getCurrentCamera());
        mGmailWarningTxt.setTextColor(Color.RED);
        mDelAccountBtn.setText(TextStyler.styleText(activity, mDelAccountBtn.getText().toString(), 0));
        mAddAlarmClock.setText(TextStyler.styleText(activity, mAddAlarmClock.getText().toString(), 0));
        // Sets up the range bar before any reply can call updateTimeAssistantRange, which uses
        // rangeBarPaint.
        setupRangeBar();
        // Hides the speech section when the device model lacks the speaker feature.
        DeviceFactory.hideUnsupportedView(FeatureType.SPEAKER, R.id.outerLayoutSettingSpeech, getActivity(), rootView, device);
        return rootView;
    }

    /**
     * Copies each alarm with its enable value replaced by newState.value and other fields kept;
     * alarmSettings stays unchanged until the reply. For example, sending OFF turns every copied
     * item's endTime to OFF's value.
     */
    void sendAlarmSettings(final AlarmClockState newState) {
        newAlarmSettings = null;
        newAlarmSettings = new SpeechPhraseList();
        for (SpeechPhraseList.PhraseItem item : alarmSettings.getPhrases()) {
            newAlarmSettings.getPhrases().add(new SpeechPhraseList.PhraseItem(item.type,
                    item.startTime, newState.value, item.text));
        }
        MainThreadProvider.getInstance().post(new SpeechSettingPhrases(newState, newAlarmSettings));
    }

    private void setListViewHeight(ListView listView) {

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            // pre-condition
            return;
        }

        // Every row counts as 70dp, so for example three alarms give a height of 210dp in pixels.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            totalHeight += UiHelper.dpToPx(activity, 70); // every item 70dp
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A fixed height lets the list show all rows at once instead of scrolling on its own.
        params.height = totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only forwarded once an account choice has created the helper; GmailTokenListener gets
        // the outcome.
        if (gServiceHelper != null)
            gServiceHelper.onActivityResult(requestCode, resultCode, data, new GmailTokenListener(this));
    }

    private void showMusicList(JsonSpeechData reply) {
        final JSONArray items = reply.items;
        CharSequence[] labels;

        // Cleared first so each reply replaces the previous file list.
        musicFileNames.clear();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                int type = item.optInt("type");
                String path = item.optString("name");
                String extension = FilenameUtils.getExtension(path);
                // Keeps only type 1 entries with a wav or mp3 extension, ignoring case, so
                // "song.MP3" is accepted and "notes.txt" is not.
                if (type == 1 && (extension.equalsIgnoreCase("wav") || extension.equalsIgnoreCase("mp3")))
                    musicFileNames.add(path);
            }
        }

        // With no usable files the dialog shows one upload prompt, worded for whether the camera
        // supports an external SD card.
        if (items == null || musicFileNames.isEmpty()) {
            labels = new CharSequence[1];
            if (DeviceFactory.isFeatureSupported(FeatureType.EXTERNAL_SDCARD, accountId))
                labels[0] = getString(R.string.create_audio_confirm_upload_file);
            else
                labels[0] = getString(R.string.create_audio_confirm_upload_file_for_no_sdcard);
        } else {
            // The default audio entry is put at index 0, so file positions in the dialog are
            // shifted by one against the filtered list.
            musicFileNames.add(0, getResources().getString(R.string.default_audio));
            labels = new CharSequence[musicFileNames.size()];
            for (int i = 0; i < musicFileNames.size(); i++)
                labels[i] = FilenameUtils.getName(musicFileNames.get(i));
            labels[0] = Html.fromHtml("<b>" + labels[0] + "<b>");
        }

        // The listener gets the raw JSON items, which can be null when storage was plugged but no
        // list was returned.
        OnItemClickListener itemClickListener = new AudioFileItemClickListener(this, items);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.layout_show_status_music_list, null);
        ListView listView = (ListView) dialogView.findViewById(R.id.listview_music_list);
        listView.setAdapter(new VoiceGreetingAdapter(this,
                activity,
                R.layout.custom_list_item, labels, labels));
        listView.setOnItemClickListener(itemClickListener);
        // dialog
        Dialogs.ConfirmDialogBuilder dialogBuilder = new Dialogs.ConfirmDialogBuilder(activity);
        dialogBuilder.setTitle(R.string.setting_alarm_clock_select_music_file);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(
                dialogView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Upload goes through uploadClickListener and cancel through
        // VoiceGreetingDialogClickListener; the dialog cannot be dismissed otherwise.
        dialogBuilder.setPositiveButton(R.string.common_upload,
                uploadClickListener);
        dialogBuilder.setNegativeButton(android.R.string.cancel,
                new VoiceGreetingDialogClickListener(this));
        musicListDialog = dialogBuilder.create();
        // Padding is removed from the dialog's content layout so the list fills the dialog's
        // width.
        musicListDialog.getWindow().findViewById(R.id.layout_content).setPadding(0, 0, 0, 0);
        musicListDialog.show();
    }

    /**
     * These listeners are created at field initialization with this fragment and passed to dialogs
     * and the auth helper.
     */
    DialogWidget.DialogConfig musicListListener = new TimePickerValueListener(this);

    DialogInterface.OnDismissListener dismissListener = new DialogDismissListener(this);

    // google service astatus listener
    GoogleAuthHelper.AuthCallback gServiceCallback = new GoogleAuthResultListener(this);
    private DialogInterface.OnClickListener uploadClickListener = new GoogleAccountClickListener(this);
}
