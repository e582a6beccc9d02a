package eu.evrolor.cerebro.multilive;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.uiwidget.timeline.HorizontalTimeLine;
import com.evrolor.icam.uiwidget.timeline.TimeCell;
import com.evrolor.icam.uiwidget.timeline.TimelineEvent;
import com.evrolor.icam.uiwidget.timeline.TimelineListener;
import com.evrolor.icam.util.AppVersion;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.UiHelper;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import app.aws.ConstraintsHelper;
import app.aws.RelayClient;
import app.aws.RelayConnection;
import app.aws.VersionComparator;
import app.auth.s3.AlertListTask;
import app.auth.s3.S3Session;
import app.auth.s3.SessionManager;
import app.auth.s3.ValueCallback;
import app.device.model.DeviceFactory;
import app.device.model.FeatureType;
import app.device.packet.ByeMessage;
import app.device.packet.CandidateMessage;
import app.device.packet.OfferMessage;
import app.device.status.ByeReason;
import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.NotificationType;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.live.RtcCommandSender;
import eu.evrolor.cerebro.live.capability.BitmaskCapability;
import eu.evrolor.cerebro.live.capability.Capability;
import eu.evrolor.cerebro.live.capability.UnavailableFallback;
import eu.evrolor.cerebro.live.sdp.IsacSdpPreferrer;
import eu.evrolor.cerebro.live.zone.ActivityZoneView;
import eu.evrolor.cerebro.multilive.a.ErrorCode;
import eu.evrolor.cerebro.multilive.a.RequestType;
import eu.evrolor.cerebro.multilive.a.ResponseType;
import eu.evrolor.cerebro.multilive.a.StorageLocation;
import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.setting.ResolutionQuality;
import eu.evrolor.cerebro.setting.SettingActivity;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;


import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoRenderer;
import com.squareup.otto.Subscribe;

/**
 * Must be given its camera through bindDevice before the fragment is created, because onCreateView
 * and setupViews read device, amid and deviceState straight away. As a signaling listener it
 * receives the ICE server list in onIceServers, and as a session listener it receives the storage
 * session, or its failure, that feeds the timeline outside query mode.
 */
public class RtcVideoFragV2 extends Fragment implements RelayConnection.SignalingListener, SessionManager.SessionListener {
    /**
     * Maps the integer "type" of each item in a data-channel query result: 0 is a recorded
     * interval, 1 is an event mark, and any other code becomes UNKNOWN, which handleQueryResult
     * only logs.
     */
    enum TimelineItemType {
        UNKNOWN(-1), INTERVAL(0), EVENT(1);

        private final int value;

        TimelineItemType(int value) {
            this.value = value;
        }

        public static TimelineItemType fromCode(int value) {
            switch (value) {
                case 0:
                    return INTERVAL;
                case 1:
                    return EVENT;
                default:
                    return UNKNOWN;
            }
        }
    }
    /**
     * Maps the "event" integer of PLAYBACK replies. Codes 0 to 5 map one to one, and any other
     * code is treated as COMMAND_ERROR, so handlePlaybackEvent then reads an "error" field; if
     * that field is absent, the JSONException it raises is caught and printed.
     */
    enum PlaybackEvent {
        STARTED(0), STOPPED(1), FINISHED(2), FILE_NOT_FOUND(3), MOMENT(4), COMMAND_ERROR(5);

        private final int value;

        PlaybackEvent(int value) {
            this.value = value;
        }

        public static PlaybackEvent fromCode(int value) {
            switch (value) {
                case 0:
                    return STARTED;
                case 1:
                    return STOPPED;
                case 2:
                    return FINISHED;
                case 3:
                    return FILE_NOT_FOUND;
                case 4:
                    return MOMENT;
                case 5:
                    return COMMAND_ERROR;
                default:
                    return COMMAND_ERROR;
            }
        }
    }
    /**
     * Value sent as "source_type" in PLAYBACK requests and compared in STARTED replies:
     * PHYSICAL_SOURCE puts the view back in live mode, and FILE_SOURCE asks for recorded footage
     * at a given second.
     */
    enum SourceType {
        UNKNOWN(-1), PHYSICAL_SOURCE(0), FILE_SOURCE(1);

        private final int value;

        SourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
    /**
     * Extensions compared against storage object keys in S3TimelineListener; only JPG and TXT keys
     * become timeline marks, and keys with the VIDEO or INFO extension are passed over.
     */
    enum FileType {
        JPG("jpg"), TXT("txt"), VIDEO("mp4"), INFO("info");

        public final String extension;

        FileType(String extension) {
            this.extension = extension;
        }
    }
    /**
     * Turns message codes into the loading percentage label: 1002 shows 0%, 1001 adds 20 capped at
     * 100, 1003 jumps to 100%, and 1004 clears the text. Five 1001 messages show 20, 40, 60, 80
     * and 100%, and a sixth stays at 100. The fragment is held weakly, so queued messages do not
     * keep a destroyed fragment reachable.
     */
    static class LoadPercentHandler extends Handler {
        private int percent = 0;

        private WeakReference<RtcVideoFragV2> fragmentRef;

        /**
         * Uses the no-argument Handler constructor, so messages are handled on the looper of the
         * thread that calls startCall.
         */
        public LoadPercentHandler(RtcVideoFragV2 instance) {
            fragmentRef = new WeakReference<>(instance);

        }

        @Override
        public void handleMessage(Message msg) {
            RtcVideoFragV2 frag = fragmentRef.get();
            // Once the fragment has been collected the message is dropped, since there is no label
            // left to update.
            if (frag == null) {
                Logger.logDebug("LoadPercentHandler frag == null");
                return;
            }
            switch (msg.what) {
                case 1002:
                    frag.mLoadPercentTxt.setText("0%");
                    percent = 0;
                    break;
                case 1001:
                    // The cap keeps the several 20% steps sent from the relay, offer, answer and
                    // candidate paths from going past 100.
                    percent += 20;
                    percent = percent >= 100 ? 100 : percent;
                    frag.mLoadPercentTxt.setText(percent + "%");
                    break;
                case 1003:
                    frag.mLoadPercentTxt.setText("100%");
                    percent = 100;
                    break;
                case 1004:
                    frag.mLoadPercentTxt.setText("");
                    percent = 0;
                    break;
                default:
                    Logger.logWarn("LoadPercentHandler default.");
                    break;
            }
        }
    }
    /**
     * Timeline data state. queryTimeline moves to UPDATING when its request is sent and to
     * INACTIVE when the send fails. The seek, scale and back-to-live buttons and the timed
     * auto-hide act only in ACTIVE.
     */
    enum PlaybackState { INACTIVE, UPDATING, ACTIVE }

    /**
     * Call state. STOPPED makes the peer, data-channel and relay callbacks return early through
     * isStopped; STARTING is set by startCall, and PLAYING is set once ICE reports CONNECTED.
     */
    enum PlayerState { STOPPED, STARTING, PLAYING }

    private PeerConnectionObserver peerObserver;
    /**
     * Created in onIceServers once the relay has supplied ICE servers, and disposed in
     * disconnectDevice, so it is null before the relay answers and after each teardown.
     */
    PeerConnection peerConnection;
    private PeerConnectionFactory peerConnectionFactory;
    private MediaConstraints mediaConstraints;
    /**
     * Renderer taken from the video view in setupViews. onRecordVideoEvent casts it to a surface
     * size listener for the recorder, and onDestroy nulls it after stopping the call.
     */
    VideoRenderer.Callbacks renderCallbacks;
    RelayConnection rtcClient;
    /**
     * Data channel named "file_stream", present only when the relay's feature bitmask allows data
     * channels. It carries resolution, query and playback JSON requests and their replies.
     */
    DataChannel dataChannel;
    private DataChannelObserver dataChannelObserver;
    private AudioTrack localAudioTrack;
    AudioTrack remoteAudioTrack;
    SdpObserverImpl sdpObserver;
    /**
     * Offer with the codec preference applied. It is replaced by the peer connection's own
     * description when ICE gathering completes, and sent once by sendLocalDescription.
     */
    SessionDescription localDescription;
    /**
     * The four timers are rebuilt for every call in createTimers, and cancelled and nulled in
     * cancelTimers. Code that starts or cancels them assumes a call is in progress.
     */
    private CountDownTimer queryTimer;
    private CountDownTimer connectTimer;
    CountDownTimer iceGatheringTimer;
    private CountDownTimer playbackTimer;
    /**
     * Locally gathered candidates wait here until the offer has gone out. drainLocalCandidates
     * sends them and sets the list to null, which tells onIceCandidate to send later candidates
     * immediately. Guarded by candidateLock.
     */
    private LinkedList<IceCandidate> localCandidates;
    /**
     * Candidates from the camera wait here until drainRemoteCandidates applies them. Once that
     * method has set the list to null, handleSignalJson adds new ones to the peer connection
     * directly. Guarded by remoteCandidateLock.
     */
    private LinkedList<IceCandidate> remoteCandidates;
    private CameraSettingClient settingClient;
    /**
     * Its replies arrive as HTTP_RESPONSE data-channel messages and are passed to onResponse. It
     * is closed and nulled in disconnectDevice, and while it is null, zone blockout requests end
     * with an error message.
     */
    RtcCommandSender commandSender;
    /**
     * Feature flags read from the camera's answer, plus user switches; the same object is handed
     * to SettingDialog. restartCall replaces it and carries over only the two-way audio and video
     * recording switches.
     */
    SettingDialog.DialogState settings;
    /**
     * Made fresh in startCall; until then sendPercentMessage logs and drops progress codes.
     */
    LoadPercentHandler percentHandler;

    /**
     * All view fields below are bound by ButterKnife.inject in onCreateView and stay null before
     * it, so methods touching them need the view to exist.
     */
    @InjectView(R.id.rtc_video_view) RtcVideoViewV2 mRtcView;
    @InjectView(R.id.rtc_progress_bar) ProgressBar mProgress;
    @InjectView(R.id.rtc_load_txt) TextView mRtcLoadTxt;
    @InjectView(R.id.load_percent_txt) TextView mLoadPercentTxt;
    @InjectView(R.id.imgDeviceStateICon) ImageView mImgDeviceStateICon;
    @InjectView(R.id.deviceOffLineAmid) TextView mTtDeviceOffLineAmid;
    @InjectView(R.id.rtc_recording_led) ImageView mRecordingLed;
    @InjectView(R.id.layout_flash_frame) FrameLayout mFlashView;
    @InjectView(R.id.layout_recording_info) LinearLayout mLayoutRecordingInfo;
    @InjectView(R.id.rtc_motion_view) MotionControlView mRtcMotionView;
    @InjectView(R.id.activity_zone_view) ActivityZoneView mActivityZoneView;
    @InjectView(R.id.rtc_video_selection) ImageView mRtcVideoSelection;
    @InjectView(R.id.deviceInfo) TextView mTtDeviceInfo;
    @InjectView(R.id.layout_event_snapshot) RelativeLayout mLayoutEventSnapshot;
    @InjectView(R.id.event_snapshot) ImageView mEventSnapshot;
    @InjectView(R.id.event_title) TextView mEventTitle;
    @InjectView(R.id.deviceOffLineMsgGP) LinearLayout mLayoutDeviceOffLineMsgGP;
    @InjectView(R.id.timelineLayout) RelativeLayout mTimelineLayout;
    @InjectView(R.id.timeLineProgress) LinearLayout mTimelineProgress;
    @InjectView(R.id.timelinePosition) LinearLayout mTimelineLabel;
    @InjectView(R.id.timelinePositionTxt) TextView mTimelineLabelTxt;
    @InjectView(R.id.timelineScaleBtn) Button mTimelineScaleBtn;
    @InjectView(R.id.timeLineView) HorizontalTimeLine mTimelineScrollbar;

    Fragment fragment;
    private Dialog datePickerDialog;
    Dialog timelineScaleDialog;
    private View datePickerView;
    /**
     * Camera settings looked up by amid in bindDevice. The firmware version, MAC address, viewer
     * flag, resolution flag and status are copied out at that moment and not refreshed afterwards.
     */
    public CameraStore.CameraSettings device;

    Context context;
    private Activity activity;
    /**
     * Device id. Every bus subscriber compares the event's id with it so that, with one fragment
     * per camera, only the matching tile reacts.
     */
    public String amid;
    String firmwareVersion;

    /**
     * Pre-incremented for each RESOLUTION request, so the first request carries id 1.
     */
    private long requestId = 0L;
    private String deviceKey;
    public boolean isRecording = false;
    /**
     * True when the camera's answer SDP contains a media-server marker string. It is sent with
     * ShowStepEvent on connect and reset by restartCall.
     */
    public boolean isKurentoServer = false;
    public boolean supportsLive = false;
    /**
     * Camera status captured in bindDevice. OFFLINE or PRIVACY shows the status panel in
     * setupViews and keeps startVideoCall from connecting.
     */
    private int deviceState;
    /**
     * Styled viewer list built from users_info messages, with the viewer's own name first. It is
     * posted to the full-screen view only when showUserInfo is on.
     */
    public  SpannableStringBuilder userListText = null;
    int userCount = 0;
    private boolean showUserInfo;
    public PlayerState playerState = PlayerState.STOPPED;
    /**
     * Ensures the offer signal goes out once per peer connection, even though sendLocalDescription
     * can be reached from more than one path. Reset by createPeerObjects and restartCall.
     */
    private boolean offerSent = false;
    private int videoWidth;
    private int videoHeight;
    /**
     * Height last sent successfully over the data channel; -1 means nothing has been sent yet, so
     * the first request is never skipped as a repeat. sendLocalDescription sets it to 0.
     */
    private int currentResolution = -1;


    /**
     * Taken from bit 3 of the answer's setting field. It blocks home and patrol motor commands and
     * is passed to the video view.
     */
    private boolean motorLocked = false;
    /**
     * Chooses the small text appearance for the load label, and height 96 instead of 0 in
     * applyLowResSetting; while recording, it also keeps the recording info hidden.
     */
    private boolean isLowRes = false;
    boolean hasPendingState = false;
    /**
     * Zone from the answer's time_zone_str, applied to the shared calendar, the timeline and the
     * storage key parser. TimeZone.getTimeZone returns GMT for an id it does not recognise.
     */
    TimeZone deviceTimeZone = null;
    /**
     * Counts TimelineDataLoadedEvent arrivals since the last queryTimeline; the timeline is
     * redrawn once the count reaches 2.
     */
    private int timelineDataCount = 0;
    private VideoRecorder videoRecorder = null;
    /**
     * Zones confirmed by the camera, converted back from pixel arrays in
     * onReceiveZoneSettingReply.
     */
    Deque<RectF> zoneRects = new LinkedList<>();
    PlaybackState playbackState = PlaybackState.INACTIVE;
    /**
     * Timeline cells are filled from the data-channel thread, the storage listing callback and the
     * UI thread; every access in this class locks on the list itself.
     */
    LinkedList<TimeCell> timeCells = new LinkedList<>();
    /**
     * An interval reported with duration -1 is still being recorded. It is kept open here rather
     * than stored as a cell, and showTimeline adds the part up to now each time the bar opens
     * while data is ACTIVE.
     */
    boolean hasOpenInterval = false;
    /**
     * False while recorded footage is playing; motor home, zone, mic and tracking requests are
     * refused outside live mode.
     */
    boolean isLiveMode = true;
    /**
     * Wall-clock milliseconds of the last timeline interaction. 0 means none yet, and
     * Long.MAX_VALUE marks a scroll in progress, which makes "now minus it" negative so the
     * delayed hide and playback tasks do nothing.
     */
    long lastScrollTime = 0;
    long intervalStartSec = 0;
    /**
     * Epoch seconds under the timeline cursor or picked in the date dialog. 0 means nothing has
     * been picked, and the date dialog then starts at the current time.
     */
    private long selectedSec = 0;
    /**
     * Last playback moment reported by the camera, or the moment just requested by
     * PlaybackRunnable.
     */
    private long playbackSec = 0;
    /**
     * Shared calendar used by the date picker, the scroll labels and the playback toast. It is
     * switched to the camera's time zone when the answer arrives, so all field reads after that
     * are in camera time.
     */
    private Calendar calendar = Calendar.getInstance();
    DisplayImageOptions snapshotRequest = null;
    /**
     * SDCARD makes the next captured frame be saved; any other value, including the initial null,
     * makes it shared.
     */
    private StorageLocation screenshotDestination;
    /**
     * Starts as a fallback value and is rebuilt in onIceServers from the relay's feature bitmask.
     * Its availability decides whether a data channel is created and whether recording, and with
     * it the timeline, is reported as supported.
     */
    private Capability dataChannelSupport = new UnavailableFallback();
    /**
     * Height requested on entering full screen, set in onResume from the camera's maximum
     * resolution.
     */
    int maxHeight = -1;
    /**
     * Cleared by restartCall and disconnectDevice; when it is set, enterFullScreen also posts
     * ShowMenuEvent.
     */
    boolean pendingStart = false;
    /**
     * Decides whether showMessage uses a toast or the device info overlay, and whether viewer
     * updates are forwarded.
     */
    boolean isFullScreen = false;
    /**
     * Under LAN streaming it is handed to rtcClient.setRelayHost, and whether it is empty decides
     * useQueryMode in requestConnection.
     */
    String fileFilter = "";
    /**
     * True: the timeline comes entirely from a data-channel QUERY, events included. False: a
     * QUERY_FILE request supplies the intervals, and event marks come from the storage listing.
     */
    boolean useQueryMode = false;

    /**
     * Must run before the fragment is created. Copies a snapshot of the camera's settings into
     * fields and returns this, so it can be chained after construction.
     */
    public RtcVideoFragV2 bindDevice(String amid, PeerConnectionFactory factory) {
        this.amid = amid;
        peerConnectionFactory = factory;
        device = CameraStore.getInstance().getCamera(amid);
        firmwareVersion = device.getFirmwareVersion();
        deviceKey = device.getMacAddress();
        showUserInfo = device.isDisplayViewer();
        supportsLive = device.isShowResolution();
        deviceState = device.getStatus();
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept for the relay client, the setting client, the recorder
        // and the media scan broadcast, rather than the activity itself.
        activity = getActivity();
        context = activity.getApplicationContext();
        fragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_webrtc_video_frag_v2, container, false);
        // Shows the display name, or the id when the name is empty; any exception while setting
        // the title is swallowed so the rest of the view still gets built.
        try {
            ((TextView) v.findViewById(R.id.video_fragName)).setText(device.getDisplayName().isEmpty()? device.getId(): device.getDisplayName());
        } catch (Exception e) { }
        // Injection has to come before setupViews, which reads the bound views.
        ButterKnife.inject(this, v);
        setupViews();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The call is stopped before the handler is cleared and the renderers are released, so
        // late WebRTC callbacks see the STOPPED state and return instead of touching released
        // views.
        stopCall();
        // Drops delayed zone, hide, playback and resolution retry tasks that would otherwise run
        // against a destroyed fragment.
        mainHandler.removeCallbacksAndMessages(null);
        renderCallbacks = null;
        mRtcView.releaseRenderer();
        mRtcMotionView.stop();
        mActivityZoneView.release();
        mTimelineScrollbar.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Bus subscriptions exist only between onResume and onPause, so events posted while the
        // tile is paused never reach it.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);

        // Maps the device's maximum resolution to a height: 360P, 480P and 1080P give 360, 480 and
        // 1080, and every other level, 720P included, gives 720.
        int maxLevel = device.getMaxVideoResolution().ordinal();
        if (maxLevel == ResolutionQuality._360P.ordinal()) {
            maxHeight = 360;
        } else if (maxLevel == ResolutionQuality._480P.ordinal()) {
            maxHeight = 480;
        } else if (maxLevel == ResolutionQuality._1080P.ordinal()) {
            maxHeight = 1080;
        } else {
            maxHeight = 720;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mActivityZoneView.invalidate();
    }

    @Subscribe
    public void onClickBackHomePointButtonEvent(StringHolder event) {
        // Home command: only for this camera, only in live mode and only while the motor is not
        // locked. The posted MotorCommandEvent also reaches onReceiveMotionControlEvent here,
        // which switches auto tracking off when it is on.
        if (!this.amid.equals(event.value))
            return;
        if (!isLiveMode) {
            UiHelper.showToastRes(activity, R.string.live_feature_only);
            return;
        }
        if (motorLocked) {
            UiHelper.showToastRes(activity, R.string.live_motor_lock);
            return;
        }
        MainThreadProvider.getInstance().post(new MotorCommandEvent(amid, 233876928, 0));
    }

    @Subscribe
    public void onClickPatrolButtonEvent(PatrolEvent event) {
        // Patrol checks only the motor lock, not live mode. Its MotorCommandEvent likewise
        // switches auto tracking off through onReceiveMotionControlEvent.
        if (!this.amid.equals(event.amid))
            return;
        if (motorLocked) {
            UiHelper.showToast(activity, getResources().getString(R.string.live_motor_lock));
            return;
        }
        MainThreadProvider.getInstance().post(new MotorCommandEvent(amid, 233876926, 0));
    }

    @Subscribe
    public void onClickOriginPointButtonEvent(RoleTag event) {
        // Origin point is refused outside live mode, or while a previous motion control is still
        // running.
        if (!event.text.equals(this.amid)) {
            return;
        }
        if (!isLiveMode) {
            showMessageRes(R.string.live_feature_only);
            return;
        }
        if (mRtcMotionView.getIsDoingMotionCtrl()) {
            showMessageRes(R.string.live_prev_action_not_finished);
            return;
        }
        // When the camera supports motion tracking, a ValueHolder is posted before the dialog; the
        // debug line records this as turning auto tracking off.
        if (settings.motionTrackingSupported) {
            Logger.logDebug("Turn off auto tracking");
            MainThreadProvider.getInstance().post(new ValueHolder(this.amid));
        }
        // The yes and no listeners are each handed this fragment; nothing further happens here
        // until the user answers.
        UiHelper.showDialog(activity, 0,
                R.string.live_home_position_confirm,
                R.string.common_yes, new AutoTrackingConfirmListener(this),
                0, null,
                R.string.common_no, new AutoTrackingCancelListener(this));
    }

    @Subscribe
    public void onClickZoneSettingButtonEvent(ZoneSettingValue event) {
        if (!event.name.equals(this.amid)) {
            return;
        }
        // Zone editing needs live mode and no motion control in progress.
        if (!isLiveMode) {
            showMessageRes(R.string.live_feature_only);
            return;
        }
        if (mRtcMotionView.getIsDoingMotionCtrl()) {
            showMessageRes(R.string.live_prev_action_not_finished);
            return;
        }
        // IdleEvent goes out first, and ZoneSettingTask runs 500 ms later on mainHandler, where
        // onDestroy, stopVideoCall and restartCall can still cancel it.
        MainThreadProvider.getInstance().post(new IdleEvent());
        mainHandler.postDelayed(new ZoneSettingTask(this, event), 500);
    }

    @Subscribe
    public void onConfirmZoneSettingEvent(TagHolder event) {
        if (!event.tag.equals(this.amid)) {
            return;
        }
        // Clears the zone view, posts a ZoneEvent built from the view's zone pixel array for this
        // camera, and marks tracking on when it is supported and currently off.
        mActivityZoneView.clearZones();
        MainThreadProvider.getInstance().post(new ZoneEvent(this.amid, mActivityZoneView.toPixelArray(mActivityZoneView.getZones())));
        Logger.logDebug("Turn on auto tracking");
        if (settings.motionTrackingSupported && !settings.motionTrackingOn) {
            settings.motionTrackingOn = true;
        }
    }

    @Subscribe
    public void onTakeScreenshotEvent(SceneTag event) {

        if (!event.text.equals(this.amid)) {
            return;
        }

        // Nothing is captured unless the video view reports a connection.
        if (!mRtcView.getConnected()) {
            return;
        }

        // The destination is set before the snapshot request, so onCatchScreenshot, which receives
        // the frame later through LiveFrameEvent, saves it to storage.
        this.screenshotDestination = StorageLocation.SDCARD;
        this.flashScreen();
        this.mRtcView.requestSnapshot();
    }

    private void flashScreen() {
        // Fades the flash overlay in over 100 ms; FlashAnimationListener receives the animation's
        // callbacks.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(100);
        animation.setAnimationListener(new FlashAnimationListener(this));
        this.mFlashView.setVisibility(View.VISIBLE);
        this.mFlashView.startAnimation(animation);
    }

    /**
     * Created with the fragment, so it uses the looper of the constructing thread. It runs delayed
     * zone, timeline and retry tasks, and is emptied in onDestroy, stopVideoCall and restartCall.
     */
    Handler mainHandler = new Handler();
    Runnable hideTask = new HideDeviceInfoTask(this);
    /**
     * Two separate locks, so the local and remote candidate queues can be filled and drained
     * independently.
     */
    private final Object candidateLock = new Object();
    private final Object remoteCandidateLock = new Object();

    @Subscribe
    public void onUnSelectVideoViewEvent(TextItem event) {
        // Unselecting and selecting this camera's tile both close its timeline.
        if (!event.text.equals(this.amid))
            return;

        hideTimeline();
    }

    @Subscribe
    public void onSelectVideoViewEvent(SelectVideoViewEvent event) {
        if (!event.amid.equals(this.amid))
            return;

        hideTimeline();
    }

    @Subscribe
    public void onCatchScreenshot(LiveFrameEvent event) {
        if (!event.amid.equals(this.amid)) {
            return;
        }

        // A SDCARD destination saves the frame; anything else shares it. Frames for other cameras
        // are ignored above.
        if (this.screenshotDestination == StorageLocation.SDCARD) {
            this.saveBitmap(event.bitmap);
        } else {
            this.shareBitmap(event.bitmap);
        }
    }

    @Subscribe
    public void onToggleMicSwitchEvent(ChannelTag event) {
        if (!event.text.equals(this.amid)) {
            return;
        }

        // Two-way audio is a live-only feature.
        if (!isLiveMode) {
            showMessageRes(R.string.live_feature_only);
            return;
        }

        toggleTwoWayAudio();
    }

    @Subscribe
    public void onLiveRecordingStartEvent(LiveRecordingStartEvent event) {
        if (!event.amid.equals(this.amid)) {
            return;
        }

        // The flag is set before posting, so the LiveRecordingLedEvent handler sees recording on
        // and starts blinking.
        isRecording = true;

        MainThreadProvider.getInstance().post(new StubEvent());
        MainThreadProvider.getInstance().post(new LiveRecordingLedEvent(amid));

        showMessage("Start recording");
    }

    @Subscribe
    public void onLiveRecordingStopEvent(LiveRecordingStopEvent event) {
        if (!event.amid.equals(this.amid)) {
            return;
        }

        // Clearing the flag makes the next blink step hide the recording info and stop
        // rescheduling.
        isRecording = false;

        MainThreadProvider.getInstance().post(new StubEvent());
        MainThreadProvider.getInstance().post(new LiveRecordingLedEvent(amid));

        showMessage("Stop recording" + "\n" + getString(R.string.create_audio_file_name) + event.fileName);
    }

    @Subscribe
    public void onLiveRecordingLedBlinkingEvent(LiveRecordingLedEvent event) {
        if (!event.amid.equals(this.amid)) {
            return;
        }

        // Without recording, the info is hidden and no further step is scheduled, which ends the
        // blink loop.
        if (!isRecording) {
            mLayoutRecordingInfo.setVisibility(View.INVISIBLE);
            return;
        } else {
            // In low resolution the info stays gone, but the loop keeps running.
            if (isLowRes) {
                mLayoutRecordingInfo.setVisibility(View.GONE);
            } else {
                if (mLayoutRecordingInfo.getVisibility() != View.VISIBLE) {
                    mLayoutRecordingInfo.setVisibility(View.VISIBLE);
                }

                // Each step flips the LED between visible and invisible.
                if (mRecordingLed.getVisibility() == View.VISIBLE) {
                    mRecordingLed.setVisibility(View.INVISIBLE);
                } else {
                    mRecordingLed.setVisibility(View.VISIBLE);
                }
            }
        }

        // Schedules the next blink step one second later through RecordingLedBlinkRunnable.
        mRecordingLed.postDelayed(new RecordingLedBlinkRunnable(this), 1000);
    }

    @Subscribe
    public void onLoadedTimelineDataEvent(TimelineDataLoadedEvent event) {
        if (!event.amid.equals(this.amid)) {
            return;
        }

        timelineDataCount++;
        // Both the data channel query and the event list have to report back
        if (timelineDataCount < 2) {
            return;
        }

        Logger.logError(amid + " onLoadedTimelineDataEvent !!");
        // The redraw goes through mainHandler. Later events also redraw, since the count only
        // resets in queryTimeline.
        postRunnable(new TimelineUpdateTask(this));
    }


    @Subscribe
    public void onToggleMotionTrackingEvent(DeviceIdEvent event) {
        if (!event.deviceId.equals(this.amid)) {
            return;
        }

        if (!isLiveMode) {
            showMessageRes(R.string.live_feature_only);
            return;
        }

        // Tracking can only be switched on here; when it is already on nothing happens, and the
        // camera's reply arrives as a SettingItem.
        if (!settings.motionTrackingOn) {
            MainThreadProvider.getInstance().post(new EnableAutoTrackEvent(amid));
        }
    }

    @Subscribe
    public void onReceiveEnableAutoTrackReply(SettingItem event) {
        if (!event.name.equals(this.amid)) {
            return;
        }

        // On success the flag turns on even when tracking is not reported as supported; only the
        // notice depends on support.
        if (event.setting == SettingActivity.ResultCode.SUCCESS) {
            Logger.logDebug("Turn on auto tracking");
            if (settings.motionTrackingSupported) {
                showMessageRes(R.string.live_autotrack_on_notify);
            }
            settings.motionTrackingOn = true;
        }
    }


    @Subscribe
    public void onReceiveMotionControlEvent(MotorCommandEvent event) {
        if (!event.amid.equals(this.amid)) {
            return;
        }

        // Code 233876927, the same code the zone blockout request sends, returns early. Every
        // other motor command turns tracking off when it is supported and on.
        if (event.command == 233876927) {
            Logger.logDebug("Set origin point, just return it.");
            return;
        }

        if (settings.motionTrackingSupported && settings.motionTrackingOn) {
            Logger.logDebug("Turn off auto tracking");
            showMessageRes(R.string.live_autotrack_off_notify);
            settings.motionTrackingOn = false;
        }
    }

    @Subscribe
    public void onSetAlertZoneBlockoutRequest(ZoneBlockoutRequest event) {
        if (!event.amid.equals(this.amid)) {
            return;
        }

        Logger.logDebug("SetAlertZone:" + event.zones);

        // Without a command sender, as before a call or after teardown, the motion-control flag is
        // cleared so origin and zone actions are no longer refused as busy, and an error is shown.
        if (this.commandSender == null) {
            mRtcMotionView.setIsDoingMotionCtrl(false);
            showMessage("The connection is abnormal. Please reconnect it.");
            return;
        }
        // ZoneSettingRequest is given this fragment, the command code and the zones.
        this.commandSender.sendMotorCommand(233876927, 0, new ZoneSettingRequest(this, 233876927, event.zones));
    }

    @Subscribe
    public void onReceiveZoneSettingReply(ZoneSettingEvent event) {

        if (!event.text.equals(this.amid)) {
            return;
        }

        if (event.result == SettingActivity.ResultCode.SUCCESS) {
            // Only the first zone is checked: four zeros mean the zones were cleared, and anything
            // else counts as a successful setting.
            int[] zone = event.zones[0];

            if (zone[0] == 0 && zone[1] == 0 && zone[2] == 0 && zone[3] == 0) {
                showMessageRes(R.string.zone_clean);
            } else {
                showMessageRes(R.string.zone_setting_success);
            }

            // The kept rectangles are replaced, not merged, with the zones converted back from
            // pixels.
            this.zoneRects.clear();
            zoneRects.addAll(mActivityZoneView.fromPixelArray(event.zones));

        } else {
            showMessageRes(R.string.live_activity_zones_error2);
        }
    }

    @Subscribe
    public void onRecordVideoEvent(RecordVideoEvent event) {
        if (!event.amid.equals(this.amid)) {
            return;
        }

        // Video recording needs API level 18 or later.
        if (Build.VERSION.SDK_INT < 18) {
            showMessage("Need Android 4.3 above");
            return;
        }

        // The recorder is made lazily and reused until disconnectDevice stops and discards it.
        if (videoRecorder == null) {
            videoRecorder = new VideoRecorder(context, amid);
        }

        // Toggles recording. When the switch is on, it is turned off and the recorder stopped;
        // otherwise the switch is set only if start succeeds with the renderer and the remote
        // audio track.
        if (settings.videoRecordingOn) {
            settings.videoRecordingOn = false;
            Logger.logDebug("Stop recording video");
            videoRecorder.stop();
        } else if (videoRecorder.start((LiveSurfaceHelper.SurfaceSizeListener) renderCallbacks, remoteAudioTrack)) {
            settings.videoRecordingOn = true;
        }
    }

    @Subscribe
    public void onResolutionChanged(ResolutionChangedEvent event) {
        if (!event.amid.equals(this.amid)) {
            return;
        }

        // Stored so enterFullScreen can repost the current video size.
        videoWidth = event.width;
        videoHeight = event.height;
    }

    @Subscribe
    public void onShowSettingDialogEvent(ShowSettingDialogEvent event) {
        if (!event.text.equals(this.amid)) {
            return;
        }

        // The dialog gets the shared settings object itself, so whatever the dialog changes in it
        // is visible here.
        SettingDialog dialog = new SettingDialog(activity);
        dialog.setup(device, settings);
        dialog.show();
    }

    @Subscribe
    public void onShowTimelineRequest(TextFlagTag event) {
        if (!event.text.equals(this.amid)) {
            return;
        }

        showTimeline(event.enabled);
    }

    @Subscribe
    public void onHideZoneSettingMenu(CameraModeEvent event) {
        // Has no amid check, so every registered tile clears its zone view.
        mActivityZoneView.clearZones();
    }

    @Subscribe
    public void onShowTimelineRequest(HideTimelineRequest event) {
        if (!event.amid.equals(this.amid)) {
            return;
        }

        hideTimeline();
    }

    /**
     * Steppers for the date picker. Values wrap instead of stopping: the day within the month
     * typed in, the hour from 0 to 23, the month from 1 to 12, and minutes in steps of 10 between
     * 0 and 50. The year has no bounds.
     */
    public void onDatePickerClick(View unused) {
        TextView warningMsg = (TextView) datePickerView.findViewById(R.id.datetimePickerWaringMsg);
        // Any change hides the invalid-date warning that onConfirmDateClick may have shown.
        warningMsg.setVisibility(View.INVISIBLE);

        switch (unused.getId()) {
            case R.id.date_minus: {
                final EditText year = (EditText) datePickerView.findViewById(R.id.year_display);
                final EditText month = (EditText) datePickerView.findViewById(R.id.month_display);
                final EditText date = (EditText) datePickerView.findViewById(R.id.date_display);
                // The day is set to 1 before the year and month, so a day such as 31 cannot roll
                // the lenient calendar into the next month before the maximum is read.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, Integer.parseInt(year.getText().toString()));
                calendar.set(Calendar.MONTH, Integer.parseInt(month.getText().toString()) - 1);
                // Maximum day of the month shown. Stepping below 1 wraps to it, so with month 02
                // of a leap year the day goes from 01 to 29.
                int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                int newValue = Integer.parseInt(date.getText().toString()) - 1;
                newValue =  newValue < 1 ? max : newValue;
                date.setText(String.format(Locale.ENGLISH, "%02d", newValue));
                break;
            }

            case R.id.date_plus: {
                final EditText year = (EditText) datePickerView.findViewById(R.id.year_display);
                final EditText month = (EditText) datePickerView.findViewById(R.id.month_display);
                final EditText date = (EditText) datePickerView.findViewById(R.id.date_display);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, Integer.parseInt(year.getText().toString()));
                calendar.set(Calendar.MONTH, Integer.parseInt(month.getText().toString()) - 1);
                int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                int newValue = Integer.parseInt(date.getText().toString()) + 1;
                newValue =  newValue > max ? 1 : newValue;
                date.setText(String.format(Locale.ENGLISH, "%02d", newValue));
                break;
            }

            case R.id.hour_minus: {
                final EditText hour = (EditText) datePickerView.findViewById(R.id.hour_display);
                int newValue = Integer.parseInt(hour.getText().toString()) - 1;
                newValue =  newValue < 0 ? 23 : newValue;
                hour.setText(String.format(Locale.ENGLISH, "%02d", newValue));
                break;
            }

            case R.id.hour_plus: {
                final EditText hour = (EditText) datePickerView.findViewById(R.id.hour_display);
                int newValue = Integer.parseInt(hour.getText().toString()) + 1;
                newValue =  newValue > 23 ? 0 : newValue;
                hour.setText(String.format(Locale.ENGLISH, "%02d", newValue));
                break;
            }

            case R.id.minute_minus: {
                final EditText minute = (EditText) datePickerView.findViewById(R.id.minute_display);
                // Minutes move in tens: 00 minus 10 is -10 and wraps to 50, and 50 plus 10 is 60
                // and wraps to 00.
                int newValue = Integer.parseInt(minute.getText().toString()) - 10;
                newValue =  newValue < 0 ? 50 : newValue;
                minute.setText(String.format(Locale.ENGLISH, "%02d", newValue));
                break;
            }

            case R.id.minute_plus: {
                final EditText minute = (EditText) datePickerView.findViewById(R.id.minute_display);
                int newValue = Integer.parseInt(minute.getText().toString()) + 10;
                newValue =  newValue > 59 ? 0 : newValue;
                minute.setText(String.format(Locale.ENGLISH, "%02d", newValue));
                break;
            }

            case R.id.month_minus: {
                final EditText month = (EditText) datePickerView.findViewById(R.id.month_display);
                int newValue = Integer.parseInt(month.getText().toString()) - 1;
                newValue =  newValue < 1 ? 12: newValue;
                month.setText(String.format(Locale.ENGLISH, "%02d", newValue));
                break;
            }

            case R.id.month_plus: {
                final EditText month = (EditText) datePickerView.findViewById(R.id.month_display);
                int newValue = Integer.parseInt(month.getText().toString()) + 1;
                newValue =  newValue > 12 ? 1: newValue;
                month.setText(String.format(Locale.ENGLISH, "%02d", newValue));
                break;
            }

            case R.id.year_minus: {
                final EditText year = (EditText) datePickerView.findViewById(R.id.year_display);
                int newValue = Integer.parseInt(year.getText().toString()) - 1;
                // Years are not clamped, only padded to four digits.
                year.setText(String.format(Locale.ENGLISH, "%04d", newValue));
                break;
            }

            case R.id.year_plus: {
                final EditText year = (EditText) datePickerView.findViewById(R.id.year_display);
                int newValue = Integer.parseInt(year.getText().toString()) + 1;
                year.setText(String.format(Locale.ENGLISH, "%04d", newValue));
                break;
            }
        }
    }

    /**
     * Reads the five fields. A day past the month's end shows the warning and keeps the dialog
     * open; otherwise the minute-precise time is stored as epoch seconds in the calendar's zone.
     */
    public void onConfirmDateClick() {

        final EditText year = (EditText) datePickerView.findViewById(R.id.year_display);
        final EditText month = (EditText) datePickerView.findViewById(R.id.month_display);
        final EditText date = (EditText) datePickerView.findViewById(R.id.date_display);
        final EditText hour = (EditText) datePickerView.findViewById(R.id.hour_display);
        final EditText minute = (EditText) datePickerView.findViewById(R.id.minute_display);
        TextView warningMsg = (TextView) datePickerView.findViewById(R.id.datetimePickerWaringMsg);

        int nYear = Integer.parseInt(year.getText().toString());
        int nMonth = Integer.parseInt(month.getText().toString());
        int nDate = Integer.parseInt(date.getText().toString());
        int nHour = Integer.parseInt(hour.getText().toString());
        int nMinute = Integer.parseInt(minute.getText().toString());

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, nYear);
        calendar.set(Calendar.MONTH, nMonth - 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // For example, day 31 with month 04 fails because that month's maximum is 30.
        if (max < nDate) {
            warningMsg.setVisibility(View.VISIBLE);
            return;
        }

        calendar.set(Calendar.DAY_OF_MONTH, nDate);
        calendar.set(Calendar.HOUR_OF_DAY, nHour);
        calendar.set(Calendar.MINUTE, nMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Converts the whole-minute time, with seconds and milliseconds zeroed above, to epoch
        // seconds.
        selectedSec = calendar.getTime().getTime() / 1000;

        datePickerDialog.dismiss();
        // TextFlagTag with true reaches onShowTimelineRequest, which opens the timeline in
        // playback mode, so PlaybackRunnable plays from selectedSec two seconds later.
        MainThreadProvider.getInstance().post(new TextFlagTag(amid, true));
    }

    @OnClick(R.id.timelineSeekTo)
    public void onClickTimelineSeekBtn(View unused) {

        // Only usable once timeline data is ACTIVE.
        if (playbackState != PlaybackState.ACTIVE) {
            return;
        }

        // The layout is inflated fresh every time, and datePickerView keeps it for the click
        // handlers.
        datePickerView = LayoutInflater.from(activity).inflate(R.layout.layout_datetime_picker_dialog2, null);

        final EditText year = (EditText) datePickerView.findViewById(R.id.year_display);
        final EditText month = (EditText) datePickerView.findViewById(R.id.month_display);
        final EditText date = (EditText) datePickerView.findViewById(R.id.date_display);
        final EditText hour = (EditText) datePickerView.findViewById(R.id.hour_display);
        final EditText minute = (EditText) datePickerView.findViewById(R.id.minute_display);
        TextView warningMsg = (TextView) datePickerView.findViewById(R.id.datetimePickerWaringMsg);

        // All ten stepper buttons share one FragmentClickListener; onDatePickerClick tells them
        // apart by view id.
        View.OnClickListener listener = new FragmentClickListener(this);
        for (int id : new int[] {R.id.year_plus, R.id.year_minus, R.id.month_plus, R.id.month_minus,
                R.id.date_plus, R.id.date_minus, R.id.hour_plus, R.id.hour_minus,
                R.id.minute_plus, R.id.minute_minus}) {
            datePickerView.findViewById(id).setOnClickListener(listener);
        }

        View.OnClickListener dateSetListener = new DateConfirmClickListener(this);
        for (int id: new int[] {R.id.datetimePickerConfirmBtn}) {
            datePickerView.findViewById(id).setOnClickListener(dateSetListener);
        }

        UiHelper.applyTextStyle(year);
        UiHelper.applyTextStyle(month);
        UiHelper.applyTextStyle(date);
        UiHelper.applyTextStyle(hour);
        UiHelper.applyTextStyle(minute);
        UiHelper.applyTextStyle(warningMsg);

        // Prefills from the last picked time, or from now when nothing has been picked.
        if (selectedSec == 0) {
            calendar.setTimeInMillis(new Date().getTime());
        } else {
            calendar.setTimeInMillis(selectedSec * 1000);
        }

        warningMsg.setVisibility(View.INVISIBLE);
        year.setText(String.format(Locale.ENGLISH, "%04d", calendar.get(Calendar.YEAR)));
        month.setText(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.MONTH) + 1));
        date.setText(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.DAY_OF_MONTH)));
        hour.setText(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.HOUR_OF_DAY)));
        // Minutes are rounded down to the picker's 10-minute grid, so 47 shows as 40.
        int minute10 = calendar.get(Calendar.MINUTE) / 10 * 10;
        minute.setText(String.format(Locale.ENGLISH, "%02d", minute10));

        datePickerDialog = new Dialog(activity, R.style.DateTimePeekerDialog);
        datePickerDialog.setContentView(datePickerView);
        datePickerDialog.show();
    }

    HorizontalTimeLine.TimeScale timelineScale = HorizontalTimeLine.TimeScale.X1;

    @OnClick(R.id.timelineScaleBtn) public void onClickTimelineScaleeBtn(View unused) {

        if (playbackState != PlaybackState.ACTIVE) {
            return;
        }

        // Scale dialog: the current scale's button is checked, and TimelineScaleListener receives
        // the user's new choice.
        View scaleSettingView = LayoutInflater.from(activity).inflate(R.layout.layout_timeline_setting_dialog, null);

        RadioGroup scaleSettingsRG = (RadioGroup) scaleSettingView.findViewById(R.id.timeline_scale_settings);
        RadioButton zoom1x = (RadioButton) scaleSettingView.findViewById(R.id.timeline_scale_1x);
        RadioButton zoom2x = (RadioButton) scaleSettingView.findViewById(R.id.timeline_scale_2x);
        RadioButton zoom3x = (RadioButton) scaleSettingView.findViewById(R.id.timeline_scale_3x);
        RadioButton zoom4x = (RadioButton) scaleSettingView.findViewById(R.id.timeline_scale_4x);

        switch (timelineScale) {
            case X1:
                zoom1x.setChecked(true);
                break;
            case X2:
                zoom2x.setChecked(true);
                break;
            case X3:
                zoom3x.setChecked(true);
                break;
            case X4:
                zoom4x.setChecked(true);
                break;
        }

        scaleSettingsRG.setOnCheckedChangeListener(new TimelineScaleListener(this));

        timelineScaleDialog = new Dialog(activity, R.style.LiveSettiingDialog);
        timelineScaleDialog.setContentView(scaleSettingView);
        timelineScaleDialog.show();
    }

    @OnClick(R.id.timelineBackToLive) public void onClickTimelineLiveBtn(View unused) {

        // Back to live is offered only once timeline data is ACTIVE.
        if (playbackState != PlaybackState.ACTIVE) {
            return;
        }

        try {
            JSONObject json = new JSONObject();
            // A PLAYBACK request with the physical source asks the camera to switch back to live;
            // its STARTED reply is what sets isLiveMode.
            json.put("type", RequestType.PLAYBACK.getValue());
            json.put("source_type", SourceType.PHYSICAL_SOURCE.getValue());

            for (int i = 0; i < 1; i++) {
                if (dataChannel.send(
                        new DataChannel.Buffer(ByteBuffer.wrap(json.toString().getBytes()), false))) {
                    Logger.logDebug(String.format(Locale.getDefault(),
                            "pc_datachannel.send(%d): %s", i, json));
                    break;
                }
            }

            // The cursor moves to the current time whether or not the send succeeded.
            selectedSec = new Date().getTime() / 1000;
            mTimelineScrollbar.setCenterTime(selectedSec);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fab_btn_view_smallscreen) public void onClickSmallScreenButton(View unused) {
        // Collapses the timeline at once instead of animating, and only when recording is
        // supported and the timeline label is showing.
        if (!settings.recordingSupported) {
            return;
        }

        if (mTimelineLabel.getVisibility() != View.VISIBLE) {
            return;
        }

        mRtcView.setTimeLineUIState(false);
        mTimelineLabel.setVisibility(View.INVISIBLE);
        // Moved down by the snapshot area's height and made fully transparent.
        mTimelineLayout.setTranslationY(mLayoutEventSnapshot.getHeight());
        mTimelineLayout.setAlpha(0f);

        // The TextItem also reaches this fragment's onUnSelectVideoViewEvent, whose hideTimeline
        // returns early because the label is already invisible.
        TextItem event = new TextItem(amid);
        MainThreadProvider.getInstance().post(event);
    }

    void postEvent(Object event) {
        MainThreadProvider.getInstance().post(event);
    }

    /**
     * Receives offer creation and description results from WebRTC. Each success first checks
     * isStopped, then runs its follow-up on the UI thread.
     */
    class SdpObserverImpl implements SdpObserver {
        final RtcVideoFragV2 outer = RtcVideoFragV2.this;


        private SdpObserverImpl() {}

        @Override
        public void onCreateSuccess(SessionDescription origSdp) {

            if (isStopped()) {
                return;
            }

            // The offer is rewritten by IsacSdpPreferrer before being stored;
            // LocalDescriptionSetter then runs on the UI thread with this observer.
            localDescription = new SessionDescription(origSdp.type, mungeSdp(origSdp.description));

            activity.runOnUiThread(new LocalDescriptionSetter(this));
        }

        @Override
        public void onSetSuccess() {
            Logger.logDebug("onSetSuccess()! ");

            if (isStopped()) {
                return;
            }

            // RemoteDescriptionChecker runs on the UI thread after a description has been set.
            activity.runOnUiThread(new RemoteDescriptionChecker(this));
        }

        @Override
        public void onCreateFailure(String error) {
            Logger.logError("onCreateFailure()! ");
        }

        @Override
        public void onSetFailure(String error) {
            Logger.logError("onSetFailure()! ");

            // Failures are only logged, including those whose text contains STATE_INPROGRESS.
            if (error.contains("STATE_INPROGRESS")) {
                Logger.logError("Skip STATE_INPROGRESS");
            }
        }
    }

    /**
     * Common peer connection logic for observer.
     * We bind the most of peer connection events and callbacks here to manage
     * peer connection lifecycle.
     */
    class PeerConnectionObserver implements PeerConnection.Observer {
        final RtcVideoFragV2 outer = RtcVideoFragV2.this;


        private PeerConnectionObserver() {}

        @Override
        public void onAddStream(final MediaStream stream) {
            Logger.logDebug("onAddStream()! ");

            if (isStopped()) {
                return;
            }

            // AddVideoRendererRunnable receives the new remote stream on the UI thread.
            activity.runOnUiThread(new AddVideoRendererRunnable(this, stream));
        }

        @Override
        public void onDataChannel(final DataChannel remoteChannel) {
            Logger.logDebug("onDataChannel()! ");
        }

        @Override
        public void onError() {
            Logger.logError("onError()! ");
        }

        @Override
        public void onIceCandidate(final IceCandidate origCandidate) {

            if (isStopped()) {
                return;
            }

            // Candidates gathered before the offer is sent are queued; once drainLocalCandidates
            // has nulled the queue, they are signaled immediately. The lock keeps a candidate from
            // landing in a queue that is being drained.
            synchronized (candidateLock) {
                if (localCandidates != null) {
                    localCandidates.add(origCandidate);
                } else {
                    sendIceCandidate(origCandidate);
                }
            }
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {

            String stateString = String.valueOf(newState);
            Logger.logDebug("newState: " + stateString);

            if (isStopped()) {
                return;
            }

            // The CONNECTED branch reads resources and posts UI work, which needs the fragment to
            // be attached.
            if (!isAdded()) {
                return;
            }

            if ("CONNECTED".equals(stateString)) {
                playerState = PlayerState.PLAYING;
                // Both timers are cancelled, so the connect and query timeouts do not act on a
                // working call.
                connectTimer.cancel();
                queryTimer.cancel();

                showMessageRes(R.string.live_connection_established);
                // Progress jumps to 100% regardless of earlier steps.
                sendPercentMessage(1003);
                notifyConnected();

                MainThreadProvider.getInstance().post(new ShowStepEvent(isKurentoServer));
                activity.runOnUiThread(new ConnectedRunnable(this));

                // A recording switch carried over by restartCall is cleared and a RecordVideoEvent
                // is posted. onRecordVideoEvent then finds the switch off and starts a new
                // recording on the new tracks.
                if (settings.videoRecordingOn) {
                    settings.videoRecordingOn = false;
                    MainThreadProvider.getInstance().post(new RecordVideoEvent(amid));
                }

            } else if ("FAILED".equals(stateString)) {
                // FAILED only shows a message; DISCONNECTED also starts the 20 s connect timer.
                showMessageRes(R.string.live_connection_failed);
            } else if ("DISCONNECTED".equals(stateString)) {
                showMessageRes(R.string.live_connection_lost);
                connectTimer.start();
            }
        }

        private void notifyConnected() {
            // ScaleRunnable runs on the UI thread once the connection is up.
            activity.runOnUiThread(new ScaleRunnable(this));
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {

            String stateString = String.valueOf(newState);
            Logger.logDebug("newState: " + stateString);

            if (isStopped()) {
                return;
            }

            // NEW and GATHERING start the 8 s gathering timer. COMPLETE cancels it and sends the
            // offer, which now holds every gathered candidate, provided a local description
            // exists.
            if ("NEW".equals(stateString) || "GATHERING".equals(stateString)) {
                iceGatheringTimer.start();
            } else if ("COMPLETE".equals(stateString)) {

                if (peerConnection.getLocalDescription() != null) {
                    Logger.logDebug("Ice gathering complete, send local candidates");

                    iceGatheringTimer.cancel();
                    // The peer connection's own description replaces the stored one so the
                    // gathered candidates are included; offerSent keeps the offer from being sent
                    // twice.
                    localDescription = peerConnection.getLocalDescription();
                    sendLocalDescription();
                }
            }
        }

        @Override
        public void onRemoveStream(final MediaStream stream) {
            Logger.logDebug("onRemoveStream()! ");

            if (isStopped()) {
                return;
            }

            // DisposeTracksRunnable receives the removed stream on the UI thread.
            activity.runOnUiThread(new DisposeTracksRunnable(this, stream));
        }

        @Override
        public void onRenegotiationNeeded() {
            Logger.logDebug("onRenegotiationNeeded()! ");
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            Logger.logDebug("newState: " + newState);
        }
    }

    class DataChannelObserver implements DataChannel.Observer {
        final RtcVideoFragV2 outer = RtcVideoFragV2.this;


        private DataChannelObserver() {}

        @Override
        public void onStateChange() {
            Logger.formatMessage("DataChannelObserver.onStateChange (%s)", dataChannel.state().name());

            if (isStopped()) {
                return;
            }

            // When the channel opens and the camera reported zone editing (feature level 1 or
            // more), a camera with patrol support (compatibility level 2 or more) gets an ECHO
            // request and continues when the echo comes back, while any other camera runs
            // InitRtcRunnable at once. VideoFragUpdater runs in both cases. With zone editing off,
            // opening the channel does nothing here.
            if (dataChannel.state().name().equals("OPEN")) {
                if (settings.zoneEditable) {
                    if (settings.patrolSupported) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("type", RequestType.ECHO.getValue());
                            dataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(json.toString().getBytes()), false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        activity.runOnUiThread(new InitRtcRunnable(this));
                    }
                    activity.runOnUiThread(new VideoFragUpdater(this));
                }
            }
        }

        @Override
        public void onMessage(final DataChannel.Buffer buffer) {

            if (isStopped()) {
                return;
            }

            // Copies limit() bytes from the buffer's current position; they are decoded with the
            // platform default charset.
            byte[] bytes = new byte[buffer.data.limit()];
            buffer.data.get(bytes);

            String jsonString = new String(bytes);
            Logger.formatMessage("DataChannelObserver.onMessage: %s", jsonString);

            try {

                JSONObject json = new JSONObject(jsonString);
                int type = json.getInt("type");

                // Dispatches on the reply type, and unknown types are ignored. Any parse or
                // handling exception is caught below, so the observer keeps receiving later
                // messages.
                switch (ResponseType.fromValue(type)) {
                    case PLAYBACK:
                        handlePlaybackEvent(json);
                        break;
                    case QUERY:
                        handleQueryResult(json);
                        break;
                    case HTTP_RESPONSE:
                        commandSender.onResponse(json);
                        break;
                    case ECHO:
                        // The ECHO reply completes the start sequence that onStateChange began for
                        // patrol-capable cameras.
                        activity.runOnUiThread(new RelayReconnectTask(this));
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds one page of query results to timeCells; a true "continuing" flag means more pages
         * follow.
         */
        private void handleQueryResult(JSONObject json) {

            try {
                JSONArray items = json.optJSONArray("list");
                boolean continuing = json.optBoolean("continuing");

                if (items == null) {
                    return;
                }

                for (int i = 0; i < items.length(); i ++) {

                    JSONObject item = items.getJSONObject(i);
                    TimelineItemType type = TimelineItemType.fromCode(item.getInt("type"));

                    switch (type) {
                        case INTERVAL: {
                            long start = item.getLong("starting_sec");
                            long duration = item.getLong("duration_ms");
                            // The end is the start plus whole seconds of the duration: start 1000
                            // with 65500 ms gives 1065.
                            long end = start + duration / 1000;

                            // Duration -1 marks the interval still being recorded; only its start
                            // is kept, and showTimeline closes it at the current time.
                            if (duration == -1) {
                                hasOpenInterval = true;
                                intervalStartSec = start;
                            } else {
                                synchronized (timeCells) {
                                    timeCells.add(new TimeCell(start, end));
                                }
                            }

                            break;
                        }

                        case EVENT: {

                            // Event items count only in query mode; otherwise, event marks come
                            // from the storage listing.
                            if (!useQueryMode) {
                                break;
                            }

                            NotificationType eventType =
                                    NotificationType.fromCode(Integer.toString(item.optInt("event")));
                            String description = "";
                            int color = 0;

                            switch (eventType) {
                                case MOTION:
                                    description = getResources().getString(R.string.alert_history_motion_title);
                                    color = getResources().getColor(R.color.timeline_motion_tag_color);
                                    break;
                                case AUDIO:
                                    description = getResources().getString(R.string.alert_history_audio_title);
                                    color = getResources().getColor(R.color.timeline_audio_tag_color);
                                    break;
                                case EMERGENCY:
                                    description = getResources().getString(R.string.alert_history_urgent_title);
                                    color = getResources().getColor(R.color.timeline_emergency_tag_color);
                                    break;
                                case FACE:
                                    description = getResources().getString(R.string.alert_history_face_title);
                                    color = getResources().getColor(R.color.timeline_face_tag_color);
                                    break;
                                case ACTIVITY:
                                    description = getResources().getString(R.string.alert_history_activity_title);
                                    color = getResources().getColor(R.color.timeline_activity_tag_color);
                                    break;
                            }

                            // Types without a mapping keep color 0 and empty text and are skipped.
                            // Each mapped event becomes a zero-length cell at its start second.
                            if (color != 0 && !description.isEmpty()) {
                                long start = item.getLong("starting_sec");
                                TimeCell cell = new TimeCell(start, start);
                                cell.setDetails(color, description, null);
                                synchronized (timeCells) {
                                    timeCells.add(cell);
                                }
                            }

                            break;
                        }

                        default:
                            Logger.formatMessage("Unknown item: %s", item.toString());
                    }
                }

                // The 10 s playback timer restarts for every page that says more is coming. The
                // last page instead posts one of the two TimelineDataLoadedEvents that the redraw
                // waits for.
                playbackTimer.cancel();

                if (continuing) {
                    playbackTimer.start();
                } else {
                    MainThreadProvider.getInstance().post(new TimelineDataLoadedEvent(amid));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void handlePlaybackEvent(JSONObject json) {

            try {
                // Read before the switch, so MOMENT knows whether the user is looking at the
                // timeline.
                boolean hasTimeline = mTimelineLabel.getVisibility() == View.VISIBLE;
                PlaybackEvent event = PlaybackEvent.fromCode(json.getInt("event"));

                switch (event) {

                    case STARTED: {
                        // STARTED tells which source is now streaming; a physical source means
                        // live mode.
                        isLiveMode = json.getInt("source_type") == SourceType.PHYSICAL_SOURCE.getValue();
                        mRtcView.setLiveMode(isLiveMode);

                        if (isLiveMode) {
                            activity.runOnUiThread(new TimelineRefreshRunnable(this));
                        } else {
                            // A file start passes the reported width and height, each 0 when
                            // absent, to LiveStartRunnable.
                            int width = json.optInt("width");
                            int height = json.optInt("height");
                            activity.runOnUiThread(new LiveStartRunnable(this, width, height));
                        }
                        break;
                    }

                    case STOPPED:
                        break;

                    case FINISHED:
                        break;

                    case FILE_NOT_FOUND:
                        // FILE_NOT_FOUND reloads the timeline data and tells the user.
                        queryTimeline();
                        showMessage("Recording video not found");
                        break;

                    case MOMENT: {
                        playbackSec = json.getLong("moment_sec");

                        // The cursor follows playback only while the timeline is hidden, so it
                        // does not jump while the user is positioning it.
                        if (!hasTimeline) {
                            selectedSec = playbackSec;
                        }

                        break;
                    }

                    case COMMAND_ERROR: {
                        int error = json.getInt("error");

                        // Only the device-busy error is shown; other command errors are passed
                        // over.
                        if (error == ErrorCode.ERR_DEVICE_BUSY.getValue()) {
                            UiHelper.showDialog(activity, 0,
                                    R.string.live_timeline_device_busy);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startCall() {

        // Starts a call only when the fragment is attached and the firmware compares above v3.0.0.
        // Older firmware gets an upgrade notice, and the player stays STOPPED.
        if (!isAdded()) {
            Logger.logDebug("This fragment is not attached to activity.");
            return;
        }

        if (new VersionComparator().compare(this.firmwareVersion, "v3.0.0") <= 0) {
            showMessageRes(R.string.common_upgrade_fw_notification);
        } else {

            // STARTING is set before signaling, so callbacks from the new call are not treated as
            // stopped; the 80 s query timer starts last.
            playerState = PlayerState.STARTING;
            percentHandler = new LoadPercentHandler(this);
            createTimers();
            startSignaling();
            queryTimer.start();
        }
    }

    private void stopCall() {
        // Pending progress messages are removed, then the state is set to STOPPED before teardown
        // so callbacks arriving meanwhile return early; after that the device is disconnected and
        // the timers are cancelled.
        if (percentHandler != null) {
            percentHandler.removeCallbacksAndMessages(null);
        }
        playerState = PlayerState.STOPPED;
        disconnectDevice();
        cancelTimers();
    }

    private boolean isStopped() {
        return playerState == PlayerState.STOPPED;
    }

    final void restartCall() {
        // Full reconnect: tears the call down, resets the per-call state, and starts again.
        // mainHandler is emptied after the reset posts, so stale timeline tasks from the old call
        // cannot run.
        stopCall();
        isLiveMode = true;
        pendingStart = false;
        offerSent = false;
        isKurentoServer = false;
        lastScrollTime = 0;
        selectedSec = 0;
        playbackSec = 0;
        playbackState = PlaybackState.INACTIVE;
        hasOpenInterval = false;
        intervalStartSec = 0;
        localDescription = null;
        localAudioTrack = null;
        remoteAudioTrack = null;

        // Only the two-way audio and video recording switches survive a restart
        SettingDialog.DialogState newSettings = new SettingDialog.DialogState();
        // A null settings object, as before setupViews, leaves both carried switches at their
        // defaults.
        if (settings != null) {
            newSettings.twowayAudioOn = settings.twowayAudioOn;
            newSettings.videoRecordingOn = settings.videoRecordingOn;
        }
        settings = newSettings;

        mRtcView.setLiveMode(isLiveMode);
        postEvent(new StringBoolPair(amid, isLiveMode));
        postEvent(new ConnectionResetEvent(amid));
        mainHandler.removeCallbacksAndMessages(null);

        // Old candidate queues are dropped; createPeerObjects builds new ones when startCall runs.
        if (localCandidates != null) {
            localCandidates.clear();
            localCandidates = null;
        }
        if (remoteCandidates != null) {
            remoteCandidates.clear();
            remoteCandidates = null;
        }

        // The load label is cleared and the progress views are shown again before the new call
        // starts.
        sendPercentMessage(1004);
        mProgress.setVisibility(View.VISIBLE);
        mLoadPercentTxt.setVisibility(View.VISIBLE);
        startCall();
    }

    public void exitFullScreen() {
        // Drops the requested height to 360. If video recording is on, a RecordVideoEvent is
        // posted, which onRecordVideoEvent treats as a stop because the switch is on.
        sendResolutionRes(360);
        isFullScreen = false;
        mRtcView.setFullScreen(false);

        if (settings.videoRecordingOn) {
            postEvent(new RecordVideoEvent(amid));
        }
    }

    public void enterFullScreen() {
        // Asks for maxHeight, set in onResume, and reposts device, size and viewer state for the
        // full-screen controls; the viewer list is sent as null when the camera hides viewers.
        sendResolutionRes(maxHeight);
        isFullScreen = true;
        mRtcView.setFullScreen(true);

        mTtDeviceInfo.setVisibility(View.GONE);
        MainThreadProvider.getInstance().post(new BoolStringPair(amid, supportsLive));
        MainThreadProvider.getInstance().post(new ResolutionChangedEvent(amid, videoWidth, videoHeight));

        if (showUserInfo) {
            MainThreadProvider.getInstance().post(new StyledItem(amid, userListText));
        } else {
            MainThreadProvider.getInstance().post(new StyledItem(amid, null));
        }

        if (pendingStart) {
            MainThreadProvider.getInstance().post(new ShowMenuEvent(amid));
        }
    }

    public void stopVideoCall() {
        // Public stop that also drops every pending mainHandler task.
        stopCall();
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void startVideoCall() {
        // Connects only when the captured status is neither OFFLINE nor PRIVACY and the player is
        // STOPPED; for an offline or private camera, only the spinner is hidden.
        if (RelayClient.DeviceState.fromCode(deviceState) != RelayClient.DeviceState.OFFLINE &&
                RelayClient.DeviceState.fromCode(deviceState) != RelayClient.DeviceState.PRIVACY) {
            switch (playerState) {
                case STOPPED:
                    startCall();

                    if (settings.recordingSupported && playerState == PlayerState.PLAYING) {
                        hideTimeline();
                        timelineScale = HorizontalTimeLine.TimeScale.X1;
                        mTimelineScrollbar.setScale(HorizontalTimeLine.TimeScale.X3);
                    }

                    // Resets the load label to 0% and shows the progress views for the new
                    // attempt.
                    sendPercentMessage(1002);
                    mProgress.setVisibility(View.VISIBLE);
                    mLoadPercentTxt.setVisibility(View.VISIBLE);
                    break;
                default:
                    Logger.logDebug("toStartVideoCall() with status = " + playerState);
                    break;
            }
            return;
        }

        mProgress.setVisibility(View.INVISIBLE);
    }

    // Tells the relay that this signaling session ends
    private void cancelCommand() {
        rtcClient.sendSignal(new ByeMessage(rtcClient.getMyId()));
    }

    private void setupViews() {
        // Runs on each view creation. The timeline and recording info start hidden, the renderer
        // is taken from the video view, default settings are created, and the status captured at
        // bind time chooses between the video and the offline or privacy panel.
        mTimelineLayout.setVisibility(View.INVISIBLE);
        mLayoutRecordingInfo.setVisibility(View.INVISIBLE);
        // Motion support comes from the device model's feature list for this amid.
        mRtcView.setMotionSupported(DeviceFactory.isFeatureSupported(FeatureType.MOTION_CONTROL, amid));
        mRtcView.setAmid(amid);
        mActivityZoneView.applyModelSize(amid);
        renderCallbacks = mRtcView.getRenderer();
        settings = new SettingDialog.DialogState();
        mTtDeviceOffLineAmid.setText(amid);

        if (RelayClient.DeviceState.fromCode(deviceState) == RelayClient.DeviceState.OFFLINE) {
            mRtcView.setVisibility(View.INVISIBLE);
            mLayoutDeviceOffLineMsgGP.setVisibility(View.VISIBLE);
            mImgDeviceStateICon.setImageResource(R.drawable.dev_status_offline);
            String offLineMsg = amid + "\n" + getString(R.string.alert_history_offline_title);
            mTtDeviceOffLineAmid.setText(offLineMsg);
            mProgress.setVisibility(View.INVISIBLE);
        } else if (RelayClient.DeviceState.fromCode(deviceState) == RelayClient.DeviceState.PRIVACY) {
            mRtcView.setVisibility(View.INVISIBLE);
            mLayoutDeviceOffLineMsgGP.setVisibility(View.VISIBLE);
            mImgDeviceStateICon.setImageResource(R.drawable.dev_status_privacy);
            String offLineMsg = amid + "\n" + getString(R.string.face_recognizing_diff_stopby);
            mTtDeviceOffLineAmid.setText(offLineMsg);
            mProgress.setVisibility(View.INVISIBLE);
        } else {
            mRtcView.setVisibility(View.VISIBLE);
            mLayoutDeviceOffLineMsgGP.setVisibility(View.GONE);
        }

        mRtcView.addOnLayoutChangeListener(new VideoLayoutChangeListener(this));
    }

    private void createPeerObjects() {
        // Builds the per-call objects: offer constraints that ask to receive audio and video,
        // fresh observers, and non-null candidate queues, which means candidates queue until
        // drained. It also makes a new relay connection whose frames go to RelayChannelHandler and
        // whose ICE server list comes back to onIceServers.
        offerSent = false;
        mediaConstraints = new MediaConstraints();
        mediaConstraints.mandatory
                .add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.mandatory
                .add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

        peerObserver = new PeerConnectionObserver();
        sdpObserver = new SdpObserverImpl();
        dataChannelObserver = new DataChannelObserver();

        localCandidates = new LinkedList<>();
        remoteCandidates = new LinkedList<>();

        rtcClient = new RelayConnection(context, new RelayChannelHandler(), this);
    }

    private void createLocalAudio() {
        // Needs peerConnection, so it runs from onIceServers after the connection exists. The mic
        // track starts enabled or muted to match the two-way audio switch, which restartCall
        // carries over.
        Logger.logDebug("Creating local audio source...");
        Logger.logWarn("Create local audio track");
        PeerConnectionFactory factory = peerConnectionFactory;
        MediaConstraints audioConstraints = new MediaConstraints();
        ConstraintsHelper.addAudioConstraints(audioConstraints);
        localAudioTrack = factory.createAudioTrack("ARDAMSa0", factory.createAudioSource(audioConstraints));

        Logger.logWarn("Create local media stream ");
        MediaStream stream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
        stream.addTrack(localAudioTrack);
        peerConnection.addStream(stream, new MediaConstraints());

        if (settings.twowayAudioOn) {
            localAudioTrack.setEnabled(true);
        } else {
            localAudioTrack.setEnabled(false);
        }
    }

    private void cancelTimers() {
        // Null checks let it run more than once; each timer is cancelled and then nulled.
        if (queryTimer != null) {
            queryTimer.cancel(); queryTimer = null;
        }
        if (connectTimer != null) {
            connectTimer.cancel(); connectTimer = null;
        }
        if (iceGatheringTimer != null) {
            iceGatheringTimer.cancel(); iceGatheringTimer = null;
        }
        if (playbackTimer != null) {
            playbackTimer.cancel(); playbackTimer = null;
        }
    }

    private void createTimers() {
        // Fresh timers for each call, all ticking every second: connect 20 s, query 80 s, ICE
        // gathering 8 s and timeline playback query 10 s. Each timer class is given this fragment.
        connectTimer = new ConnectCountDownTimer(this, 20000, 1000);
        queryTimer = new QueryCountDownTimer(this, 80000, 1000);
        iceGatheringTimer = new IceGatheringCountDownTimer(this, 8000, 1000);
        playbackTimer = new PlaybackCountDownTimer(this, 10000, 1000);
    }

    final void disconnectDevice() {
        // Tears down in dependency order: the recorder first, then the data channel before the
        // peer connection it belongs to, then the observers, then the relay after a bye has been
        // sent and retries turned off, and then the setting client and command sender. It does not
        // change playerState or the timers.
        Logger.logDebug(amid + " in disconnectDev");

        if (videoRecorder != null) {
            Logger.logDebug("Stop recording video");
            videoRecorder.stop();
            videoRecorder = null;
        }

        if (peerConnection != null) {
            // The data channel is closed and its observer removed before the peer connection is
            // disposed.
            if (dataChannel != null) {
                dataChannel.close();
                dataChannel.unregisterObserver();
                dataChannel = null;
            }
            peerConnection.dispose();
            peerConnection = null;
        }

        localDescription = null;
        peerObserver = null;
        sdpObserver = null;
        dataChannelObserver = null;

        if (rtcClient != null) {
            // The bye has to go out while rtcClient is still connected.
            cancelCommand();
            rtcClient.stopKeepAlive();
            rtcClient.setRetryAllowed(false);
            rtcClient.disconnect();
            rtcClient = null;
        }

        if (settingClient != null) {
            settingClient.cancelAll();
            settingClient.cancelAll();
            settingClient = null;
        }

        if (commandSender != null) {
            commandSender.close();
            commandSender = null;
        }

        if (mRtcMotionView != null) {
            mRtcMotionView.setIsDoingMotionCtrl(false);
            mRtcMotionView.disconnect();
        }

        pendingStart = false;
    }

    final void showMessageRes(final int id) {
        // getString needs an attached fragment, so messages are dropped once it is detached.
        if (!isAdded()) {
            return;
        }
        showMessage(getString(id));
    }

    private void sendResolutionRes(final int resolution) {
        // Refreshes the load label size, then requests the height over the data channel.
        updateTextAppearance();
        setResolution(resolution);
    }

    private void updateTextAppearance() {
        int textAppearance = isLowRes ? android.R.style.TextAppearance_Small :
                android.R.style.TextAppearance_Large;
        mLoadPercentTxt.setTextAppearance(context, textAppearance);
    }

    final void applyLowResSetting() {
        // Sends height 96 in low resolution and 0 otherwise, and skips a height equal to the last
        // one sent; unlike setResolution, a failed send is not retried.
        updateTextAppearance();

        if (dataChannel == null) {
            Logger.logDebug("pc_datachannel is null");
            return;
        }

        int newRes;
        if (isLowRes) {
            newRes = 96;
        } else {
            newRes = 0;
        }

        // A repeat is skipped only after something has been sent, because -1 never equals a
        // height.
        if (currentResolution > -1 && currentResolution == newRes) {
            Logger.logDebug("The setting of resolution is the same:mCurSetRes:" + currentResolution + "setRes:" + newRes);
            return;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("type", RequestType.RESOLUTION.getValue());
            json.put("id", ++requestId);
            json.put("height", newRes);

            for (int i = 0; i < 1; i++) {
                if (dataChannel.send(
                        new DataChannel.Buffer(ByteBuffer.wrap(json.toString().getBytes()), false))) {
                    Logger.logDebug(String.format(Locale.getDefault(),
                            "pc_datachannel.send(%d): %s", i, json));
                    currentResolution = newRes;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIceServers(List<PeerConnection.IceServer> iceServers) {
        // Called once the relay supplies ICE servers. Builds the peer connection with SCTP data
        // channels when the feature bitmask allows, creates the file_stream channel and the mic
        // track, then asks for an offer, whose result goes to SdpObserverImpl.onCreateSuccess.
        Logger.logDebug("onIceServers()!");

        // A call torn down before the servers arrived is not rebuilt.
        if (rtcClient == null) {
            return;
        }
        MediaConstraints pcConstraints = rtcClient.getPcConstraints();
        long dataChannelSettings = rtcClient.getFeatures();
        dataChannelSupport = new BitmaskCapability(dataChannelSettings);
        if (dataChannelSupport.available()) {
            pcConstraints.optional.add(
                    new MediaConstraints.KeyValuePair("RtpDataChannels", "false"));
            pcConstraints.optional.add(
                    new MediaConstraints.KeyValuePair("SctpDataChannels", "true"));
        }

        peerConnection = peerConnectionFactory.createPeerConnection(
                iceServers, pcConstraints, peerObserver);
        if (peerConnection == null) {
            Logger.logError("Create peer connection is null");
            showMessageRes(R.string.live_connection_lost);
            return;
        }

        // The data channel is created before the offer, so it is negotiated in that offer.
        if (dataChannelSupport.available()) {
            dataChannel = peerConnection.createDataChannel("file_stream", new DataChannel.Init());
            dataChannel.registerObserver(dataChannelObserver);
        }

        createLocalAudio();
        Logger.logDebug("Creating offer... ");
        peerConnection.createOffer(sdpObserver, mediaConstraints);
    }

    void queryTimeline() {

        try {
            // Starts a fresh timeline load: shows progress, resets the loaded counter, the open
            // interval and the cells, and sends QUERY in query mode or QUERY_FILE otherwise.
            activity.runOnUiThread(new ProgressShowTask(this));

            this.timelineDataCount = 0;
            this.hasOpenInterval = false;
            synchronized (timeCells) {
                this.timeCells.clear();
            }

            JSONObject json = new JSONObject();

            if (useQueryMode) {
                json.put("type", RequestType.QUERY.getValue());
            } else {
                json.put("type", RequestType.QUERY_FILE.getValue());
            }
            Logger.logDebug("Send: " + json.toString());

            // A successful send moves to UPDATING and starts the 10 s playback timer; a failed one
            // sets INACTIVE.
            if (dataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(json.toString().getBytes()), false))) {
                playbackState = PlaybackState.UPDATING;
                playbackTimer.start();
            } else {
                playbackState = PlaybackState.INACTIVE;
            }

            // In query mode the events come in the same reply, so one of the two
            // TimelineDataLoadedEvents is posted right away. Otherwise a new storage session is
            // requested for the event marks, and onFailure still posts the event so the count can
            // reach 2.
            if (useQueryMode) {
                MainThreadProvider.getInstance().post(new TimelineDataLoadedEvent(amid));
            } else {
                SessionManager.getInstance().removeSession(amid);
                SessionManager.getInstance().requestSession(context, amid, this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void toggleTwoWayAudio() {
        // Does nothing until createLocalAudio has made the track; otherwise it flips the switch
        // and enables or mutes the mic to match.
        if (localAudioTrack == null) {
            Logger.logDebug("mLocalAudTrack is null");
            return;
        }

        if (settings.twowayAudioOn){
            Logger.logDebug("Turn 2way-audio off");
            settings.twowayAudioOn = false;
            localAudioTrack.setEnabled(false);
            showMessageRes(R.string.live_2wayaudio_off_notify);
        } else {
            Logger.logDebug("Turn 2way-audio on");
            settings.twowayAudioOn = true;
            localAudioTrack.setEnabled(true);
            showMessageRes(R.string.live_2wayaudio_on_notify);
        }
    }

    final void startSignaling() {
        // Per-call signaling setup: new peer objects, then a setting client refresh under LAN
        // streaming, and then the room join.
        createPeerObjects();

        if (CameraStore.getInstance().isLanStreaming()) {
            settingClient = new CameraSettingClient(context, amid);
            settingClient.setStateListener(new SettingClientStateListener(this));
            // In query mode the filter is emptied before the refresh, and requestConnection then
            // derives query mode from it again.
            if (useQueryMode) {
                fileFilter = "";
            }
            settingClient.refresh(true, -1, false, true);
        }
        requestConnection();
    }

    private void requestConnection() {
        if (CameraStore.getInstance().isLanStreaming()) {
            // Under LAN streaming, useQueryMode becomes true exactly when fileFilter is non-empty,
            // and the filter is given as the relay host.
            this.useQueryMode = !fileFilter.isEmpty();
            rtcClient.setRelayHost(fileFilter);
        }

        // The join uses the amid, the MAC address and the uuid; relay replies arrive in
        // RelayChannelHandler.
        rtcClient.joinRoom(this.amid, this.deviceKey, device.getUuid(), new RelaySessionCallback(this));
    }

    final void sendLocalDescription() {

        // Sends the offer once per peer connection, then flushes the candidates queued before it.
        // Setting currentResolution to 0 means a later request for height 0 is treated as already
        // sent.
        if (offerSent) {
            return;
        }

        try {
            AppVersion appVersion = new AppVersion();
            rtcClient.sendSignal(new OfferMessage(localDescription, appVersion, device, rtcClient.getMyId()));
            // One 20% progress step for the offer.
            sendPercentMessage(1001);
            offerSent = true;
            currentResolution = 0;
            drainLocalCandidates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendIceCandidate(IceCandidate candidate) {
        rtcClient.sendSignal(new CandidateMessage(candidate, rtcClient.getMyId()));
    }

    private void drainLocalCandidates() {
        Logger.logDebug("Drain all queued local candidates ");

        // Sends queued candidates in gathering order and nulls the queue under the same lock
        // onIceCandidate uses, so no candidate is added to the queue after the flush.
        synchronized (candidateLock) {
            if (localCandidates != null) {

                for (IceCandidate candidate: localCandidates) {
                    sendIceCandidate(candidate);
                }
                localCandidates.clear();
                localCandidates = null;
            }
        }
    }

    final void drainRemoteCandidates() {
        Logger.logDebug("Drain all queued remote candidates ");

        // Applies queued remote candidates to the peer connection and nulls the queue, after which
        // handleSignalJson applies new candidates directly.
        synchronized (remoteCandidateLock) {
            if (remoteCandidates != null) {

                for (IceCandidate candidate: remoteCandidates) {
                    peerConnection.addIceCandidate(candidate);
                }
                remoteCandidates.clear();
                remoteCandidates = null;
            }
        }

        // One 20% progress step once the remote candidates are applied.
        sendPercentMessage(1001);
    }

    private void postRunnable(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    void postDelayed(Runnable runnable, int delayMillis) {
        // Guard for a null handler. A delay of 0 still goes through the queue, so the runnable
        // runs on a later loop pass rather than inline.
        if (mainHandler == null) {
            Logger.logDebug("mMainHandler is Null");
            return;
        }

        mainHandler.postDelayed(runnable, delayMillis);
    }

    private void sendPercentMessage(int percent) {
        if (percentHandler == null) {
            Logger.logWarn("mPercentHandler is Null");
            return;
        }

        // The code becomes the message's what value, which LoadPercentHandler switches on.
        percentHandler.sendEmptyMessage(percent);
    }

    private String mungeSdp(String sdpDescription) {
        // Rewrites an SDP through IsacSdpPreferrer; used for both the local offer and the camera's
        // answer.
        IsacSdpPreferrer isacMunger = new IsacSdpPreferrer(sdpDescription);
        return isacMunger.get();
    }

    private void saveBitmap(final Bitmap bitmap) {

        // Saving and sharing run on new threads, keeping that work off the UI thread.
        new Thread(new SaveBitmapRunnable(this, bitmap)).start();
    }

    private void shareBitmap(final Bitmap bitmap) {

        new Thread(new SaveBackgroundTask(this, bitmap)).start();
    }

    void scanMediaFile(final File file) {

        // Broadcasts a media scanner request for the file so the media store indexes it.
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        this.context.sendBroadcast(mediaScanIntent);
    }

    private void hideTimeline() {
        // Hides only when recording is supported and the label is visible. The label and snapshot
        // go at once, the layout slides down by its own height while fading out, and
        // TimelineHideListener receives the end of the animation.
        if (!settings.recordingSupported) {
            return;
        }

        if (mTimelineLabel.getVisibility() != View.VISIBLE) {
            return;
        }

        mTimelineLabel.setVisibility(View.INVISIBLE);
        mLayoutEventSnapshot.setVisibility(View.GONE);
        mTimelineLayout.animate().translationY(mTimelineLayout.getHeight()).alpha(0f)
                .setListener(new TimelineHideListener(this));
    }

    private void showTimeline(boolean playback) {
        // Opens the timeline. playback is true when a date was picked, so the cursor keeps
        // selectedSec and plays from it instead of jumping to now.
        if (!settings.recordingSupported) {
            return;
        }

        // The data state decides the next step: INACTIVE queries and leaves the bar
        // non-interactive, UPDATING waits for the running query, and ACTIVE allows scrolling and
        // queries again when no cells exist.
        switch (playbackState) {
            case INACTIVE:
                mTimelineScrollbar.setInteractive(false);
                queryTimeline();
                break;
            case UPDATING:
                mTimelineScrollbar.setInteractive(false);
                break;
            case ACTIVE:
                mTimelineScrollbar.setInteractive(true);
                synchronized (timeCells) {
                    if (timeCells.size() == 0) {
                        queryTimeline();
                    }
                }
                break;
            default:
                break;
        }

        // Counts as an interaction, so the delayed hide and playback tasks measure from now.
        lastScrollTime = new Date().getTime();

        // Close the interval that is still being recorded at the current time
        if (playbackState == PlaybackState.ACTIVE && hasOpenInterval) {
            // The open interval gains a cell up to now, and its start moves to now, so the next
            // opening adds only the newer stretch. For example, start 1000 and now 1600 give a
            // cell from 1000 to 1600 and a new start of 1600.
            long nowSec = lastScrollTime / 1000;
            synchronized (timeCells) {
                timeCells.add(new TimeCell(intervalStartSec, nowSec));
                mTimelineScrollbar.setTimeCells(timeCells);
            }
            intervalStartSec = nowSec;
        }

        // When the bar is opened from live view, the cursor jumps to the current time.
        if (!playback && isLiveMode) {
            selectedSec = lastScrollTime / 1000;
        }

        // The bar extends one hour past now.
        mTimelineScrollbar.setMaxSeconds(lastScrollTime / 1000 + 3600);
        mTimelineScrollbar.setCenterTime(selectedSec);
        mTimelineScaleBtn.setText(timelineScale.getValue());
        mTimelineLayout.animate().translationY(0f).alpha(1f)
                .setListener(new TimelineShowListener(this));

        // The 5 s auto-hide is scheduled only when data is ACTIVE.
        if (playbackState == PlaybackState.ACTIVE) {
            postDelayed(new HideTimelineRunnable(), 5000);
        }

        // A picked date plays 2 s after opening, provided PlaybackRunnable then sees no
        // interaction in the last 1.5 s.
        if (playback) {
            postDelayed(new PlaybackRunnable(), 2000);
        }
    }

    @Override
    public void onSession(final S3Session session) {
        // Keeps the session and starts listing alerts for it; FirstListCallback receives the first
        // result.
        s3Target = session;
        new AlertListTask(session, false,
                new FirstListCallback(this, session)).execute();
    }

    S3Session s3Target;

    @Override
    public void onFailure() {
        // Still posts the loaded event, so the timeline redraw is not left waiting for the storage
        // side.
        MainThreadProvider.getInstance().post(new TimelineDataLoadedEvent(amid));
    }

    // Signaling message client
    @ChannelHandler.Sharable
    public class RelayChannelHandler extends SimpleChannelInboundHandler<ByteBuf> {
        final RtcVideoFragV2 outer = RtcVideoFragV2.this;

        final String tag = RelayChannelHandler.class.getSimpleName();

        /**
         * Reads relay frames as big-endian ints: message type, body length, then a body of that
         * length. Type 0 is a relay request, type 1 a reply, and other types are only logged. The
         * loop continues only while more than 16 bytes are readable, and any exception ends
         * processing of this buffer.
         */
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) {

            if (isStopped()) {
                return;
            }

            try {
                msg.order(ByteOrder.BIG_ENDIAN);

                while (msg.readableBytes() > 16) {

                    int msgType = msg.readInt();
                    Logger.logDebug("Message Type: " + DeviceStatusManager.msgTypeName(msgType));

                    int msgLength = msg.readInt();
                    Logger.logDebug("Message body length: " + msgLength);

                    if (msgType == 0) {
                        ByteBuf cmd = msg.readBytes(msgLength);
                        handleRelayRequest(cmd);
                    } else if (msgType == 1) {
                        ByteBuf cmd = msg.readBytes(msgLength);
                        handleRelayReply(cmd);
                    } else {
                        Logger.logError("channelRead0() Unknown Message type! ");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        @Override
        public void handlerAdded(ChannelHandlerContext ctx) throws Exception {
            super.handlerAdded(ctx);
        }

        @Override
        public void handlerRemoved(ChannelHandlerContext ctx) throws Exception {
            super.handlerRemoved(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            Logger.logError(tag, "Netty.io exception callback! ");
            cause.printStackTrace();
        }

        private void handleRelayRequest(ByteBuf cmd) {
            // Request bodies start with a command type; type 9 carries a signaling JSON message.
            int cmdType = cmd.readInt();
            Logger.logDebug("Command request type: " + DeviceStatusManager.cmdTypeName(cmdType));
            Logger.logDebug("Command request body: " + "\n" + MiscUtils.toHex(cmd.array()));

            switch (cmdType) {
                case 9:
                    handleSignalJson(cmd);
                    break;
                default:
                    Logger.logError("handleRelayReply() Unknown request type: " + cmdType);
            }
        }

        private void handleRelayReply(ByteBuf reply) {
            // Reply types: 1 is a relay result, 4 a length, 8 WebRTC client info and 9 a return
            // code; any other type is logged.
            int replyType = reply.readInt();
            Logger.logDebug("Command reply type: " + DeviceStatusManager.cmdTypeName(replyType));
            Logger.logDebug("Command reply body: " + "\n" + MiscUtils.toHex(reply.array()));

            switch (replyType) {
                case 1:
                    handleRelayResult(reply);
                    break;
                case 4:
                    handleMessageLength(reply);
                    break;
                case 8:
                    handleWebRtcReply(reply);
                    break;
                case 9:
                    handleReturnCode(reply);
                    break;
                default:
                    Logger.logError("handleRelayReply() Unknown Reply type: " + replyType);
            }
        }

        private void handleWebRtcReply(ByteBuf reply) {
            // Result Code
            int bodyLen = reply.readInt();
            // A non-zero return code drops the reply without further action.
            int retCode = reply.readInt();
            Logger.logDebug("Return Code: " + DeviceStatusManager.retCodeName(retCode));

            if (retCode != 0) {
                return;
            }

            // Client info in JSON
            bodyLen -= 4;
            // The body length counted the 4-byte return code already read, so 4 is subtracted
            // before the JSON is sliced; a body length of 104 leaves 100 JSON bytes.
            ByteBuf info = reply.readBytes(bodyLen);
            try {
                JSONObject json = new JSONObject(new String(info.array()));

                if (json.has("error")) {
                    Logger.logError(tag, "WebRtc info error: " + json.getJSONArray("error_messages"));
                    return;
                }

                // Valid info is handed to SendJsonTask on mainHandler and counted as one 20%
                // progress step.
                mainHandler.post(new SendJsonTask(this, json));
                sendPercentMessage(1001);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void handleRelayResult(ByteBuf res) {
            // Skips one int, then acts on the return code: 0 starts keep-alive and asks for WebRTC
            // info, 2 and 8 show their own messages, and every other code shows the
            // not-in-database message.
            res.readInt();
            int retCode = res.readInt();

            Logger.logDebug("Return Code: " + DeviceStatusManager.retCodeName(retCode));

            if (retCode == 0) {
                rtcClient.scheduleKeepAlive();
                rtcClient.sendWebRtcInfo();
            } else if (retCode == 2) {
                RtcVideoFragV2.this.showMessageRes(R.string.relay_ret_no_dev_online);
            } else if (retCode == 8) {
                RtcVideoFragV2.this.showMessageRes(R.string.relay_ret_not_owner);
            } else {
                RtcVideoFragV2.this.showMessageRes(R.string.relay_ret_not_in_db);
            }
        }

        private void handleMessageLength(ByteBuf res) {
            int msgLen = res.readInt();
            Logger.logDebug("Message command Length: " + msgLen);
        }

        private void handleReturnCode(ByteBuf res) {
            // Only logs the code.
            res.readInt();  // skip useless bytes

            int retCode = res.readInt();
            Logger.logDebug("Return Code: " + DeviceStatusManager.retCodeName(retCode));
        }

        private void handleSignalJson(ByteBuf cmd) {
            // The body is a length-prefixed JSON signaling message whose string "type" selects
            // candidate, answer, bye or users_info handling; JSON errors are caught and printed.
            int msgLen = cmd.readInt();
            Logger.logDebug("Message command Length: " + msgLen);

            ByteBuf signalJson = cmd.readBytes(msgLen);
            try {
                JSONObject json = new JSONObject(new String(signalJson.array()));
                String type = (String) json.get("type");

                Logger.logDebug("Receive signalJson: " + json + ", type: " + type);

                if ("candidate".equals(type)) {
                    Logger.logDebug("Receive ice candidate from peer");

                    IceCandidate candidate = new IceCandidate(
                            json.getString("id"),
                            json.getInt("label"),
                            json.getString("candidate"));

                    // Held under the remote lock, so a candidate either joins the queue before
                    // drainRemoteCandidates flushes it or is applied directly afterwards.
                    synchronized (remoteCandidateLock) {
                        if (remoteCandidates != null) {
                            remoteCandidates.add(candidate);
                        } else {
                            peerConnection.addIceCandidate(candidate);
                        }
                    }

                } else if ("answer".equals(type)) {
                    Logger.logDebug("Receive an answer signal message");
                    sendPercentMessage(1001);

                    String sdesp = (String) json.get("sdp");
                    // The raw SDP is checked for the media-server marker before munging.
                    isKurentoServer = sdesp.contains("Kurento Media Server");
                    SessionDescription sdp = new SessionDescription(
                            SessionDescription.Type.fromCanonicalForm(type),
                            mungeSdp(sdesp)
                    );
                    // The munged answer becomes the remote description, and
                    // SdpObserverImpl.onSetSuccess follows.
                    peerConnection.setRemoteDescription(sdpObserver, sdp);

                    // Feature flags default to false or 0 when the answer omits them, since
                    // optBoolean and optInt return those defaults.
                    settings.twowayAudioSupported = json.optBoolean("2way_audio");
                    Logger.logDebug("2way audio in anwser: " + settings.twowayAudioSupported);
                    settings.motionTrackingSupported = json.optBoolean("auto_track");
                    Logger.logDebug("Auto track in anwser: " + settings.motionTrackingSupported);

                    int setting = json.optInt("setting");
                    Logger.logDebug("Device answer setting: " + setting);

                    int peerconnFeatureLevel = json.optInt("feature_level");
                    Logger.logDebug("Peerconn feature level: " + peerconnFeatureLevel);
                    int fwdCompatibleLevel = json.optInt("fwd_compat_level");
                    Logger.logDebug("fwd Compatible level: " + fwdCompatibleLevel);

                    // Compatibility level 2 or more enables patrol, and feature level 1 or more
                    // enables zone editing; both also steer the data-channel open sequence.
                    settings.patrolSupported = fwdCompatibleLevel >= 2;
                    settings.zoneEditable = peerconnFeatureLevel >= 1;

                    String deviceTimeZoneId = json.optString("time_zone_str");
                    Logger.logDebug("Device timezone in answer: " + deviceTimeZoneId);
                    deviceTimeZone = TimeZone.getTimeZone(deviceTimeZoneId);

                    // Bits of the setting field: 2 is zone support, 3 motor lock, 4 home action
                    // and 5 activity zone. For example, setting 40 has bits 3 and 5 set, so the
                    // motor is locked and the activity zone is enabled.
                    motorLocked = ((setting >> 3) & 1) == 1;
                    settings.zoneSupported = ((setting >> 2) & 1) == 1;
                    settings.homeActionSupported = ((setting >> 4) & 1) == 1;
                    settings.activityZoneEnabled = ((setting >> 5) & 1) == 1;
                    // Recording, and with it the timeline, is tied to data-channel availability.
                    settings.recordingSupported = dataChannelSupport.available();

                    // Query mode passes the file filter to the motion view; otherwise it gets an
                    // empty string.
                    if (useQueryMode) {
                        mRtcMotionView.configure(amid, deviceKey, device.getUuid(), fileFilter, settings.zoneEditable);
                    } else {
                        mRtcMotionView.configure(amid, deviceKey, device.getUuid(), "", settings.zoneEditable);
                    }
                    mRtcView.setMotorLockEnable(motorLocked);
                    // From here on, the shared calendar and the timeline show camera-local time.
                    calendar.setTimeZone(deviceTimeZone);
                    mTimelineScrollbar.setTimeZone(deviceTimeZone);
                } else if ("bye".equals(type)) {
                    Logger.logDebug("Receive bye signal message");

                    // The bye reason becomes user text and the call is torn down. For reason codes
                    // 3, 11, 15, 16 and 17, the load label is cleared and the 20 s connect timer
                    // started; every other reason leaves the call down.
                    int byeCode = json.getInt("bye_reason");
                    String reason = ByeReason.getByeReasonText(context, byeCode);
                    Logger.logDebug("Receive Bye from peer: " + ByeReason.getByeReasonCode(byeCode));

                    disconnectDevice();
                    showMessage(reason);

                    // Only these reasons lead to a reconnect attempt
                    switch (byeCode) {
                        case 3:
                        case 11:
                        case 15:
                        case 16:
                        case 17:
                            sendPercentMessage(1004);
                            connectTimer.start();
                            break;
                        default:
                            break;
                    }

                } else if ("users_info".equals(type)) {
                    Logger.logDebug("Receive users_info signal message");
                    JSONArray userArr = json.getJSONArray("current_users");
                    Logger.logDebug("userArr: " + userArr);

                    // The count is kept even when viewer names are hidden.
                    userCount = userArr.length();

                    // In full screen, the count is forwarded through PostEventRunnable on the UI
                    // thread.
                    if (isFullScreen) {
                        activity.runOnUiThread(new PostEventRunnable(this));
                    }

                    // With viewers hidden, the list is not built and handling ends here.
                    if (!showUserInfo) {
                        return;
                    }

                    SpannableStringBuilder sb = new SpannableStringBuilder();

                    for (int i = 0; i < userArr.length(); i++) {

                        JSONObject userInfo = userArr.getJSONObject(i);
                        String userName = userInfo.optString("name") + "\n";

                        SpannableString spanString = new SpannableString(userName);

                        // The entry marked "self" is inserted first in the self color, and the
                        // rest are appended in the highlight color, each name ending in a newline.
                        if (userInfo.has("self")) {
                            spanString.setSpan(
                                    new ForegroundColorSpan(getResources().getColor(R.color.hightlisth_self)),
                                    0, userName.length(), 0);
                            sb.insert(0, spanString);
                        } else {
                            spanString.setSpan(
                                    new ForegroundColorSpan(getResources().getColor(R.color.highlight)),
                                    0, userName.length(), 0);
                            sb.append(spanString);
                        }
                    }

                    userListText = sb;
                    // Posted only in full screen; otherwise enterFullScreen posts it later.
                    if (isFullScreen) {
                        MainThreadProvider.getInstance().post(new StyledItem(amid, userListText));
                    }
                } else {
                    Logger.logWarn("Unexpected message: " + json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setVideoMuted(boolean muted) {
        // Pauses or resumes rendering while a call is active; ignored when stopped.
        if (playerState == PlayerState.STOPPED) {
            return;
        }

        mRtcView.setPaused(muted);
    }

    public void setResolution(int newRes) {

        // Requests a video height over the data channel. It is ignored when stopped or without a
        // channel, and skipped when equal to the last height sent. On a failed send,
        // DeferredIndexTask is posted with the same height 1.5 s later.
        if (playerState == PlayerState.STOPPED) {
            return;
        }

        if (dataChannel == null) {
            Logger.logDebug("pc_datachannel is null");
            return;
        }

        if (currentResolution > -1 && currentResolution == newRes) {
            Logger.logDebug("The setting of resolution is the same:mCurSetRes:" + currentResolution + "setRes:" + newRes);
            return;
        }

        boolean success = false;
        try {
            JSONObject json = new JSONObject();
            json.put("type", RequestType.RESOLUTION.getValue());
            json.put("id", ++requestId);
            json.put("height", newRes);

            for (int i = 0; i < 1; i++) {
                if (dataChannel.send(
                        new DataChannel.Buffer(ByteBuffer.wrap(json.toString().getBytes()), false))) {

                    Logger.logDebug(String.format(Locale.getDefault(),
                            "%s pc_datachannel.send(%d): %s", amid, i, json));
                    success = true;
                    break;
                }
            }

            // Only a successful send updates currentResolution, so a failed one is not mistaken
            // for a repeat.
            if (success) {
                currentResolution = newRes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!success) {
            Logger.logError(amid + " Set max resolution fail.. try later!!");
            mainHandler.postDelayed(new DeferredIndexTask(this, newRes),1500);
        }
    }

    private void showMessage(String message) {
        // Full screen shows a toast; the tile writes the message into its info overlay on the UI
        // thread.
        if (isFullScreen) {
            UiHelper.showToast(activity, message);
        } else {
            activity.runOnUiThread(new DeviceInfoUpdateTask(this, message));
        }
    }

    public int getUserCount() {
        return userCount;
    }

    class S3TimelineListener implements ValueCallback<List<S3ObjectSummary>> {
        final RtcVideoFragV2 outer = RtcVideoFragV2.this;


        @Override
        public void accept(List<S3ObjectSummary> summaries) {
            // Turns one page of storage object keys into event marks; a null list means the
            // listing has ended.
            Logger.logDebug(amid + " Get next object success.");

            if (summaries == null) {
                Logger.logDebug(amid + " get S3 data finished");
                return;
            }

            // Key times are parsed in the camera's zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
            format.setTimeZone(deviceTimeZone);

            for (S3ObjectSummary summary: summaries) {

                try {
                    String key = summary.getKey();
                    String baseFileName = FilenameUtils.getBaseName(key);
                    String extension = FilenameUtils.getExtension(key);
                    // The base name splits on "-": the first token holds the time and the second
                    // the event type.
                    String[] tokens = baseFileName.split("-");
                    // The key starts with 100000000000000 minus the yyyyMMddHHmmss time
                    Date date = format.parse(Long.toString(100000000000000L - Long.parseLong(tokens[0])));
                    // Because the first token is 100000000000000 minus the time, a later time
                    // gives a smaller key number.
                    String eventType = tokens[1];
                    String description = "";
                    TimeCell cell;
                    int color = 0;

                    // Only JPG and TXT keys become marks. Each known event type picks its text and
                    // color, and the continue in the default branch moves on to the next key.
                    if (extension.equals(FileType.JPG.extension) ||
                            extension.equals(FileType.TXT.extension)) {

                        switch (eventType) {
                            case "motion": {
                                description = getResources().getString(R.string.alert_history_motion_title);
                                color = getResources().getColor(R.color.timeline_motion_tag_color);
                                break;
                            }
                            case "audio": {
                                description = getResources().getString(R.string.alert_history_audio_title);
                                color = getResources().getColor(R.color.timeline_audio_tag_color);
                                break;
                            }
                            case "emergency": {
                                description = getResources().getString(R.string.alert_history_urgent_title);
                                color = getResources().getColor(R.color.timeline_emergency_tag_color);
                                break;
                            }
                            case "face": {
                                description = getResources().getString(R.string.alert_history_face_title);
                                color = getResources().getColor(R.color.timeline_face_tag_color);
                                break;
                            }
                            case "activity": {
                                description = getResources().getString(R.string.alert_history_activity_title);
                                color = getResources().getColor(R.color.timeline_activity_tag_color);
                                break;
                            }
                            case "frecog": {
                                description = getResources().getString(R.string.alert_history_face_recog_title);
                                color = getResources().getColor(R.color.timeline_face_tag_color);
                                break;
                            }
                            default:
                                continue;
                        }

                        long timeSec = date.getTime() / 1000;
                        // A zero-length cell at the event second, carrying the object key as its
                        // detail.
                        cell = new TimeCell(timeSec, timeSec);
                        cell.setDetails(color, description, key);

                        synchronized (timeCells) {
                            timeCells.add(cell);
                        }
                    }
                } catch (Exception e) {
                    // A malformed key only skips that key.
                    e.printStackTrace();
                }
            }

            // The redraw is posted once per page, after all its keys.
            postRunnable(new TimelineUpdateRunnable(this));
        }
    }

    class TimelineScrollListener implements TimelineListener {
        final RtcVideoFragV2 outer = RtcVideoFragV2.this;


        @Override
        public void onEvent(TimelineEvent event) {

            // Every scroll event moves selectedSec and refreshes the label.
            selectedSec = event.timestamp;
            // The label is formatted in the calendar's zone, which is the camera's once the answer
            // has arrived.
            calendar.setTimeInMillis(event.timestamp * 1000);

            String description = event.subtitle;
            boolean dateTimeTitle = false;

            // With a title, the label is the date and time followed by the title; otherwise it is
            // the date and time with an empty second line.
            if (!event.title.isEmpty()) {
                description = String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d\n%s",
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND),
                        event.title);
                dateTimeTitle = true;
            } else {
                description = String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d\n",
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND));
            }

            boolean finalDateTimeTitle = dateTimeTitle;
            String finalDescription = description;
            postRunnable(new TimelineUpdateRunnable2(this, finalDescription, finalDateTimeTitle, event.subtitle));

            switch (event.type) {
                case START_SCROLL:
                    // Long.MAX_VALUE holds off the delayed hide and playback tasks for the whole
                    // scroll.
                    lastScrollTime = Long.MAX_VALUE;
                    break;
                case END_SCROLL:
                    // The end of a scroll restarts the quiet period: hide after 5 s and playback
                    // after 2 s, each acting only if no newer interaction came.
                    lastScrollTime = new Date().getTime();
                    postDelayed(new HideTimelineRunnable(), 5000);
                    postDelayed(new PlaybackRunnable(), 2000);
                    break;
            }
        }
    }

    class HideTimelineRunnable implements Runnable {
        @Override
        public void run() {
            // Hides the timeline only if 4.5 s have passed since the last interaction. For
            // example, a scroll ending at 0 ms posts a task for 5000 ms, and another ending at
            // 3000 ms posts one for 8000 ms; the first sees 2000 ms and does nothing, while the
            // second sees 5000 ms and hides.
            long now = new Date().getTime();
            if (now - lastScrollTime >= 4500) {
                hideTimeline();
            }
        }
    }

    private class PlaybackRunnable implements Runnable {

        @Override
        public void run() {

            // Asks the camera to play recorded footage at the cursor once the timeline has been
            // still for 1.5 s.
            long now = new Date().getTime();

            // No interaction yet, or one less than 1.5 s ago (a scroll in progress counts), means
            // nothing is played.
            if (lastScrollTime <= 0 || now - lastScrollTime < 1500) {
                return;
            }

            // Outside recorded cells nothing is played: a past time gets a no-file notice, and a
            // future one gets nothing.
            if (!mTimelineScrollbar.isInTimeCell(selectedSec)) {

                if (selectedSec <= now / 1000) {
                    showMessageRes(R.string.timeline_no_file);
                }

                return;
            }

            long targetSec = selectedSec;

            // Go back a little bit if scroll to a timestamp with event
            if (mTimelineScrollbar.hasTitleAt(targetSec)) {
                // For example, a cursor on an event at 5000 starts playback at 4995 if that second
                // is recorded, and at 5000 otherwise.
                targetSec -= 5;
                if (!mTimelineScrollbar.isInTimeCell(targetSec)) {
                    targetSec = selectedSec;
                }
            }

            try {
                JSONObject json = new JSONObject();
                json.put("type", RequestType.PLAYBACK.getValue());
                json.put("source_type", SourceType.FILE_SOURCE.getValue());
                // FILE_SOURCE with moment_sec asks for playback of the recording at that second.
                json.put("moment_sec", targetSec);

                for (int i = 0; i < 1; i++) {
                    if (dataChannel.send(new DataChannel.Buffer(
                            ByteBuffer.wrap(json.toString().getBytes()), false))) {

                        Logger.logDebug(String.format("pc_datachannel.send(%d): %s", i, json));

                        // The toast shows the requested moment in camera time.
                        calendar.setTimeInMillis(json.optLong("moment_sec") * 1000);
                        UiHelper.showToast(activity,
                                String.format(getString(R.string.timeline_playback),
                                        calendar.get(Calendar.YEAR),
                                        calendar.get(Calendar.MONTH) + 1,
                                        calendar.get(Calendar.DAY_OF_MONTH),
                                        calendar.get(Calendar.HOUR_OF_DAY),
                                        calendar.get(Calendar.MINUTE),
                                        calendar.get(Calendar.SECOND)));

                        // Live mode ends as soon as the request is sent, before the STARTED reply
                        // confirms it.
                        isLiveMode = false;
                        playbackSec = targetSec;

                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
