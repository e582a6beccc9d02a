package eu.evrolor.cerebro.live;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.evrolor.icam.uiwidget.fab.FloatingActionsMenu;
import com.evrolor.icam.uiwidget.timeline.HorizontalTimeLine;
import com.evrolor.icam.uiwidget.timeline.TimeCell;
import com.evrolor.icam.uiwidget.timeline.TimelineEvent;
import com.evrolor.icam.uiwidget.timeline.TimelineListener;
import com.evrolor.icam.util.AppVersion;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.ImageUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.channel.AlertChannel;
import com.evrolor.icam.util.channel.ChannelSetup;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import app.aws.ConstraintsHelper;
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
import com.squareup.otto.Subscribe;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import app.mainthread.MainThreadProvider;
import app.media.VideoSize;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import eu.evrolor.cerebro.NotificationType;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.live.status.StatusIconDrawable;
import eu.evrolor.cerebro.live.capability.BitmaskCapability;
import eu.evrolor.cerebro.live.sdp.IsacSdpPreferrer;
import eu.evrolor.cerebro.live.util.tutorial.TutorialView;
import eu.evrolor.cerebro.live.zone.ActivityZoneView;
import eu.evrolor.cerebro.multilive.ChannelTag;
import eu.evrolor.cerebro.multilive.DeviceIdEvent;
import eu.evrolor.cerebro.multilive.LabelHolder;
import eu.evrolor.cerebro.multilive.LiveFrameEvent;
import eu.evrolor.cerebro.multilive.LiveRecordingStartEvent;
import eu.evrolor.cerebro.multilive.LiveRecordingStopEvent;
import eu.evrolor.cerebro.multilive.LiveSurfaceHelper;
import eu.evrolor.cerebro.multilive.PatrolEvent;
import eu.evrolor.cerebro.multilive.RoleTag;
import eu.evrolor.cerebro.multilive.SettingDialog;
import eu.evrolor.cerebro.multilive.StringHolder;
import eu.evrolor.cerebro.multilive.VideoRecorder;
import eu.evrolor.cerebro.multilive.ZoneEvent;
import eu.evrolor.cerebro.multilive.ZoneSettingEvent;
import eu.evrolor.cerebro.multilive.ZoneSettingValue;
import eu.evrolor.cerebro.multilive.a.ErrorCode;
import eu.evrolor.cerebro.multilive.a.RequestType;
import eu.evrolor.cerebro.multilive.a.ResponseType;
import eu.evrolor.cerebro.multilive.a.StorageLocation;
import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.setting.DisplayMode;
import eu.evrolor.cerebro.setting.SettingActivity;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.io.File;
import java.io.IOException;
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
import java.util.Timer;
import java.util.TimerTask;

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

public class WebRTCActivity extends AppCompatActivity
		implements RelayConnection.SignalingListener, SessionManager.SessionListener {
	static {
		// Runs once when the class is initialized; if the native library cannot be loaded, class
		// initialization fails with an UnsatisfiedLinkError and the activity cannot start.
		System.loadLibrary("openh264");
	}

	static final String TAG = WebRTCActivity.class.getSimpleName();

	/**
	 * Static, so it is shared by every instance in the process; set from bit 3 of the device's
	 * setting flags in the answer and checked before home and patrol commands are sent.
	 */
	public static boolean isMotorLocked = false;
	public static boolean recordingRequested = false;
	/**
	 * Process-wide guard so PeerConnectionFactory.initializeAndroidGlobals runs once, even though
	 * initWebRtc runs again on every reconnect.
	 */
	private static boolean globalsInitialized = false;

	/**
	 * Started when a timeline query is sent and restarted for each reply chunk marked continuing,
	 * so its 10 s window counts from the latest chunk.
	 */
	private CountDownTimer queryTimer;
	/**
	 * 120 s timer started in onPause and cancelled in onResume, so it runs while the activity is
	 * in the background.
	 */
	private CountDownTimer watchdogTimer;
	/**
	 * Recreated by createTimers because a cancelled java.util.Timer cannot schedule tasks again;
	 * cancelTimers cancels it and clears the field.
	 */
	Timer sessionTimer;
	private PeerConnectionFactory peerConnectionFactory;

	/**
	 * Created in onIceServers, then disposed and set to null in releaseSession; callbacks check
	 * peerOpen before touching it.
	 */
	PeerConnection peerConnection;
	/**
	 * Exists only when the device reports the transfer capability; timeline queries, playback
	 * requests and back-to-live requests are all sent through it.
	 */
	DataChannel dataChannel;
	private PeerListener peerListener;
	SdpListener sdpListener;
	private DataChannelListener dataChannelListener;
	SessionDescription localDescription;
	/**
	 * The zone, tracking and motor request handlers null-check it; when it is null they clear the
	 * fragment's busy flag and show a message instead of sending. releaseSession closes and clears
	 * it.
	 */
	RtcCommandSender relayClient;
	/**
	 * Guarded by candidateLock. drainPendingCandidates sends its contents after the offer and sets
	 * it to null; reconnect and onDestroy also clear it.
	 */
	LinkedList<IceCandidate> pendingCandidates; //  for candidates added before offer sent

	/**
	 * Holds remote candidates that arrive before the connection is ready, guarded by queueLock.
	 * Once addQueuedCandidates sets it to null, handleSignalJson adds new candidates to the peer
	 * connection directly.
	 */
	private LinkedList<IceCandidate> queuedCandidates; //  pending candidates added before peerconnection ready
	VideoRenderer.Callbacks remoteRenderer;
	private MediaConstraints sdpConstraints;
	private MediaStream mediaStream;
	private AudioTrack localAudioTrack;
	AudioTrack remoteAudioTrack;
	private CameraSettingClient audioStreamer;
	RelayConnection signalingClient;
	/**
	 * Built from the relay's feature bits in onIceServers and still null before that, so
	 * updateTimelineButton and onConfigurationChanged can use it only after the peer connection
	 * exists.
	 */
	private BitmaskCapability transferCapability;

	// Widgets
	private Dialog dateTimeDialog;
	Dialog timelineScaleDialog;
	private View dateTimePickerView;

	/**
	 * Turns the load-progress codes from sendLoadProgress into the percentage text. It is set to
	 * null in onDestroy, after which progress updates are logged and dropped.
	 */
	private LoadPercentHandler loadPercentHandler;
	private CameraStore.CameraSettings cameraInfo;

	/**
	 * Replaced by a new list at the start of each timeline query. Writers lock on the list object
	 * itself because the data channel, the S3 callback and the UI thread all add to it.
	 */
	LinkedList<TimeCell> timeCells;

	/**
	 * These views are bound by ButterKnife.inject in onCreate and are null before that call.
	 */
	@InjectView(R.id.rtc_load_txt)
	TextView mRtcLoadTxt;
	@InjectView(R.id.load_percent_txt)
	TextView mLoadPercentTxt;
	@InjectView(R.id.rtc_progress_bar)
	ProgressBar mProgress;
	@InjectView(R.id.display_viewer_txt)
	TextView mDisplayerViewerTxt;
	@InjectView(R.id.playback_mode_txt)
	TextView mPlaybackModeTxt;

	@InjectView(R.id.fab_live_menu)
	FloatingActionButton mFabMenu;
	@InjectView(R.id.fab_btn_recording)
	FloatingActionButton mFabRecording;
	@InjectView(R.id.fab_btn_screenshot)
	FloatingActionButton mFabScreenShot;

	@InjectView(R.id.live_control_panel)
	RelativeLayout mLiveControlPanel;

	@InjectView(R.id.layout_btn_timeline)
	FrameLayout mLayoutTimelineBtn;
	@InjectView(R.id.btn_timeline)
	Button mBtnTimeline;
	@InjectView(R.id.layout_recording_info)
	LinearLayout mLayoutRecordingInfo;
	@InjectView(R.id.rtc_recording_led)
	ImageView mRecordingLed;

	@InjectView(R.id.layout_flash_frame)
	FrameLayout mFlashView;
	@InjectView(R.id.rtc_video_view)
	RtcVideoView mRtcView;

	@InjectView(R.id.timelinePosition)
	LinearLayout mTimelineLabel;
	@InjectView(R.id.timelinePositionTxt)
	TextView mTimelineLabelTxt;
	@InjectView(R.id.timelineLayout)
	LinearLayout mTimelineLayout;
	@InjectView(R.id.timeLineView)
	HorizontalTimeLine mTimelineScrollbar;
	@InjectView(R.id.resolution_indicator)
	ImageView mResolutionIcon;
	@InjectView(R.id.resolutionLayout)
	LinearLayout mResolutionLayout;
	@InjectView(R.id.timelineScaleBtn)
	Button mTimelineScaleBtn;

	@InjectView(R.id.fab_activity_zone_submenu)
	FloatingActionsMenu mAcitvicyZoneSubMenu;
	@InjectView(R.id.activity_zone_view)
	ActivityZoneView mActivityZoneView;
	@InjectView(R.id.layout_event_snapshot)
	RelativeLayout mLayoutEventSnapshot;
	@InjectView(R.id.event_snapshot)
	ImageView mEventSnapshot;
	@InjectView(R.id.event_title)
	TextView mEventTitle;

	@InjectView(R.id.timeLineProgress)
	LinearLayout mTimelineProgress;

	/**
	 * Holds the capabilities parsed from the device's answer and the user's toggles. reconnect
	 * replaces it with a fresh state but carries over twowayAudioOn and originPointSupported.
	 */
	SettingDialog.DialogState settings;

	@InjectView(R.id.webRtc_tutorial)
	TutorialView tutorialView;

	S3Session s3Session;
	private CountDownTimer retryTimer;
	private CountDownTimer disconnectTimer;
	private CountDownTimer gatheringTimer;

	/**
	 * Number of users listed in the latest users_info signal; more than one blocks opening the
	 * timeline.
	 */
	int deviceUserCount = 0;

	/**
	 * Bound to the looper of the thread that creates the activity. onDestroy clears and nulls it,
	 * after which postDelayedOnLooper logs and drops tasks.
	 */
	private Handler mainHandler = new Handler();
	String deviceId = "";
	String firmwareVersion = "";
	/**
	 * connectRelay sets hasStorageKey from whether this is non-empty and passes it to the relay as
	 * the host. With a key, timeline events come from the device's query reply instead of S3.
	 */
	String storageKey = "";
	private String serverAddress = "";
	private String sessionToken = "";
	private boolean relayConnected = false;
	boolean cloudEnabled = true;
	private boolean liveMode = true;
	/**
	 * False while a dialog or zone editing keeps the control panel on screen; ScrollTimeoutTask
	 * does not hide the panel while it is false.
	 */
	boolean panelAutoHide = true;
	private boolean candidatesFlushed = false;
	boolean peerConnected = false;
	private boolean localCandidatesSent = false;
	private boolean isKurentoServer = false;
	boolean previousBlockoutMode = false;
	boolean hasStorageKey = false;

	final Object candidateLock = new Object();
	private final Object queueLock = new Object();
	/**
	 * Starts true, is cleared when releaseSession disposes the peer connection, and is set again
	 * by reconnect; late WebRTC and relay callbacks return early while it is false.
	 */
	boolean peerOpen = true;
	/**
	 * Chooses where the next snapshot goes: SDCARD saves a screenshot, while PRIVATE saves the
	 * background frame and finishes. onBackPressed switches it to PRIVATE.
	 */
	private StorageLocation screenshotTarget = StorageLocation.SDCARD;
	/**
	 * Activity zones as rectangles; cleared when editing starts and refilled from a successful
	 * zone-setting reply.
	 */
	Deque<RectF> zones = new LinkedList<>();
	/**
	 * Created at most once per activity in attachSessionFragment and reused across reconnects.
	 */
	LiveFragment sessionFragment = null;
	/**
	 * Wall-clock ms of the last timeline interaction; 0 means none. Long.MAX_VALUE while scrolling
	 * makes the elapsed time negative, so HideControlsTask and PlaybackSeekTask do nothing.
	 */
	long lastInteractionTime = 0L;
	/**
	 * Epoch seconds that the timeline is centred on and that PlaybackSeekTask requests. 0 means
	 * unset, in which case the date picker starts from the current time.
	 */
	private long playbackTimeSec = 0L;
	private long momentSec = 0L;
	private Calendar calendar = Calendar.getInstance();
	TimelineState timelineState = TimelineState.INACTIVE;
	/**
	 * Set when the device reports an interval with duration -1, which is still recording.
	 * intervalStartSec holds its start, and showTimeline turns it into a closed cell ending now.
	 */
	boolean hasOpenInterval = false;
	long intervalStartSec = 0L;
	/**
	 * Counts TimelineLoadedEvents since the last query. The timeline refreshes on the second
	 * event: one comes from the device query and one from the storage or S3 side.
	 */
	private int queryResponseCount = 0;
	/**
	 * Inactivity window used by ScrollTimeoutTask; both values at 0 mean the window has not
	 * started.
	 */
	private long scrollStartMs = 0L;
	private long scrollLastMs = 0L;
	TimeZone deviceTimeZone = null;
	/**
	 * Scale chosen in the scale dialog; reset to X1 on a configuration change.
	 */
	HorizontalTimeLine.TimeScale timelineScale = HorizontalTimeLine.TimeScale.X1;
	DisplayImageOptions imageOptions = null;
	private VideoRecorder videoRecorder = null;
	private boolean isRecording = false;
	boolean queryStarted = false;

	/**
	 * Each press undoes one layer, in order: the tutorial, zone editing, then the timeline panel.
	 * The exit path is reached only when none of them is showing.
	 */
	@Override
	public void onBackPressed() {
		// Exit tutorial mode if any
		if (tutorialView.dismiss()) return; // don't finish activity

		// Exit zone editing mode if any
		if (mActivityZoneView.isEditing()) {
			exitZoneEditing();
			return; // don't finish activity
		}

		// Hide timeline panel if any
		if (mTimelineLabel.getVisibility() == View.VISIBLE) {
			hideTimelinePanel();
			return; // don't finish activity
		}

		// Removes the ongoing notifications before leaving, because finish may happen later in
		// saveLastFrame.
		cancelNotifications();

		DisplayMode displayMode = DisplayMode.fromValue(CameraStore.getInstance().getCurrentCamera()
				.getBackgroundType());

		// Without a live background mode or a connected peer there is no frame to keep, so the
		// activity ends at once. Otherwise the snapshot request leads to onCatchScreenshot and
		// saveLastFrame, which calls finish.
		if (displayMode != DisplayMode.LIVE || !peerConnected) {
			finish();

		} else {
			// The last frame is saved as background before finishing
			screenshotTarget = StorageLocation.PRIVATE;
			mRtcView.requestSnapshot();
		}
	}

	/**
	 * Receives the frame requested from mRtcView. The bitmap may be null, which saveLastFrame
	 * handles by only deleting the old background.
	 */
	@Subscribe
	public void onCatchScreenshot(LiveFrameEvent event) {
		if (screenshotTarget == StorageLocation.SDCARD) {
			saveScreenshot(event.bitmap);
		} else {
			saveLastFrame(event.bitmap);
		}
	}

	@Subscribe
	public void onClickBackHomePointButtonEvent(StringHolder event) {
		onClickBackOrginBtn(null);
	}

	/**
	 * Also called from the bus handler above with a null view. While this activity is registered,
	 * the posted CommandEvent also reaches its own onReceiveMotionControlEvent, which switches
	 * auto tracking off because this code differs from the origin-point code.
	 */
	public void onClickBackOrginBtn(View v) {
		resetInactivityTimer();

		// Live mode only
		if (!liveMode) {
			UiHelper.showToastRes(this, R.string.live_feature_only);
			return;
		}

		if (isMotorLocked) {
			UiHelper.showToastRes(this, R.string.live_motor_lock);
		} else {
			MainThreadProvider.getInstance().post(new CommandEvent(233876928, 0));
		}
	}

	/**
	 * Refuses while in playback or while the fragment is still busy with an earlier action. It
	 * stops auto tracking when supported, then asks for confirmation; the yes and no listeners
	 * decide what follows.
	 */
	@Subscribe
	public void onClickOriginPointButtonEvent(RoleTag event) {
		resetInactivityTimer();

		// Live mode only
		if (!liveMode) {
			UiHelper.showToastRes(WebRTCActivity.this, R.string.live_feature_only);
			return;
		}

		if (sessionFragment != null && sessionFragment.isBusy()) {
			UiHelper.showToastRes(WebRTCActivity.this, R.string.live_prev_action_not_finished);
			return;
		}

		if (settings.motionTrackingSupported) {
			Log.i(TAG, "Turn off auto tracking");
			MainThreadProvider.getInstance().post(new AutoTrackStopEvent());
		}

		UiHelper.showDialog(WebRTCActivity.this, 0, R.string.live_home_position_confirm,
				R.string.common_yes, new AutoTrackEnableDialogListener(WebRTCActivity.this),
				0, null, R.string.common_no,
				new AutoTrackDisableDialogListener(WebRTCActivity.this));
	}

	/**
	 * Patrol needs the motor unlocked; unlike the other handlers, this one does not check
	 * liveMode.
	 */
	@Subscribe
	public void onClickPatrolButtonEvent(PatrolEvent event) {
		// Blackout mode (motor locked) only
		if (isMotorLocked) {
			String text = getResources().getString(R.string.live_motor_lock);
			UiHelper.showToast(WebRTCActivity.this, text);
		} else {
			MainThreadProvider.getInstance().post(new CommandEvent(233876926, 0));
		}
	}

	/**
	 * Enters zone-editing mode: the panel is pinned, the FABs and timeline button are hidden, and
	 * the zone submenu stays expanded until save, clear or back ends editing.
	 */
	@Subscribe
	public void onClickZoneSettingButtonEvent(ZoneSettingValue event) {
		resetInactivityTimer();

		// Live mode only
		if (!liveMode) {
			UiHelper.showToastRes(WebRTCActivity.this, R.string.live_feature_only);
			return;
		}

		if (sessionFragment != null && sessionFragment.isBusy()) {
			UiHelper.showToastRes(WebRTCActivity.this, R.string.live_prev_action_not_finished);
			return;
		}

		if (settings.motionTrackingSupported) {
			Log.i(TAG, "Turn off auto tracking");
			MainThreadProvider.getInstance().post(new AutoTrackStopEvent());
		}

		// previousBlockoutMode keeps the mode that was in force before editing; the event's
		// blockout flag decides whether the new drawing is a blockout or an activity zone.
		if (settings.zoneEditable) {
			previousBlockoutMode = settings.activityZoneEnabled;
			settings.activityZoneEnabled = event.blockout;
		}

		if (settings.activityZoneEnabled) {
			UiHelper.showToastRes(this, R.string.zone_draw_blockout);
		} else {
			UiHelper.showToastRes(this, R.string.zone_draw_activity);
		}

		mRtcView.resetZoom();
		// The same emptied deque is handed to the view, so the view starts with no zones.
		zones.clear();
		MainThreadProvider.getInstance().post(new LabelHolder(deviceId));

		mActivityZoneView.setZones(zones);
		mActivityZoneView.setBlockoutMode(settings.activityZoneEnabled);

		mActivityZoneView.startEditing();
		setFabVisibility(View.GONE);

		mLayoutTimelineBtn.setVisibility(View.GONE);
		mAcitvicyZoneSubMenu.expand();

		// Stops ScrollTimeoutTask from hiding the panel while the user draws.
		panelAutoHide = false;
		mLiveControlPanel.setVisibility(View.VISIBLE);
	}

	@Subscribe
	public void onToggleMicSwitchEvent(ChannelTag event) {
		resetInactivityTimer();

		if (!liveMode) {
			UiHelper.showToastRes(WebRTCActivity.this, R.string.live_feature_only);
			return;
		} else {
			toggleTwoWayAudio();
		}
	}

	@Subscribe
	public void onToggleMotionTrackingEvent(DeviceIdEvent event) {
		resetInactivityTimer();

		if (!liveMode) {
			UiHelper.showToastRes(WebRTCActivity.this, R.string.live_feature_only);
			return;
		} else {
			if (!settings.motionTrackingOn) {
				MainThreadProvider.getInstance().post(new AutoTrackStartEvent());
			}
		}
	}

	/**
	 * Opens the date-time picker prefilled from playbackTimeSec, or from now when that is 0;
	 * DismissListener handles the dialog closing.
	 */
	@OnClick(R.id.timelineSeekTo)
	public void onClickTimelineSeekBtn(View v) {
		if (timelineState != TimelineState.ACTIVE) {
			return;
		}

		dateTimePickerView = LayoutInflater.from(this).inflate(R.layout.layout_datetime_picker_dialog, null);

		EditText yearDisplay = (EditText) dateTimePickerView.findViewById(R.id.year_display);
		EditText monthDisplay = (EditText) dateTimePickerView.findViewById(R.id.month_display);
		EditText dateDisplay = (EditText) dateTimePickerView.findViewById(R.id.date_display);
		EditText hour = (EditText) dateTimePickerView.findViewById(R.id.hour_display);
		EditText minute = (EditText) dateTimePickerView.findViewById(R.id.minute_display);
		TextView timeErr = (TextView) dateTimePickerView.findViewById(R.id.datetimePickerWaringMsg);
		UiHelper.applyTextStyle(yearDisplay);
		UiHelper.applyTextStyle(monthDisplay);
		UiHelper.applyTextStyle(dateDisplay);
		UiHelper.applyTextStyle(hour);
		UiHelper.applyTextStyle(minute);
		UiHelper.applyTextStyle(timeErr);

		long sec = playbackTimeSec;
		if (sec == 0) {
			calendar.setTimeInMillis(new Date().getTime());
		} else {
			calendar.setTimeInMillis(sec * 1000);
		}

		timeErr.setVisibility(View.INVISIBLE);

		yearDisplay.setText(String.format(Locale.ENGLISH, "%04d", calendar.get(Calendar.YEAR)));
		monthDisplay.setText(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.MONTH) + 1));
		dateDisplay.setText(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.DATE)));
		hour.setText(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.HOUR_OF_DAY)));

		int min = calendar.get(Calendar.MINUTE);	// Round to multiple of 10.
		// Integer division floors the minute to the picker's 10-minute step (37 becomes 30),
		// matching the steps used by onAdjustTime.
		min = (min / 10) * 10;
		minute.setText(String.format(Locale.ENGLISH, "%02d", min));

		dateTimeDialog = new Dialog(this, R.style.DateTimePeekerDialog);
		dateTimeDialog.setContentView(dateTimePickerView);
		dateTimeDialog.setOnDismissListener(new DismissListener(this));
		dateTimeDialog.show();

		// Keeps the control panel up while the picker is open.
		panelAutoHide = false;
	}

	/**
	 * Click handler for the picker's plus and minus buttons. Each field wraps within its range,
	 * and values are read back from the field text as written by this dialog.
	 */
	public void onAdjustTime(View v) {
		((TextView) dateTimePickerView.findViewById(R.id.datetimePickerWaringMsg)).setVisibility(View.INVISIBLE);

		switch (v.getId()) {
			case R.id.date_minus: {
				EditText yearDisplay = (EditText) dateTimePickerView.findViewById(R.id.year_display);
				EditText monthDisplay = (EditText) dateTimePickerView.findViewById(R.id.month_display);
				EditText dateDisplay = (EditText) dateTimePickerView.findViewById(R.id.date_display);
				// Start from the first day so the month does not roll over
				calendar.set(Calendar.DATE, 1);
				calendar.set(Calendar.YEAR, Integer.parseInt(yearDisplay.getText().toString()));
				calendar.set(Calendar.MONTH, Integer.parseInt(monthDisplay.getText().toString()) - 1);
				// Number of days in the chosen month, for example 29 for a leap-year February, so
				// day 01 minus one wraps to 29.
				int maxDate = calendar.getActualMaximum(Calendar.DATE);
				int date = Integer.parseInt(dateDisplay.getText().toString()) - 1;
				if (date < 1) {
					date = maxDate;
				}
				dateDisplay.setText(String.format(Locale.ENGLISH, "%02d", date));
				break;
			}
			case R.id.date_plus: {
				EditText yearDisplay = (EditText) dateTimePickerView.findViewById(R.id.year_display);
				EditText monthDisplay = (EditText) dateTimePickerView.findViewById(R.id.month_display);
				EditText dateDisplay = (EditText) dateTimePickerView.findViewById(R.id.date_display);
				// Start from the first day so the month does not roll over
				calendar.set(Calendar.DATE, 1);
				calendar.set(Calendar.YEAR, Integer.parseInt(yearDisplay.getText().toString()));
				calendar.set(Calendar.MONTH, Integer.parseInt(monthDisplay.getText().toString()) - 1);
				int maxDate = calendar.getActualMaximum(Calendar.DATE);
				// Going past the month's last day wraps to 1. A day already beyond the month, such
				// as 31 after switching to a 30-day month, also becomes 1 because 32 exceeds the
				// maximum.
				int date = Integer.parseInt(dateDisplay.getText().toString()) + 1;
				if (date > maxDate) {
					date = 1;
				}
				dateDisplay.setText(String.format(Locale.ENGLISH, "%02d", date));
				break;
			}
			case R.id.hour_minus: {
				EditText hour = (EditText) dateTimePickerView.findViewById(R.id.hour_display);
				int hours = Integer.parseInt(hour.getText().toString()) - 1;
				if (hours < 0) {
					hours = 23;
				}
				hour.setText(String.format(Locale.ENGLISH, "%02d", hours));
				break;
			}
			case R.id.hour_plus: {
				EditText hour = (EditText) dateTimePickerView.findViewById(R.id.hour_display);
				int hours = Integer.parseInt(hour.getText().toString()) + 1;
				if (hours > 23) {
					hours = 0;
				}
				hour.setText(String.format(Locale.ENGLISH, "%02d", hours));
				break;
			}
			case R.id.minute_minus: {
				EditText minute = (EditText) dateTimePickerView.findViewById(R.id.minute_display);
				// Minutes move in steps of 10: 00 minus 10 wraps to 50, and 50 plus 10 gives 60,
				// which wraps to 00.
				int minutes = Integer.parseInt(minute.getText().toString()) - 10;
				if (minutes < 0) {
					minutes = 50;
				}
				minute.setText(String.format(Locale.ENGLISH, "%02d", minutes));
				break;
			}
			case R.id.minute_plus: {
				EditText minute = (EditText) dateTimePickerView.findViewById(R.id.minute_display);
				int minutes = Integer.parseInt(minute.getText().toString()) + 10;
				if (minutes > 59) {
					minutes = 0;
				}
				minute.setText(String.format(Locale.ENGLISH, "%02d", minutes));
				break;
			}
			case R.id.month_minus: {
				EditText monthDisplay = (EditText) dateTimePickerView.findViewById(R.id.month_display);
				// Months are shown 1-based and wrap from 01 to 12 and from 12 to 01 without
				// changing the year.
				int month = Integer.parseInt(monthDisplay.getText().toString()) - 1;
				if (month < 1) {
					month = 12;
				}
				monthDisplay.setText(String.format(Locale.ENGLISH, "%02d", month));
				break;
			}
			case R.id.month_plus: {
				EditText monthDisplay = (EditText) dateTimePickerView.findViewById(R.id.month_display);
				int month = Integer.parseInt(monthDisplay.getText().toString()) + 1;
				if (month > 12) {
					month = 1;
				}
				monthDisplay.setText(String.format(Locale.ENGLISH, "%02d", month));
				break;
			}
			case R.id.year_minus: {
				EditText yearDisplay = (EditText) dateTimePickerView.findViewById(R.id.year_display);
				// Years have no bounds and are shown with four digits.
				int year = Integer.parseInt(yearDisplay.getText().toString()) - 1;
				yearDisplay.setText(String.format(Locale.ENGLISH, "%04d", year));
				break;
			}
			case R.id.year_plus: {
				EditText yearDisplay = (EditText) dateTimePickerView.findViewById(R.id.year_display);
				int year = Integer.parseInt(yearDisplay.getText().toString()) + 1;
				yearDisplay.setText(String.format(Locale.ENGLISH, "%04d", year));
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Sends the zone matrix with a fixed motor command code; BlockoutSettingCallback receives the
	 * matrix and that code to handle the result.
	 */
	@Subscribe
	public void onSetAlertZoneBlockoutRequest(ZoneMatrix event) {
		if (relayClient == null) {
			sessionFragment.setBusy(false);
			UiHelper.showText(this, "The connection is abnormal. Please reconnect it.");
			return;
		}

		int[][] zones = event.matrix;
		relayClient.sendMotorCommand(233876927, 0, new BlockoutSettingCallback(
				this, 233876927, zones));
	}

	/**
	 * Forwards the requested auto-tracking state; AutoTrackResultCallback receives the same flag
	 * to report the outcome.
	 */
	@Subscribe
	public void onSetAutoTrackingRequest(FlagHolder trackingRequest) {
		Logger.buildLogMessage("SetAutoTracking:" + trackingRequest.enabled);
		if (relayClient == null) {
			sessionFragment.setBusy(false);
			UiHelper.showText(this, "The connection is abnormal. Please reconnect it.");
			return;
		}

		boolean enabled = trackingRequest.enabled;
		relayClient.setMotionTracking(enabled, new AutoTrackResultCallback(this, enabled));
	}

	/**
	 * Uses Dimension as a pair: width carries the command type and height its argument, and
	 * ZoneSettingCallback is told the command type.
	 */
	@Subscribe
	public void onSetMotionControlRequest(Dimension position) {
		if (relayClient == null) {
			sessionFragment.setBusy(false);
			UiHelper.showText(this, "The connection is abnormal. Please reconnect it.");
			return;
		}

		int cmdType = position.width;
		relayClient.sendMotorCommand(cmdType, position.height, new ZoneSettingCallback(
				this, cmdType));
	}

	/**
	 * In playback with the panel hidden, a tap opens the timeline. Otherwise, when
	 * lastInteractionTime is set, zeroing it makes now minus 0 exceed 7500 ms, so the
	 * HideControlsTask posted right away hides the timeline panel.
	 */
	@Subscribe
	public void onReceiveShowControlPanelEvent(DelayedTimelineAction touched) {
		if (!liveMode && mLiveControlPanel.getVisibility() != View.VISIBLE) {
			showTimeline(false);

		} else if (lastInteractionTime > 0) {
			// This means we just touched the panel, timelines are already displayed.
			lastInteractionTime = 0;

			postOnLooper(new HideControlsTask());
		}

		// The control panel is shown in either case, and the inactivity count starts over.
		mLiveControlPanel.setVisibility(View.VISIBLE);
		resetInactivityTimer();
	}

	/**
	 * After a configuration change, both overlay views are redrawn. With a connected peer that has
	 * the transfer capability, the timeline panel is hidden and the stored scale returns to X1.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mRtcView.invalidate();
		mActivityZoneView.invalidate();

		if (peerConnected && transferCapability.available()) {
			hideTimelinePanel();
			timelineScale = HorizontalTimeLine.TimeScale.X1;
			mTimelineScrollbar.setScale(HorizontalTimeLine.TimeScale.X3);
		}
	}

	/**
	 * The flash plays even when not connected. A requested snapshot comes back as a LiveFrameEvent
	 * and is saved as a screenshot while screenshotTarget is SDCARD.
	 */
	@OnClick(R.id.fab_btn_screenshot)
	public void onClickScreenshotBtn(View v) {
		resetInactivityTimer();

		flashScreen();
		if (peerConnected) {
			mRtcView.requestSnapshot();
		}
	}

	/**
	 * Opens the settings dialog with the camera record and the current capability state.
	 */
	@OnClick(R.id.fab_live_menu)
	public void onClickSettingBtn(ImageView v) {
		resetInactivityTimer();

		SettingDialog settingDialog = new SettingDialog(this);
		settingDialog.setup(cameraInfo, settings);
		settingDialog.show();
	}

	/**
	 * Asks the device to switch back to the live source. liveMode changes later, when the device
	 * reports STARTED with the physical source.
	 */
	@OnClick(R.id.timelineBackToLive)
	public void onClickTimelineLiveBtn(View v) {
		if (timelineState != TimelineState.ACTIVE) {
			return;
		}

		// Send data channel
		try {
			JSONObject msg = new JSONObject();

			msg.put("type", RequestType.PLAYBACK.getValue());
			msg.put("source_type", SourceType.PHYSICAL_SOURCE.getValue());

			// Up to three send attempts, stopping at the first one the data channel accepts.
			for (int i = 0; i < 3; i += 1) {
				if (dataChannel.send(
						new DataChannel.Buffer(ByteBuffer.wrap(msg.toString().getBytes()), false))) {
					Logger.buildLogMessage(String.format("pc_datachannel.send(%d): %s", i, msg));
					break;
				}
			}

			// The timeline is recentred on now whether or not a send succeeded.
			playbackTimeSec = (new Date().getTime()) / 1000;
			mTimelineScrollbar.setCenterTime(playbackTimeSec);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the scale picker with the current scale checked; TimelineScaleChangeListener applies a
	 * new choice and DismissFlagListener handles closing.
	 */
	@OnClick(R.id.timelineScaleBtn)
	public void onClickTimelineScaleeBtn(View v) {
		if (timelineState != TimelineState.ACTIVE) {
			return;
		}

		View timelineSettings = LayoutInflater.from(this).inflate(R.layout.layout_timeline_setting_dialog,
				null);

		RadioGroup group = (RadioGroup) timelineSettings.findViewById(R.id.timeline_scale_settings);
		RadioButton timeline_scale_1x = (RadioButton) timelineSettings.findViewById(
				R.id.timeline_scale_1x);
		RadioButton timeline_scale_2x = (RadioButton) timelineSettings.findViewById(
				R.id.timeline_scale_2x);
		RadioButton timeline_scale_3x = (RadioButton) timelineSettings.findViewById(
				R.id.timeline_scale_3x);
		RadioButton timeline_scale_4x = (RadioButton) timelineSettings.findViewById(
				R.id.timeline_scale_4x);

		switch (timelineScale) {
			case X1:
				timeline_scale_1x.setChecked(true);
				break;
			case X2:
				timeline_scale_2x.setChecked(true);
				break;
			case X3:
				timeline_scale_3x.setChecked(true);
				break;
			case X4:
				timeline_scale_4x.setChecked(true);
				break;
			default:
				break;
		}

		group.setOnCheckedChangeListener(new TimelineScaleChangeListener(this));

		timelineScaleDialog = new Dialog(this, R.style.LiveSettiingDialog);
		timelineScaleDialog.setContentView(timelineSettings);
		timelineScaleDialog.setOnDismissListener(new DismissFlagListener(this));
		timelineScaleDialog.show();

		panelAutoHide = false;
	}

	/**
	 * Called from the picker's confirm button. It checks the day against the chosen month, stores
	 * the time in playbackTimeSec and reopens the timeline with a seek.
	 */
	public void seekTimeTo(View v) {
		EditText yearDisplay = (EditText) dateTimePickerView.findViewById(R.id.year_display);
		EditText monthDisplay = (EditText) dateTimePickerView.findViewById(R.id.month_display);
		EditText dateDisplay = (EditText) dateTimePickerView.findViewById(R.id.date_display);
		EditText hour = (EditText) dateTimePickerView.findViewById(R.id.hour_display);
		EditText minute = (EditText) dateTimePickerView.findViewById(R.id.minute_display);
		TextView timeErr = (TextView) dateTimePickerView.findViewById(R.id.datetimePickerWaringMsg);

		int year = Integer.parseInt(yearDisplay.getText().toString());
		int month = Integer.parseInt(monthDisplay.getText().toString());
		int date = Integer.parseInt(dateDisplay.getText().toString());
		int hours = Integer.parseInt(hour.getText().toString());
		int minutes = Integer.parseInt(minute.getText().toString());

		// Start from the first day so the month does not roll over
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.YEAR, year); calendar.set(Calendar.MONTH, month-1);
		// A day past the month's end, such as 30 for February, shows the warning and keeps the
		// dialog open without changing playbackTimeSec.
		if(calendar.getActualMaximum(Calendar.DATE) < date) {
			timeErr.setVisibility(View.VISIBLE);
			return;
		}
		else {
			calendar.set(Calendar.DATE, date);
			calendar.set(Calendar.HOUR_OF_DAY, hours);
			calendar.set(Calendar.MINUTE, minutes);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		}

		// Once the answer has been received, calendar carries the device time zone, so the fields
		// are read as device-local time before conversion to epoch seconds.
		playbackTimeSec = calendar.getTime().getTime() / 1000;
		dateTimeDialog.dismiss();

		// Passing true makes showTimeline keep playbackTimeSec and schedule PlaybackSeekTask two
		// seconds later.
		showTimeline(true);
	}

	/**
	 * Posts an all-zero 4x4 matrix as the zone setting; the reply handler reports an all-zero
	 * first row as cleared.
	 */
	@OnClick(R.id.activity_zone_clear)
	public void onActivityZoneClear(View v) {
		MainThreadProvider.getInstance().post(new ZoneEvent(deviceId, new int[4][4]));
		exitZoneEditing();
	}

	/**
	 * Leaves zone editing and posts the drawn zones in pixel-array form. Like exitZoneEditing, it
	 * marks auto tracking as on when supported.
	 */
	@OnClick(R.id.activity_zone_save)
	public void onClickActivityZoneSaveBtn(View v) {
		mAcitvicyZoneSubMenu.collapse(new AnimationEndListener(this));
		mActivityZoneView.clearZones();
		panelAutoHide = true;
		updateTimelineButton();
		MainThreadProvider.getInstance().post(new ZoneEvent(deviceId, mActivityZoneView.toPixelArray(
				mActivityZoneView.getZones())));

		Log.i(TAG, "Turn on auto tracking");
		if (settings.motionTrackingSupported && !settings.motionTrackingOn) {
			settings.motionTrackingOn = true;
		}
	}

	/**
	 * With more than one user on the device, the timeline is refused with a five-second toast.
	 */
	@OnClick({R.id.layout_btn_timeline, R.id.btn_timeline})
	public void onClickTimelineBtn(View v) {
		if (deviceUserCount > 1) {
			UiHelper.showStyledToast(this, getString(R.string.live_timeline_device_busy), 5000,
					R.color.appmsg_info_bg, Color.WHITE);
		} else {
			showTimeline(false);
		}
	}

	/**
	 * Recording state is kept in settings.originPointSupported. Each call flips the flag, stops
	 * any running recorder, and starts a new one when the flag ends up true; the flag survives
	 * reconnect and is consumed by the ICE CONNECTED handler.
	 */
	@OnClick(R.id.fab_btn_recording)
	public void toggleRecording() {
		// Devices below API level 18 get a message, and nothing else changes.
		if (Build.VERSION.SDK_INT < 18) {
			UiHelper.showToast(this, "Need Android 4.3 above");
			return;
		}

		recordingRequested = true;
		settings.originPointSupported = !settings.originPointSupported;

		if (videoRecorder != null) {
			Logger.buildLogMessage("Stop recording video");
			videoRecorder.stop();
			videoRecorder = null;
		}

		if (settings.originPointSupported) {
			Logger.buildLogMessage("Start recording video");
			videoRecorder = new VideoRecorder(this, deviceId);
			// remoteRenderer is cast to SurfaceSizeListener, so the renderer from mRtcView must
			// implement it or this throws ClassCastException.
			videoRecorder.start((LiveSurfaceHelper.SurfaceSizeListener) remoteRenderer, remoteAudioTrack);
		}
	}

	/**
	 * Updates the resolution icon from the y value of the reported video size.
	 */
	@Subscribe
	public void onResolutionChanged(VideoSize event) {
		mResolutionIcon.setImageDrawable(new StatusIconDrawable(this, event.y).get());
	}

	/**
	 * On success, an all-zero first row means the zones were cleared. The reply's matrix replaces
	 * the local zone list after conversion to rectangles.
	 */
	@Subscribe
	public void onReceiveZoneSettingReply(ZoneSettingEvent event) {
		if (event.result == SettingActivity.ResultCode.SUCCESS) {
			final int[] values = event.zones[0];
			if (values[0] == 0 && values[1] == 0 && values[2] == 0 && values[3] == 0) {
				UiHelper.showToastRes(this, R.string.zone_clean);
			} else {
				UiHelper.showToastRes(this, R.string.zone_setting_success);
			}
			zones.clear();
			zones.addAll(mActivityZoneView.fromPixelArray(event.zones));
		} else {
			UiHelper.showToastRes(this, R.string.live_activity_zones_error2);
		}
	}

	/**
	 * Any command other than the origin-point one switches auto tracking off, with a notice, when
	 * tracking is supported and currently on.
	 */
	@Subscribe
	public void onReceiveMotionControlEvent(CommandEvent commandEvent) {
		if (commandEvent.code == 233876927) {
			Log.i(TAG, "Set origin point, just return it.");
			return;
		}

		if (!settings.motionTrackingSupported || !settings.motionTrackingOn) {
			return;
		}
		Log.i(TAG, "Turn off auto tracking");
		UiHelper.showToastRes(this, R.string.live_autotrack_off_notify);
		settings.motionTrackingOn = false;
	}

	@Subscribe
	public void onReceiveCollapseFabEvent(CollapseFabEvent onClickTakePhoto) {

	}

	/**
	 * Starts the LED blink loop by posting the first refresh event.
	 */
	@Subscribe
	public void onLiveRecordingStartEvent(LiveRecordingStartEvent event) {
		isRecording = true;
		MainThreadProvider.getInstance().post(new ActivityRefreshEvent());
		mFabRecording.setIcon(R.drawable.live_recording_btn_drawable);
		UiHelper.showToast(this, "Start recording");
	}

	@Subscribe
	public void onLiveRecordingStopEvent(LiveRecordingStopEvent event) {
		isRecording = false;
		MainThreadProvider.getInstance().post(new ActivityRefreshEvent());
		mFabRecording.setIcon(R.drawable.live_recording_off_btn_drawable);
		UiHelper.showToast(this, "Stop recording \n" + getString(R.string.create_audio_file_name) + event.fileName);
	}

	/**
	 * Blinks the LED by toggling its visibility and scheduling EventPostRunnable one second later.
	 * Once isRecording is false, it returns before scheduling, which ends the loop.
	 */
	@Subscribe
	public void onLiveRecordingLedBlinkingEvent(ActivityRefreshEvent event) {
		if (! isRecording) {
			mLayoutRecordingInfo.setVisibility(View.INVISIBLE);
			return;
		}
		if (mLayoutRecordingInfo.getVisibility() != View.VISIBLE) {
			mLayoutRecordingInfo.setVisibility(View.VISIBLE);
		}
		if (mRecordingLed.getVisibility() == View.VISIBLE) {
			mRecordingLed.setVisibility(View.INVISIBLE);
		} else {
			mRecordingLed.setVisibility(View.VISIBLE);
		}
		mRecordingLed.postDelayed(new EventPostRunnable(this), 1000L);
	}

	/**
	 * Reads the current camera, binds views and rejects old firmware. It then creates the timers
	 * before starting the session, because the relay and ICE callbacks use them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		cameraInfo = CameraStore.getInstance().getCurrentCamera();
		firmwareVersion = cameraInfo.getFirmwareVersion();
		deviceId = cameraInfo.getId();
		serverAddress = cameraInfo.getMacAddress();
		sessionToken = cameraInfo.getUuid();
		cloudEnabled = cameraInfo.isShowResolution();

		UiHelper.keepScreenOn(this);

		setContentView(R.layout.activity_webrtc);
		// Views must be bound before initLayout, which touches many of them.
		ButterKnife.inject(this);

		initLayout();

		// Firmware at or below the compared version gets an upgrade message, and the activity ends
		// before any connection is made.
		if ((new VersionComparator()).compare(firmwareVersion, "v3.0.0") <= 0) {
			UiHelper.showMessageRes(this, R.string.common_upgrade_fw_notification);
			finish();
			return;
		}

		mActivityZoneView.applyModelSize(deviceId);

		createTimers();

		startLiveSession();
		// 45 s reconnect timer; the ICE CONNECTED handler cancels it.
		retryTimer.start();
	}

	/**
	 * Tears down the session before the timers, then clears both handlers so tasks posted
	 * afterwards are dropped, and releases the video view and the timeline.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseSession();

		// Stop possible timers first
		cancelTimers();

		loadPercentHandler.removeCallbacksAndMessages(null);
		loadPercentHandler = null;
		mainHandler.removeCallbacksAndMessages(null);
		mainHandler = null;

		// Release candidates to make room
		if (pendingCandidates != null) {
			pendingCandidates.clear();
			pendingCandidates = null;
		}
		if (queuedCandidates != null) {
			queuedCandidates.clear();
			queuedCandidates = null;
		}

		// Release renderer to break the linkage
		remoteRenderer = null;
		if (mRtcView != null) {
			mRtcView.release();
			mRtcView = null;
		}

		mTimelineScrollbar.release();
	}

	/**
	 * Unregistering from the bus means events posted while paused are not delivered here; the
	 * watchdog runs until onResume cancels it.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MainThreadProvider.getInstance().unregister(this);

		if (watchdogTimer != null) {
			watchdogTimer.start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MainThreadProvider.getInstance().register(this);

		if (watchdogTimer != null) {
			watchdogTimer.cancel();
		}

	}

	/**
	 * A successful enable reply marks tracking as on; the notice is shown only when the device
	 * reports tracking support.
	 */
	@Subscribe
	public void onReceiveEnableAutoTrackReply(AutoTrackEnableResultEvent event) {
		if (event.status == SettingActivity.ResultCode.SUCCESS) {
			Log.i(TAG, "Turn on auto tracking");
			if (settings.motionTrackingSupported) {
				UiHelper.showToastRes(this, R.string.live_autotrack_on_notify);
			}
			settings.motionTrackingOn = true;
		}
	}

	/**
	 * The first event of a query round is ignored and the second triggers the refresh;
	 * queryTimeline resets the count to 0.
	 */
	@Subscribe
	public void onLoadedTimelineDataEvent(TimelineLoadedEvent data) {
		queryResponseCount += 1;
		if (queryResponseCount < 2) {
			return;
		}

		postOnLooper(new TimelineRefresher(this));
	}

	/**
	 * Called once the relay supplies ICE servers. It builds the factory and peer connection, opens
	 * the data channel when supported, adds the local audio stream and creates the offer, whose
	 * result arrives in SdpListener.
	 */
	@Override
	public void onIceServers(List<PeerConnection.IceServer> iceServers) {

		Logger.buildLogMessage("onIceServers()!");

		if (!peerOpen || signalingClient == null) {
			Log.e(TAG, "Peer connection is closed");
			return;
		}

		peerConnectionFactory = new PeerConnectionFactory();

		MediaConstraints pcConstraints = signalingClient.getPcConstraints();
		long sdkVersion = signalingClient.getFeatures();
		transferCapability = new BitmaskCapability(sdkVersion);

		// With the transfer capability, SCTP data channels are requested instead of RTP ones.
		if (transferCapability.available()) {
			pcConstraints.optional.add(new MediaConstraints.KeyValuePair("RtpDataChannels", "false"));
			pcConstraints.optional.add(new MediaConstraints.KeyValuePair("SctpDataChannels", "true"));
		}

		peerConnection = peerConnectionFactory.createPeerConnection(iceServers, pcConstraints,
				peerListener);

		// A null peer connection ends the activity with a connection-lost message.
		if (peerConnection == null) {
			Log.e(TAG, "Create peer connection is null");
			UiHelper.showMessageRes(this, R.string.live_connection_lost);
			finish();
			return;
		}

		if (transferCapability.available()) {
			dataChannel = peerConnection.createDataChannel("file_stream", new DataChannel.Init());
			dataChannel.registerObserver(dataChannelListener);
		}

		// Audio is added before createOffer so the offer describes the local audio track.
		addLocalAudio();

		Logger.buildLogMessage("Creating offer... ");
		peerConnection.createOffer(sdpListener, sdpConstraints);

		Logger.buildLogMessage("Waiting for ICE candidates...");
	}

	/**
	 * Stores the S3 session and starts listing alert history for the timeline.
	 */
	@Override
	public void onSession(S3Session s3Session) {
		this.s3Session = s3Session;

		final AlertListTask task = new AlertListTask(s3Session, false,
				new HistoryListCallback(this, s3Session));
		task.execute();
	}

	/**
	 * Posts a loaded event anyway, so the two-event count in onLoadedTimelineDataEvent still
	 * completes and the timeline refreshes with device data alone.
	 */
	@Override
	public void onFailure() {
		Logger.buildLogMessage("Fail to get S3 session");
		MainThreadProvider.getInstance().post(new TimelineLoadedEvent());
	}

	/**
	 * Posts an ongoing notification that reopens this activity, plus a second one when the answer
	 * came from a media server. Both use the tag TAG, with ids 777 and 778, which
	 * cancelNotifications removes.
	 */
	private void showForegroundNotification() {
		String cameraName = CameraStore.getInstance().getCurrentCamera().getDisplayName();

		NotificationManager nNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Intent notificationIntent = new Intent(this, WebRTCActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);  // no new instance
		// FLAG_CANCEL_CURRENT replaces any earlier matching pending intent; recent Android
		// releases require an explicit mutability flag such as FLAG_IMMUTABLE.
		PendingIntent intent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		AlertChannel channelInfo = new AlertChannel(this, "General");
		new ChannelSetup(this, channelInfo).setup();

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelInfo.id())
				.setSmallIcon(R.drawable.ic_live_streaming)
				.setContentTitle(cameraName)
				.setContentText(getString(R.string.live_ongoing_notify))
				.setContentIntent(intent)
				.setOngoing(true);  // ongoing

		if (Build.VERSION.SDK_INT >= 21) {
			builder.setLargeIcon(UiHelper.loadScaledBitmap(getResources(), R.drawable.ic_launcher));
		}

		nNM.notify(TAG, 777, builder.build());

		if (isKurentoServer) {
			channelInfo = new AlertChannel(this, "Def_Chan_Co_kurento");
			new ChannelSetup(this, channelInfo).setup();

			builder = new NotificationCompat.Builder(this, channelInfo.id())
					.setSmallIcon(R.drawable.ic_live_mediaserver_streaming)
					.setContentTitle(cameraName)
					.setContentText(getString(R.string.live_media_server_notify))
					.setContentIntent(intent)
					.setOngoing(true);

			builder.setLargeIcon(UiHelper.loadScaledBitmap(getResources(), R.drawable.ic_launcher));

			nNM.notify(TAG, 778, builder.build());
		}
	}

	/**
	 * Each call builds new timers: 20 s after a disconnect, 45 s for a connection retry, 8 s for
	 * ICE gathering, 10 s per query reply and 120 s while paused, each ticking once a second.
	 */
	private void createTimers() {
		// Must call start(), cancel()
		disconnectTimer = new ConnectionLostTimer(this, 20000L, 1000L);

		// Must call start(), cancel()
		retryTimer = new ReconnectTimer(this, 45000L, 1000L);

		// Must call start(), cancel()
		gatheringTimer = new LocalDescriptionTimer(this, 8000L, 1000L);

		// Must call start(), cancel()
		queryTimer = new DelayedResetTimer(this, 10000L, 1000L);

		// Must call start(), cancel()
		watchdogTimer = new FinishActivityTimer(this, 120000L, 1000L);

		sessionTimer = new Timer();

	}

	/**
	 * Prepares per-session WebRTC state. It must run before connectRelay because it creates
	 * signalingClient, and it recreates the listeners and candidate lists that releaseSession and
	 * reconnect set to null.
	 */
	private void initWebRtc() {
		if (!globalsInitialized) {
			PeerConnectionFactory.initializeAndroidGlobals(
					this, // Context
					true, //  Audio Enabled
					true, //  Video Enabled
					null //  Render EGL Context
			);
			globalsInitialized = true;
		}

		localCandidatesSent = false;

		// Offers ask to receive both audio and video from the device.
		sdpConstraints = new MediaConstraints();
		sdpConstraints.mandatory.add(
				new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
		sdpConstraints.mandatory.add(
				new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

		peerListener = new PeerListener();
		sdpListener = new SdpListener();
		dataChannelListener = new DataChannelListener();

		pendingCandidates = new LinkedList<>();
		queuedCandidates = new LinkedList<>();

		signalingClient = new RelayConnection(this, new RelayChannelHandler(), this);
	}

	/**
	 * Hides the overlays until a connection exists, then wires up the renderer and the progress
	 * handler.
	 */
	private void initLayout() {
		Point displaySize = new Point();
		getWindowManager().getDefaultDisplay().getSize(displaySize);

		Logger.buildLogMessage("Local displaySize.x:  " + displaySize.x);
		Logger.buildLogMessage("Local displaySize.y:  " + displaySize.y);

		setFabVisibility(View.INVISIBLE);

		mResolutionLayout.setVisibility(View.INVISIBLE);
		mResolutionIcon.setVisibility(View.INVISIBLE);
		mDisplayerViewerTxt.setVisibility(View.INVISIBLE);

		mTimelineLayout.setVisibility(View.INVISIBLE);
		mLayoutTimelineBtn.setVisibility(View.INVISIBLE);

		mLayoutRecordingInfo.setVisibility(View.INVISIBLE);

		if (displaySize.x > 0) {
			// Adjust live view to 16:9
			displaySize.y = (int) (displaySize.x / 1.777);
			Logger.buildLogMessage("Adjust width of live view: " + displaySize.y);
		}

		// The motion-control support flag is passed to both the video view and the tutorial.
		boolean supportX = DeviceFactory.isFeatureSupported(FeatureType.MOTION_CONTROL, deviceId);
		mRtcView.setMotionSupported(supportX);
		tutorialView.setup(supportX);

		remoteRenderer = mRtcView.getRenderer();
		loadPercentHandler = new LoadPercentHandler(this);

		settings = new SettingDialog.DialogState();
	}

	/**
	 * Shows the timeline button only when the data channel capability exists and no zone is being
	 * edited; transferCapability must already be set.
	 */
	final void updateTimelineButton() {
		if (transferCapability.available() && !mActivityZoneView.isEditing()) {
			mLayoutTimelineBtn.setVisibility(View.VISIBLE);
		} else {
			mLayoutTimelineBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Tears the session down, returns session flags and timeline fields to their start values, and
	 * runs the same start sequence as onCreate. settings is replaced but keeps the two-way audio
	 * and recording flags.
	 */
	final void reconnect() {
		Logger.buildLogMessage("Reconnect to device...");
		releaseSession();
		cancelTimers();

		liveMode = true;
		panelAutoHide = true;
		candidatesFlushed = false;
		peerConnected = false;
		localCandidatesSent = false;
		isKurentoServer = false;
		peerOpen = true;

		lastInteractionTime = 0;
		playbackTimeSec = 0;
		momentSec = 0;
		timelineState = TimelineState.INACTIVE;
		hasOpenInterval = false;
		intervalStartSec = 0;
		localDescription = null;
		localAudioTrack = null;
		remoteAudioTrack = null;
		mediaStream = null;

		SettingDialog.DialogState newSettings = new SettingDialog.DialogState();
		if (settings != null) {
			newSettings.twowayAudioOn = settings.twowayAudioOn;
			newSettings.originPointSupported = settings.originPointSupported;
		}
		settings = newSettings;

		mRtcView.setLiveMode(liveMode);
		mPlaybackModeTxt.setText(getString(R.string.timeline_status_live));

		if (loadPercentHandler != null) {
			loadPercentHandler.removeCallbacksAndMessages(null);
		}
		if (mainHandler != null) {
			mainHandler.removeCallbacksAndMessages(null);
		}
		// The candidate lists are dropped here and recreated by initWebRtc inside
		// startLiveSession.
		if (pendingCandidates != null) {
			pendingCandidates.clear();
			pendingCandidates = null;
		}
		if (queuedCandidates != null) {
			queuedCandidates.clear();
			queuedCandidates = null;
		}

		mProgress.setVisibility(View.VISIBLE);
		mRtcLoadTxt.setVisibility(View.VISIBLE);
		mLoadPercentTxt.setVisibility(View.VISIBLE);
		// Code 1004 blanks the percentage and resets the count to 0.
		sendLoadProgress(1004);

		createTimers();

		startLiveSession();
		retryTimer.start();
	}

	/**
	 * Starts a timeline round: it shows the timeline, resets the round state and asks the device
	 * for its intervals over the data channel. It then starts the second source, which is the S3
	 * session when there is no storage key or an immediate loaded event when there is one. If
	 * dataChannel is null, the exception is caught and printed after the round state has been
	 * reset.
	 */
	final void queryTimeline() {
		try {
			runOnUiThread(new ShowTimelineRunnable(this));

			queryResponseCount = 0;
			hasOpenInterval = false;
			timeCells = new LinkedList<>();

			final JSONObject msg = new JSONObject();
			if (hasStorageKey) {
				msg.put("type", RequestType.QUERY.getValue());
			} else {
				msg.put("type", RequestType.QUERY_FILE.getValue());
			}

			Logger.buildLogMessage("Send: " + msg.toString());

			// A sent request moves the state to UPDATING and starts the reply timer; a refused
			// send leaves the state at INACTIVE.
			if (dataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(msg.toString().getBytes()), false))) {
				timelineState = TimelineState.UPDATING;
				queryTimer.start();
			} else {
				timelineState = TimelineState.INACTIVE;
			}

			// The cached session is removed before a new one is requested; the answer arrives in
			// onSession or onFailure.
			if (!hasStorageKey) {
				SessionManager.getInstance().removeSession(deviceId);
				SessionManager.getInstance().requestSession(this, deviceId, this);

			} else {
				MainThreadProvider.getInstance().post(new TimelineLoadedEvent());
			}

			queryStarted = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the offer once per session, then the local candidates held back so far, so the device
	 * receives the offer before any candidate.
	 */
	final void sendLocalDescription() {
		if (localCandidatesSent) {
			return;
		}

		// Send offer message to the peer via the signaling server
		OfferMessage offer = new OfferMessage(localDescription,
				new AppVersion(),
				CameraStore.getInstance().getCurrentCamera(),
				signalingClient.getMyId());

		signalingClient.sendSignal(offer);
		sendLoadProgress(1001);
		// Set before draining; reconnect and initWebRtc clear it for the next session.
		localCandidatesSent = true;

		drainPendingCandidates();
	}

	/**
	 * Shows the flash layer and animates its alpha from 0 to 1 over 100 ms; FlashAnimationListener
	 * handles the end of the animation.
	 */
	private void flashScreen() {
		mFlashView.setVisibility(View.VISIBLE);
		AlphaAnimation fadeOutAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeOutAnimation.setDuration(100);
		fadeOutAnimation.setAnimationListener(new FlashAnimationListener(this));
		mFlashView.startAnimation(fadeOutAnimation);
	}

	/**
	 * Releases everything a session holds. Each part is null-checked, so a repeated call skips
	 * what is already released.
	 */
	final void releaseSession() {
		if (videoRecorder != null) {
			Logger.buildLogMessage("Stop recording video");
			videoRecorder.stop();
			videoRecorder = null;
		}

		// Clearing peerOpen here makes late WebRTC and relay callbacks return early instead of
		// using the disposed connection.
		if (peerConnection != null) {
			if (dataChannel != null) {
				dataChannel.close();
				dataChannel.unregisterObserver();
			}
			peerConnection.dispose();
			peerConnection = null;
			peerListener = null;
			sdpListener = null;
			dataChannelListener = null;
			peerOpen = false;
		}

		// The bye message goes out before the relay link is closed, and retries are disabled
		// before disconnecting.
		if (signalingClient != null) {
			signalingClient.sendSignal(new ByeMessage(signalingClient.getMyId()));
			signalingClient.stopKeepAlive();
			signalingClient.setRetryAllowed(false);
			signalingClient.disconnect();
			signalingClient = null;
		}

		if (audioStreamer != null) {
			audioStreamer.cancelAll();
			audioStreamer.cancelAll();
			audioStreamer = null;
		}

		// The factory is disposed only below API level 26; the field is cleared either way.
		if (peerConnectionFactory != null) {
			if (Build.VERSION.SDK_INT < 26) {
				peerConnectionFactory.dispose();
			}
			peerConnectionFactory = null;
		}

		if (relayClient != null) {
			relayClient.close();
			relayClient = null;
		}

		// The fragment is kept for the next session; attachSessionFragment reconfigures it after a
		// reconnect.
		if (sessionFragment != null) {
			sessionFragment.setBusy(false);
			sessionFragment.disconnect();
		}
	}

	/**
	 * Sends each local candidate gathered before the offer while holding candidateLock, so none is
	 * added during the loop, then nulls the list so later candidates are no longer held back.
	 */
	private void drainPendingCandidates() {
		synchronized (candidateLock) {
			if (pendingCandidates != null) {
				for (IceCandidate candidate : pendingCandidates) {
					sendCandidate(candidate);
				}
				pendingCandidates.clear();
				pendingCandidates = null;
			}
		}
	}

	/**
	 * Applies remote candidates that arrived before the connection was ready, then nulls the list
	 * so handleSignalJson adds later ones directly. The first call also advances the load progress
	 * by 20%.
	 */
	final void addQueuedCandidates() {
		synchronized (queueLock) {
			if (!peerOpen) {
				return;
			}
			if (queuedCandidates != null) {
				for (IceCandidate candidate : queuedCandidates) {
					peerConnection.addIceCandidate(candidate);
				}
				queuedCandidates.clear();
				queuedCandidates = null;
			}
		}

		if (!candidatesFlushed) {
			sendLoadProgress(1001);
			candidatesFlushed = true;
		}
	}

	/**
	 * Slides the timeline panel down by its own height while fading it out; ControlsRevealListener
	 * runs when the animation ends.
	 */
	private void hideTimelinePanel() {
		mTimelineLabel.setVisibility(View.INVISIBLE);
		mLayoutEventSnapshot.setVisibility(View.GONE);
		mTimelineLayout.animate().translationY(mTimelineLayout.getHeight()).alpha(0.0f)
				.setListener(new ControlsRevealListener(this));
	}

	/**
	 * Mutes or unmutes the local microphone track and records the state in settings; without a
	 * local track it does nothing.
	 */
	final void toggleTwoWayAudio() {
		if (localAudioTrack == null) {
			Log.i(TAG, "mLocalAudTrack is null");
			return;
		}

		if (settings.twowayAudioOn) {
			Log.i(TAG, "Turn 2way-audio off");
			settings.twowayAudioOn = false;
			localAudioTrack.setEnabled(false);
			UiHelper.showToastRes(this, R.string.live_2wayaudio_off_notify);
		} else {
			Log.i(TAG, "Turn 2way-audio on");
			settings.twowayAudioOn = true;
			localAudioTrack.setEnabled(true);
			UiHelper.showToastRes(this, R.string.live_2wayaudio_on_notify);
		}
	}

	/**
	 * Moves the window start up to the last tick, so ScrollTimeoutTask's elapsed time drops to 0
	 * and the 15 s count starts over.
	 */
	private void resetInactivityTimer() {
		scrollStartMs = scrollLastMs;
	}

	/**
	 * Creates the WebRTC state, starts the LAN settings client when LAN streaming is on, then
	 * joins the relay room. initWebRtc must come first because connectRelay uses signalingClient.
	 */
	final void startLiveSession() {
		initWebRtc();

		if (CameraStore.getInstance().isLanStreaming()) {
			audioStreamer = new CameraSettingClient(this, deviceId);
			audioStreamer.setStateListener(new VersionCheckCallback(this));
			// connectRelay, called next, recomputes hasStorageKey from storageKey, so clearing it
			// here leaves hasStorageKey false unless storageKey is set again before then.
			if (hasStorageKey) {
				storageKey = "";
			}
			audioStreamer.refresh(true, -1, false, true);
		}

		connectRelay();
	}

	/**
	 * On LAN streaming, the storage key also sets hasStorageKey and is passed as the relay host;
	 * the room is then joined with the device id, address and token.
	 */
	private void connectRelay() {
		if (CameraStore.getInstance().isLanStreaming()) {
			String key = storageKey;
			hasStorageKey = !key.isEmpty();
			signalingClient.setRelayHost(key);
		}

		signalingClient.joinRoom(deviceId, serverAddress, sessionToken, new DeviceConnectCallback(this));
	}

	/**
	 * Creates the local stream and microphone track once per session and attaches them to the peer
	 * connection. A track is made only when the relay supplied media constraints, and it starts
	 * muted unless two-way audio was already on.
	 */
	private void addLocalAudio() {
		Log.i(TAG, "Creating local audio source...");

		if (mediaStream == null) {
			Log.w(TAG, "First time to create local media stream ");
			mediaStream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
		}

		if (localAudioTrack == null && signalingClient.getMediaConstraints() != null) {
			Log.w(TAG, "First time to create local audio track");
			PeerConnectionFactory factory = peerConnectionFactory;
			MediaConstraints audioConstraints = signalingClient.getMediaConstraints();
			ConstraintsHelper.addAudioConstraints(audioConstraints);
			localAudioTrack = factory.createAudioTrack("ARDAMSa0", factory.createAudioSource(audioConstraints));
		}

		if (localAudioTrack == null) {
			Log.w(TAG, "No local audio track");
			return;
		}

		// The stream is added to the peer connection only when the track is newly added to the
		// stream.
		if (mediaStream.addTrack(localAudioTrack)) {
			if (!peerOpen) {
				Log.e(TAG, "Peer connection is closed");
				return;
			}

			if (!peerConnection.addStream(mediaStream, new MediaConstraints())) {
				Log.e(TAG, "Add stream to peer connection fails! ");
			}
		}

		if (settings != null && settings.twowayAudioOn) {
			localAudioTrack.setEnabled(true);
		} else {
			localAudioTrack.setEnabled(false);
		}
	}

	/**
	 * Cancels and nulls every timer, so code that uses a timer afterwards has to check for null,
	 * as onPause and onIceGatheringChange do.
	 */
	private void cancelTimers() {
		if (retryTimer != null) {
			retryTimer.cancel();
			retryTimer = null;
		}
		if (disconnectTimer != null) {
			disconnectTimer.cancel();
			disconnectTimer = null;
		}
		if (gatheringTimer != null) {
			gatheringTimer.cancel();
			gatheringTimer = null;
		}
		if (queryTimer != null) {
			queryTimer.cancel();
			queryTimer = null;
		}
		if (sessionTimer != null) {
			sessionTimer.cancel();
			sessionTimer = null;
		}
		if (watchdogTimer != null) {
			watchdogTimer.cancel();
			watchdogTimer = null;
		}
	}

	/**
	 * Removes both notifications posted by showForegroundNotification, using the same tag and ids.
	 */
	final void cancelNotifications() {
		NotificationManager nNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nNM.cancel(TAG, 777);
		nNM.cancel(TAG, 778);
	}

	/**
	 * Leaves zone editing without sending anything: it collapses the submenu, clears the drawn
	 * zones, lets the panel auto-hide again and restores the timeline button.
	 */
	private void exitZoneEditing() {
		mAcitvicyZoneSubMenu.collapse(new AnimationEndListener(this));
		mActivityZoneView.clearZones();
		panelAutoHide = true;
		updateTimelineButton();

		Log.i(TAG, "Turn on auto tracking");
		if (settings.motionTrackingSupported && !settings.motionTrackingOn) {
			settings.motionTrackingOn = true;
		}
	}

	/**
	 * Codes handled by LoadPercentHandler: 1001 adds 20%, 1002 shows 0%, 1003 shows 100%, and 1004
	 * blanks the text and resets the count. Once the handler is gone, the code is logged and
	 * dropped.
	 */
	private void sendLoadProgress(int what) {
		Handler handler = loadPercentHandler;
		if (handler == null) {
			Log.w(TAG, "mPercentHandler is Null");
			return;
		}
		handler.sendEmptyMessage(what);
	}

	final void setFabVisibility(int visibility) {
		mFabMenu.setVisibility(visibility);
		mFabRecording.setVisibility(visibility);
		mFabScreenShot.setVisibility(visibility);
	}

	/**
	 * Applied to both the local offer and the device's answer before either is used.
	 */
	private static String transformSdp(String sdp) {
		return new IsacSdpPreferrer(sdp).get();
	}

	/**
	 * Shows the timeline panel and starts a query when there is no data yet. It closes the open
	 * interval at the current time, sets the range to end one hour ahead, and schedules hiding
	 * and, when asked, seeking.
	 */
	void showTimeline(boolean seekRequested) {
		resetInactivityTimer();
		setFabVisibility(View.INVISIBLE);
		mResolutionLayout.setVisibility(View.INVISIBLE);
		mLayoutTimelineBtn.setVisibility(View.INVISIBLE);
		mDisplayerViewerTxt.setVisibility(View.INVISIBLE);

		switch (timelineState) {
			case INACTIVE:
				mTimelineScrollbar.setInteractive(false);
				queryTimeline();
				break;
			case UPDATING:
				mTimelineScrollbar.setInteractive(false);
				break;
			case ACTIVE:
				mTimelineScrollbar.setInteractive(true);
				if (timeCells.size() == 0) {
					queryTimeline();
				}
				break;
			default:
				break;
		}

		lastInteractionTime = new Date().getTime();

		// Close the open interval at the current time
		if (timelineState == TimelineState.ACTIVE && hasOpenInterval) {
			// For an interval open since 1000 with now at 1600, this adds the cell 1000 to 1600
			// and moves the start to 1600, so the next call extends from there.
			long nowSec = lastInteractionTime / 1000L;
			synchronized (timeCells) {
				timeCells.add(new TimeCell(intervalStartSec, nowSec));
				mTimelineScrollbar.setTimeCells(timeCells);
			}
			intervalStartSec = nowSec;
		}

		// In live mode, unless a seek was requested, the timeline centres on the current time.
		if (!seekRequested && liveMode) {
			playbackTimeSec = lastInteractionTime / 1000L;
		}

		// The timeline can scroll up to one hour past now; releasing there leads PlaybackSeekTask
		// back to live.
		mTimelineScrollbar.setMaxSeconds(lastInteractionTime / 1000L + 3600L);
		mTimelineScrollbar.setCenterTime(playbackTimeSec);
		mTimelineScaleBtn.setText(timelineScale.getValue());
		mTimelineLayout.animate().translationY(0.0f).alpha(1.0f).setListener(new TimelineLabelAnimListener(this));

		if (timelineState == TimelineState.ACTIVE) {
			// Hiding is checked after 8 s, and HideControlsTask hides only if 7.5 s have passed
			// since the last interaction, so any touch in between postpones it.
			postDelayedOnLooper(new HideControlsTask(), 8000);
		}

		if (seekRequested) {
			postDelayedOnLooper(new PlaybackSeekTask(), 2000);
		}
	}

	/**
	 * The old background is deleted first, so a null bitmap leaves no background. A frame is saved
	 * at quality 50, and the activity finishes either way.
	 */
	private void saveLastFrame(Bitmap bitmap) {
		Logger.buildLogMessage("Save last live view as background");
		File file = ImageFileUtils.getBackgroundFile(this, deviceId);
		file.delete();
		if (bitmap != null) {
			ImageUtils.saveBitmap(bitmap, file, 50);
		}
		finish();
	}

	/**
	 * Sends one local ICE candidate to the device through the relay.
	 */
	void sendCandidate(IceCandidate candidate) {
		RelayConnection client = signalingClient;
		client.sendSignal(new CandidateMessage(candidate, client.getMyId()));
	}

	private void postOnLooper(Runnable runnable) {
		postDelayedOnLooper(runnable, 0);
	}

	/**
	 * Timeline tasks go through here; after onDestroy nulls mainHandler, they are logged and
	 * dropped.
	 */
	void postDelayedOnLooper(Runnable runnable, int delayMs) {
		Handler handler = mainHandler;
		if (handler == null) {
			Log.w(TAG, "mLooperHandler is Null");
			return;
		}
		handler.postDelayed(runnable, delayMs);
	}

	/**
	 * Saves a full-quality JPEG into a per-device folder under the public pictures directory,
	 * named with the device id and a MMMd-HHmmss timestamp. The method is synchronized on the
	 * activity instance.
	 */
	private synchronized void saveScreenshot(Bitmap bitmap) {
		String timestamp = new SimpleDateFormat("MMMd-HHmmss", Locale.ENGLISH).format(new Date());
		File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"CamViewer");
		File deviceDir = new File(picturesDir, deviceId);
		// A failure to create the folder is printed, and the save is still attempted.
		try {
			FileUtils.forceMkdir(deviceDir);
		} catch (IOException e) {
			e.printStackTrace();
		}

		String fileName = deviceId + "-screenshot-" + timestamp + ".jpg";
		File file = new File(deviceDir.toString(), fileName);
		ImageUtils.saveBitmap(bitmap, file, 100);

		// Drop images that are too small to be a valid frame
		if (file.length() / 1024L < 50L) {
			// A 40 KB file, for example, gives 40 < 50 and is deleted without a toast; larger
			// files are scanned into the media index and reported.
			file.delete();
		} else {
			scanMedia(file);
			UiHelper.showToast(this, getString(R.string.alert_snapshot_save_msg) + " " + file);
		}
	}

	/**
	 * Broadcasts the media-scanner intent so the saved picture gets indexed.
	 */
	private void scanMedia(File file) {
		Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		intent.setData(Uri.fromFile(file));
		sendBroadcast(intent);
	}

	/**
	 * Handles messages and state changes on the device data channel: playback events, timeline
	 * query replies, relayed HTTP responses and echo replies, each a JSON object with an integer
	 * type.
	 */
	class DataChannelListener implements DataChannel.Observer {
		final WebRTCActivity activity = WebRTCActivity.this;

		private DataChannelListener() {
		}

		/**
		 * STARTED sets liveMode from the source type and updates the UI on the UI thread, and a
		 * missing file restarts the query. MOMENT moves playbackTimeSec only while the timeline
		 * panel is hidden, so a shown panel keeps the user's position.
		 */
		private void handlePlaybackEvent(JSONObject msg) {
			try {
				boolean timelinePanelShown = mTimelineLabel.getVisibility() == View.VISIBLE;
				int eventType = msg.getInt("event");

				switch (ChannelEventType.fromCode(eventType)) {
					case STARTED:
						int sourceType = msg.getInt("source_type");
						if (sourceType == SourceType.PHYSICAL_SOURCE.getValue()) {
							liveMode = true;

						} else {
							liveMode = false;
						}

						mRtcView.setLiveMode(liveMode);
						if (liveMode) {
							runOnUiThread(new ShowLiveModeTask(this));

						} else {
							// File playback reports its frame width and height; optInt reads
							// either as 0 when it is absent.
							int liveWidth = msg.optInt("width");
							int liveHeight = msg.optInt("height");
							runOnUiThread(new RecordingStatusRunnable(this, liveWidth, liveHeight));
						}
						break;

					case FILE_NOT_FOUND:
						queryTimeline();
						UiHelper.showToast(WebRTCActivity.this, "Recording video not found");
						break;

					case MOMENT:
						momentSec = msg.getLong("moment_sec");
						if (!timelinePanelShown) {
							playbackTimeSec = momentSec;
						}
						break;

					case COMMAND_ERROR:
						int errorCode = msg.getInt("error");
						if (errorCode == ErrorCode.ERR_DEVICE_BUSY.getValue()) {
							UiHelper.showStyledToast(WebRTCActivity.this, getString(
									R.string.live_timeline_device_busy), 5000,
									R.color.appmsg_info_bg, Color.WHITE);
						}
						break;

					default:
						break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Adds each reported item to timeCells: intervals as time ranges and, when a storage key
		 * exists, events as zero-length tagged cells. A reply marked continuing restarts the 10 s
		 * reply timer, and the last reply posts the loaded event.
		 */
		private void handleQueryReply(JSONObject msg) {
			try {
				final JSONArray intervals = msg.optJSONArray("list");
				boolean continuing = msg.optBoolean("continuing");

				if (intervals == null) {
					return;
				}

				for (int i = 0; i < intervals.length(); i += 1) {
					final JSONObject obj = intervals.getJSONObject(i);
					int type = obj.getInt("type");

					switch (TimelineItemType.fromCode(type)) {
						case INTERVAL:
							long starttime = obj.getLong("starting_sec");
							long duration = obj.getLong("duration_ms");
							// For starting_sec 1000 and duration_ms 65000, the cell spans 1000 to
							// 1065; integer division drops any leftover milliseconds.
							long endtime = starttime + (duration / 1000);

							if (duration != -1) {  // Not the last interval
								TimeCell gap = new TimeCell(starttime, endtime);
								synchronized (timeCells) {
									timeCells.add(gap);
								}
							} else {
								// Duration -1 marks an interval still in progress; it is kept open
								// and closed at the current time by showTimeline.
								hasOpenInterval = true;
								intervalStartSec = starttime;
							}
							break;

						case EVENT:
							if (!hasStorageKey) {
								break;
							}

							int eventcode = obj.optInt("event");
							NotificationType alertType = NotificationType.fromCode(
									Integer.toString(eventcode));

							String tag = "";
							int color = 0;
							switch (alertType) {
								case MOTION:
									tag = getResources().getString(
											R.string.alert_history_motion_title);
									color = getResources().getColor(
											R.color.timeline_motion_tag_color);
									break;

								case AUDIO:
									tag = getResources().getString(
											R.string.alert_history_audio_title);
									color = getResources().getColor(
											R.color.timeline_audio_tag_color);
									break;

								case EMERGENCY:
									tag = getResources().getString(
											R.string.alert_history_urgent_title);
									color = getResources().getColor(
											R.color.timeline_emergency_tag_color);
									break;

								case FACE:
									tag = getResources().getString(
											R.string.alert_history_face_title);
									color = getResources().getColor(
											R.color.timeline_face_tag_color);
									break;

								case ACTIVITY:
									tag = getResources().getString(
											R.string.alert_history_activity_title);
									color = getResources().getColor(
											R.color.timeline_activity_tag_color);
									break;
							}

							// Event codes with no mapped tag leave color at 0 and are skipped.
							if (color != 0 && ! tag.isEmpty()) {
								starttime = obj.getLong("starting_sec");
								TimeCell sample = new TimeCell(starttime, starttime);
								sample.setDetails(color, tag, null);
								synchronized (timeCells) {
									timeCells.add(sample);
								}
							}
							break;
					}
				}

				// The timer is cancelled for each reply that carries a list, then restarted only
				// when more chunks follow.
				queryTimer.cancel();
				if (!continuing) {
					MainThreadProvider.getInstance().post(new TimelineLoadedEvent());
				} else {
					queryTimer.start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Copies bytes up to the buffer's limit, builds a string with the platform default charset
		 * and routes it by the type field; parse errors are printed and the message is dropped.
		 */
		@Override
		public void onMessage(DataChannel.Buffer buffer) {
			byte[] raw = new byte[buffer.data.limit()];
			buffer.data.get(raw);

			String jsonStr = new String(raw);
			Logger.formatMessage("DataChannelObserver.onMessage: %s", new Object[]{jsonStr});

			try {
				final JSONObject msg = new JSONObject(jsonStr);
				int type = msg.getInt("type");

				switch (ResponseType.fromValue(type)) {
					case PLAYBACK:
						handlePlaybackEvent(msg);
						break;

					case QUERY:
						resetInactivityTimer();
						handleQueryReply(msg);
						break;

					case HTTP_RESPONSE:
						// HTTP responses carried over the data channel are handed to relayClient.
						relayClient.onResponse(msg);
						break;

					case ECHO:
						runOnUiThread(new ControllerRefreshTask(this));
						break;

					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * When the channel opens on a device with zone editing, a patrol-capable device is first
		 * sent an ECHO, whose reply triggers ControllerRefreshTask; otherwise ControllerInitTask
		 * runs directly.
		 */
		@Override
		public void onStateChange() {
			final String state = dataChannel.state().name();
			Logger.formatMessage("DataChannelObserver.onStateChange (%s)", new Object[]{state});

			if (state.equals("OPEN") && settings.zoneEditable) {
				if (settings.patrolSupported) {
					try {
						JSONObject msg = new JSONObject();
						msg.put("type", RequestType.ECHO.getValue());

						dataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(msg.toString().getBytes()), false));

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					runOnUiThread(new ControllerInitTask(this));
				}
			}
		}
	}

	/**
	 * Receives the offer and description results from WebRTC. A created offer is rewritten with
	 * transformSdp before SetLocalDescriptionRunnable runs on the UI thread, and a successful set
	 * runs ProcessRemoteDescriptionRunnable; set failures are only logged.
	 */
	class SdpListener implements SdpObserver {
		final WebRTCActivity owner = WebRTCActivity.this;

		private SdpListener() {
		}

		@Override
		public void onCreateFailure(String msg) {
			Log.e(TAG, "onCreateFailure()! ");
			runOnUiThread(new SdpErrorRunnable(this, msg));
		}

		@Override
		public void onCreateSuccess(SessionDescription origSdp) {
			// Stored in the field that sendLocalDescription later puts into the offer message.
			localDescription = new SessionDescription(
					origSdp.type, transformSdp(origSdp.description));

			runOnUiThread(new SetLocalDescriptionRunnable(this));
		}

		@Override
		public void onSetFailure(String msg) {
			Log.e(TAG, "onSetFailure()! ");
			if (msg.contains("STATE_INPROGRESS")) {
				Log.e(TAG, "Skip STATE_INPROGRESS");
			}
		}

		@Override
		public void onSetSuccess() {
			runOnUiThread(new ProcessRemoteDescriptionRunnable(this));
		}
	}

	/**
	 * Receives peer-connection events. Most hand their work to the UI thread, while the ICE state
	 * handlers drive the connection timers, progress and fragment directly.
	 */
	class PeerListener implements PeerConnection.Observer {
		final WebRTCActivity owner = WebRTCActivity.this;

		private PeerListener() {
		}

		/**
		 * On the first connection it creates and adds LiveFragment; after a reconnect it
		 * reconfigures the existing fragment and reopens its connection. The storage key is passed
		 * only when one is set.
		 */
		private void attachSessionFragment() {
			if (!peerConnected) // avoid multiple fragments after network changed
			{
				if (sessionFragment == null)   // avoid multiple fragments from one activity
				{
					sessionFragment = new LiveFragment();

					if (hasStorageKey) {
						sessionFragment.configure(
								deviceId, serverAddress, sessionToken, storageKey,
								settings.zoneEditable);
					} else {
						sessionFragment.configure(
								deviceId, serverAddress, sessionToken, "",
								settings.zoneEditable);
					}
					FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

					fragmentTransaction.add(sessionFragment, "");
					// commitAllowingStateLoss lets the add go through even when the activity state
					// has already been saved.
					fragmentTransaction.commitAllowingStateLoss();

				} else {
					if (hasStorageKey) {
						sessionFragment.configure(
								deviceId, serverAddress, sessionToken, storageKey,
								settings.zoneEditable);
					} else {
						sessionFragment.configure(
								deviceId, serverAddress, sessionToken, "",
								settings.zoneEditable);
					}
					sessionFragment.openConnection();
				}
			}
			runOnUiThread(new OnConnectedRunnable(this));
		}

		@Override
		public void onAddStream(MediaStream stream) {
			Logger.buildLogMessage("onAddStream()! ");
			runOnUiThread(new AddStreamRunnable(this, stream));
		}

		@Override
		public void onDataChannel(final DataChannel dc) {
			Logger.buildLogMessage("onDataChannel()! ");
			runOnUiThread(new DataChannelUnsupportedRunnable(this, dc));
		}

		@Override
		public void onError() {
			Log.e(TAG, "onError()! ");
			runOnUiThread(new PeerConnectionErrorTask(this));
		}

		/**
		 * Candidates are ignored once the activity is finishing; otherwise IceCandidateRunnable
		 * handles them on the UI thread.
		 */
		@Override
		public void onIceCandidate(IceCandidate candidate) {
			Logger.buildLogMessage("candidate: " + candidate);

			if (isFinishing()) {
				return;
			}

			runOnUiThread(new IceCandidateRunnable(this, candidate));
		}

		/**
		 * CONNECTED completes loading and stops the retry and disconnect timers, FAILED ends the
		 * activity, and DISCONNECTED starts the 20 s disconnect timer; other states are only
		 * logged.
		 */
		@Override
		public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
			String newState = String.valueOf(iceConnectionState);
			Logger.buildLogMessage("newState: " + newState);

			if (isFinishing()) {
				return;
			}

			if ("CONNECTED".equals(newState)) {
				UiHelper.showToastRes(WebRTCActivity.this, R.string.live_connection_established);
				sendLoadProgress(1003);

				showForegroundNotification();

				// Runs before peerConnected becomes true, because attachSessionFragment sets up
				// the fragment only while that flag is still false.
				attachSessionFragment();

				disconnectTimer.cancel();
				retryTimer.cancel();
				peerConnected = true;

				// A recording flag carried over from the previous session is cleared, and
				// RecordingToggleTask is posted to the UI thread.
				if (settings.originPointSupported) {
					settings.originPointSupported = false;
					runOnUiThread(new RecordingToggleTask(this));
				}

			} else if ("FAILED".equals(newState)) {
				UiHelper.showMessageRes(WebRTCActivity.this, R.string.live_connection_failed);
				finish();

			} else if ("DISCONNECTED".equals(newState)) {
				UiHelper.showToastRes(WebRTCActivity.this, R.string.live_connection_lost);
				disconnectTimer.start();
			}
		}

		/**
		 * NEW and GATHERING start the 8 s gathering timer. COMPLETE with a local description sends
		 * the offer and candidates once and cancels the timer; after cancelTimers the timer is
		 * null and the callback returns.
		 */
		@Override
		public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
			String newGatherState = String.valueOf(newState);
			Logger.buildLogMessage("newState: " + newGatherState);

			if (isFinishing()) {
				return;
			} else if (gatheringTimer == null) {
				return;
			}

			if ("NEW".equals(newGatherState) || "GATHERING".equals(newGatherState)) {
				gatheringTimer.start();
			}

			if (!peerOpen) {
				Log.e(TAG, "Peer connection is closed");
				return;
			}

			if ("COMPLETE".equals(newGatherState) && peerConnection.getLocalDescription() != null) {
				Logger.buildLogMessage("Ice gathering complete, send local candidates");
				localDescription = peerConnection.getLocalDescription();
				sendLocalDescription();
				gatheringTimer.cancel();
			}
		}

		/**
		 * Hands the removed stream to DisposeTracksRunnable on the UI thread.
		 */
		@Override
		public void onRemoveStream(MediaStream stream) {
			Logger.buildLogMessage("onRemoveStream()! ");
			runOnUiThread(new DisposeTracksRunnable(this, stream));
		}

		@Override
		public void onRenegotiationNeeded() {
			Logger.buildLogMessage("onRenegotiationNeeded()! ");
		}

		@Override
		public void onSignalingChange(final PeerConnection.SignalingState state) {
			Logger.buildLogMessage("newState: " + state);
		}
	}

	/**
	 * Turns S3 alert object keys into tagged timeline cells; a null batch means the listing has
	 * ended. Keys are parsed before the extension check, and a key that fails to parse is printed
	 * and skipped.
	 */
	class S3HistoryCallback implements ValueCallback<List<S3ObjectSummary>> {
		final WebRTCActivity webRtc = WebRTCActivity.this;

		@Override
		public void accept(List<S3ObjectSummary> object) {
			Logger.buildLogMessage("Get next object success.");
			if (object == null) {
				Logger.buildLogMessage("get S3 data finished");
				return;
			}

			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
			sdf.setTimeZone(deviceTimeZone);

			for (Object o : object) {
				try {
					S3ObjectSummary summary = (S3ObjectSummary) o;
					String file = summary.getKey();
					String name = FilenameUtils.getBaseName(file);
					String ext = FilenameUtils.getExtension(file);

					// File names start with a reversed timestamp followed by the event tag
					String[] parts = name.split("-");
					// The first name part is 100000000000000 minus a yyyyMMddHHmmss timestamp, so
					// subtracting it again recovers the timestamp, which is read in the device
					// time zone; larger timestamps give smaller stored numbers.
					Date tstamp = sdf.parse(Long.toString(100000000000000L-Long.parseLong(parts[0])));
					String tag = parts[1];

					// Only jpg and txt files count; other extensions are skipped.
					if (!(ext.equals(FileType.JPG.extension) || ext.equals(FileType.TXT.extension))) {
						continue;
					}

					String caption = "";
					int color = 0;

					if (tag.equals("motion")) {
						caption = getResources().getString(R.string.alert_history_motion_title);
						color = getResources().getColor(R.color.timeline_motion_tag_color);
					} else if (tag.equals("audio")) {
						caption = getResources().getString(R.string.alert_history_audio_title);
						color = getResources().getColor(R.color.timeline_audio_tag_color);
					} else if (tag.equals("emergency")) {
						caption = getResources().getString(R.string.alert_history_urgent_title);
						color = getResources().getColor(R.color.timeline_emergency_tag_color);
					} else if (tag.equals("face")) {
						caption = getResources().getString(R.string.alert_history_face_title);
						color = getResources().getColor(R.color.timeline_face_tag_color);
					} else if (tag.equals("activity")) {
						caption = getResources().getString(R.string.alert_history_activity_title);
						color = getResources().getColor(R.color.timeline_activity_tag_color);
					} else if (tag.equals("frecog")) {
						caption = getResources().getString(R.string.alert_history_face_recog_title);
						color = getResources().getColor(R.color.timeline_face_tag_color);
					} else {
						continue;
					}

					long cellTime = tstamp.getTime() / 1000;
					TimeCell cell = new TimeCell(cellTime, cellTime);
					cell.setDetails(color, caption, file);

					synchronized (timeCells) {
						timeCells.add(cell);
					}
				} catch (Exception ex) {
					// some name parsing error
					ex.printStackTrace();
				}
			}

			// Refreshes the timeline after each non-null batch.
			postOnLooper(new TimelineRefreshRunnable(this));
		}
	}

	/**
	 * Auto-hide counter for the control panel; each run counts as one second, so it assumes the
	 * task runs once a second. The first run stamps the window start; when the count passes 15000
	 * ms, on the sixteenth run after that, the panel is hidden and the window starts over.
	 */
	class ScrollTimeoutTask extends TimerTask {
		final WebRTCActivity activity = WebRTCActivity.this;

		@Override
		public void run() {
			if (!panelAutoHide) {
				// Don't auto hide when panel is forced shown
				scrollStartMs = scrollLastMs = 0;
				return;
			}

			if (scrollStartMs == 0 || scrollLastMs == 0) {
				scrollStartMs = (new Date()).getTime();
				scrollLastMs = scrollStartMs;

			} else {
				scrollLastMs += 1000;
				if (scrollLastMs - scrollStartMs > 15000) {
					runOnUiThread(new HideControlPanelTask(this));
					scrollStartMs = scrollLastMs; // Reset for next hide
				}
			}
		}
	}

	/**
	 * Follows the user's timeline scrolling. Each event moves playbackTimeSec and updates the
	 * position label, with the event title on a second line and emphasis when the position has a
	 * title; ending a scroll schedules the seek after 2 s and the hide check after 8 s.
	 */
	class TimelineScrollListener implements TimelineListener {
		final WebRTCActivity owner = WebRTCActivity.this;

		@Override
		public void onEvent(final TimelineEvent event) {
			resetInactivityTimer();

			playbackTimeSec = event.timestamp;
			// calendar carries the device time zone, so the label shows device-local time.
			calendar.setTimeInMillis(event.timestamp * 1000);
			final String description = event.subtitle;

			final String label;
			final boolean emphasis;
			if (!event.title.isEmpty()) {
				label = String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d\n%s",
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE),
						calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
						calendar.get(Calendar.SECOND), event.title);
				emphasis = true;
			} else {
				label = String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d\n",
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE),
						calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
						calendar.get(Calendar.SECOND));
				emphasis = false;
			}
			postOnLooper(new UpdateTimelineRunnable(this, label, emphasis, description));

			switch (event.type) {
				case START_SCROLL:
					lastInteractionTime = Long.MAX_VALUE;  // disable auto-hide
					break;

				case END_SCROLL:
					lastInteractionTime = (new Date()).getTime();
					postDelayedOnLooper(new HideControlsTask(), 8000);
					postDelayedOnLooper(new PlaybackSeekTask(), 2000);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Static, and holds the activity through a WeakReference, so queued messages do not keep a
	 * destroyed activity alive; messages arriving after it is collected are logged and dropped.
	 */
	static class LoadPercentHandler extends Handler {
		int progress = 0; // init percentage
		private WeakReference<WebRTCActivity> activityRef;

		public LoadPercentHandler(WebRTCActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			WebRTCActivity activity = activityRef.get();

			if (activity == null) {
				Logger.buildLogMessage("LoadPercentHandler a == null ");
				return;
			}

			switch (msg.what) {
				case 1001:
					// Five steps of 20 reach 100; further steps stay capped at 100.
					progress += 20;
					if (progress >= 100) {
						progress = 100;
					}
					activity.mLoadPercentTxt.setText(progress + "%");
					break;

				case 1002:
					activity.mLoadPercentTxt.setText("0%");
					break;

				case 1003:
					activity.mLoadPercentTxt.setText("100%");
					break;

				case 1004:
					activity.mLoadPercentTxt.setText("");
					progress = 0; // reset percentage
					break;

				default:
					Log.w(TAG, "LoadPercentHandler default.");
					break;
			}
		}
	}

	/**
	 * Hides the timeline panel once at least 7.5 s have passed since the last interaction. Posted
	 * with an 8 s delay, it hides the panel unless a newer interaction happened in between.
	 */
	class HideControlsTask implements Runnable {
		@Override
		public void run() {
			long now = (new Date()).getTime();

			if (now - lastInteractionTime >= 7500L) {
				hideTimelinePanel();
			}
		}
	}

	/**
	 * Sends the playback request for the scrolled-to time once the user has left the timeline
	 * alone for at least 1.5 s.
	 */
	private class PlaybackSeekTask implements Runnable {
		@Override
		public void run() {
			long now = (new Date()).getTime();
			long diff = now - lastInteractionTime;

			if (lastInteractionTime <= 0 || diff < 1500) {
				// User touched the panel after timeline scrolled
				return; // Do nothing
			}

			// Inside a recorded cell, the device is asked to play the file from target. Past the
			// current time, the view returns to live; anywhere else, there is no recording to
			// play.
			if (mTimelineScrollbar.isInTimeCell(playbackTimeSec)) {
				long target = playbackTimeSec;

				// Step back a few seconds when an event is selected, unless that leaves the cell
				boolean eventSelected = mTimelineScrollbar.hasTitleAt(target);
				if (eventSelected) {
					// For an event at 1000 the request asks for 995, unless 995 falls outside
					// every cell, in which case 1000 is kept.
					target -= 5;

					// Check it's not another cell
					if (!mTimelineScrollbar.isInTimeCell(target)) {
						target = playbackTimeSec;
					}
				}

				try {
					JSONObject msg = new JSONObject();

					msg.put("type", RequestType.PLAYBACK.getValue());
					msg.put("source_type", SourceType.FILE_SOURCE.getValue());
					msg.put("moment_sec", target);

					// Up to three send attempts; the toast and the state change happen only for
					// the attempt that is accepted.
					for (int i = 0; i < 3; i += 1) {
						if (dataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(msg.toString().getBytes()), false))) {
							Logger.buildLogMessage(String.format("pc_datachannel.send(%d): %s", i, msg));

							calendar.setTimeInMillis(msg.optLong("moment_sec") * 1000);
							UiHelper.showToast(WebRTCActivity.this,
									String.format(getString(R.string.timeline_playback),
											calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE),
											calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
											calendar.get(Calendar.SECOND)));

							// Handle liveMode, momentSec only after request is sent
							liveMode = false;
							momentSec = target;
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (playbackTimeSec > now / 1000) {
				onClickTimelineLiveBtn(null);

			} else {
				UiHelper.showToastRes(WebRTCActivity.this, R.string.timeline_no_file);
			}
		}
	}

	/**
	 * Netty handler for the relay channel. Each frame is a big-endian int type, an int length and
	 * that many body bytes; type 0 is handled as a request and type 1 as a reply. Marked Sharable,
	 * so one instance may sit in several pipelines.
	 */
	@ChannelHandler.Sharable
	public class RelayChannelHandler extends SimpleChannelInboundHandler<ByteBuf> implements ChannelHandler {
		final WebRTCActivity owner = WebRTCActivity.this;
		final String tag = RelayChannelHandler.class.getSimpleName();

		private void handleMessageLength(ByteBuf byteBuffer) {
			int length = byteBuffer.readInt();
			Logger.buildLogMessage("Message command Length: " + length);
		}

		/**
		 * Reply code 0 marks the relay as connected and starts keep-alive and the WebRTC info
		 * request. Code 2 shows the no-device-online message and ends the activity only on the
		 * first access, otherwise it just clears relayConnected; 8 and any other code end the
		 * activity.
		 */
		private void handleRelayStatus(ByteBuf byteBuffer) {
			byteBuffer.readInt();  //  Message Length
			int replyCode = byteBuffer.readInt();

			if (replyCode == 0) {
				relayConnected = true;
				signalingClient.scheduleKeepAlive();
				signalingClient.sendWebRtcInfo();

			} else if (replyCode == 2) {
				UiHelper.showMessageRes(WebRTCActivity.this, R.string.relay_ret_no_dev_online);
				if (relayConnected) {
					relayConnected = false;
				} else {
					finish();  // This is the first relay access.
				}
			} else if (replyCode == 8) {
				UiHelper.showMessageRes(WebRTCActivity.this, R.string.relay_ret_not_owner);
				finish();
			} else {
				UiHelper.showMessageRes(WebRTCActivity.this, R.string.relay_ret_not_in_db);
				finish();
			}
		}

		/**
		 * Skips the length field and logs the return code.
		 */
		private void handleReturnCode(ByteBuf byteBuffer) {
			byteBuffer.readInt();
			int returnCode = byteBuffer.readInt();
			Logger.buildLogMessage("Return Code: " + DeviceStatusManager.retCodeName(returnCode));
		}

		/**
		 * Request type 9 carries a signaling JSON message; other types are logged as unknown.
		 */
		private void handleRelayRequest(ByteBuf byteBuffer) {
			int jsonDataRequestType = byteBuffer.readInt();
			Logger.buildLogMessage("Command request type: " + DeviceStatusManager.cmdTypeName(
					jsonDataRequestType));

			byte[] array = byteBuffer.array();
			Logger.buildLogMessage("Command request body: \n" + MiscUtils.toHex(array));

			switch (jsonDataRequestType) {
				case 9:
					handleSignalJson(byteBuffer);
					break;

				default:
					Log.e(tag, "handleRelayReply() Unknown request type: " + jsonDataRequestType);
					break;
			}
		}

		/**
		 * Parses one signaling JSON message from an int length and that many bytes. It handles
		 * remote candidates, the device's answer with its capability fields, the bye message that
		 * ends a session, and the list of current users.
		 */
		private void handleSignalJson(ByteBuf byteBuffer) {
			int byteLength = byteBuffer.readInt();
			ByteBuf byteBufRequest = byteBuffer.readBytes(byteLength);
			try {
				final JSONObject signalJson = new JSONObject(new String (byteBufRequest.array()));
				Logger.buildLogMessage("Receive signalJson: " + signalJson);

				String type = (String) signalJson.get("type");
				if ("candidate".equals(type)) {
					Log.i(tag, "Receive ice candidate from peer");
					IceCandidate candidate = new IceCandidate(
							(String) signalJson.get("id"),
							signalJson.getInt("label"),
							(String) signalJson.get("candidate"));
					if (!peerOpen) {
						Log.e(tag, "Peer connection is closed");
						return;
					}
					// Under queueLock, a candidate is either queued until addQueuedCandidates runs
					// or added straight to the peer connection once the queue is gone.
					synchronized (queueLock) {
						if (queuedCandidates != null) {
							queuedCandidates.add(candidate);
						} else {
							peerConnection.addIceCandidate(candidate);
						}
					}
				} else if ("answer".equals(type)) {  // Pair of offer(sdp, candidates)
					Log.i(tag, "Receive an answer signal message");

					sendLoadProgress(1001);
					String sdpStr = (String) signalJson.get("sdp");
					// Records whether the answer SDP carries the media-server marker, which
					// decides whether a second notification is shown.
					isKurentoServer = sdpStr.contains("Kurento Media Server");

					SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(
							type), transformSdp(sdpStr));
					if (!peerOpen) {
						Log.e(tag, "Peer connection is closed");
						return;
					}
					// The answer is set as the remote description, and SdpListener.onSetSuccess
					// continues from there.
					peerConnection.setRemoteDescription(sdpListener, sdp);

					settings.twowayAudioSupported = signalJson.optBoolean("2way_audio");
					Logger.buildLogMessage("2way audio in anwser: " + settings.twowayAudioSupported);
					settings.motionTrackingSupported = signalJson.optBoolean("auto_track");
					Logger.buildLogMessage("Auto track in anwser: " + settings.motionTrackingSupported);
					int motionControlCode = signalJson.optInt("setting");
					Logger.buildLogMessage("Device answer setting: " + motionControlCode);
					int featureLevel = signalJson.optInt("feature_level");
					Logger.buildLogMessage("Peerconn feature level: " + featureLevel);
					int forwardingLevel = signalJson.optInt("fwd_compat_level");
					Logger.buildLogMessage("fwd Compatible level: " + forwardingLevel);
					// Level thresholds: a forward-compatibility level of 2 or more enables patrol,
					// and a feature level of 1 or more enables zone editing.
					settings.patrolSupported = forwardingLevel >= 2;
					settings.zoneEditable = featureLevel >= 1;

					final String timeZoneID = signalJson.optString("time_zone_str");
					Logger.buildLogMessage("Device timezone in answer: " + timeZoneID);
					// TimeZone.getTimeZone returns GMT for an ID it does not recognize.
					deviceTimeZone = TimeZone.getTimeZone(timeZoneID);

					// Bit flags of the device settings
					settings.homeActionSupported = ((motionControlCode >> 2) & 1) == 1;
					isMotorLocked = ((motionControlCode >> 3) & 1) == 1;
					settings.zoneSupported = ((motionControlCode >> 4) & 1) == 1;
					settings.activityZoneEnabled = ((motionControlCode >> 5) & 1) == 1;

					// From here on, the calendar and timeline use the device time zone, so labels
					// and seek times follow device-local time.
					calendar.setTimeZone(deviceTimeZone);
					mTimelineScrollbar.setTimeZone(deviceTimeZone);
				} else if ("bye".equals(type)) {  // Media connection is closed by peer
					final int byeReason = signalJson.getInt("bye_reason");
					final StringBuilder text = new StringBuilder(
							ByeReason.getByeReasonText(WebRTCActivity.this, byeReason));

					Log.i(tag, "Receive Bye from peer: " + ByeReason.getByeReasonCode(byeReason));
					// The session is released before the message is shown. The listed bye reasons
					// then keep the activity and start the disconnect timer; any other reason ends
					// it.
					releaseSession();
					cancelNotifications();

					if (!isFinishing()) {
						UiHelper.showOnUiThread(WebRTCActivity.this, text.toString());
					}

					switch (byeReason) {
						case 3:
						case 11:
						case 15:
						case 16:
						case 17:
							sendLoadProgress(1004);
							disconnectTimer.start();
							break;

						default:
							finish();
					}
				} else if ("users_info".equals(type)) {
					JSONArray userArr = signalJson.getJSONArray("current_users");
					Logger.buildLogMessage("userArr: " + userArr);

					// More than one user blocks the timeline; UpdateTimelineColorRunnable shows
					// the new count on the UI thread.
					deviceUserCount = userArr.length();
					runOnUiThread(new UpdateTimelineColorRunnable(this));

					// When viewer display is on, the user's own entry is inserted at the top in
					// its own colour and the others are appended below it.
					if (CameraStore.getInstance().getCurrentCamera().isDisplayViewer()) {
						SpannableStringBuilder builder = new SpannableStringBuilder();

						for (int i = 0; i < userArr.length(); i += 1) {
							JSONObject obj = userArr.getJSONObject(i);

							String userText = obj.optString("name") + "\n";
							SpannableString user = new SpannableString(userText);
							if (obj.has("self")) {
								user.setSpan(new ForegroundColorSpan(getResources().getColor(
										R.color.hightlisth_self)), 0, userText.length(), 0);
								builder.insert(0, user);
							} else {
								user.setSpan(new ForegroundColorSpan(getResources().getColor(
										R.color.highlight)), 0, userText.length(), 0);
								builder.append(user);
							}
						}

						runOnUiThread(new SetDisplayTextRunnable(this, builder));
					}
				} else {
					Logger.logWarn("Unexpected message: " + signalJson);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Dispatches a reply body by its leading int type: 1 for relay status, 4 for message
		 * length, 9 for return code and 8 for WebRTC info.
		 */
		private void handleRelayReply(ByteBuf byteBuffer) {
			int replyType = byteBuffer.readInt();
			Logger.buildLogMessage("Command reply type: " + DeviceStatusManager.cmdTypeName(
					replyType));
			Logger.buildLogMessage("Command reply body: \n" + MiscUtils.toHex(byteBuffer.array()));

			switch (replyType) {
				case 1:
					handleRelayStatus(byteBuffer);
					break;

				case 4:
					handleMessageLength(byteBuffer);
					break;

				case 9:
					handleReturnCode(byteBuffer);
					break;

				case 8:
					handleWebRtcInfo(byteBuffer);
					break;

				default:
					Log.e(tag, "handleRelayReply() Unknown Reply type: " + replyType);
					break;
			}
		}

		/**
		 * The length field includes the 4-byte return code already read, so the JSON body is
		 * length minus 4 bytes; a length of 104 leaves 100 bytes. A body without an error field is
		 * posted to SendJsonRunnable and advances the progress by 20%.
		 */
		private void handleWebRtcInfo(ByteBuf byteBuffer) {
			int length = byteBuffer.readInt();
			int returnCode = byteBuffer.readInt();
			Logger.buildLogMessage("Return Code: " + DeviceStatusManager.retCodeName(returnCode));

			if (returnCode != 0) {
				return;
			}

			length -= 4;
			ByteBuf byteBufRequest = byteBuffer.readBytes(length);
			try {
				final JSONObject signalJson = new JSONObject(new String (byteBufRequest.array()));

				if (signalJson.has("error")) {
					final JSONArray error = signalJson.getJSONArray("error_messages");
					Log.e(tag, "WebRtc info error: " + error);

				} else {
					postOnLooper(new SendJsonRunnable(this, signalJson));
					sendLoadProgress(1001);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}


		/**
		 * Reads frames from the buffer while more than 16 bytes remain unread; any exception is
		 * printed and ends processing of this buffer.
		 */
		@Override
		protected void channelRead0(ChannelHandlerContext ctx, ByteBuf byteBuffer) {
			try {
				byteBuffer.order(ByteOrder.BIG_ENDIAN);
				while (byteBuffer.readableBytes() > 16) {
					int messageType = byteBuffer.readInt();
					Logger.buildLogMessage("Message Type: " + DeviceStatusManager.msgTypeName(
							messageType));

					int msgLength = byteBuffer.readInt();

					if (messageType == 0) {
						// readBytes copies the body into its own buffer, so each handler reads
						// only that frame's bytes.
						handleRelayRequest(byteBuffer.readBytes(msgLength));

					} else if (messageType == 1) {
						handleRelayReply(byteBuffer.readBytes(msgLength));

					} else {
						Log.e(tag, "channelRead0() Unknown Message type! ");
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
			cause.printStackTrace();
		}
	}

	/**
	 * queryTimeline moves INACTIVE to UPDATING when its request is sent, and reconnect returns to
	 * INACTIVE; the seek, scale and back-to-live buttons act only in ACTIVE.
	 */
	enum TimelineState {	INACTIVE, UPDATING, ACTIVE	}

	/**
	 * File extensions compared against S3 object keys when building timeline cells.
	 */
	enum FileType {
		JPG("jpg"),
		TXT("txt"),
		VIDEO("mp4"),
		INFO("info");

		public final String extension;

		FileType(String extension) {
			this.extension = extension;
		}
	}

	enum TimelineItemType {
		UNKNOWN(-1),
		INTERVAL(0),
		EVENT(1),
		;

		private final int code;
		TimelineItemType(int code) {
			this.code = code;
		}

		/**
		 * Codes other than 0 and 1 map to UNKNOWN, which handleQueryReply's switch ignores.
		 */
		public static TimelineItemType fromCode(int code) {
			switch (code) {
				case 0:
					return INTERVAL;
				case 1:
					return EVENT;
			}
			return UNKNOWN;
		}
	}

	/**
	 * The code is sent as source_type: back-to-live sends the physical source and a seek sends the
	 * file source.
	 */
	enum SourceType {
		UNKNOWN(-1),
		PHYSICAL_SOURCE(0),
		FILE_SOURCE(1),
		;

		private final int code;
		SourceType(int code) {
			this.code = code;
		}

		public int getValue() {
			return code;
		}
	}

	enum ChannelEventType {
		STARTED(0),
		STOPPED(1),
		FINISHED(2),
		FILE_NOT_FOUND(3),
		MOMENT(4),
		COMMAND_ERROR(5),
		;

		private final int code;
		ChannelEventType(int code) {
			this.code = code;
		}

		/**
		 * Unrecognized codes fall back to COMMAND_ERROR, so handlePlaybackEvent reads an error
		 * field for them; if that field is missing, the exception is printed there.
		 */
		public static ChannelEventType fromCode(int code) {
			switch (code) {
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
			}
			return COMMAND_ERROR;
		}
	}
}
