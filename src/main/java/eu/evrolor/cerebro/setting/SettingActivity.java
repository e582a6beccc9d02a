package eu.evrolor.cerebro.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.aws.ViewerList;
import app.cgi.CgiClient;
import app.cgi.CgiSender;
import app.cgi.request.CgiRequest;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.uiwidget.InfiniteViewPager;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.config.DeviceConfig;
import com.squareup.otto.Subscribe;

import eu.evrolor.cerebro.ImagePicker;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.about.NameChangedEvent;
import eu.evrolor.cerebro.setting.account.AccountConfig;
import eu.evrolor.cerebro.setting.account.EmptyAccountConfig;
import eu.evrolor.cerebro.setting.alert.AlertEvents;
import eu.evrolor.cerebro.setting.alert.MotionTrackRequest;
import eu.evrolor.cerebro.setting.alert.AlertTimeSettingHolder;
import eu.evrolor.cerebro.setting.alert.BoolFlagHolder;
import eu.evrolor.cerebro.setting.alert.BoolIntHolder;
import eu.evrolor.cerebro.setting.alert.FireDetectionRequest;
import eu.evrolor.cerebro.setting.alert.HumanRecognitionRequest;
import eu.evrolor.cerebro.setting.alert.BoolIntRecord;
import eu.evrolor.cerebro.setting.alert.BoolIntValue;
import eu.evrolor.cerebro.setting.alert.BoolValueHolder;
import eu.evrolor.cerebro.setting.alert.VideoClipRequest;
import eu.evrolor.cerebro.setting.alert.ControllerPairingActivity;
import eu.evrolor.cerebro.setting.alert.CountHolder;
import eu.evrolor.cerebro.setting.alert.FaceLearnRequest;
import eu.evrolor.cerebro.setting.alert.FaceVerifyActivity;
import eu.evrolor.cerebro.setting.alert.NotifyIntervalRequest;
import eu.evrolor.cerebro.setting.alert.IndexHolder;
import eu.evrolor.cerebro.setting.alert.FaceRecognitionOffRequest;
import eu.evrolor.cerebro.setting.alert.IntPairHolder;
import eu.evrolor.cerebro.setting.alert.IntervalShotSubMenuFrag;
import eu.evrolor.cerebro.setting.alert.JsonHolder;
import eu.evrolor.cerebro.setting.alert.FaceNameTableEvent;
import eu.evrolor.cerebro.setting.alert.PrivacyModeSettingReply;
import eu.evrolor.cerebro.setting.alert.PrivacyModeRequest;
import eu.evrolor.cerebro.setting.alert.NameHolder;
import eu.evrolor.cerebro.setting.alert.VehicleRecognitionRequest;
import eu.evrolor.cerebro.setting.alert.Placeholder;
import eu.evrolor.cerebro.setting.alert.StartFaceLearningRequest;
import eu.evrolor.cerebro.setting.alert.SensorAlertUpdateEvent;
import eu.evrolor.cerebro.setting.alert.SettingConfigHolder;
import eu.evrolor.cerebro.setting.alert.SettingItemHolder;
import eu.evrolor.cerebro.setting.alert.SettingTrio;
import eu.evrolor.cerebro.setting.alert.StringHolder;
import eu.evrolor.cerebro.setting.alert.ResetMotorZonesRequest;
import eu.evrolor.cerebro.setting.alert.GreetingFilePathRequest;
import eu.evrolor.cerebro.setting.alert.StringPair;
import eu.evrolor.cerebro.setting.holder.PowerStateHolder;
import eu.evrolor.cerebro.setting.holder.SwitchModeHolder;
import eu.evrolor.cerebro.setting.holder.VolumeLevelHolder;
import eu.evrolor.cerebro.setting.misc.CdHolder;
import eu.evrolor.cerebro.setting.misc.CodeMessagePair;
import eu.evrolor.cerebro.setting.misc.BacklightRequest;
import eu.evrolor.cerebro.setting.misc.LightModeRequest;
import eu.evrolor.cerebro.setting.misc.MotorLockRequest;
import eu.evrolor.cerebro.setting.misc.LayoutHolder;
import eu.evrolor.cerebro.setting.misc.IcPair;
import eu.evrolor.cerebro.setting.misc.Marker;
import eu.evrolor.cerebro.setting.misc.MiscFrag;
import eu.evrolor.cerebro.setting.misc.ModeLevelPair;
import eu.evrolor.cerebro.setting.misc.OptionHolder;
import eu.evrolor.cerebro.setting.misc.ProfileHolder;
import eu.evrolor.cerebro.setting.misc.ServiceHolder;
import eu.evrolor.cerebro.setting.misc.SettingHolder;
import eu.evrolor.cerebro.setting.misc.NightVisionRequest;
import eu.evrolor.cerebro.setting.misc.ValueHolder;
import eu.evrolor.cerebro.setting.recording.CifsSettingRequest;
import eu.evrolor.cerebro.setting.recording.GoogleDriveRequest;
import eu.evrolor.cerebro.setting.recording.RecordingFile;
import eu.evrolor.cerebro.setting.recording.FormatSdCardRequest;
import eu.evrolor.cerebro.setting.recording.RefreshNasStatusRequest;
import eu.evrolor.cerebro.setting.recording.RefreshCloudStatusRequest;
import eu.evrolor.cerebro.setting.recording.RecordingStatus;
import eu.evrolor.cerebro.setting.rtsp.FlagEvent;
import eu.evrolor.cerebro.setting.rtsp.ResolutionChangeRequest;
import eu.evrolor.cerebro.setting.rtsp.RtspRefreshRequest;
import eu.evrolor.cerebro.setting.speech.GmailSettingRequest;
import eu.evrolor.cerebro.setting.speech.KeyValuePair;
import eu.evrolor.cerebro.setting.speech.SpeechPhraseList;
import eu.evrolor.cerebro.setting.speech.SpeechPlaceholder;
import eu.evrolor.cerebro.setting.speech.SpeechSettingPhrases;
import eu.evrolor.cerebro.setting.speech.SpeechSpan;
import eu.evrolor.cerebro.setting.speech.TypedText;
import eu.evrolor.cerebro.setting.viewer.AddViewerRequest;
import eu.evrolor.cerebro.setting.viewer.ViewerCredentialsRequest;
import eu.evrolor.cerebro.setting.wifilist.WifiJsonHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.cloud.api.face.FaceApi;

/**
 * The camera's settings screen, for the camera the home screen shows: a drawer of pages (camera, notification,
 * recording, about, live view, features; the account page alone in account mode) over a pager. It owns the
 * camera client, loads the camera's settings into the pages and sends what the pages ask for; the callbacks keep
 * the camera's answers in its fields and post them on the bus.
 */
public class SettingActivity extends FragmentActivity implements SettingContract {
    public static final String TAG = "SettingActivity";
    /** Intent extra: open the account page alone (the home screen's account button). */
    public static final String EXTRA_ACCOUNT_MODE = "account_mode";
    /** Request code of the face verification screen (setting/alert/FaceVerifyActivity). */
    static final int REQUEST_FACE_VERIFY = 2;

    /** The screen shows the account page alone; the pager does not swipe. */
    public static boolean isAccountMode;

    public enum ResultCode {SUCCESS, FAIL}

    public enum AiRecognitionType {
        AGE_DETECTION, BIRD_DETECTION, CAT_DETECTION, DOG_DETECTION, FACE_RECOG_DISABLE, FACR_RECOG_ENABLE,
        FIRE_DETECTION, GENDER_DETECTION, HUMAN_RECOG, VEHICLE_RECOG
    }

    /** The sub-menu shown over the pages. */
    public enum SubMenuType {NONE, INTERVAL_SHOT}

    /** The pages; each has its drawer icon's view id. */
    public enum DrawerItem {
        CAMERA(R.id.settingDrawer_camera, R.string.setting_drawer_camera),
        NOTIFICATION(R.id.settingDrawer_notification, R.string.setting_drawer_notification),
        RECORD_ONKYO(R.id.settingDrawer_recording, R.string.setting_drawer_recording),
        ABOUT_ONKYO(R.id.settingDrawer_about, R.string.setting_drawer_about),
        LIVE_VIEW(R.id.settingDrawer_liveView, R.string.setting_drawer_live_view),
        ACCOUNT(R.id.settingDrawer_group, R.string.setting_drawer_account),
        FEATURES(R.id.settingDrawer_features, R.string.setting_drawer_features);

        final int id;
        final int title;

        DrawerItem(int id, int title) {
            this.id = id;
            this.title = title;
        }

        public static DrawerItem fromId(int id) {
            for (DrawerItem item : values()) {
                if (item.id == id) {
                    return item;
                }
            }
            return null;
        }
    }

    /** The camera's interval shots: whether it can take them, whether it is taking them, and how often. */
    public static class IntervalShotState {
        private boolean supported;
        private boolean shotting;
        private int seconds;

        public IntervalShotState(boolean supported, boolean shotting, int seconds) {
            update(supported, shotting, seconds);
        }

        public void update(boolean supported, boolean shotting, int seconds) {
            this.supported = supported;
            this.shotting = shotting;
            this.seconds = seconds;
        }

        public boolean isSupported() {
            return supported;
        }

        public boolean isShotting() {
            return shotting;
        }

        public int getSeconds() {
            return seconds;
        }
    }

    /** One feature's part of the settings the camera gave in one reply; the pages read it from here. */
    public static class SettingSection {
        public Object[] values = new Object[0];

        void update(Object... values) {
            this.values = values;
        }

        void apply(Object value) {
            update(value);
        }
    }

    Activity activity;
    Context appContext;
    CameraSettingClient requestManager;
    String deviceId;
    String deviceName;
    String currentUserId = "";
    String address;
    String fullName = "";
    String newFullName;
    String cifsPath;
    boolean refreshing;
    boolean userCancelled;
    boolean chooseAccount;
    Object pendingCommand;
    Object refreshRequest;
    ImagePicker imagePicker;
    final MutableLiveData<AccountConfig> settingLiveData = new MutableLiveData<AccountConfig>();

    // screen
    DrawerLayout drawerLayout;
    ListView slideMenuList;
    InfiniteViewPager settingViewPager;
    FrameLayout flSubMenuContainer;
    ProgressDialog progressDialog;
    Dialog snapshotDialog;
    final List<Integer> drawerIconIndexes = new ArrayList<Integer>();
    final List<String> openedPages = new ArrayList<String>();
    SubMenuType currentSubMenu = SubMenuType.NONE;

    // the batch reply, feature by feature
    final SettingSection fileHandler = new SettingSection();
    final SettingSection speakerHandler = new SettingSection();
    final SettingSection motionHandler = new SettingSection();
    final SettingSection soundHandler = new SettingSection();
    final SettingSection nightVisionHandler = new SettingSection();
    final SettingSection dialogHandler = new SettingSection();
    final SettingSection timeZoneHandler = new SettingSection();
    final SettingSection ledHandler = new SettingSection();
    final SettingSection flipHandler = new SettingSection();
    final SettingSection alarmHandler = new SettingSection();
    final SettingSection videoQualityHandler = new SettingSection();
    final SettingSection alertFileHandler = new SettingSection();
    final SettingSection scheduleHandler = new SettingSection();
    final SettingSection privacyHandler = new SettingSection();
    final SettingSection rtspHandler = new SettingSection();
    final SettingSection languageHandler = new SettingSection();
    final SettingSection speechHandler = new SettingSection();
    final SettingSection cloudHandler = new SettingSection();
    final SettingSection emailHandler = new SettingSection();
    final SettingSection pushHandler = new SettingSection();
    final SettingSection patioHandler = new SettingSection();
    final SettingSection trackingHandler = new SettingSection();
    final SettingSection faceHandler = new SettingSection();
    final SettingSection nasHandler = new SettingSection();
    final SettingSection sdCardHandler = new SettingSection();
    final SettingSection firmwareHandler = new SettingSection();
    final SettingSection googleDriveHandler = new SettingSection();
    final SettingSection wifiHandler = new SettingSection();
    final SettingSection deviceNameHandler = new SettingSection();
    final SettingSection greetingHandler = new SettingSection();
    final SettingSection musicHandler = new SettingSection();
    final SettingSection ntpHandler = new SettingSection();
    final SettingSection temperatureHandler = new SettingSection();
    final SettingSection humidityHandler = new SettingSection();
    final SettingSection sirenHandler = new SettingSection();
    final SettingSection shareHandler = new SettingSection();
    final SettingSection zoomHandler = new SettingSection();
    final SettingSection patrolHandler = new SettingSection();
    final SettingSection audioAlertHandler = new SettingSection();
    final SettingSection ftpHandler = new SettingSection();
    final SettingSection accountHandler = new SettingSection();
    final SettingSection powerSavingHandler = new SettingSection();
    final SettingSection antiFlickerHandler = new SettingSection();
    final SettingSection imageHandler = new SettingSection();
    final SettingSection lightHandler = new SettingSection();
    final SettingSection autoUpdateHandler = new SettingSection();
    final SettingSection babyMonitorHandler = new SettingSection();
    final SettingSection intruderHandler = new SettingSection();
    final SettingSection voiceControlHandler = new SettingSection();

    // cloud and Google Drive
    boolean acloudEnabled;
    EnableState acloudEnableState = EnableState.UNKNOWN;
    String cloudTag = "";
    LicenseType licenseType;
    PlanType currentPlan;
    LicenseType recordingFormat;
    PlanType recordingQuality;
    boolean recordingEnabled;
    RecordMode googleDriveMode = RecordMode.UNKNOWN;
    RecordMode newGoogleDriveMode = RecordMode.UNKNOWN;
    String driveAccount = "";
    String driveFolder = "";
    String driveToken = "";
    String newDriveAccount = "";
    String newDriveFolder = "";
    String newDriveToken = "";

    // network and device
    String ethernetAddress = "";
    boolean ethernetEnabled;
    String gatewayAddress = "";
    JSONArray wifiList = new JSONArray();
    JSONArray newWifiList = new JSONArray();
    ViewerList viewerList;
    int timeZone;
    String city = "";
    int timeZoneOffset;
    int savedTimeZoneOffset;
    String timeZoneString = "";
    String timeZoneName = "";

    // alerts
    boolean alertEnabled;
    FrontPirState alertFrontPir = FrontPirState.UNKNOWN;
    BackPirState alertBackPir = BackPirState.UNKNOWN;
    AudioSensorState alertAudioSensor = AudioSensorState.UNKNOWN;
    QualityLevel alertQuality = QualityLevel.UNKNOWN;
    IntruderAlarmState alertIntruderAlarm = IntruderAlarmState.UNKNOWN;
    CaptureType alertZoneType = CaptureType.UNKNOWN;
    FrontPirState pendingFrontPir = FrontPirState.UNKNOWN;
    BackPirState pendingBackPir = BackPirState.UNKNOWN;
    AudioSensorState pendingAudioSensor = AudioSensorState.UNKNOWN;
    QualityLevel pendingQualityLevel = QualityLevel.UNKNOWN;
    IntruderAlarmState pendingIntruderAlarm = IntruderAlarmState.UNKNOWN;
    CaptureType pendingCaptureType = CaptureType.UNKNOWN;
    boolean faceFlag;
    boolean alertFileEnabled;
    String alertFile = "";
    AlertType alertType;
    AlertType pendingAlertType;
    String greetingFilePath = "";
    String alertFilePath = "";
    String pendingAlertFilePath = "";
    int alertVolume;
    int pendingAlertVolume;
    boolean zoneEnabled;
    JSONObject zoneJson;
    ZoneEnhanceState zoneEnhance = ZoneEnhanceState.UNKNOWN;
    ZoneEnhanceState zoneEnhanceState = ZoneEnhanceState.UNKNOWN;
    boolean notifyEnabled;
    int notifyLevel;
    int notifyMode;
    int pendingNotifyLevel;
    int pendingNotifyMode;
    OptionalState privacyModeEvent = OptionalState.UNKNOWN;
    LiveStreamEventState liveStreamEvent = LiveStreamEventState.UNKNOWN;
    OnOfflineEventState onOfflineEvent = OnOfflineEventState.UNKNOWN;
    boolean eventsLoaded;
    int eventType;
    int eventAction;
    int eventOption;
    int pendingEventType;
    int pendingEventAction;
    int pendingEventOption;
    int greetings;
    int pendingGreetings;
    PrivacyModeSettingReply privacyMode;
    PowerState powerState = PowerState.UNKNOWN;
    VolumeLevel volumeLevel = VolumeLevel.UNKNOWN;
    SwitchMode switchMode = SwitchMode.UNKNOWN;

    // face and AI recognition
    boolean faceRecognitionAvailable;
    boolean faceRecognitionOn;
    int recogLevel;
    int serviceGrant = -1;
    int detectionSetting;
    boolean faceDetectionEnabled;
    boolean faceDetectionFlag;
    boolean faceDetectionSetting;
    boolean pendingFaceDetectionSetting;
    JSONObject usersJson;
    IntervalShotState intervalShotSetting;
    JSONArray intervalShotFiles = new JSONArray();

    // recording and storage
    boolean recordingFlag;
    VideoResolution recordingMode = VideoResolution.UNKNOWN;
    VideoResolution pendingRecordingMode = VideoResolution.UNKNOWN;
    ActivityState activityState;
    RecordState recordState;
    boolean sdCardEnabled;
    StorageState storageState;
    long sdcardTotalSize;
    long sdcardFreeSize;
    boolean videoClipEnabled;
    boolean videoClipAudioEnabled;
    boolean videoClipSetting;
    boolean pendingVideoClipSetting;
    boolean nasEnabled;
    RecordTrigger nasTrigger = RecordTrigger.UNKNOWN;
    RecordTrigger nasRecordTrigger = RecordTrigger.UNKNOWN;
    RecordTrigger newNasRecordTrigger = RecordTrigger.UNKNOWN;
    String nasPath = "";
    String nasName = "";
    String nasLabel = "";
    boolean nasLocked;
    String nasAddress = "";
    String nasUser = "";
    String nasPassword = "";
    String newNasAddress = "";
    String newNasUser = "";
    String newNasPassword = "";

    // streaming
    boolean rtspEnabled;
    String rtspUrl = "";
    String rtspUser = "";
    String rtspPassword = "";
    VideoResolution rtspResolution = VideoResolution.UNKNOWN;
    VideoResolution pendingResolution = VideoResolution.UNKNOWN;
    boolean maxResolutionSupported;
    boolean mediaServerEnabled;
    boolean mediaServerVerified;
    int mediaServerLevel;
    boolean mediaServerSetting;
    boolean pendingMediaServerSetting;
    int mediaServerOption;
    int pendingMediaServerOption;

    // picture, light and motor
    FlipMode flipMode;
    int videoOrientation;
    int pendingVideoOrientation;
    boolean backLightMode;
    boolean pendingBackLightMode;
    NightVisionState nightVision = NightVisionState.UNKNOWN;
    NightVisionState pendingNightVision = NightVisionState.UNKNOWN;
    NightVisionState switchState = NightVisionState.UNKNOWN;
    LedLightMode autoMode;
    LightStrength lightStrength;
    LightStrength pendingLightStrength;
    boolean autoModeEnabled;
    BacklightState modeSetting;
    RateOption rateOption;
    RateOption powerFrequency;
    RateOption pendingPowerFrequency;
    boolean sensitivityEnabled;
    SensitivityLevel sensitivityLevel;
    StateFlag firstStateFlag;
    StateFlag secondStateFlag;
    StateFlag timestamp;
    StateFlag timestampFlag;
    StateFlag pendingTimestamp;
    StateFlag pendingTimestampFlag;
    boolean booleanFlag;
    boolean ledEnabled;
    StatusLedState ledState;
    boolean ledSetting;
    boolean pendingLedSetting;
    int lightMode;
    int newLightMode;
    int lightModeSetting;
    int newLightModeSetting;
    boolean whiteLedEnabled;
    int whiteLedMode;
    int pendingWhiteLedMode;
    boolean ringLampEnabled;
    int ringLampLevel;
    int ringLampMode;
    int pendingRingLampMode;
    boolean motorLock;
    boolean pendingMotorLock;
    boolean motorLockEnabled;
    boolean motorLockVisible;
    JSONObject motorZonesJson = new JSONObject();
    JSONObject motorZonesSetting = new JSONObject();
    boolean patioEnabled;

    // sound and speech
    int audioInput;
    int audioOutput;
    int audioVolume;
    int pendingAudioInput;
    int pendingAudioOutput;
    int pendingAudioVolume;
    boolean gServiceEnabled;
    OnOffState gServiceState;
    String gServiceLanguage = "";
    String gmailAccount;
    String gmailOption;
    String pendingGmailOption;
    TimeAssistantMode speechState;
    int speechStart;
    int speechEnd;
    AlarmClockState speechAlarm;
    AlarmClockState pendingSpeechAlarm;
    SpeechPhraseList speechAlarmPhrases;
    SpeechPhraseList pendingSpeechAlarmPhrases;
    SpeechLanguageStatus speechLanguage;
    SpeechLanguageStatus pendingSpeechLanguage;
    String speechLanguageText = "";
    String pendingSpeechLanguageText = "";
    StorageState speechLanguageOption;
    TimeAssistantMode speechTimeMode;
    TimeAssistantMode pendingSpeechTimeMode;
    int speechTimePosition;
    int pendingSpeechTimePosition;
    int speechTimeDelay;
    int pendingSpeechTimeDelay;

    /**
     * Makes the fragments of the settings' pages; the Camera page's misc section (MiscFrag) gets the camera's Wi-Fi
     * list as its argument AP_SETTING, as it reads it when it is made.
     */
    static class SettingFragmentFactory extends FragmentFactory {
        final SettingActivity activity;

        SettingFragmentFactory(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public Fragment instantiate(ClassLoader classLoader, String className) {
            Fragment fragment = super.instantiate(classLoader, className);
            if (fragment instanceof MiscFrag) {
                Bundle arguments = new Bundle();
                arguments.putString("AP_SETTING", activity.wifiList.toString());
                fragment.setArguments(arguments);
            }
            return fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportFragmentManager().setFragmentFactory(new SettingFragmentFactory(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        activity = this;
        appContext = getApplicationContext();
        isAccountMode = getIntent().getBooleanExtra(EXTRA_ACCOUNT_MODE, false);
        CameraStore.CameraSettings camera = CameraStore.getInstance().getCurrentCamera();
        deviceId = camera.getId();
        cifsPath = camera.getDisplayName();
        settingLiveData.setValue(new EmptyAccountConfig());
        imagePicker = new ImagePicker(this);

        requestManager = new CameraSettingClient(appContext, deviceId);
        requestManager.setStateListener(new DeviceInfoListener(this));
        requestManager.setIdleListener(new LoadingCallback(this));

        drawerLayout = findViewById(R.id.setting_drawerLayout);
        slideMenuList = findViewById(R.id.list_slidermenu);
        settingViewPager = findViewById(R.id.setting_viewPager);
        flSubMenuContainer = findViewById(R.id.flSubMenuContainer);
        findViewById(R.id.btn_drawer_menu).setOnClickListener(new DrawerToggleClickListener(this));

        for (DrawerItem item : isAccountMode ? new DrawerItem[]{DrawerItem.ACCOUNT} : new DrawerItem[]{
                DrawerItem.ACCOUNT, DrawerItem.CAMERA, DrawerItem.NOTIFICATION, DrawerItem.RECORD_ONKYO,
                DrawerItem.ABOUT_ONKYO, DrawerItem.LIVE_VIEW, DrawerItem.FEATURES}) {
            drawerIconIndexes.add(item.id);
            openedPages.add(getString(item.title));
        }
        slideMenuList.setAdapter(new DrawerSettingAdapter(this));
        slideMenuList.setOnItemClickListener(new DrawerItemClickListener(this));
        drawerLayout.setDrawerLockMode(isAccountMode ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                : DrawerLayout.LOCK_MODE_UNLOCKED);
        settingViewPager.setOffscreenPageLimit(drawerIconIndexes.size());
        settingViewPager.setAdapter(new SettingPagerAdapter(this, getSupportFragmentManager()));
        settingViewPager.addOnPageChangeListener(new PagerChangeListener(this));
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));
        runOnUiThread(new SelectPageTask(this, isAccountMode ? 0 : 1));

        loadSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestManager.cancelAll();
    }

    /** A picture picked for the camera's page on the home screen: the home screen shows it from now on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePicker.onResult(requestCode, resultCode, data, deviceId)) {
            CameraStore.getInstance().getCamera(deviceId).setBackgroundType(DisplayMode.ALBUM.value);
        }
        if (requestCode == REQUEST_FACE_VERIFY && resultCode == 1 && data != null) {
            addLearnedFaces(data.getStringExtra("faceName"), data.getIntExtra("learnedNumber", 0));
        }
    }

    /** The face service was taught these photos of a name: the name table counts them (the Features page shows it). */
    void addLearnedFaces(String faceName, int learnedNumber) {
        if (usersJson == null) {
            return;
        }
        JSONArray users = usersJson.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (user != null && user.optString("name").equals(faceName)) {
                try {
                    user.put("learned", user.optInt("learned") + learnedNumber);
                } catch (JSONException e) {
                    return;
                }
                MainThreadProvider.getInstance().post(new FaceNameTableEvent(usersJson));
                return;
            }
        }
    }

    /** Reads all of the camera's settings, what the About page shows, its Wi-Fi list, viewers and AI settings. */
    void loadSettings() {
        requestManager.dispatchCommand(new BatchSettingListener(this));
        requestManager.dispatchCommand(new SerialNumberCallback(this));
        requestManager.dispatchCommand(new AboutInfoCallback(this));
        requestManager.dispatchCommand(new DeviceInfoCallback(this));
        requestManager.dispatchCommand(new GatewayAddressCallback(this));
        requestManager.dispatchCommand(new WifiListCallback(this));
        requestManager.dispatchCommand(new LiveViewCallback(this));
        requestManager.dispatchCommand(new FaceRecognitionCallback(this));
        requestManager.dispatchCommand(new MiscSettingListener(this));
        requestManager.dispatchCommand(new StatusCallback(this));
        requestManager.dispatchCommand(new ToggleSettingCallback(this));
        requestManager.dispatchCommand(new ModeSettingCallback(this));
        requestManager.dispatchCommand(new DetectionSettingCallback(this));
        requestManager.dispatchCommand(new PowerFrequencyCallback(this));
        requestManager.dispatchCommand(new RingLampListener(this));
        requestManager.dispatchCommand(new LedStatusListener(this));
        requestManager.dispatchCommand(new WhiteLedModeListener(this));
        requestManager.dispatchCommand(new EthernetAddressCallback(this));
        requestManager.dispatchCommand(new MiscInfoListener(this));
        requestManager.dispatchCommand(new AlertListCallback(this));
        requestManager.dispatchCommand(new AlertZoneLoadCallback(this));
        requestManager.dispatchCommand(new ScheduleSettingListener(this));
        requestManager.dispatchCommand(new AlertSettingCallback2(this));
        requestManager.dispatchCommand(new AlertFilePathListener(this));
        requestManager.dispatchCommand(new AlertVolumeLoadCallback(this));
        requestManager.dispatchCommand(new GreetingsLoadCallback(this));
        requestManager.dispatchCommand(new DetectionInfoCallback(this));
        requestManager.dispatchCommand(new NotifyIntervalLoadCallback(this));
        requestManager.dispatchCommand(new SettingsEventCallback(this));
        requestManager.dispatchCommand(new VideoClipSettingListener(this));
        requestManager.dispatchCommand(new RecordingSettingListener(this));
        requestManager.dispatchCommand(new MotionSettingCallback(this));
        refreshRequest = new RtspSettingCallback(this);
        requestManager.dispatchCommand(refreshRequest);
        requestManager.dispatchCommand(new StreamingSettingCallback(this));
        requestManager.dispatchCommand(new MotorLockCallback2(this));
        requestManager.dispatchCommand(new MediaServerCallback(this));
        requestManager.dispatchCommand(new DualModeCallback(this));
        requestManager.dispatchCommand(new RecordingStateListener(this));
        requestManager.dispatchCommand(new FormatSdCardListener(this));
        requestManager.dispatchCommand(new GoogleDriveListener(this));
        requestManager.dispatchCommand(new NasConfigListener(this));
        requestManager.dispatchCommand(new GServiceSettingListener(this));
        requestManager.dispatchCommand(new SpeechAssistantCallback(this));
        requestManager.dispatchCommand(new SpeechAlarmLoadCallback(this));
        requestManager.dispatchCommand(new SpeechLanguageLoadCallback(this));
        requestManager.refresh();
        runOnUiThread(new DeferredLoadTask(this));
    }

    void checkNetworkAndRefresh() {
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            UiHelper.showMessageRes(activity, R.string.common_network_unavailable);
            return;
        }
        if (!refreshing) {
            refreshing = true;
            loadSettings();
        }
    }

    void showDialogMessage(int resId) {
        runOnUiThread(new ShowProgressTask(this, resId));
    }

    void dismissProgressDialog() {
        refreshing = false;
        if (progressDialog != null) {
            runOnUiThread(new DismissProgressTask(this));
        }
    }

    /** The camera answered a change of an AI recognition switch: a failure is shown. */
    void handleAiRecognitionRequest(int errorCode, AiRecognitionType type) {
        if (errorCode != 0) {
            UiHelper.showTimedToast(activity, errorCode, "");
        }
    }

    /**
     * Keeps the camera's cloud service grant, which the AI and alert screens check; with face recognition granted,
     * reads the names it knows.
     */
    void setDeviceFlag(int serviceGrant) {
        CameraStore.CameraSettings camera = CameraStore.getInstance().getCamera(deviceId);
        if (camera == null) {
            return;
        }
        camera.setFunctionServiceGrant(serviceGrant);
        if (new DeviceConfig(serviceGrant).available()) {
            FaceApi.nameTable(appContext, camera, new NameTableCallback(this));
        }
    }

    /** The camera's cloud storage: on with the cloud folder the Evrolor cloud shared (ApplyModeCallback, AcloudLoginListener). */
    @Subscribe
    public void onSetAcloudRequest(RecordingFile request) {
        requestManager.setAcloud(request.storage, request.path, new CloudSettingCallback(this));
        requestManager.refresh();
    }

    void onGetCancelSettingDialog(SettingPlaceholder placeholder) {
        dismissProgressDialog();
    }

    /** Keeps the camera's plan the cloud folder lookup gave. */
    void saveDeviceSettings() {
        CameraStore.CameraSettings camera = CameraStore.getInstance().getCamera(deviceId);
        if (camera != null && recordingQuality != null) {
            camera.setPlan(recordingQuality);
        }
    }

    // ---- what the pages ask for

    @Subscribe
    public void onNameChanged(NameChangedEvent event) {
        fullName = event.value;
        requestManager.updateFullName(event.value, new FullNameCallback(this));
        requestManager.refresh();
    }

    /** The Camera page's wallpaper: a picture from the phone's photos. */
    @Subscribe
    public void onPickWallpaper(eu.evrolor.cerebro.setting.misc.SettingPlaceholder request) {
        imagePicker.pickImage("image/*", getString(R.string.home_avatar_prompt_photo_library));
    }

    @Subscribe
    public void onChangeTimeZone(CodeMessagePair request) {
        timeZoneOffset = request.code;
        timeZoneString = request.message;
        requestManager.setTimeZone(timeZoneOffset, timeZoneString, new TimezoneCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onAddViewerRequest(AddViewerRequest request) {
        requestManager.createViewer(request.viewerName, request.viewType, new CreateViewerCredListener(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onViewerCredentialsRequest(ViewerCredentialsRequest request) {
        requestManager.removeViewers(request.credentials, new ViewerCredListener(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSaveWifiList(WifiJsonHolder list) {
        newWifiList = list.array;
        requestManager.setWifiList(newWifiList, new WifiListListener(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onRestartCamera(Marker restart) {
        requestManager.reboot(new RebootCallback(this));
        requestManager.refresh();
    }

    // ---- the Live view page: RTSP, motor lock; the Camera page's misc section: media server

    @Subscribe
    public void onRtspEnable(FlagEvent request) {
        requestManager.setRtsp(request.flag, new RtspSetCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onRtspResolution(ResolutionChangeRequest request) {
        pendingResolution = request.resolution;
        requestManager.setRtspResolution(pendingResolution, new RtspResolutionListener(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onRtspRefresh(RtspRefreshRequest request) {
        requestManager.refreshRtspPassword(new RtspPasswordCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onMotorLock(MotorLockRequest request) {
        pendingMotorLock = request.value == MotorLockState.ON;
        requestManager.setMotorLock(pendingMotorLock, new MotorLockCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onMediaServer(ModeLevelPair request) {
        pendingMediaServerSetting = request.mode == ToggleState.ON;
        pendingMediaServerOption = request.level;
        requestManager.setMediaServer(pendingMediaServerSetting, pendingMediaServerOption,
                new MediaServerSettingCallback(this));
        requestManager.refresh();
    }

    // ---- the Camera page: privacy mode, motion zones, audio, motion tracking

    @Subscribe
    public void onPrivacyMode(PrivacyModeRequest request) {
        requestManager.setPrivacyMode(request.config, new PrivacyModeCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onResetMotorZones(ResetMotorZonesRequest request) {
        requestManager.setMotorZones(changedZones("motor_zones", request.text), new MotorZonesCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onMotorZonesOsd(BoolFlagHolder request) {
        requestManager.setMotorZonesOsd(changedZones("motor_zones_osd", request.enabled ? 1 : 0),
                new MotorZonesOsdCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onMotorZonesBlockout(BoolValueHolder request) {
        requestManager.setMotorZonesBlockout(changedZones("motor_zones_blockout", request.enabled ? 1 : 0),
                new MotorZonesBlockoutCallback(this));
        requestManager.refresh();
    }

    /** The camera's zone settings (motorZonesSetting, as last read) with one changed: what the zone page sends. */
    JSONObject changedZones(String key, Object value) {
        if (zoneJson != null) {
            motorZonesSetting = zoneJson;
        }
        try {
            motorZonesJson = new JSONObject(motorZonesSetting.toString());
            motorZonesJson.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return motorZonesJson;
    }

    @Subscribe
    public void onSpeakerVolume(VolumeLevelHolder request) {
        pendingAudioInput = -1;
        pendingAudioOutput = -1;
        pendingAudioVolume = request.volumeLevel.value;
        sendAudioSetting();
    }

    @Subscribe
    public void onMicrophone(PowerStateHolder request) {
        pendingAudioInput = request.powerState.value;
        pendingAudioOutput = -1;
        pendingAudioVolume = -1;
        sendAudioSetting();
    }

    @Subscribe
    public void onTwoWayAudio(SwitchModeHolder request) {
        pendingAudioInput = -1;
        pendingAudioOutput = request.switchMode.value;
        pendingAudioVolume = -1;
        sendAudioSetting();
    }

    private void sendAudioSetting() {
        requestManager.setAudioSetting(pendingAudioInput, pendingAudioOutput, pendingAudioVolume,
                new AudioSettingCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSensorAlertUpdate(SensorAlertUpdateEvent request) {
        pendingFrontPir = request.frontPirState;
        pendingBackPir = request.backPirState;
        pendingAudioSensor = request.audioSensor;
        pendingQualityLevel = request.audioSensitivity;
        pendingIntruderAlarm = request.intruderAlarm;
        pendingCaptureType = request.alertMessageType;
        requestManager.setAlertMode(pendingFrontPir, pendingBackPir, pendingAudioSensor, pendingQualityLevel,
                pendingIntruderAlarm, pendingCaptureType, new AlertModeCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onMotionTrack(MotionTrackRequest request) {
        requestManager.setMotionTrack(request.setting, new MotionTrackCallback(this));
        requestManager.refresh();
    }

    // ---- the Notification page: notify interval, pushed events, video clips, zone enhancement; the alert
    // controller's pairing; the interval shots' sub-page

    @Subscribe
    public void onNotifyInterval(NotifyIntervalRequest request) {
        pendingNotifyMode = request.config.value;
        pendingNotifyLevel = request.intervalMinutes;
        requestManager.setNotifyInterval(pendingNotifyMode, pendingNotifyLevel, new NotifyIntervalSaveCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onConfigurableEvent(SettingTrio request) {
        pendingEventType = request.optionalState.code;
        pendingEventAction = request.liveStream.code;
        pendingEventOption = request.powerState.value;
        requestManager.setConfigurableEvent(request.optionalState, request.liveStream, request.powerState,
                new ConfigurableEventCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onVideoClip(VideoClipRequest request) {
        pendingVideoClipSetting = request.enabled;
        requestManager.setVideoClip(pendingVideoClipSetting, new VideoClipSaveCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onZoneEnhance(SettingItemHolder request) {
        zoneEnhanceState = request.item;
        requestManager.setZoneEnhance(zoneEnhanceState, new ZoneEnhanceCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onPairController(AlertEvents.PairControllerRequest request) {
        startActivity(new Intent(this, ControllerPairingActivity.class));
    }

    /** Opens the interval shots' sub-page over the pages; Back, or its close button, goes back to them. */
    public void showIntervalShotMenu() {
        if (intervalShotSetting == null || currentSubMenu != SubMenuType.NONE) {
            return;
        }
        currentSubMenu = SubMenuType.INTERVAL_SHOT;
        flSubMenuContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flSubMenuContainer, IntervalShotSubMenuFrag.newInstance(intervalShotSetting.isShotting(),
                        intervalShotSetting.getSeconds(), intervalShotFiles,
                        CameraStore.getInstance().getCamera(deviceId).getCloudPlan()))
                .addToBackStack(null)
                .commit();
    }

    @Subscribe
    public void onIntervalShot(IntPairHolder request) {
        requestManager.setIntervalShot(request.first, request.second, new FaceRecognitionCallback2(this, request));
        requestManager.refresh();
    }

    /** The interval shots' schedules changed (added, edited, deleted): the camera's schedules, then read back. */
    @Subscribe
    public void onIntervalShotSchedules(JsonHolder request) {
        requestManager.enqueueRequest(request.jsonItems, new ScheduleSettingCallback(this));
        requestManager.dispatchCommand(new ZoneArrayCallback(this, request.count));
        requestManager.refresh();
    }

    // ---- the Recording page

    @Subscribe
    public void onSetRecording(RecordingStatus request) {
        recordingEnabled = request.active;
        pendingRecordingMode = request.detail;
        requestManager.setRecording(recordingEnabled, pendingRecordingMode, new RecordingModeCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetTimestamp(IcPair request) {
        pendingTimestamp = request.firstIc;
        pendingTimestampFlag = request.secondIc;
        requestManager.setTimestamp(pendingTimestamp, pendingTimestampFlag, new TimestampSettingCallback(this));
        requestManager.refresh();
    }

    /** Formats the camera's SD card; the camera restarts, and the settings close. */
    @Subscribe
    public void onFormatSdCard(FormatSdCardRequest request) {
        requestManager.formatSdCard(new RebootListener(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetGoogleDrive(GoogleDriveRequest request) {
        newGoogleDriveMode = request.mode == RecordMode.UNKNOWN ? googleDriveMode : request.mode;
        newFullName = request.account;
        boolean removed = request.account != null && request.account.isEmpty();
        newDriveAccount = null;
        newDriveFolder = null;
        newDriveToken = removed ? "" : null;
        requestManager.setGoogleDrive(request.mode, newFullName, newDriveToken, new GoogleDriveSettingListener(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetNasConfig(CifsSettingRequest request) {
        newNasRecordTrigger = request.mode;
        newNasUser = request.user;
        newNasPassword = request.password;
        newNasAddress = request.url;
        requestManager.setNasConfig(request.mode, request.user, request.password, request.url, request.sizeLimit,
                new NasConfigListener2(this));
        requestManager.refresh();
    }

    /** Reads again whether the camera reaches its NAS share. */
    @Subscribe
    public void onRefreshNasStatus(RefreshNasStatusRequest request) {
        requestManager.dispatchCommand(new NasConfigListener(this));
        requestManager.refresh();
    }

    /** Reads again the camera's cloud storage and the Evrolor cloud's plan for it. */
    @Subscribe
    public void onRefreshCloudStatus(RefreshCloudStatusRequest request) {
        requestManager.dispatchCommand(new AcloudSettingCallback(this));
        requestManager.refresh();
        runOnUiThread(new DeferredLoadTask(this));
    }

    // ---- the Camera page: speech (time assistant, alarm clocks, language, Gmail, the camera's music)

    @Subscribe
    public void onSpeechTimeAssistant(SpeechSpan request) {
        pendingSpeechTimeMode = request.kind;
        pendingSpeechTimePosition = request.start;
        pendingSpeechTimeDelay = request.end;
        requestManager.setSpeechTimeAssistant(pendingSpeechTimeMode, pendingSpeechTimePosition, pendingSpeechTimeDelay,
                new SpeechTimeSaveCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSpeechAlarmClock(SpeechSettingPhrases request) {
        pendingSpeechAlarm = request.group;
        pendingSpeechAlarmPhrases = request.phrases;
        requestManager.setAlarmClock(pendingSpeechAlarmPhrases, new SpeechAlarmSaveCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSpeechLanguage(TypedText request) {
        pendingSpeechLanguage = request.kind;
        pendingSpeechLanguageText = request.text;
        requestManager.setSpeechLanguage(pendingSpeechLanguageText, new SpeechLanguageSaveCallback(this));
        requestManager.refresh();
    }

    /** The speech language's row tapped: the camera's language and its state are read again. */
    @Subscribe
    public void onSpeechLanguageStatus(SpeechPlaceholder request) {
        requestManager.dispatchCommand(new SpeechLanguageLoadCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onGmailSetting(GmailSettingRequest request) {
        gmailAccount = request.account;
        pendingGmailOption = request.token;
        requestManager.setGmail(request.mode, gmailAccount, pendingGmailOption, new GmailSettingCallback(this));
        requestManager.refresh();
    }

    /** The files of a folder of the camera's SD card (the music an alarm clock may sound). */
    @Subscribe
    public void onMusicFileList(KeyValuePair request) {
        requestManager.getMusicFileList(request.value, new MusicFileListListener(this, request));
        requestManager.refresh();
    }

    /** An audio file is on the camera's Google Drive: the camera fetches it into its music. */
    @Subscribe
    public void onMusicDownload(SettingModel request) {
        requestManager.setMusicDownload(new MusicDownloadCallback(this));
        requestManager.refresh();
    }

    // ---- the Camera page: intruder alarm and greeting (speech/AlarmGreetingFragment)

    /** The sounds of the camera's music folder the intruder alarm may sound. */
    @Subscribe
    public void onAlertFileList(StringPair request) {
        requestManager.getMusicFileList(request.number, new AlertFileListListener(this, request));
        requestManager.refresh();
    }

    @Subscribe
    public void onAlertFilePath(NameHolder request) {
        pendingAlertFilePath = request.name;
        requestManager.setAlertFilePath("alert_file", pendingAlertFilePath, new AlertFilePathCallback(this));
        requestManager.refresh();
    }

    /** The alarm's sound once intruder or greeting is chosen. */
    @Subscribe
    public void onAlarmAudioFile(StringHolder request) {
        pendingAlertFilePath = request.text;
        requestManager.setAlertFilePath("alarm_audio_file", pendingAlertFilePath, new AlertFilePathCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onAlertVolume(SettingConfigHolder request) {
        pendingAlertVolume = request.config.value;
        requestManager.setAlertVolume(request.config, new AlertVolumeSaveCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onIntruderGreeting(AlertTimeSettingHolder request) {
        pendingAlertType = request.setting;
        requestManager.setIntruderGreeting(pendingAlertType, new IntruderGreetingCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onGreetings(CountHolder request) {
        pendingGreetings = request.count;
        requestManager.setGreetings(pendingGreetings, new GreetingsSaveCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onGreetingFilePath(GreetingFilePathRequest request) {
        requestManager.setGreetingFilePath(request.text, new GreetingFilePathCallback(this));
        requestManager.refresh();
    }

    // ---- the AI page: each switch sends the new recognition bits

    @Subscribe
    public void onFlipVideo(OptionHolder request) {
        pendingVideoOrientation = request.value.value;
        requestManager.setVideoOrientation(pendingVideoOrientation, new VideoOrientationCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetNightVision(NightVisionRequest request) {
        pendingNightVision = request.value;
        requestManager.setNightVision(pendingNightVision.value, new NightVisionCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetLightSensorMode(SettingHolder request) {
        newLightModeSetting = request.value.value;
        requestManager.setLightSensorMode(newLightModeSetting, new LightModeSettingListener(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetBackLightMode(BacklightRequest request) {
        pendingBackLightMode = request.value == BacklightState.ON;
        requestManager.setBackLightMode(request.value.value, new BackLightModeCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetLightMode(LightModeRequest request) {
        newLightMode = request.value.value;
        requestManager.setLightMode(newLightMode, new LightModeListener(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetLightStrength(ProfileHolder request) {
        pendingLightStrength = request.value;
        requestManager.setLightStrength(pendingLightStrength.code, new LightStrengthCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetPowerFrequency(LayoutHolder request) {
        pendingPowerFrequency = request.value;
        requestManager.setPowerFrequency(pendingPowerFrequency.code, new PowerFrequencyListener(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetRingLampMode(ServiceHolder request) {
        pendingRingLampMode = request.value.code;
        requestManager.setRingLampMode(pendingRingLampMode, new RingLampCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetLedStatus(ValueHolder request) {
        pendingLedSetting = request.value == StatusLedState.ENABLE;
        requestManager.setLedDisable(request.value.value, new LedSettingCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onSetWhiteLedMode(CdHolder request) {
        pendingWhiteLedMode = request.cdValue.value;
        requestManager.setWhiteLedMode(pendingWhiteLedMode, new WhiteLedSetListener(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onFaceRecognitionOn(IndexHolder request) {
        requestManager.setRecognizeType(request.index, new FaceRecognitionEnableCallback(this, request));
        requestManager.refresh();
    }

    @Subscribe
    public void onFaceRecognitionOff(FaceRecognitionOffRequest request) {
        requestManager.setRecognizeType(request.value, new FaceRecognitionDisableCallback(this, request));
        requestManager.refresh();
    }

    @Subscribe
    public void onHumanRecognition(HumanRecognitionRequest request) {
        requestManager.setRecognizeType(request.count, new HumanRecognitionCallback(this, request));
        requestManager.refresh();
    }

    @Subscribe
    public void onVehicleRecognition(VehicleRecognitionRequest request) {
        requestManager.setRecognizeType(request.level, new VehicleRecognitionCallback(this, request));
        requestManager.refresh();
    }

    @Subscribe
    public void onDogDetection(BoolIntRecord request) {
        requestManager.setRecognizeType(request.count, new DogDetectionCallback(this, request));
        requestManager.refresh();
    }

    @Subscribe
    public void onCatDetection(BoolIntValue request) {
        requestManager.setRecognizeType(request.count, new CategoryDetectionCallback(this, request));
        requestManager.refresh();
    }

    @Subscribe
    public void onBirdDetection(BoolIntHolder request) {
        requestManager.setRecognizeType(request.count, new BirdDetectionCallback(this, request));
        requestManager.refresh();
    }

    @Subscribe
    public void onFireDetection(FireDetectionRequest request) {
        requestManager.setRecognizeType(request.value, new FireDetectionCallback(this, request));
        requestManager.refresh();
    }

    @Subscribe
    public void onStartFaceLearning(StartFaceLearningRequest request) {
        requestManager.startFaceLearning(new AlertSettingCallback(this));
        requestManager.refresh();
    }

    /** The camera's photos of a face are ready (S3): the user checks them before the face service learns them. */
    @Subscribe
    @SuppressWarnings("unchecked")
    public void onFaceLearn(FaceLearnRequest request) {
        Intent intent = new Intent(this, FaceVerifyActivity.class);
        intent.putExtra("amid", request.cameraId);
        intent.putExtra("faceName", request.faceName);
        intent.putExtra("faceId", request.userType);
        intent.putExtra("learningId", request.learningCode);
        intent.putExtra("detectedFace", request.content);
        intent.putStringArrayListExtra("photos", request.photoPaths);
        startActivityForResult(intent, REQUEST_FACE_VERIFY);
    }

    @Subscribe
    public void onStopFaceLearning(Placeholder request) {
        requestManager.stopFaceLearning(new FaceLearningStopCallback(this));
        requestManager.refresh();
    }

    @Subscribe
    public void onShowProgress(IntHolder holder) {
        showDialogMessage(holder.value);
    }

    @Subscribe
    public void onDrawerPage(IntValue page) {
        checkNetworkAndRefresh();
    }

    @Subscribe
    public void onCancelSettingDialog(SettingPlaceholder placeholder) {
        onGetCancelSettingDialog(placeholder);
    }

    // ---- SettingContract, for the pages

    @Override
    public LiveData<AccountConfig> getStatus() {
        return settingLiveData;
    }

    @Override
    public IntervalShotState getSettings() {
        return intervalShotSetting;
    }

    @Override
    public void setDeviceInfo(CgiRequest request, CgiClient.Callback callback) {
        new CgiSender(requestManager).send(request, callback);
    }

    @Override
    public String getCameraId() {
        return deviceId;
    }

    @Override
    public boolean isEnabled() {
        return !CameraStore.getInstance().getCamera(deviceId).isViewer();
    }

    @Override
    public void setLicenseType(LicenseType type) {
        licenseType = type;
    }
}
