package eu.evrolor.cerebro.setting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import app.aws.DeviceSearcher;
import app.aws.RelayClient;
import app.aws.ViewerList;
import app.cgi.request.CgiRequest;
import app.cgi.request.EmptyRequest;
import app.cgi.request.defaultcfg.DefaultCfgRequest;
import app.cgi.request.facerecognition.FaceRecognitionRequest;
import app.device.status.ConnectionState;
import app.device.status.InstallState;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.speech.SpeechPhraseList;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The commands the app sends to one camera. Commands wait in a queue; refresh() finds the camera (LAN discovery,
 * else the relay when allowed) and sends them one after the other as CGI JSON requests: HTTP(S) POST on the LAN,
 * a message through the relay otherwise. The camera answers {"status": 0, ...}; another status, no answer or an
 * I/O error ends in the listener's failure callback.
 */
public class CameraSettingClient {
    public static final String TAG = "CameraSettingClient";

    static final int SEARCH_SECONDS = 5;
    static final String RELAY_CGI = "cgiParser.cgi";

    public enum ConnectionMode {
        LOCAL,
        RELAY,
        UNKNOWN
    }

    public enum ErrorType {
        RELAY_DISABLED,
        RELAY_REGISTRATION,
        RELAY_IO,
        NO_RESPONSE,
        FW_NOT_SUPPORT
    }

    static final int NOT_SUPPORTED = ErrorType.FW_NOT_SUPPORT.ordinal();

    final Context context;
    final String amid;
    final RelayClient relayClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<Command> queue = new LinkedList<Command>();
    private Command pendingCommand;
    private boolean running;
    private int failureCode = -1;
    private DeviceSearcher searcher;
    private IdleListener idleListener;
    private String authCode = "";
    private boolean searchLan = true;
    private int searchSeconds = SEARCH_SECONDS;
    private boolean saveVersion;

    String host;
    String version;
    String scheme = "http";
    ConnectionMode connectionMode = ConnectionMode.UNKNOWN;
    StateListener stateListener;
    boolean relayEnabled = true;
    boolean relayRegistered;
    boolean relayReady = true;

    public CameraSettingClient(Context context, String amid) {
        this.context = context;
        this.amid = amid;
        this.relayClient = new RelayClient(context);
    }

    public String getAmid() {
        return amid;
    }

    public String getDeviceAddress() {
        return host;
    }

    public ConnectionMode getState() {
        return connectionMode;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public void setIdleListener(IdleListener listener) {
        this.idleListener = listener;
    }

    public void clearListeners() {
        this.stateListener = null;
        this.idleListener = null;
    }

    // ---- running the queue

    public void refresh() {
        refresh(true, -1, true, false);
    }

    /**
     * Sends the queued commands, finding the camera first when it is not known yet.
     * @param searchLan look for the camera on the LAN before the relay
     * @param timeout of the LAN search in seconds, -1 for the default
     * @param relayAllowed whether the relay may be used when the camera is not on the LAN
     * @param saveVersion whether the firmware version the camera reports on the LAN is stored
     */
    public void refresh(boolean searchLan, int timeout, boolean relayAllowed, boolean saveVersion) {
        this.searchLan = searchLan;
        this.searchSeconds = timeout > 0 ? timeout : SEARCH_SECONDS;
        this.relayEnabled = relayAllowed;
        this.saveVersion = saveVersion;
        synchronized (queue) {
            if (running) {
                return;
            }
            running = true;
        }
        if (idleListener != null) {
            idleListener.onStarted();
        }
        mainHandler.post(new ReconnectTask(this));
    }

    public void cancelAll() {
        if (searcher != null) {
            searcher.stop();
            searcher = null;
        }
        boolean wasRunning;
        synchronized (queue) {
            queue.clear();
            pendingCommand = null;
            wasRunning = running;
            running = false;
        }
        connectionMode = ConnectionMode.UNKNOWN;
        if (wasRunning && idleListener != null) {
            idleListener.onFinished();
        }
    }

    boolean loadAuthCode() {
        CameraStore.CameraSettings camera = CameraStore.getInstance().getCamera(amid);
        if (camera == null) {
            Log.w(TAG, "No camera " + amid);
            failPending(-1);
            return false;
        }
        authCode = camera.getAuthCode();
        return true;
    }

    void drainListenerQueue() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new ReconnectTask(this));
            return;
        }
        if (connectionMode == ConnectionMode.RELAY && !relayReady) {
            relayRegistered = false;
            relayReady = true;
            connectionMode = ConnectionMode.UNKNOWN;
        }
        if (connectionMode == ConnectionMode.UNKNOWN) {
            connect();
        } else {
            sendNext();
        }
    }

    private void connect() {
        CameraStore.CameraSettings camera = CameraStore.getInstance().getCamera(amid);
        DiscoveryListener discovery = new DiscoveryListener(this, saveVersion, camera.getFirmwareVersion(),
                camera.getMacAddress(), camera.getUuid());
        if (!searchLan) {
            discovery.onResult(ConnectionState.NOT_FOUND_DEV, null, null);
            return;
        }
        if (stateListener != null) {
            stateListener.onSearchStarted();
        }
        searcher = new DeviceSearcher();
        searcher.start(context, amid, null, InstallState.INSTALLED_DEV, searchSeconds, null, null, discovery);
    }

    private void sendNext() {
        Command command;
        boolean connected = connectionMode != ConnectionMode.UNKNOWN;
        synchronized (queue) {
            if (pendingCommand != null) {
                return;
            }
            command = connected ? queue.poll() : null;
            pendingCommand = command;
        }
        if (!connected) {
            failPending(-1);
            return;
        }
        if (command == null) {
            finish();
            return;
        }
        if (command.handler instanceof Reply) {
            ((Reply) command.handler).onSent();
        }
        JSONObject json = command.request;
        put(json, "authCode", authCode);
        if (connectionMode == ConnectionMode.LOCAL) {
            JSONObject urlOptions = new JSONObject();
            put(urlOptions, "https", "https".equals(scheme) ? 1 : 0);
            NetworkUtils.postJson(true, context, NetworkUtils.buildUrl(host, json.optString("cgiPath"), urlOptions),
                    json, new SettingCommandCallback(this));
        } else {
            relayClient.sendMessage(RELAY_CGI, json.toString(), new RelayCommandCallback(this));
        }
    }

    /** The camera's answer to the command in flight; null when there is none. */
    void handleCommandResult(byte[] body) {
        Command command;
        int code;
        synchronized (queue) {
            command = pendingCommand;
            pendingCommand = null;
            code = failureCode;
            failureCode = -1;
        }
        if (command != null) {
            if (body == null) {
                command.handler.onError(code);
            } else {
                command.handler.onRawData(body);
            }
        }
        sendNext();
    }

    /** The camera could not be reached: every queued command fails. */
    void setError(ErrorType type) {
        Log.w(TAG, "Connection error " + type + " for " + amid);
        connectionMode = ConnectionMode.UNKNOWN;
        failPending(-1);
    }

    /** The connection was lost; the command in flight fails and the camera is looked for again next time. */
    void setConnectionError(ErrorType type) {
        Log.w(TAG, "Connection lost " + type + " for " + amid);
        connectionMode = ConnectionMode.UNKNOWN;
    }

    /** The camera answered on the LAN with an HTTP error: that status is the command's failure code. */
    void disableRelay(int statusCode) {
        relayEnabled = false;
        synchronized (queue) {
            failureCode = statusCode;
        }
    }

    void showErrorForCode(int code) {
        int message;
        if (code == 2) {
            message = R.string.relay_ret_no_dev_online;
        } else if (code == 8) {
            message = R.string.relay_ret_not_owner;
        } else {
            message = R.string.relay_ret_not_in_db;
        }
        MainThreadProvider.getInstance().post(new NamedValue(message, amid));
    }

    private void failPending(int code) {
        LinkedList<Command> failed;
        synchronized (queue) {
            failed = new LinkedList<Command>(queue);
            queue.clear();
        }
        for (Command command : failed) {
            command.handler.onError(code);
        }
        finish();
    }

    private void finish() {
        synchronized (queue) {
            if (!running) {
                return;
            }
            running = false;
        }
        if (idleListener != null) {
            idleListener.onFinished();
        }
    }

    private void enqueue(JSONObject request, ResponseHandler handler) {
        synchronized (queue) {
            queue.add(new Command(request, handler));
        }
    }

    // ---- requests

    public void sendRequest(CgiRequest request, ResponseHandler handler) {
        try {
            enqueue(new JSONObject(request.get().toString()), handler);
        } catch (JSONException e) {
            handler.onError(-1);
        }
    }

    /** Queues the command a listener stands for: reading the camera's setting it receives, or its action. */
    public void dispatchCommand(Object listener) {
        if (listener instanceof FirmwareVersionListener || listener instanceof FirmwareInfoListener
                || listener instanceof UpgradeListener) {
            enqueue(getAllCfg("upgrade"), new UpgradeReply(listener));
        } else if (listener instanceof AcloudListener) {
            enqueue(getAllCfg("acloud"), new AcloudReply((AcloudListener) listener));
        } else if (listener instanceof GoogleDriveSettingListener || listener instanceof GoogleDriveCallback
                || listener instanceof SettingListener) {
            enqueue(getAllCfg("gdu"), new GduReply(listener));
        } else if (listener instanceof RlampSettingListener) {
            enqueue(getAllCfg("rlamp_setting"), new RlampReply((RlampSettingListener) listener));
        } else if (listener instanceof MotionSettingCallback) {
            enqueue(getAllCfg("continus_take_pictures"), new IntervalShotReply((MotionSettingCallback) listener));
        } else if (listener instanceof FaceRecognitionListener) {
            enqueue(getAllCfg("face_recognition"), new FaceRecognitionReply((FaceRecognitionListener) listener));
        } else if (listener instanceof ListCallback) {
            enqueue(getAllCfg("sched"), new ScheduleReply((ListCallback) listener));
        } else if (listener instanceof ApListListener) {
            enqueue(getAllCfg("ap"), new ApListReply((ApListListener) listener));
        } else if (listener instanceof PrivacyModeListener) {
            enqueue(getAllCfg("privacyMode", "sched"), new PrivacyModeReply((PrivacyModeListener) listener));
        } else if (listener instanceof AlertZoneLoadListener) {
            enqueue(getAllCfg("motor_activity_zones", "azba_enhanced"), new AlertZoneReply((AlertZoneLoadListener) listener));
        } else if (listener instanceof NotifyIntervalLoadListener) {
            enqueue(getAllCfg("alert_notify"), new NotifyIntervalReply((NotifyIntervalLoadListener) listener));
        } else if (listener instanceof GetConfigurableEventCallback) {
            enqueue(getAllCfg("event"), new EventReply((GetConfigurableEventCallback) listener));
        } else if (listener instanceof GetVideoClipSettingListener) {
            enqueue(getAllCfg("alert_vclip"), new VideoClipReply((GetVideoClipSettingListener) listener));
        } else if (listener instanceof RecordListener) {
            enqueue(getAllCfg("rec"), new RecordReply((RecordListener) listener));
        } else if (listener instanceof IoMaskListener) {
            enqueue(getMaskedCfg("io", IO_MASK), new IoReply((IoMaskListener) listener));
        } else if (listener instanceof DetectionInfoListener) {
            enqueue(getMaskedCfg("io", IO_MASK), new MotionTrackReply((DetectionInfoListener) listener));
        } else if (listener instanceof GetAlertFilePathListener) {
            enqueue(getAllCfg("alert_file", "alarm_audio_file", "alert_greeting", "greeting_file"),
                    new AlertFileReply((GetAlertFilePathListener) listener));
        } else if (listener instanceof AlertVolumeListener) {
            enqueue(getAllCfg("alert_file"), new IntFieldReply(listener, "alert_file", "volume"));
        } else if (listener instanceof GreetingTimeListener) {
            enqueue(getAllCfg("greeting"), new IntFieldReply(listener, "greeting", "time"));
        } else if (listener instanceof AlertSettingsListener) {
            enqueue(getMaskedCfg("alert", ALERT_MASK), new AlertSettingsReply((AlertSettingsListener) listener));
        } else if (listener instanceof UuidListener) {
            enqueue(getAllCfg("uuid"), new UuidReply((UuidListener) listener));
        } else if (listener instanceof SerialNumberListener) {
            enqueue(getAllCfg("skypeFullName"), new TextReply(listener, "skypeFullName"));
        } else if (listener instanceof VersionListener) {
            enqueue(getAllCfg("version"), new TextReply(listener, "version"));
        } else if (listener instanceof IpListener) {
            enqueue(getAllCfg("ip"), new TextReply(listener, "ip"));
        } else if (listener instanceof GatewayListener) {
            enqueue(getAllCfg("gateway_address"), new TextReply(listener, "gateway_address"));
        } else if (listener instanceof EthernetListener) {
            enqueue(getAllCfg("ip_address"), new EthernetReply((EthernetListener) listener));
        } else if (listener instanceof TimeListener) {
            enqueue(getAllCfg("time"), new TimeReply((TimeListener) listener));
        } else if (listener instanceof WifiListListener) {
            enqueue(getAllCfg("ap"), new WifiListReply((WifiListListener) listener));
        } else if (listener instanceof ViewerListener) {
            enqueue(getAllCfg("viewerList"), new ViewerListReply((ViewerListener) listener));
        } else if (listener instanceof RtspSettingListener) {
            enqueue(getAllCfg("rtsp"), new RtspReply((RtspSettingListener) listener));
        } else if (listener instanceof MediaServerListener) {
            enqueue(getAllCfg("media_server"), new MediaServerReply((MediaServerListener) listener));
        } else if (listener instanceof MotorLockListener) {
            enqueue(getAllCfg("motor_rotation_lock"), new MotorLockReply((MotorLockListener) listener));
        } else if (listener instanceof BoolCallback) {
            enqueue(getAllCfg("media_server"), new StreamingReply((BoolCallback) listener));
        } else if (listener instanceof SettingsFetchListener) {
            try {
                enqueue(new JSONObject(new DefaultCfgRequest().get().toString()),
                        new BatchReply((SettingsFetchListener) listener));
            } catch (JSONException e) {
                ((SettingsFetchListener) listener).onFailure(-1);
            }
        } else if (listener instanceof PlayCtrlListener) {
            enqueue(getAllCfg("music_play_all", "music_volume", "music_repeat"),
                    new PlayerSettingsReply((PlayCtrlListener) listener));
        } else if (listener instanceof PlayingFileListener) {
            enqueue(getAllCfg("music_playing_file"), new PlayingFileReply((PlayingFileListener) listener));
        } else if (listener instanceof PlayerEventCallback) {
            enqueue(request("stopPlaying"), new StopPlayingReply((PlayerEventCallback) listener));
        } else if (listener instanceof PairingEventsResult) {
            enqueue(request("startPairing"), new PairingReply((PairingEventsResult) listener));
        } else if (listener instanceof ConnectionCallback) {
            enqueue(request("upgradeFw"), new DeviceUpgradeReply((ConnectionCallback) listener));
        } else if (listener instanceof OpticalListener) {
            enqueue(getAllCfg("osd"), new OsdReply((OpticalListener) listener));
        } else if (listener instanceof StatusListener || listener instanceof ModeSettingListener
                || listener instanceof DetectionSettingListener) {
            enqueue(getAllCfg("osd"), new ImageSettingReply(listener));
        } else if (listener instanceof ToggleSettingListener) {
            enqueue(getAllCfg("light_sensor"), new LightSensorReply((ToggleSettingListener) listener));
        } else if (listener instanceof PowerFrequencyListener) {
            enqueue(getAllCfg("power_frequency"), new PowerFrequencyReply((PowerFrequencyListener) listener));
        } else if (listener instanceof GetLedStatusListener) {
            enqueue(getAllCfg("led_disable"), new LedStatusReply((GetLedStatusListener) listener));
        } else if (listener instanceof WhiteLedModeCallback) {
            enqueue(getAllCfg("wled_setting"), new WhiteLedReply((WhiteLedModeCallback) listener));
        } else if (listener instanceof RecordListener) {
            enqueue(getAllCfg("rec"), new RecReply((RecordListener) listener));
        } else if (listener instanceof DualModeListener) {
            enqueue(getAllCfg("osd"), new TimestampReply((DualModeListener) listener));
        } else if (listener instanceof StorageListener) {
            enqueue(getAllCfg("sd"), new SdReply((StorageListener) listener));
        } else if (listener instanceof FormatSdCardCallback) {
            enqueue(getAllCfg("formatdisk"), new FormatDiskReply((FormatSdCardCallback) listener));
        } else if (listener instanceof SmbuListener) {
            enqueue(getAllCfg("smbu"), new SmbuReply((SmbuListener) listener));
        } else if (listener instanceof BooleanSettingListener) {
            enqueue(getAllCfg("snapshotEvt"), new SnapshotSupportReply((BooleanSettingListener) listener));
        } else if (listener instanceof OnlineStatusListener || listener instanceof CommandCallback) {
            enqueue(request("stopAlarm"), new DoneReply(listener));
        } else if (listener instanceof StateCallback) {
            enqueue(request("soundAlarm"), new DoneReply(listener));
        } else if (listener instanceof GServiceCallback) {
            enqueue(getAllCfg("gService"), new GServiceReply((GServiceCallback) listener));
        } else if (listener instanceof SpeechListener) {
            enqueue(getAllCfg("clock"), new SpeechClockReply((SpeechListener) listener));
        } else if (listener instanceof SpeechAlarmLoadListener) {
            enqueue(getAllCfg("alarm_clock"), new AlarmClockReply((SpeechAlarmLoadListener) listener));
        } else if (listener instanceof LangListener) {
            enqueue(getAllCfg("lang"), new LangReply((LangListener) listener));
        } else {
            throw new IllegalArgumentException("No command for " + listener);
        }
    }

    public void enqueueRequest(JSONArray schedules, ScheduleEventListener listener) {
        enqueue(setAllCfg("sched", schedules), new DoneReply(listener));
    }

    public void updateFullName(String fullName, FullNameListener listener) {
        enqueue(setAllCfg("skypeFullName", fullName), new DoneReply(listener));
    }

    /** Writes the camera's Google Drive settings ("gdu"): the keys given. */
    public void setGoogleDrive(JSONObject gdu, SetGoogleDriveSettingListener listener) {
        enqueue(setAllCfg("gdu", gdu), new DoneReply(listener));
    }

    /**
     * Changes the camera's Google Drive upload ("gdu"): its mode (a RecordMode value; UNKNOWN leaves it), the Google
     * account it uploads to and the account's token (null leaves them).
     */
    public void setGoogleDrive(RecordMode mode, String account, String token, SetGoogleDriveSettingListener listener) {
        JSONObject gdu = new JSONObject();
        if (mode != RecordMode.UNKNOWN) {
            put(gdu, "mode", mode.value);
        }
        if (account != null) {
            put(gdu, "account", account);
        }
        if (token != null) {
            put(gdu, "token", token);
        }
        setGoogleDrive(gdu, listener);
    }

    /** Turns the camera's recording on or off, at a resolution ("rec" enable: 1 or 0, resolution: a VideoResolution value). */
    public void setRecording(boolean enable, VideoResolution resolution, RecordingModeListener listener) {
        JSONObject rec = new JSONObject();
        put(rec, "enable", enable ? 1 : 0);
        put(rec, "resolution", resolution.value);
        enqueue(setAllCfg("rec", rec), new DoneReply(listener));
    }

    /** The time stamp on the camera's recordings ("osd" timestamp and timestamp_flag: StateFlag codes); UNKNOWN leaves one. */
    public void setTimestamp(StateFlag timestamp, StateFlag timestampFlag, JsonCallback listener) {
        JSONObject osd = new JSONObject();
        if (timestamp != StateFlag.UNKNOWN) {
            put(osd, "timestamp", timestamp.code);
        }
        if (timestampFlag != StateFlag.UNKNOWN) {
            put(osd, "timestamp_flag", timestampFlag.code);
        }
        enqueue(setAllCfg("osd", osd), new DoneReply(listener));
    }

    /** Has the camera format its SD card ("formatdisk" format: 1); it restarts then. */
    public void formatSdCard(FormatListener listener) {
        setField("formatdisk", "format", 1, listener);
    }

    /**
     * Changes the camera's upload to a NAS share ("smbu"): trigger (a RecordTrigger value), user, password, folder
     * (the share's address), size_limit (MB); UNKNOWN or null leaves one as it is.
     */
    public void setNasConfig(RecordTrigger trigger, String user, String password, String folder, String sizeLimit,
                             SetNasConfigListener listener) {
        JSONObject smbu = new JSONObject();
        if (trigger != RecordTrigger.UNKNOWN) {
            put(smbu, "trigger", trigger.value);
        }
        if (user != null) {
            put(smbu, "user", user);
        }
        if (password != null) {
            put(smbu, "password", password);
        }
        if (folder != null) {
            put(smbu, "folder", folder);
        }
        if (sizeLimit != null) {
            put(smbu, "size_limit", sizeLimit);
        }
        enqueue(setAllCfg("smbu", smbu), new DoneReply(listener));
    }

    /** Has the camera make a viewer (type 0 app, 1 browser once, 2 browser many times) with its credentials. */
    public void createViewer(String name, int type, CreateViewerListener listener) {
        JSONObject json = request("createViewerCred");
        put(json, "name", name);
        put(json, "type", type);
        enqueue(json, new CreateViewerReply(listener));
    }

    /** Has the camera drop the viewers of these credentials ([{"credential": ...}]). */
    public void removeViewers(JSONArray credentials, RemoveViewerListener listener) {
        JSONObject json = request("removeViewerCred");
        put(json, "credentials", credentials);
        enqueue(json, new RemoveViewerReply(listener));
    }

    /** Turns the camera's cloud storage ("acloud") on or off, with the cloud folder's tag. */
    public void setAcloud(EnableState state, String tag, CloudSettingListener listener) {
        JSONObject acloud = new JSONObject();
        put(acloud, "enable", state.value);
        put(acloud, "tag", tag);
        enqueue(setAllCfg("acloud", acloud), new DoneReply(listener));
    }

    /** Flips the camera's picture ("osd" flip: a FlipMode value) or not. */
    public void setVideoOrientation(int flip, SetIntCallback listener) {
        JSONObject osd = new JSONObject();
        put(osd, "flip", flip);
        enqueue(setAllCfg("osd", osd), new DoneReply(listener));
    }

    /** Turns the camera's infrared night vision on or off ("osd" night_vision: a NightVisionState value). */
    public void setNightVision(int nightVision, SetNightVisionCallback listener) {
        setField("osd", "night_vision", nightVision, listener);
    }

    /** Turns the camera's backlight compensation on or off ("osd" backlight: a BacklightState value). */
    public void setBackLightMode(int backlight, SetFlagCallback listener) {
        setField("osd", "backlight", backlight, listener);
    }

    /** Sets the mode of the camera's LED light ("osd" light_mode: an LedLightMode value). */
    public void setLightMode(int lightMode, SetLightModeListener listener) {
        setField("osd", "light_mode", lightMode, listener);
    }

    /** Sets the strength of the camera's LED light ("osd" light_strength: a LightStrength code). */
    public void setLightStrength(int strength, SetLightStrengthCallback listener) {
        setField("osd", "light_strength", strength, listener);
    }

    /** Sets how sensitive the camera's light sensor is ("light_sensor" sensitivity: a SensitivityLevel value). */
    public void setLightSensorMode(int sensitivity, SetLightModeSettingListener listener) {
        setField("light_sensor", "sensitivity", sensitivity, listener);
    }

    /** Sets the power line frequency the camera's picture avoids flickering at ("power_frequency" frequency: 50, 60). */
    public void setPowerFrequency(int frequency, PowerFrequencyCallback listener) {
        setField("power_frequency", "frequency", frequency, listener);
    }

    /** Sets the mode of the camera's ring lamp ("rlamp_setting" rlamp_mode: a RecordingMode code). */
    public void setRingLampMode(int mode, RingLampListener listener) {
        setField("rlamp_setting", "rlamp_mode", mode, listener);
    }

    /** Turns the camera's status LED on or off ("led_disable" disable: a StatusLedState value). */
    public void setLedDisable(int disable, LedSettingListener listener) {
        setField("led_disable", "disable", disable, listener);
    }

    /** Sets the mode of the camera's front white warning LED ("wled_setting" wled_mode: an AutoMode value). */
    public void setWhiteLedMode(int mode, WhiteLedSetCallback listener) {
        setField("wled_setting", "wled_mode", mode, listener);
    }

    /** Sets one field of one of the camera's settings. */
    private void setField(String key, String field, int value, Object listener) {
        JSONObject setting = new JSONObject();
        put(setting, field, value);
        enqueue(setAllCfg(key, setting), new DoneReply(listener));
    }

    // ---- speech: time assistant, alarm clocks, language, Gmail, music from Google Drive

    /** The camera's time assistant ("clock": mode, a TimeAssistantMode value; start and end, the hours it speaks in). */
    public void setSpeechTimeAssistant(TimeAssistantMode mode, int start, int end, SpeechTimeSaveListener listener) {
        JSONObject clock = new JSONObject();
        put(clock, "mode", mode.value);
        put(clock, "start", start);
        put(clock, "end", end);
        enqueue(setAllCfg("clock", clock), new DoneReply(listener));
    }

    /**
     * The camera's alarm clocks ("alarm_clock" list: time, minutes after midnight; days, a bit per weekday from
     * Sunday, bit 0; enable, a AlarmClockState value; file, the sound's path on the camera).
     */
    public void setAlarmClock(SpeechPhraseList alarms, SpeechAlarmSaveListener listener) {
        JSONArray list = new JSONArray();
        for (SpeechPhraseList.PhraseItem item : alarms.getPhrases()) {
            JSONObject alarm = new JSONObject();
            put(alarm, "time", item.type);
            put(alarm, "days", item.startTime);
            put(alarm, "enable", item.endTime);
            put(alarm, "file", item.text);
            list.put(alarm);
        }
        JSONObject alarmClock = new JSONObject();
        put(alarmClock, "list", list);
        enqueue(setAllCfg("alarm_clock", alarmClock), new DoneReply(listener));
    }

    /** The camera's speech language ("lang" language: the language's code on the audio server). */
    public void setSpeechLanguage(String language, SpeechLanguageSaveListener listener) {
        JSONObject lang = new JSONObject();
        put(lang, "language", language);
        enqueue(setAllCfg("lang", lang), new DoneReply(listener));
    }

    /** The camera's Gmail reading ("gService": mode, an OnOffState value; account; token, unless null). */
    public void setGmail(OnOffState mode, String account, String token, GmailSettingListener listener) {
        JSONObject gService = new JSONObject();
        put(gService, "mode", mode.value);
        put(gService, "account", account);
        if (token != null) {
            put(gService, "token", token);
        }
        enqueue(setAllCfg("gService", gService), new DoneReply(listener));
    }

    /** Has the camera fetch the audio uploaded to its Google Drive folder into its music folder ("music_download"). */
    public void setMusicDownload(MusicDownloadListener listener) {
        JSONObject download = new JSONObject();
        put(download, "download", 1);
        enqueue(setAllCfg("music_download", download), new DoneReply(listener));
    }

    /** The files of a folder of the camera's SD card ("getFileList" dir: [{"type": 1 a file, "name": its path}]). */
    public void getMusicFileList(String dir, GetMusicFileListListener listener) {
        JSONObject json = request("getFileList");
        put(json, "dir", dir);
        enqueue(json, new MusicFileListReply(listener));
    }

    /** Sets the intruder alarm's sound: "alert_file", or "alarm_audio_file" once intruder or greeting is chosen. */
    public void setAlertFilePath(String key, String file, AlertFilePathListener listener) {
        JSONObject alertFile = new JSONObject();
        put(alertFile, "file", file);
        enqueue(setAllCfg(key, alertFile), new DoneReply(listener));
    }

    /** Sets the intruder alarm's volume ("alert_file" volume: a LevelType value). */
    public void setAlertVolume(LevelType volume, AlertVolumeSaveListener listener) {
        JSONObject alertFile = new JSONObject();
        put(alertFile, "volume", volume.value);
        enqueue(setAllCfg("alert_file", alertFile), new DoneReply(listener));
    }

    /** Sets whether the camera sounds the alarm or greets ("alert_greeting" type: an AlertType value). */
    public void setIntruderGreeting(AlertType type, IntruderGreetingListener listener) {
        JSONObject greeting = new JSONObject();
        put(greeting, "type", type.value);
        enqueue(setAllCfg("alert_greeting", greeting), new DoneReply(listener));
    }

    /** Sets the greetings' times of day ("greeting" time: bit 0 morning, 1 afternoon, 2 evening, 3 night). */
    public void setGreetings(int time, GreetingsSaveListener listener) {
        JSONObject greeting = new JSONObject();
        put(greeting, "time", time);
        enqueue(setAllCfg("greeting", greeting), new DoneReply(listener));
    }

    /** Sets the greeting's sound ("greeting_file" file). */
    public void setGreetingFilePath(String file, GreetingFilePathListener listener) {
        JSONObject greetingFile = new JSONObject();
        put(greetingFile, "file", file);
        enqueue(setAllCfg("greeting_file", greetingFile), new DoneReply(listener));
    }

    /** Sets the camera's time zone ("time": its offset from UTC in minutes and its zone id, e.g. "Europe/Paris"). */
    public void setTimeZone(int zone, String city, TimezoneListener listener) {
        JSONObject time = new JSONObject();
        put(time, "zone", zone);
        put(time, "city", city);
        enqueue(setAllCfg("time", time), new DoneReply(listener));
    }

    /** Switches the camera's privacy mode ("privacyMode" mode: 1 on, 0 off). */
    public void setPrivacyMode(PrivacyModeState mode, PrivacyModeListener listener) {
        JSONObject privacy = new JSONObject();
        put(privacy, "mode", mode == PrivacyModeState.ON ? 1 : 0);
        enqueue(setAllCfg("privacyMode", privacy), new DoneReply(listener));
    }

    /** Sets the camera's motion zones ("motor_activity_zones": motor_zones, motor_zones_osd, motor_zones_blockout). */
    public void setMotorZones(JSONObject zones, MotorZonesListener listener) {
        enqueue(setAllCfg("motor_activity_zones", zones), new DoneReply(listener));
    }

    public void setMotorZonesOsd(JSONObject zones, MotorZonesOsdListener listener) {
        enqueue(setAllCfg("motor_activity_zones", zones), new DoneReply(listener));
    }

    public void setMotorZonesBlockout(JSONObject zones, MotorZonesBlockoutListener listener) {
        enqueue(setAllCfg("motor_activity_zones", zones), new DoneReply(listener));
    }

    /**
     * Changes the camera's audio, bits of its "io" setting: the microphone (a PowerState value), two-way audio (a
     * SwitchMode value), the speaker volume (a VolumeLevel value); -1 leaves one as it is.
     */
    public void setAudioSetting(int microphone, int twoWayAudio, int volume, AudioSettingListener listener) {
        int mask = 0;
        int value = 0;
        if (microphone != -1) {
            mask |= PowerState.ON.value;
            value |= microphone;
        }
        if (twoWayAudio != -1) {
            mask |= SwitchMode.ON.value;
            value |= twoWayAudio;
        }
        if (volume != -1) {
            mask |= VolumeLevel.HIGH.value;
            value |= volume;
        }
        enqueue(setAllCfg("io", maskedValue(mask, value)), new DoneReply(listener));
    }

    /** Switches the camera's motion tracking (its "io" bit RecordState.ON). */
    public void setMotionTrack(RecordState state, MotionTrackListener listener) {
        enqueue(setAllCfg("io", maskedValue(RecordState.ON.value, state.value)), new DoneReply(listener));
    }

    /** Changes the camera's alert settings, bits of its "alert" setting; an UNKNOWN one stays as it is. */
    public void setAlertMode(FrontPirState frontPir, BackPirState backPir, AudioSensorState audioSensor,
                             QualityLevel audioSensitivity, IntruderAlarmState intruderAlarm, CaptureType alertMessage,
                             AlertModeListener listener) {
        int mask = 0;
        int value = 0;
        if (frontPir != FrontPirState.UNKNOWN) {
            mask |= FrontPirState.ON.value;
            value |= frontPir.value;
        }
        if (backPir != BackPirState.UNKNOWN) {
            mask |= BackPirState.ON.value;
            value |= backPir.value;
        }
        if (audioSensor != AudioSensorState.UNKNOWN) {
            mask |= AudioSensorState.ON.value;
            value |= audioSensor.value;
        }
        if (audioSensitivity != QualityLevel.UNKNOWN) {
            mask |= QualityLevel.ALL_FLAGS;
            value |= audioSensitivity.flag;
        }
        if (intruderAlarm != IntruderAlarmState.UNKNOWN) {
            mask |= IntruderAlarmState.ON.value;
            value |= intruderAlarm.value;
        }
        if (alertMessage != CaptureType.UNKNOWN) {
            mask |= CaptureType.TEXTSHOT.flag;
            value |= alertMessage.flag;
        }
        enqueue(setAllCfg("alert", maskedValue(mask, value)), new DoneReply(listener));
    }

    /**
     * Sets when the camera notifies the phone of an alert ("alert_notify": policy, a ScheduleState value: always,
     * never, or only when it had no alert for the last interval minutes).
     */
    public void setNotifyInterval(int policy, int minutes, NotifyIntervalSaveListener listener) {
        JSONObject notify = new JSONObject();
        put(notify, "policy", policy);
        put(notify, "interval", minutes);
        enqueue(setAllCfg("alert_notify", notify), new DoneReply(listener));
    }

    /** Sets which events the camera pushes (bits of its "event" setting); an UNKNOWN one stays as it is. */
    public void setConfigurableEvent(OptionalState privacyMode, LiveStreamEventState liveStream, OnOfflineEventState onOffline,
                                     ConfigurableEventListener listener) {
        int mask = 0;
        int value = 0;
        if (privacyMode != OptionalState.UNKNOWN) {
            mask |= OptionalState.ON.code;
            value |= privacyMode.code;
        }
        if (liveStream != LiveStreamEventState.UNKNOWN) {
            mask |= LiveStreamEventState.ON.code;
            value |= liveStream.code;
        }
        if (onOffline != OnOfflineEventState.UNKNOWN) {
            mask |= OnOfflineEventState.ON.value;
            value |= onOffline.value;
        }
        enqueue(setAllCfg("event", maskedValue(mask, value)), new DoneReply(listener));
    }

    /** Has the camera record a video clip of each alert ("alert_vclip" enable) or not. */
    public void setVideoClip(boolean enabled, VideoClipSaveListener listener) {
        JSONObject clip = new JSONObject();
        put(clip, "enable", enabled ? 1 : 0);
        enqueue(setAllCfg("alert_vclip", clip), new DoneReply(listener));
    }

    /** Turns the camera's motion zone enhancement on or off ("azba_enhanced" enable: a ZoneEnhanceState value). */
    public void setZoneEnhance(ZoneEnhanceState state, ClockListener listener) {
        JSONObject enhance = new JSONObject();
        put(enhance, "enable", state.value);
        enqueue(setAllCfg("azba_enhanced", enhance), new DoneReply(listener));
    }

    /** Has the camera take a picture every so many seconds ("continus_take_pictures" enable 1) or stop (0). */
    public void setIntervalShot(int enabled, int seconds, JsonCallback listener) {
        JSONObject shots = new JSONObject();
        put(shots, "enable", enabled);
        put(shots, "interval", seconds);
        enqueue(setAllCfg("continus_take_pictures", shots), new DoneReply(listener));
    }

    /** Sets the camera's AI recognition bits (bit 0 face, then the ServiceBit bits); 0 stops recognition. */
    public void setRecognizeType(int recognizeType, JsonCallback listener) {
        sendRequest(new FaceRecognitionRequest(new EmptyRequest(), recognizeType), new DoneReply(listener));
    }

    /** Has the camera start learning a face: it answers the learning code its photos are filed under. */
    public void startFaceLearning(FaceLearningListener listener) {
        JSONObject face = new JSONObject();
        put(face, "cmd", "learn");
        enqueue(setAllCfg("face_recognition", face), new FaceLearningReply(listener));
    }

    public void stopFaceLearning(FaceStopListener listener) {
        JSONObject face = new JSONObject();
        put(face, "cmd", "stop_learn");
        enqueue(setAllCfg("face_recognition", face), new DoneReply(listener));
    }

    /** Gives the camera its Wi-Fi list ([{"index", "ssid", "pwd"}]); it joins the first one again. */
    public void setWifiList(JSONArray list, SetWifiListListener listener) {
        JSONObject json = request("setAp");
        put(json, "list", list);
        enqueue(json, new DoneReply(listener));
    }

    public void reboot(RebootListener listener) {
        enqueue(request("reboot"), new DoneReply(listener));
    }

    /** Sets the resolution of the camera's RTSP stream ("rtsp" resolution: a VideoResolution value). */
    public void setRtspResolution(VideoResolution resolution, RtspResolutionCallback listener) {
        setField("rtsp", "resolution", resolution.value, listener);
    }

    /** Turns the camera's RTSP stream on or off ("rtsp" enable: 1, 0); on, the camera gives its URL. */
    public void setRtsp(boolean enable, RtspSetListener listener) {
        setField("rtsp", "enable", enable ? 1 : 0, listener);
    }

    /** Gives the camera's RTSP stream a new password ("rtsp" password: 8 letters and digits, made here). */
    public void refreshRtspPassword(RtspPasswordListener listener) {
        String letters = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(letters.charAt(random.nextInt(letters.length())));
        }
        JSONObject rtsp = new JSONObject();
        put(rtsp, "password", password.toString());
        enqueue(setAllCfg("rtsp", rtsp), new DoneReply(listener));
    }

    /**
     * Turns the camera's media server on or off ("media_server" enable: 1, 0) and sets its resolution (resolution:
     * 0 360p, 1 480p, 2 720p, 3 1080p; -1 leaves it as it is).
     */
    public void setMediaServer(boolean enable, int resolution, MediaServerListener listener) {
        JSONObject server = new JSONObject();
        put(server, "enable", enable ? 1 : 0);
        if (resolution != -1) {
            put(server, "resolution", resolution);
        }
        enqueue(setAllCfg("media_server", server), new DoneReply(listener));
    }

    /** Locks the camera's motor, so nobody turns it, or unlocks it ("motor_rotation_lock" lock: 1, 0). */
    public void setMotorLock(boolean lock, MotorLockListener listener) {
        setField("motor_rotation_lock", "lock", lock ? 1 : 0, listener);
    }

    public void takeSnapshot(SnapshotListener listener) {
        enqueue(request("takeSnapshot"), new DoneReply(listener));
    }

    public void setBindingParams(String vendor, String device, String friendlyName, String mac, ApiKeyListener listener) {
        JSONObject json = request("bindDevice");
        put(json, "vendor", vendor);
        put(json, "device", device);
        put(json, "friendly_name", friendlyName);
        put(json, "mac_addr", mac);
        enqueue(json, new ApiKeyReply(listener));
    }

    public void getFileList(String dir, String requester, FileListListener listener) {
        JSONObject json = request("getFileList");
        put(json, "dir", dir);
        put(json, "requester", requester);
        enqueue(json, new FileListReply(listener));
    }

    public void playFile(String file, PlayCallback listener) {
        JSONObject json = request("playFile");
        put(json, "file", file);
        enqueue(json, new PlayFileReply(listener));
    }

    /** Changes the music player's settings; -1 leaves one as it is. */
    public void setupPlayer(int playAll, int volume, int repeat, SetupCallback listener) {
        JSONObject json = request("setAllCfg");
        put(json, "save", 1);
        if (playAll != -1) {
            put(json, "music_play_all", playAll);
        }
        if (volume != -1) {
            put(json, "music_volume", volume);
        }
        if (repeat != -1) {
            put(json, "music_repeat", repeat);
        }
        enqueue(json, new SetupPlayerReply(listener));
    }

    static JSONObject request(String cgiPath) {
        JSONObject json = new JSONObject();
        put(json, "cgiPath", cgiPath);
        return json;
    }

    static JSONObject getAllCfg(String... keys) {
        JSONObject json = request("getAllCfg");
        for (String key : keys) {
            put(json, key, "");
        }
        return json;
    }

    /** The bits of the camera's settings a bitmask setting ("io", "alert") is read with. */
    static final int IO_MASK = 0xFFFFF;
    static final int ALERT_MASK = 0x1FFFF;

    /** Reads a bitmask setting: {key: {"mask": "0x..."}}. */
    static JSONObject getMaskedCfg(String key, int mask) {
        JSONObject json = request("getAllCfg");
        JSONObject masked = new JSONObject();
        put(masked, "mask", "0x" + Integer.toHexString(mask));
        put(json, key, masked);
        return json;
    }

    /** A change of the bits of a bitmask setting: the camera takes the value's bits that the mask has. */
    static JSONObject maskedValue(int mask, int value) {
        JSONObject json = new JSONObject();
        put(json, "mask", "0x" + Integer.toHexString(mask));
        put(json, "value", "0x" + Integer.toHexString(value));
        return json;
    }

    /** The bits the camera holds of a bitmask setting ({"value": "0x..."}); -1 when it holds none. */
    static int maskedBits(JSONObject json, String key) {
        JSONObject setting = json.optJSONObject(key);
        if (setting == null || !setting.has("value")) {
            return -1;
        }
        String value = setting.optString("value");
        try {
            return Integer.parseInt(value.startsWith("0x") ? value.substring(2) : value, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static JSONObject setAllCfg(String key, Object value) {
        JSONObject json = request("setAllCfg");
        put(json, "save", 1);
        put(json, key, value);
        return json;
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static class Command {
        final JSONObject request;
        final ResponseHandler handler;

        Command(JSONObject request, ResponseHandler handler) {
            this.request = request;
            this.handler = handler;
        }
    }

    // ---- the camera's answers, handed to the listeners

    /** What is done with the camera's answer to a command. */
    public abstract static class ResponseHandler {
        public abstract void onRawData(byte[] data);

        public abstract void onResponse(JSONObject json);

        public abstract void onError(int returnCode);

        /** Parses the answer: status 0 goes to onResponse, any other status or an unreadable answer to onError. */
        public void handleData(byte[] data) {
            if (data == null) {
                onError(-1);
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(new String(data, "UTF-8"));
            } catch (JSONException | UnsupportedEncodingException e) {
                Log.w(TAG, "Unreadable answer: " + e);
                onError(-1);
                return;
            }
            int status = json.optInt("status", -1);
            if (status != 0) {
                onError(status);
                return;
            }
            onResponse(json);
        }
    }

    private abstract static class Reply extends ResponseHandler {
        void onSent() {
        }

        @Override
        public void onRawData(byte[] data) {
            handleData(data);
        }
    }

    private static class UpgradeReply extends Reply {
        final Object listener;

        UpgradeReply(Object listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject upgrade = json.optJSONObject("upgrade");
            if (upgrade == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            Pair<String, String> versions = new Pair<String, String>(upgrade.optString("fw_version"),
                    upgrade.optString("latest_fw_version"));
            if (listener instanceof FirmwareVersionListener) {
                ((FirmwareVersionListener) listener).onVersions(versions);
            } else if (listener instanceof FirmwareInfoListener) {
                ((FirmwareInfoListener) listener).onFirmwareInfo(versions);
            } else {
                ((UpgradeListener) listener).onVersionReceived(versions);
            }
        }

        @Override
        public void onError(int returnCode) {
            if (listener instanceof FirmwareVersionListener) {
                ((FirmwareVersionListener) listener).onFailure(returnCode);
            } else if (listener instanceof FirmwareInfoListener) {
                ((FirmwareInfoListener) listener).onCheckFailed(returnCode);
            } else {
                ((UpgradeListener) listener).onRequestFailed(returnCode);
            }
        }
    }

    private static class AcloudReply extends Reply {
        final AcloudListener listener;

        AcloudReply(AcloudListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject acloud = json.optJSONObject("acloud");
            if (acloud == null) {
                listener.onSuccess(false, EnableState.UNKNOWN, "", 0);
                return;
            }
            EnableState state = EnableState.fromValue(acloud.optInt("enable", -1));
            listener.onSuccess(true, state == null ? EnableState.UNKNOWN : state, acloud.optString("tag"),
                    acloud.optInt("type"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class GduReply extends Reply {
        final Object listener;

        GduReply(Object listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject gdu = json.optJSONObject("gdu");
            if (gdu == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            RecordMode mode = RecordMode.fromValue(gdu.optInt("mode", -1));
            if (mode == null) {
                mode = RecordMode.UNKNOWN;
            }
            String clientId = gdu.optString("clientId");
            String clientSecret = gdu.optString("clientSecret");
            String account = gdu.optString("account");
            String token = gdu.optString("token");
            if (listener instanceof GoogleDriveSettingListener) {
                ((GoogleDriveSettingListener) listener).onAuthorize(mode, clientId, clientSecret, account, token);
            } else if (listener instanceof GoogleDriveCallback) {
                ((GoogleDriveCallback) listener).onSuccess(mode, clientId, clientSecret, account, token);
            } else {
                ((SettingListener) listener).onSettingsReceived(mode, clientId, clientSecret, account, token);
            }
        }

        @Override
        public void onError(int returnCode) {
            if (listener instanceof GoogleDriveSettingListener) {
                ((GoogleDriveSettingListener) listener).onError(returnCode);
            } else if (listener instanceof GoogleDriveCallback) {
                ((GoogleDriveCallback) listener).onFailure(returnCode);
            } else {
                ((SettingListener) listener).onError(returnCode);
            }
        }
    }

    private static class RlampReply extends Reply {
        final RlampSettingListener listener;

        RlampReply(RlampSettingListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onParsed(json);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class FaceRecognitionReply extends Reply {
        final FaceRecognitionListener listener;

        FaceRecognitionReply(FaceRecognitionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject face = json.optJSONObject("face_recognition");
            boolean supported = face != null;
            if (face == null) {
                face = new JSONObject();
            }
            boolean enabled = face.optInt("enabled") == 1 || face.optBoolean("enabled");
            int recognizeType = face.optInt("recognize_type");
            listener.onSuccess(supported, enabled, recognizeType, face.optInt("service_grant"));
            listener.onResult(supported, enabled, recognizeType);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class ScheduleReply extends Reply {
        final ListCallback listener;

        ScheduleReply(ListCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONArray schedules = json.optJSONArray("sched");
            if (schedules == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            listener.onResult(schedules);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class ApListReply extends Reply {
        final ApListListener listener;

        ApListReply(ApListListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONArray list = json.optJSONArray("ap");
            if (list == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            listener.onSuccess(list);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class PrivacyModeReply extends Reply {
        final PrivacyModeListener listener;

        PrivacyModeReply(PrivacyModeListener listener) {
            this.listener = listener;
        }

        @Override
        void onSent() {
            listener.onRequested();
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject privacy = json.optJSONObject("privacyMode");
            if (privacy == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            PrivacyModeState state = PrivacyModeState.fromCode(privacy.optInt("mode", -1));
            JSONArray schedules = json.optJSONArray("sched");
            listener.onSuccess(state == null ? PrivacyModeState.UNKNOWN : state,
                    schedules == null ? new JSONArray() : schedules);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's motion zones ("motor_activity_zones"); a camera without the section has none. */
    private static class AlertZoneReply extends Reply {
        final AlertZoneLoadListener listener;

        AlertZoneReply(AlertZoneLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject zones = json.optJSONObject("motor_activity_zones");
            JSONObject enhance = json.optJSONObject("azba_enhanced");
            ZoneEnhanceState zoneEnhance = enhance == null ? null : ZoneEnhanceState.fromValue(enhance.optInt("enable", -1));
            listener.onSuccess(zones != null, zones == null ? new JSONObject() : zones,
                    zoneEnhance == null ? ZoneEnhanceState.UNKNOWN : zoneEnhance);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's audio: microphone, speaker volume and two-way audio bits of its "io" setting. */
    private static class IoReply extends Reply {
        final IoMaskListener listener;

        IoReply(IoMaskListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            int io = maskedBits(json, "io");
            if (io == -1) {
                onError(NOT_SUPPORTED);
                return;
            }
            listener.onSuccess(PowerState.fromValue(io & PowerState.ON.value),
                    VolumeLevel.fromValue(io & VolumeLevel.HIGH.value), SwitchMode.fromValue(io & SwitchMode.ON.value));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's motion tracking: the RecordState bit of its "io" setting. */
    private static class MotionTrackReply extends Reply {
        final DetectionInfoListener listener;

        MotionTrackReply(DetectionInfoListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            int io = maskedBits(json, "io");
            if (io == -1) {
                onError(NOT_SUPPORTED);
                return;
            }
            listener.onSuccess(RecordState.fromValue(io & RecordState.ON.value));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's alert settings: the bits of its "alert" setting, each as its setting enum. */
    private static class AlertSettingsReply extends Reply {
        final AlertSettingsListener listener;

        AlertSettingsReply(AlertSettingsListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            int alert = maskedBits(json, "alert");
            if (alert == -1) {
                onError(NOT_SUPPORTED);
                return;
            }
            QualityLevel sensitivity = QualityLevel.fromValue(alert & QualityLevel.ALL_FLAGS);
            CaptureType capture = CaptureType.fromValue(alert & CaptureType.TEXTSHOT.flag);
            listener.onResult(FrontPirState.fromValue(alert & FrontPirState.ON.value),
                    BackPirState.fromValue(alert & BackPirState.ON.value),
                    AudioSensorState.fromValue(alert & AudioSensorState.ON.value),
                    sensitivity == null ? QualityLevel.UNKNOWN : sensitivity,
                    IntruderAlarmState.fromValue(alert & IntruderAlarmState.ON.value),
                    capture == null ? CaptureType.UNKNOWN : capture);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** When the camera notifies the phone of alerts ("alert_notify"; none: not supported): policy and minutes. */
    private static class NotifyIntervalReply extends Reply {
        final NotifyIntervalLoadListener listener;

        NotifyIntervalReply(NotifyIntervalLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject notify = json.optJSONObject("alert_notify");
            if (notify == null) {
                listener.onSuccess(false, ScheduleState.UNKNOWN.value, -1);
                return;
            }
            listener.onSuccess(true, notify.optInt("policy", ScheduleState.UNKNOWN.value), notify.optInt("interval", -1));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The events the camera pushes besides alerts: the bits of its "event" setting (none: not configurable). */
    private static class EventReply extends Reply {
        final GetConfigurableEventCallback listener;

        EventReply(GetConfigurableEventCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            int event = maskedBits(json, "event");
            if (event == -1) {
                listener.onSettingsChanged(false, OptionalState.UNKNOWN, LiveStreamEventState.UNKNOWN, OnOfflineEventState.UNKNOWN);
                return;
            }
            listener.onSettingsChanged(true, OptionalState.fromCode(event & OptionalState.ON.code),
                    LiveStreamEventState.fromValue(event & LiveStreamEventState.ON.code), OnOfflineEventState.fromValue(event & OnOfflineEventState.ON.value));
        }

        @Override
        public void onError(int returnCode) {
            listener.onLoadFailed(returnCode);
        }
    }

    /** The camera's video clips of alerts ("alert_vclip"; none: not supported): on or off. */
    private static class VideoClipReply extends Reply {
        final GetVideoClipSettingListener listener;

        VideoClipReply(GetVideoClipSettingListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject clip = json.optJSONObject("alert_vclip");
            listener.onResult(clip != null, clip != null && clip.optInt("enable") == 1);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** Whether the camera records ("rec" enable), at which resolution, since when and how long; none: not at all. */
    private static class RecordReply extends Reply {
        final RecordListener listener;

        RecordReply(RecordListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject rec = json.optJSONObject("rec");
            if (rec == null) {
                rec = new JSONObject();
            }
            VideoResolution resolution = VideoResolution.fromValue(rec.optInt("resolution", -1));
            ActivityState state = ActivityState.fromCode(rec.optInt("state", -1));
            listener.onSuccess(rec.optInt("enable") == 1, resolution == null ? VideoResolution.UNKNOWN : resolution,
                    rec.optLong("current_time"), rec.optLong("elapsed_time"), state == null ? ActivityState.UNKNOWN : state);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's interval shots ("continus_take_pictures"; none: not supported): on or off, every so many seconds. */
    private static class IntervalShotReply extends Reply {
        final MotionSettingCallback listener;

        IntervalShotReply(MotionSettingCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject shots = json.optJSONObject("continus_take_pictures");
            if (shots == null) {
                listener.onResult(false, false, 0);
                return;
            }
            listener.onResult(true, shots.optInt("enable") == 1, shots.optInt("interval"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class UuidReply extends Reply {
        final UuidListener listener;

        UuidReply(UuidListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            if (!json.has("uuid")) {
                onError(NOT_SUPPORTED);
                return;
            }
            listener.onInfoReceived(json.optString("uuid"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onRequestFailed(returnCode);
        }
    }

    private static class BatchReply extends Reply {
        final SettingsFetchListener listener;

        BatchReply(SettingsFetchListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            try {
                listener.onResponse(json);
            } catch (JSONException e) {
                Log.w(TAG, "Settings not parsed: " + e);
                listener.onFailure(-1);
            }
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class PlayerSettingsReply extends Reply {
        final PlayCtrlListener listener;

        PlayerSettingsReply(PlayCtrlListener listener) {
            this.listener = listener;
        }

        @Override
        void onSent() {
            listener.onStart();
        }

        @Override
        public void onResponse(JSONObject json) {
            if (!json.has("music_volume")) {
                onError(NOT_SUPPORTED);
                return;
            }
            listener.onResult(json.optInt("music_play_all") == 1, json.optInt("music_volume"), json.optInt("music_repeat") == 1);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class PlayingFileReply extends Reply {
        final PlayingFileListener listener;

        PlayingFileReply(PlayingFileListener listener) {
            this.listener = listener;
        }

        @Override
        void onSent() {
            listener.onStart();
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onResult(json.optString("music_playing_file"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class FileListReply extends Reply {
        final FileListListener listener;

        FileListReply(FileListListener listener) {
            this.listener = listener;
        }

        @Override
        void onSent() {
            listener.onStart();
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONArray files = json.optJSONArray("files");
            listener.onResult(files == null ? new JSONArray() : files);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class PlayFileReply extends Reply {
        final PlayCallback listener;

        PlayFileReply(PlayCallback listener) {
            this.listener = listener;
        }

        @Override
        void onSent() {
            listener.onPlayStarting();
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onPlayStarted();
        }

        @Override
        public void onError(int returnCode) {
            listener.onPlayError(returnCode);
        }
    }

    private static class StopPlayingReply extends Reply {
        final PlayerEventCallback listener;

        StopPlayingReply(PlayerEventCallback listener) {
            this.listener = listener;
        }

        @Override
        void onSent() {
            listener.onStopping();
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onStopped();
        }

        @Override
        public void onError(int returnCode) {
            listener.onStopError(returnCode);
        }
    }

    private static class SetupPlayerReply extends Reply {
        final SetupCallback listener;

        SetupPlayerReply(SetupCallback listener) {
            this.listener = listener;
        }

        @Override
        void onSent() {
            listener.onStart();
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onSuccess();
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class PairingReply extends Reply {
        final PairingEventsResult listener;

        PairingReply(PairingEventsResult listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onSuccess();
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class DeviceUpgradeReply extends Reply {
        final ConnectionCallback listener;

        DeviceUpgradeReply(ConnectionCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onConnected();
        }

        @Override
        public void onError(int returnCode) {
            listener.onDeviceNotDetected(returnCode);
        }
    }

    private static class ApiKeyReply extends Reply {
        final ApiKeyListener listener;

        ApiKeyReply(ApiKeyListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            if (!json.has("api_key")) {
                onError(NOT_SUPPORTED);
                return;
            }
            listener.onApiKey(json.optString("api_key"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onError(returnCode);
        }
    }

    /** The camera's viewers: {"uuid": ..., "list": [{"name", "type", "cred", "passcode"}]}. */
    static ViewerList viewers(JSONObject json) {
        ViewerList viewers = new ViewerList();
        if (json == null) {
            return viewers;
        }
        viewers.setUuid(json.optString("uuid"));
        JSONArray list = json.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject viewer = list.optJSONObject(i);
            viewers.addViewer(new ViewerList.Viewer(viewer.optString("name"), viewer.optInt("type"),
                    viewer.optString("cred"), viewer.optString("passcode")));
        }
        return viewers;
    }

    /** One text of the camera's settings (the gateway: its gateway_address_ip); "" when it holds none. */
    /**
     * The camera's RTSP stream ("rtsp"; none: not supported): its URL, user and password while it is on ("" off), and
     * its resolution.
     */
    private static class RtspReply extends Reply {
        final RtspSettingListener listener;

        RtspReply(RtspSettingListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject rtsp = json.optJSONObject("rtsp");
            if (rtsp == null) {
                listener.onResult(false, "", "", "", VideoResolution.UNKNOWN);
                return;
            }
            boolean on = rtsp.optInt("enable") == 1;
            VideoResolution resolution = VideoResolution.fromValue(rtsp.optInt("resolution", -1));
            listener.onResult(true, on ? rtsp.optString("url") : "", on ? rtsp.optString("user") : "",
                    on ? rtsp.optString("password") : "", resolution == null ? VideoResolution.UNKNOWN : resolution);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's media server ("media_server"; none: not supported): on or off, and its resolution (0 360p … 3 1080p). */
    private static class MediaServerReply extends Reply {
        final MediaServerListener listener;

        MediaServerReply(MediaServerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject server = json.optJSONObject("media_server");
            listener.onResult(server != null, server != null && server.optInt("enable") == 1,
                    server == null ? -1 : server.optInt("resolution", -1));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's motor lock ("motor_rotation_lock"; none: not supported): locked or not. */
    private static class MotorLockReply extends Reply {
        final MotorLockListener listener;

        MotorLockReply(MotorLockListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject lock = json.optJSONObject("motor_rotation_lock");
            listener.onResult(lock != null, lock != null && lock.optInt("lock") == 1);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /**
     * Whether the phone may choose the highest resolution the camera streams to it: cameras with a media server
     * ("media_server") stream at the levels asked.
     */
    private static class StreamingReply extends Reply {
        final BoolCallback listener;

        StreamingReply(BoolCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onSuccess(json.optJSONObject("media_server") != null);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class OsdReply extends Reply {
        final OpticalListener listener;

        OsdReply(OpticalListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject osd = json.optJSONObject("osd");
            FlipMode mode = osd == null ? null : FlipMode.fromValue(osd.optInt("flip", -1));
            if (mode == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            listener.onResult(mode);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The picture settings the camera keeps in its "osd": night vision, backlight, LED light mode and strength. */
    private static class ImageSettingReply extends Reply {
        final Object listener;

        ImageSettingReply(Object listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject osd = json.optJSONObject("osd");
            if (osd == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            if (listener instanceof StatusListener) {
                NightVisionState nightVision = NightVisionState.fromValue(osd.optInt("night_vision", -1));
                ((StatusListener) listener).onResult(nightVision == null ? NightVisionState.UNKNOWN : nightVision);
            } else if (listener instanceof ModeSettingListener) {
                BacklightState backlight = BacklightState.fromValue(osd.optInt("backlight", -1));
                ((ModeSettingListener) listener).onResult(backlight == null ? BacklightState.UNKNOWN : backlight);
            } else {
                LedLightMode lightMode = LedLightMode.fromValue(osd.optInt("light_mode", -1));
                LightStrength strength = LightStrength.fromValue(osd.optInt("light_strength", -1));
                ((DetectionSettingListener) listener).onResult(lightMode == null ? LedLightMode.UNKNOWN : lightMode,
                        strength == null ? LightStrength.UNKNOWN : strength, osd.optInt("backward_compatible", 0) == 1);
            }
        }

        @Override
        public void onError(int returnCode) {
            if (listener instanceof StatusListener) {
                ((StatusListener) listener).onFailure(returnCode);
            } else if (listener instanceof ModeSettingListener) {
                ((ModeSettingListener) listener).onFailure(returnCode);
            } else {
                ((DetectionSettingListener) listener).onFailure(returnCode);
            }
        }
    }

    /** The camera's light sensor ("light_sensor"; none: not supported) and its sensitivity. */
    private static class LightSensorReply extends Reply {
        final ToggleSettingListener listener;

        LightSensorReply(ToggleSettingListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject sensor = json.optJSONObject("light_sensor");
            SensitivityLevel level = sensor == null ? null : SensitivityLevel.fromValue(sensor.optInt("sensitivity", -1));
            listener.onResult(sensor != null, level == null ? SensitivityLevel.UNKNOWN : level);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The power line frequency the camera's picture avoids flickering at; UNKNOWN when it holds none. */
    private static class PowerFrequencyReply extends Reply {
        final PowerFrequencyListener listener;

        PowerFrequencyReply(PowerFrequencyListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject setting = json.optJSONObject("power_frequency");
            RateOption frequency = setting == null ? null : RateOption.fromCode(setting.optInt("frequency", -1));
            listener.onResult(frequency == null ? RateOption.UNKNOWN : frequency);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's status LED ("led_disable"; none: not supported): on or off. */
    private static class LedStatusReply extends Reply {
        final GetLedStatusListener listener;

        LedStatusReply(GetLedStatusListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject setting = json.optJSONObject("led_disable");
            StatusLedState state = setting == null ? null : StatusLedState.fromValue(setting.optInt("disable", -1));
            listener.onResult(setting != null, state == null ? StatusLedState.ENABLE : state);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's front white warning LED ("wled_setting"; none: not supported) and its mode. */
    private static class WhiteLedReply extends Reply {
        final WhiteLedModeCallback listener;

        WhiteLedReply(WhiteLedModeCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject setting = json.optJSONObject("wled_setting");
            listener.onSuccess(setting != null, setting == null ? AutoMode.UNKNOWN.value : setting.optInt("wled_mode", -1));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's recording ("rec"): on or off, and its resolution. */
    private static class RecReply extends Reply {
        final RecordListener listener;

        RecReply(RecordListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject rec = json.optJSONObject("rec");
            if (rec == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            VideoResolution resolution = VideoResolution.fromValue(rec.optInt("resolution", -1));
            ActivityState state = ActivityState.fromCode(rec.optInt("state", -1));
            listener.onSuccess(rec.optInt("enable") == 1, resolution == null ? VideoResolution.UNKNOWN : resolution,
                    0, 0, state == null ? ActivityState.UNKNOWN : state);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The time stamp on the camera's recordings ("osd" timestamp, timestamp_flag). */
    private static class TimestampReply extends Reply {
        final DualModeListener listener;

        TimestampReply(DualModeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject osd = json.optJSONObject("osd");
            if (osd == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            StateFlag timestamp = StateFlag.fromCode(osd.optInt("timestamp", -1));
            StateFlag flag = StateFlag.fromCode(osd.optInt("timestamp_flag", -1));
            listener.onResult(timestamp == null ? StateFlag.UNKNOWN : timestamp, flag == null ? StateFlag.UNKNOWN : flag);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's SD card ("sd"): its state (a StorageState code), total and free bytes. */
    private static class SdReply extends Reply {
        final StorageListener listener;

        SdReply(StorageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject sd = json.optJSONObject("sd");
            if (sd == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            StorageState state = StorageState.fromCode(sd.optInt("status", -1));
            listener.onSuccess(state == null ? StorageState.UNKNOWN : state, sd.optLong("total"), sd.optLong("free"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** Whether the camera can format its SD card ("formatdisk" enable). */
    private static class FormatDiskReply extends Reply {
        final FormatSdCardCallback listener;

        FormatDiskReply(FormatSdCardCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject format = json.optJSONObject("formatdisk");
            if (format == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            listener.onSuccess(format.optInt("enable") == 1);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's upload to a NAS share ("smbu"): mounted, trigger, folder, user, password, cloudlock. */
    private static class SmbuReply extends Reply {
        final SmbuListener listener;

        SmbuReply(SmbuListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject smbu = json.optJSONObject("smbu");
            if (smbu == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            RecordTrigger trigger = RecordTrigger.fromValue(smbu.optInt("trigger", -1));
            listener.onSuccess(smbu.optInt("mounted") == 1, trigger == null ? RecordTrigger.UNKNOWN : trigger,
                    smbu.optString("folder"), smbu.optString("user"), smbu.optString("password"),
                    smbu.optInt("cloudlock") == 1);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class TextReply extends Reply {
        final Object listener;
        final String key;

        TextReply(Object listener, String key) {
            this.listener = listener;
            this.key = key;
        }

        @Override
        public void onResponse(JSONObject json) {
            if (listener instanceof SerialNumberListener) {
                ((SerialNumberListener) listener).onResult(json.optString(key));
            } else if (listener instanceof VersionListener) {
                ((VersionListener) listener).onResult(json.optString(key));
            } else if (listener instanceof IpListener) {
                ((IpListener) listener).onResult(json.optString(key));
            } else {
                JSONObject gateway = json.optJSONObject(key);
                ((GatewayListener) listener).onSuccess(gateway == null ? "" : gateway.optString("gateway_address_ip"));
            }
        }

        @Override
        public void onError(int returnCode) {
            if (listener instanceof SerialNumberListener) {
                ((SerialNumberListener) listener).onFailure(returnCode);
            } else if (listener instanceof VersionListener) {
                ((VersionListener) listener).onFailure(returnCode);
            } else if (listener instanceof IpListener) {
                ((IpListener) listener).onFailure(returnCode);
            } else {
                ((GatewayListener) listener).onFailure(returnCode);
            }
        }
    }

    /** The camera's Ethernet address ("ip_address": ethernet_ip, ethernet_enabled); "" when it holds none. */
    private static class EthernetReply extends Reply {
        final EthernetListener listener;

        EthernetReply(EthernetListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject address = json.optJSONObject("ip_address");
            listener.onSuccess(address == null ? "" : address.optString("ethernet_ip"),
                    address != null && address.optInt("ethernet_enabled") == 1);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's Gmail reading ("gService" mode and account); a camera without it can't read mail. */
    private static class GServiceReply extends Reply {
        final GServiceCallback listener;

        GServiceReply(GServiceCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject gService = json.optJSONObject("gService");
            if (gService == null) {
                listener.onSuccess(false, OnOffState.OFF.value, "");
                return;
            }
            listener.onSuccess(true, gService.optInt("mode", OnOffState.OFF.value), gService.optString("account"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's time assistant ("clock" mode, start and end hours); UNKNOWN when the camera has none. */
    private static class SpeechClockReply extends Reply {
        final SpeechListener listener;

        SpeechClockReply(SpeechListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject clock = json.optJSONObject("clock");
            TimeAssistantMode mode = clock == null ? null : TimeAssistantMode.fromValue(clock.optInt("mode", -1));
            if (mode == null) {
                listener.onSuccess(TimeAssistantMode.UNKNOWN, -1, -1);
                return;
            }
            listener.onSuccess(mode, clock.optInt("start", -1), clock.optInt("end", -1));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The camera's alarm clocks ("alarm_clock" list); on when one is enabled, UNKNOWN when the camera has none. */
    private static class AlarmClockReply extends Reply {
        final SpeechAlarmLoadListener listener;

        AlarmClockReply(SpeechAlarmLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject alarmClock = json.optJSONObject("alarm_clock");
            SpeechPhraseList alarms = new SpeechPhraseList();
            JSONArray list = alarmClock == null ? null : alarmClock.optJSONArray("list");
            if (list == null) {
                listener.onSuccess(AlarmClockState.UNKNOWN, alarms);
                return;
            }
            AlarmClockState state = AlarmClockState.OFF;
            for (int i = 0; i < list.length(); i++) {
                JSONObject alarm = list.optJSONObject(i);
                if (alarm == null) {
                    continue;
                }
                alarms.addPhrase(new SpeechPhraseList.PhraseItem(alarm.optInt("time"), alarm.optInt("days"),
                        alarm.optInt("enable"), alarm.optString("file")));
                if (alarm.optInt("enable") == AlarmClockState.ON.value) {
                    state = AlarmClockState.ON;
                }
            }
            listener.onSuccess(state, alarms);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /**
     * The camera's speech language ("lang": language, its code; status, a SpeechLanguageStatus value, whether its speech
     * is on the camera; sd, the StorageState of the SD card it is kept on); UNKNOWN when the camera has none.
     */
    private static class LangReply extends Reply {
        final LangListener listener;

        LangReply(LangListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject lang = json.optJSONObject("lang");
            if (lang == null) {
                listener.onSuccess(SpeechLanguageStatus.UNKNOWN, "", StorageState.UNKNOWN);
                return;
            }
            SpeechLanguageStatus status = SpeechLanguageStatus.fromValue(lang.optInt("status", -1));
            StorageState sd = StorageState.fromCode(lang.optInt("sd", -1));
            listener.onSuccess(status == null ? SpeechLanguageStatus.UNKNOWN : status, lang.optString("language"),
                    sd == null ? StorageState.UNKNOWN : sd);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** The files of a folder of the camera's SD card. */
    private static class MusicFileListReply extends Reply {
        final GetMusicFileListListener listener;

        MusicFileListReply(GetMusicFileListListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONArray files = json.optJSONArray("files");
            listener.onResult(files == null ? new JSONArray() : files);
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /**
     * The intruder alarm's and the greeting's sounds: "alert_file" (none: no alarm sound to choose), "alert_greeting"
     * (none: no greeting; its type once intruder or greeting is chosen, then the alarm's sound is "alarm_audio_file"),
     * "greeting_file".
     */
    private static class AlertFileReply extends Reply {
        final GetAlertFilePathListener listener;

        AlertFileReply(GetAlertFilePathListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject alertFile = json.optJSONObject("alert_file");
            JSONObject alertGreeting = json.optJSONObject("alert_greeting");
            JSONObject greetingFile = json.optJSONObject("greeting_file");
            AlertType type = alertGreeting == null || AlertType.fromValue(alertGreeting.optInt("type", -1)) == null
                    ? AlertType.UNKNOWN : AlertType.fromValue(alertGreeting.optInt("type", -1));
            JSONObject sound = type == AlertType.UNKNOWN ? alertFile : json.optJSONObject("alarm_audio_file");
            listener.onResult(alertFile != null, alertGreeting != null, sound == null ? "" : sound.optString("file"),
                    type, greetingFile == null ? "" : greetingFile.optString("file"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** A number of a setting (the alert volume, the greetings' times of day); -1 when the camera has none. */
    private static class IntFieldReply extends Reply {
        final Object listener;
        final String key;
        final String field;

        IntFieldReply(Object listener, String key, String field) {
            this.listener = listener;
            this.key = key;
            this.field = field;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject setting = json.optJSONObject(key);
            int value = setting == null ? -1 : setting.optInt(field, -1);
            if (listener instanceof AlertVolumeListener) {
                ((AlertVolumeListener) listener).onSuccess(value);
            } else {
                ((GreetingTimeListener) listener).onSuccess(value);
            }
        }

        @Override
        public void onError(int returnCode) {
            if (listener instanceof AlertVolumeListener) {
                ((AlertVolumeListener) listener).onFailure(returnCode);
            } else {
                ((GreetingTimeListener) listener).onFailure(returnCode);
            }
        }
    }

    /** The camera's time zone ("time": zone, its offset from UTC in minutes, and city, its zone id). */
    private static class TimeReply extends Reply {
        final TimeListener listener;

        TimeReply(TimeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject time = json.optJSONObject("time");
            if (time == null) {
                onError(NOT_SUPPORTED);
                return;
            }
            listener.onResult(time.optInt("zone"), time.optString("city"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class FaceLearningReply extends Reply {
        final FaceLearningListener listener;

        FaceLearningReply(FaceLearningListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            JSONObject face = json.optJSONObject("face_recognition");
            if (face == null) {
                face = new JSONObject();
            }
            listener.onSuccess(face.optString("learning_code"), face.optString("special_mode"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class WifiListReply extends Reply {
        final WifiListListener listener;

        WifiListReply(WifiListListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onResult(json.optJSONArray("ap"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class ViewerListReply extends Reply {
        final ViewerListener listener;

        ViewerListReply(ViewerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onResult(viewers(json.optJSONObject("viewerList")));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class CreateViewerReply extends Reply {
        final CreateViewerListener listener;

        CreateViewerReply(CreateViewerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onSuccess(json.optInt("index"), viewers(json.optJSONObject("viewerList")));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class RemoveViewerReply extends Reply {
        final RemoveViewerListener listener;

        RemoveViewerReply(RemoveViewerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onSuccess(viewers(json.optJSONObject("viewerList")));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    /** Commands whose listener only learns whether the camera did it. */
    /** A camera that holds a snapshot-event section can take snapshots. */
    private static class SnapshotSupportReply extends Reply {
        final BooleanSettingListener listener;

        SnapshotSupportReply(BooleanSettingListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            listener.onResult(json.has("snapshotEvt"));
        }

        @Override
        public void onError(int returnCode) {
            listener.onFailure(returnCode);
        }
    }

    private static class DoneReply extends Reply {
        final Object listener;

        DoneReply(Object listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject json) {
            if (listener == null) {
                return;
            }
            if (listener instanceof RtspSetListener) {
                ((RtspSetListener) listener).onSuccess();
            } else if (listener instanceof RtspResolutionCallback) {
                ((RtspResolutionCallback) listener).onSuccess();
            } else if (listener instanceof RtspPasswordListener) {
                ((RtspPasswordListener) listener).onSuccess();
            } else if (listener instanceof MediaServerListener) {
                ((MediaServerListener) listener).onSuccess();
            } else if (listener instanceof MotorLockListener) {
                ((MotorLockListener) listener).onSuccess();
            } else if (listener instanceof PrivacyModeListener) {
                ((PrivacyModeListener) listener).onSuccess();
            } else if (listener instanceof AudioSettingListener) {
                ((AudioSettingListener) listener).onSuccess();
            } else if (listener instanceof AlertModeListener) {
                ((AlertModeListener) listener).onSuccess();
            } else if (listener instanceof NotifyIntervalSaveListener) {
                ((NotifyIntervalSaveListener) listener).onSuccess();
            } else if (listener instanceof ConfigurableEventListener) {
                ((ConfigurableEventListener) listener).onSuccess();
            } else if (listener instanceof VideoClipSaveListener) {
                ((VideoClipSaveListener) listener).onSuccess();
            } else if (listener instanceof ClockListener) {
                ((ClockListener) listener).onSuccess();
            } else if (listener instanceof MotionTrackListener) {
                ((MotionTrackListener) listener).onSuccess();
            } else if (listener instanceof MotorZonesListener) {
                ((MotorZonesListener) listener).onSuccess();
            } else if (listener instanceof MotorZonesOsdListener) {
                ((MotorZonesOsdListener) listener).onSuccess();
            } else if (listener instanceof MotorZonesBlockoutListener) {
                ((MotorZonesBlockoutListener) listener).onSuccess();
            } else if (listener instanceof ScheduleEventListener) {
                ((ScheduleEventListener) listener).onSuccess();
            } else if (listener instanceof FullNameListener) {
                ((FullNameListener) listener).onSuccess();
            } else if (listener instanceof OnlineStatusListener) {
                ((OnlineStatusListener) listener).onSuccess();
            } else if (listener instanceof CommandCallback) {
                ((CommandCallback) listener).onStopAlarm();
            } else if (listener instanceof StateCallback) {
                ((StateCallback) listener).onSoundAlarm();
            } else if (listener instanceof SetGoogleDriveSettingListener) {
                ((SetGoogleDriveSettingListener) listener).onSuccess();
            } else if (listener instanceof CloudSettingListener) {
                ((CloudSettingListener) listener).onSuccess();
            } else if (listener instanceof SetWifiListListener) {
                ((SetWifiListListener) listener).onSuccess();
            } else if (listener instanceof RebootListener) {
                ((RebootListener) listener).onSuccess();
            } else if (listener instanceof JsonCallback) {
                ((JsonCallback) listener).onSuccess();
            } else if (listener instanceof FaceStopListener) {
                ((FaceStopListener) listener).onSuccess();
            } else if (listener instanceof SetIntCallback) {
                ((SetIntCallback) listener).onSuccess();
            } else if (listener instanceof SetNightVisionCallback) {
                ((SetNightVisionCallback) listener).onSuccess();
            } else if (listener instanceof SetFlagCallback) {
                ((SetFlagCallback) listener).onSuccess();
            } else if (listener instanceof SetLightModeListener) {
                ((SetLightModeListener) listener).onSuccess();
            } else if (listener instanceof SetLightStrengthCallback) {
                ((SetLightStrengthCallback) listener).onSuccess();
            } else if (listener instanceof SetLightModeSettingListener) {
                ((SetLightModeSettingListener) listener).onSuccess();
            } else if (listener instanceof PowerFrequencyCallback) {
                ((PowerFrequencyCallback) listener).onSuccess();
            } else if (listener instanceof RingLampListener) {
                ((RingLampListener) listener).onSuccess();
            } else if (listener instanceof LedSettingListener) {
                ((LedSettingListener) listener).onSuccess();
            } else if (listener instanceof WhiteLedSetCallback) {
                ((WhiteLedSetCallback) listener).onSuccess();
            } else if (listener instanceof TimezoneListener) {
                ((TimezoneListener) listener).onSuccess();
            } else if (listener instanceof RecordingModeListener) {
                ((RecordingModeListener) listener).onSuccess();
            } else if (listener instanceof FormatListener) {
                ((FormatListener) listener).onSuccess();
            } else if (listener instanceof SetNasConfigListener) {
                ((SetNasConfigListener) listener).onSuccess();
            } else if (listener instanceof SpeechTimeSaveListener) {
                ((SpeechTimeSaveListener) listener).onSuccess();
            } else if (listener instanceof SpeechAlarmSaveListener) {
                ((SpeechAlarmSaveListener) listener).onSuccess();
            } else if (listener instanceof SpeechLanguageSaveListener) {
                ((SpeechLanguageSaveListener) listener).onSuccess();
            } else if (listener instanceof GmailSettingListener) {
                ((GmailSettingListener) listener).onSuccess();
            } else if (listener instanceof MusicDownloadListener) {
                ((MusicDownloadListener) listener).onSuccess();
            } else if (listener instanceof AlertFilePathListener) {
                ((AlertFilePathListener) listener).onSuccess();
            } else if (listener instanceof AlertVolumeSaveListener) {
                ((AlertVolumeSaveListener) listener).onSuccess();
            } else if (listener instanceof IntruderGreetingListener) {
                ((IntruderGreetingListener) listener).onSuccess();
            } else if (listener instanceof GreetingsSaveListener) {
                ((GreetingsSaveListener) listener).onSuccess();
            } else if (listener instanceof GreetingFilePathListener) {
                ((GreetingFilePathListener) listener).onSuccess();
            } else {
                ((SnapshotListener) listener).onSuccess();
            }
        }

        @Override
        public void onError(int returnCode) {
            Logger.logWarn("Command failed: " + returnCode);
            if (listener == null) {
                return;
            }
            if (listener instanceof RtspSetListener) {
                ((RtspSetListener) listener).onFailure(returnCode);
            } else if (listener instanceof RtspResolutionCallback) {
                ((RtspResolutionCallback) listener).onFailure(returnCode);
            } else if (listener instanceof RtspPasswordListener) {
                ((RtspPasswordListener) listener).onFailure(returnCode);
            } else if (listener instanceof MediaServerListener) {
                ((MediaServerListener) listener).onFailure(returnCode);
            } else if (listener instanceof MotorLockListener) {
                ((MotorLockListener) listener).onFailure(returnCode);
            } else if (listener instanceof PrivacyModeListener) {
                ((PrivacyModeListener) listener).onFailure(returnCode);
            } else if (listener instanceof AudioSettingListener) {
                ((AudioSettingListener) listener).onFailure(returnCode);
            } else if (listener instanceof AlertModeListener) {
                ((AlertModeListener) listener).onFailure(returnCode);
            } else if (listener instanceof NotifyIntervalSaveListener) {
                ((NotifyIntervalSaveListener) listener).onFailure(returnCode);
            } else if (listener instanceof ConfigurableEventListener) {
                ((ConfigurableEventListener) listener).onFailure(returnCode);
            } else if (listener instanceof VideoClipSaveListener) {
                ((VideoClipSaveListener) listener).onFailure(returnCode);
            } else if (listener instanceof ClockListener) {
                ((ClockListener) listener).onFailure(returnCode);
            } else if (listener instanceof MotionTrackListener) {
                ((MotionTrackListener) listener).onFailure(returnCode);
            } else if (listener instanceof MotorZonesListener) {
                ((MotorZonesListener) listener).onFailure(returnCode);
            } else if (listener instanceof MotorZonesOsdListener) {
                ((MotorZonesOsdListener) listener).onFailure(returnCode);
            } else if (listener instanceof MotorZonesBlockoutListener) {
                ((MotorZonesBlockoutListener) listener).onFailure(returnCode);
            } else if (listener instanceof ScheduleEventListener) {
                ((ScheduleEventListener) listener).onFailure(returnCode);
            } else if (listener instanceof FullNameListener) {
                ((FullNameListener) listener).onFailure(returnCode);
            } else if (listener instanceof OnlineStatusListener) {
                ((OnlineStatusListener) listener).onError(returnCode);
            } else if (listener instanceof CommandCallback) {
                ((CommandCallback) listener).onResult(returnCode);
            } else if (listener instanceof StateCallback) {
                ((StateCallback) listener).onError(returnCode);
            } else if (listener instanceof SetGoogleDriveSettingListener) {
                ((SetGoogleDriveSettingListener) listener).onFailure(returnCode);
            } else if (listener instanceof CloudSettingListener) {
                ((CloudSettingListener) listener).onFailure(returnCode);
            } else if (listener instanceof SetWifiListListener) {
                ((SetWifiListListener) listener).onFailure(returnCode);
            } else if (listener instanceof RebootListener) {
                ((RebootListener) listener).onFailure(returnCode);
            } else if (listener instanceof JsonCallback) {
                ((JsonCallback) listener).onFailure(returnCode);
            } else if (listener instanceof FaceStopListener) {
                ((FaceStopListener) listener).onFailure(returnCode);
            } else if (listener instanceof SetIntCallback) {
                ((SetIntCallback) listener).onFailure(returnCode);
            } else if (listener instanceof SetNightVisionCallback) {
                ((SetNightVisionCallback) listener).onSetFailed(returnCode);
            } else if (listener instanceof SetFlagCallback) {
                ((SetFlagCallback) listener).onFailure(returnCode);
            } else if (listener instanceof SetLightModeListener) {
                ((SetLightModeListener) listener).onFailure(returnCode);
            } else if (listener instanceof SetLightStrengthCallback) {
                ((SetLightStrengthCallback) listener).onSetFailed(returnCode);
            } else if (listener instanceof SetLightModeSettingListener) {
                ((SetLightModeSettingListener) listener).onFailure(returnCode);
            } else if (listener instanceof PowerFrequencyCallback) {
                ((PowerFrequencyCallback) listener).onFailure(returnCode);
            } else if (listener instanceof RingLampListener) {
                ((RingLampListener) listener).onFailure(returnCode);
            } else if (listener instanceof LedSettingListener) {
                ((LedSettingListener) listener).onFailure(returnCode);
            } else if (listener instanceof WhiteLedSetCallback) {
                ((WhiteLedSetCallback) listener).onFailure(returnCode);
            } else if (listener instanceof TimezoneListener) {
                ((TimezoneListener) listener).onFailure(returnCode);
            } else if (listener instanceof RecordingModeListener) {
                ((RecordingModeListener) listener).onFailure(returnCode);
            } else if (listener instanceof FormatListener) {
                ((FormatListener) listener).onFailure(returnCode);
            } else if (listener instanceof SetNasConfigListener) {
                ((SetNasConfigListener) listener).onFailure(returnCode);
            } else if (listener instanceof SpeechTimeSaveListener) {
                ((SpeechTimeSaveListener) listener).onFailure(returnCode);
            } else if (listener instanceof SpeechAlarmSaveListener) {
                ((SpeechAlarmSaveListener) listener).onFailure(returnCode);
            } else if (listener instanceof SpeechLanguageSaveListener) {
                ((SpeechLanguageSaveListener) listener).onFailure(returnCode);
            } else if (listener instanceof GmailSettingListener) {
                ((GmailSettingListener) listener).onFailure(returnCode);
            } else if (listener instanceof MusicDownloadListener) {
                ((MusicDownloadListener) listener).onFailure(returnCode);
            } else if (listener instanceof AlertFilePathListener) {
                ((AlertFilePathListener) listener).onFailure(returnCode);
            } else if (listener instanceof AlertVolumeSaveListener) {
                ((AlertVolumeSaveListener) listener).onFailure(returnCode);
            } else if (listener instanceof IntruderGreetingListener) {
                ((IntruderGreetingListener) listener).onFailure(returnCode);
            } else if (listener instanceof GreetingsSaveListener) {
                ((GreetingsSaveListener) listener).onFailure(returnCode);
            } else if (listener instanceof GreetingFilePathListener) {
                ((GreetingFilePathListener) listener).onFailure(returnCode);
            } else {
                ((SnapshotListener) listener).onFailure(returnCode);
            }
        }
    }

    // ---- listeners: a subclass overrides the callbacks it wants

    public abstract static class StateListener {
        public void onSearchStarted() {
        }

        public void onDeviceFound(String host, String version) {
        }

        public void onDeviceNotFound() {
        }
    }

    public abstract static class IdleListener {
        public void onStarted() {
        }

        public void onFinished() {
        }
    }

    public abstract static class AcloudListener {
        public void onSuccess(boolean supported, EnableState state, String tag, int type) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class AlertSettingsListener {
        public void onResult(FrontPirState frontPir, BackPirState backPir, AudioSensorState audioSensor, QualityLevel quality,
                             IntruderAlarmState intruderAlarm, CaptureType captureType) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class AlertVolumeSaveListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class AlertZoneLoadListener {
        public void onSuccess(boolean enabled, JSONObject zones, ZoneEnhanceState enhance) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class ApListListener {
        public void onSuccess(JSONArray list) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class ApiKeyListener {
        public void onApiKey(String apiKey) {
        }

        public void onError(int errorCode) {
        }
    }

    public abstract static class BoolCallback {
        public void onSuccess(boolean enabled) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class BooleanSettingListener {
        public void onResult(boolean value) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class ClockListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class CloudSettingListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class CommandCallback {
        public void onStopAlarm() {
        }

        public void onResult(int status) {
        }
    }

    public abstract static class ConnectionCallback {
        public void onConnected() {
        }

        public void onDeviceNotDetected(int errorCode) {
        }
    }

    public abstract static class CreateViewerListener {
        public void onSuccess(int count, ViewerList viewers) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class DetectionInfoListener {
        public void onSuccess(RecordState state) {
        }

        public void onJsonReceived(JSONObject json) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class AlertVolumeListener {
        public void onSuccess(int value) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GreetingTimeListener {
        public void onSuccess(int value) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class EthernetListener {
        public void onSuccess(String address, boolean enabled) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class FaceDetectionListener {
        public void onSuccess(boolean enabled, boolean flag) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class FaceDetectionSaveListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class FaceLearningListener {
        public void onSuccess(String first, String second) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class FaceRecognitionListener {
        public void onSuccess(boolean supported, boolean enabled, int recognizeType, int serviceGrant) {
        }

        public void onResult(boolean supported, boolean enabled, int value) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class FaceStopListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class FeedbackListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class FileListListener {
        public void onStart() {
        }

        public void onResult(JSONArray files) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class FirmwareInfoListener {
        public void onFirmwareInfo(Pair<String, String> versions) {
        }

        public void onCheckFailed(int errorCode) {
        }
    }

    public abstract static class FirmwareVersionListener {
        public void onVersions(Pair<String, String> versions) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class FormatListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class FormatSdCardCallback {
        public void onSuccess(boolean enabled) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class FullNameListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GServiceCallback {
        public void onSuccess(boolean enabled, int state, String language) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GatewayListener {
        public void onSuccess(String address) {
        }

        public void onFailure(int errorCode) {
        }
    }

    /** The files of a folder of the camera's SD card, for the intruder alarm. */
    public abstract static class GetAlertFileListListener extends GetMusicFileListListener {
    }

    public abstract static class GetAlertFilePathListener {
        public void onResult(boolean faceFlag, boolean enabled, String file, AlertType type, String greetingFile) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GetAlertSettingListener {
        public void onResult(boolean enabled) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GetLedStatusListener {
        public void onResult(boolean enabled, StatusLedState status) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GetMusicFileListListener {
        public void onResult(JSONArray files) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GetPatioSettingListener {
        public void onResult(boolean on) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GetVideoClipSettingListener {
        public void onResult(boolean enabled, boolean audio) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GoogleDriveCallback {
        public void onSuccess(RecordMode mode, String clientId, String clientSecret, String account, String token) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GoogleDriveSettingListener {
        public void onAuthorize(RecordMode mode, String clientId, String clientSecret, String account, String token) {
        }

        public void onError(int errorCode) {
        }
    }

    public abstract static class GreetingsSaveListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class IoMaskListener {
        public void onSuccess(PowerState powerState, VolumeLevel volume, SwitchMode mode) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class IpListener {
        public void onResult(String address) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class JsonCallback {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class LangListener {
        public void onSuccess(SpeechLanguageStatus state, String language, StorageState option) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class ListCallback {
        public void onResult(JSONArray items) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class MediaServerListener {
        public void onResult(boolean enabled, boolean verified, int level) {
        }

        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class MotorLockListener {
        public void onResult(boolean enabled, boolean visible) {
        }

        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class MotorZonesBlockoutListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class MotorZonesListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class MotorZonesOsdListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class MusicDownloadListener {
        public void onResult(CompletionState state) {
        }

        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class NotifyIntervalLoadListener {
        public void onSuccess(boolean supported, int policy, int minutes) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class NotifyIntervalSaveListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class OnlineStatusListener {
        public void onSuccess() {
        }

        public void onError(int errorCode) {
        }
    }

    public abstract static class OpticalListener {
        public void onResult(FlipMode mode) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class PairingEventsResult {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class PlayCallback {
        public void onPlayStarting() {
        }

        public void onPlayStarted() {
        }

        public void onPlayError(int status) {
        }
    }

    public abstract static class PlayCtrlListener {
        public void onStart() {
        }

        public void onResult(boolean playAll, int volume, boolean repeat) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class PlayerEventCallback {
        public void onStopping() {
        }

        public void onStopped() {
        }

        public void onStopError(int status) {
        }
    }

    public abstract static class PlayingFileListener {
        public void onStart() {
        }

        public void onResult(String file) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class PositionListener {
        public void onPosition(int position, String deviceId) {
        }

        public void onReset(int position) {
        }
    }

    public abstract static class PowerFrequencyCallback {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class PowerFrequencyListener {
        public void onResult(RateOption option) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class PrivacyModeListener {
        public void onRequested() {
        }

        public void onSuccess(PrivacyModeState state, JSONArray groups) {
        }

        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class RebootListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class RecordListener {
        public void onSuccess(boolean recording, VideoResolution resolution, long currentTime, long elapsedTime,
                              ActivityState state) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class RemoveViewerListener {
        public void onSuccess(ViewerList viewers) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class RlampSettingListener {
        /** The camera's answer; by default its "rlamp_setting" goes to onSuccess. */
        public void onParsed(JSONObject json) {
            JSONObject setting = json.optJSONObject("rlamp_setting");
            if (setting == null) {
                onFailure(NOT_SUPPORTED);
                return;
            }
            onSuccess(true, setting.optInt("rlamp_mode", 0));
        }

        public void onSuccess(boolean enabled, int mode) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class RtspPasswordListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class RtspResolutionCallback {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class RtspSetListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class RtspSettingListener {
        /** Whether the camera has RTSP, then its URL, user and password ("" while it is off) and resolution. */
        public void onResult(boolean enabled, String url, String user, String password, VideoResolution resolution) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class ScheduleEventListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SerialNumberListener {
        public void onResult(String serialNumber) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SetFlagCallback {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SetGoogleDriveSettingListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SetIntCallback {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SetLightModeListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SetLightModeSettingListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SetNasConfigListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SetWifiListListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SettingListener {
        public void onSettingsReceived(RecordMode mode, String clientId, String clientSecret, String account, String token) {
        }

        public void onError(int errorCode) {
        }
    }

    public abstract static class SettingsFetchListener {
        /**
         * All of the camera's settings, as one reply, and each feature's sections of it (the config keys the
         * feature reads; null when the camera holds none).
         */
        public static class BatchSettings {
            final JSONObject config;
            public final JSONArray intervalShotFiles;
            public final Object fileSetting;
            public final Object speakerSetting, speakerOption, speakerDetail, speakerValue, speakerParam, speakerExtra;
            public final Object motionSetting, motionOption, motionDetail;
            public final Object soundSetting, soundOption;
            public final Object nightVisionSetting, nightVisionOption, nightVisionDetail;
            public final Object dialogSetting;
            public final Object timeZoneSetting, timeZoneOption;
            public final Object ledSetting;
            public final Object flipSetting;
            public final Object alarmSetting;
            public final Object videoQualitySetting, videoQualityOption, videoQualityDetail, videoQualityValue, videoQualityParam;
            public final Object alertFileSetting, alertFileOption, alertFileDetail, alertFileValue, alertFileParam;
            public final Object scheduleSetting, scheduleOption, scheduleDetail;
            public final Object privacySetting, privacyOption;
            public final Object rtspSetting;
            public final Object languageSetting;
            public final Object speechSetting;
            public final Object cloudSetting;
            public final Object emailSetting, emailOption, emailDetail, emailValue, emailParam, emailExtra;
            public final Object pushSetting;
            public final Object patioSetting;
            public final Object trackingSetting;
            public final Object faceSetting;
            public final Object nasSetting, nasOption, nasDetail, nasValue;
            public final Object sdCardSetting, sdCardOption;
            public final Object firmwareSetting, firmwareOption;
            public final Object googleDriveSetting, googleDriveOption, googleDriveDetail, googleDriveValue, googleDriveParam;
            public final Object wifiSetting, wifiOption, wifiDetail, wifiValue;
            public final Object deviceNameSetting;
            public final Object greetingSetting, greetingOption;
            public final Object musicSetting, musicOption, musicDetail, musicValue;
            public final Object ntpSetting;
            public final Object temperatureSetting, temperatureOption, temperatureDetail;
            public final Object humiditySetting, humidityOption, humidityDetail;
            public final Object sirenSetting, sirenOption, sirenDetail;
            public final Object shareSetting;
            public final Object zoomSetting, zoomOption;
            public final Object patrolSetting, patrolOption;
            public final Object audioAlertSetting, audioAlertOption;
            public final Object ftpSetting, ftpOption, ftpDetail;
            public final Object accountSetting;
            public final Object powerSavingSetting, powerSavingOption;
            public final Object antiFlickerSetting;
            public final Object imageSetting, imageOption, imageDetail;
            public final Object lightSetting, lightOption;
            public final Object autoUpdateSetting;
            public final Object babyMonitorSetting, babyMonitorOption;
            public final Object intruderSetting, intruderOption, intruderDetail, intruderValue, intruderParam;
            public final Object voiceControlSetting, voiceControlOption, voiceControlDetail;

            BatchSettings(JSONObject config) {
                this.config = config;
                // the camera's schedules (sched), the interval shots' among them
                JSONArray schedules = config.optJSONArray("sched");
                intervalShotFiles = schedules == null ? new JSONArray() : schedules;
                fileSetting = config.opt("continus_take_pictures");
                speakerSetting = config.opt("alarm_audio_file");
                speakerOption = config.opt("alarm_clock");
                speakerDetail = config.opt("greeting");
                speakerValue = config.opt("greeting_file");
                speakerParam = config.opt("alert_greeting");
                speakerExtra = config.opt("music_download");
                motionSetting = config.opt("alert");
                motionOption = config.opt("io");
                motionDetail = config.opt("motor_activity_zones");
                soundSetting = config.opt("alert_notify");
                soundOption = config.opt("alert_vclip");
                nightVisionSetting = config.opt("light_sensor");
                nightVisionOption = config.opt("wled_setting");
                nightVisionDetail = config.opt("rlamp_setting");
                dialogSetting = config.opt("alert_greeting");
                timeZoneSetting = config.opt("time");
                timeZoneOption = config.opt("clock");
                ledSetting = config.opt("led_disable");
                flipSetting = config.opt("osd");
                alarmSetting = config.opt("alarm_clock");
                videoQualitySetting = config.opt("rec");
                videoQualityOption = config.opt("media_server");
                videoQualityDetail = config.opt("rtsp");
                videoQualityValue = config.opt("alert_vclip");
                videoQualityParam = config.opt("snapshotEvt");
                alertFileSetting = config.opt("alert_file");
                alertFileOption = config.opt("alarm_audio_file");
                alertFileDetail = config.opt("greeting_file");
                alertFileValue = config.opt("alert_greeting");
                alertFileParam = config.opt("alert_face");
                scheduleSetting = config.opt("sched");
                scheduleOption = config.opt("privacyMode");
                scheduleDetail = config.opt("event");
                privacySetting = config.opt("privacyMode");
                privacyOption = config.opt("sched");
                rtspSetting = config.opt("rtsp");
                languageSetting = config.opt("lang");
                speechSetting = config.opt("gService");
                cloudSetting = config.opt("acloud");
                emailSetting = config.opt("alert_notify");
                emailOption = config.opt("alert");
                emailDetail = config.opt("alert_face");
                emailValue = config.opt("alert_vclip");
                emailParam = config.opt("snapshotEvt");
                emailExtra = config.opt("event");
                pushSetting = config.opt("alert_notify");
                patioSetting = null;
                trackingSetting = config.opt("tracking_speed");
                faceSetting = config.opt("face_recognition");
                nasSetting = config.opt("smbu");
                nasOption = config.opt("sd");
                nasDetail = config.opt("formatdisk");
                nasValue = config.opt("rec");
                sdCardSetting = config.opt("sd");
                sdCardOption = config.opt("formatdisk");
                firmwareSetting = config.opt("upgrade");
                firmwareOption = config.opt("version");
                googleDriveSetting = config.opt("gdu");
                googleDriveOption = config.opt("acloud");
                googleDriveDetail = config.opt("rec");
                googleDriveValue = config.opt("alert_vclip");
                googleDriveParam = config.opt("snapshotEvt");
                wifiSetting = config.opt("ap");
                wifiOption = config.opt("ip_address");
                wifiDetail = config.opt("gateway_address");
                wifiValue = config.opt("ip");
                deviceNameSetting = config.opt("skypeFullName");
                greetingSetting = config.opt("greeting");
                greetingOption = config.opt("greeting_file");
                musicSetting = config.opt("music_download");
                musicOption = config.opt("alarm_audio_file");
                musicDetail = config.opt("alarm_clock");
                musicValue = config.opt("greeting_file");
                ntpSetting = config.opt("clock");
                temperatureSetting = null;
                temperatureOption = null;
                temperatureDetail = null;
                humiditySetting = null;
                humidityOption = null;
                humidityDetail = null;
                sirenSetting = null;
                sirenOption = null;
                sirenDetail = null;
                shareSetting = config.opt("viewerList");
                zoomSetting = null;
                zoomOption = null;
                patrolSetting = null;
                patrolOption = null;
                audioAlertSetting = config.opt("io");
                audioAlertOption = config.opt("alert");
                ftpSetting = null;
                ftpOption = null;
                ftpDetail = null;
                accountSetting = config.opt("skypeId");
                powerSavingSetting = null;
                powerSavingOption = null;
                antiFlickerSetting = config.opt("power_frequency");
                imageSetting = config.opt("osd");
                imageOption = config.opt("light_sensor");
                imageDetail = config.opt("azba_enhanced");
                lightSetting = config.opt("wled_setting");
                lightOption = config.opt("rlamp_setting");
                autoUpdateSetting = config.opt("upgrade");
                babyMonitorSetting = null;
                babyMonitorOption = null;
                intruderSetting = config.opt("event");
                intruderOption = config.opt("alert_face");
                intruderDetail = config.opt("snapshotEvt");
                intruderValue = config.opt("alert_greeting");
                intruderParam = config.opt("alarm_audio_file");
                voiceControlSetting = config.opt("gService");
                voiceControlOption = config.opt("lang");
                voiceControlDetail = config.opt("music_download");
            }
        }

        public void onResponse(JSONObject json) throws JSONException {
            onResult(new BatchSettings(json));
        }

        public void onResult(BatchSettings settings) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SetupCallback {
        public void onStart() {
        }

        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SmbuListener {
        public void onSuccess(boolean enabled, RecordTrigger trigger, String folder, String user, String password,
                              boolean locked) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SnapshotListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SpeechAlarmLoadListener {
        public void onSuccess(AlarmClockState state, SpeechPhraseList phrases) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SpeechAlarmSaveListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SpeechLanguageSaveListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SpeechListener {
        public void onSuccess(TimeAssistantMode state, int start, int end) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SpeechTimeSaveListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class StateCallback {
        public void onSoundAlarm() {
        }

        public void onError(int errorCode) {
        }
    }

    public abstract static class StorageListener {
        public void onSuccess(StorageState state, long totalSize, long freeSize) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class TimeListener {
        public void onResult(int timeZone, String city) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class TimezoneListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class UpgradeListener {
        public void onVersionReceived(Pair<String, String> versions) {
        }

        public void onRequestFailed(int errorCode) {
        }

        public void onProgressChanged(int progress) {
        }

        public void onStateChanged(int state) {
        }
    }

    public abstract static class UuidListener {
        public void onInfoReceived(String uuid) {
        }

        public void onRequestFailed(int errorCode) {
        }
    }

    public abstract static class VersionListener {
        public void onResult(String version) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class VideoClipSaveListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class ViewerListener {
        public void onResult(ViewerList viewers) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class WhiteLedModeCallback {
        public void onSuccess(boolean enabled, int mode) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class WhiteLedSetCallback {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class AlertFilePathListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class AlertModeListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class AudioSettingListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class ConfigurableEventListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class DetectionSettingListener {
        public void onResult(LedLightMode mode, LightStrength strength, boolean enabled) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class DualModeListener {
        public void onResult(StateFlag first, StateFlag second) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GmailSettingListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class GreetingFilePathListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class IntruderGreetingListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class LedSettingListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class ModeSettingListener {
        public void onResult(BacklightState mode) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class MotionTrackListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class RecordingModeListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class RingLampListener {
        public void onSuccess() {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class StatusListener {
        public void onResult(NightVisionState state) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class ToggleSettingListener {
        public void onResult(boolean enabled, SensitivityLevel level) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class WifiListListener {
        public void onResult(JSONArray list) {
        }

        public void onFailure(int errorCode) {
        }
    }

    public abstract static class SetLightStrengthCallback {
        public void onSuccess() {
        }

        public void onSetFailed(int errorCode) {
        }
    }

    public abstract static class SetNightVisionCallback {
        public void onSuccess() {
        }

        public void onSetFailed(int errorCode) {
        }
    }

    public abstract static class GetConfigurableEventCallback {
        public void onSettingsChanged(boolean eventsLoaded, OptionalState privacyModeEvent, LiveStreamEventState liveStreamEvent, OnOfflineEventState onOfflineEvent) {
        }

        public void onLoadFailed(int errorCode) {
        }
    }
}
