/*
 * Shows and edits a camera's alert and detection settings. Each setting has a cached field that
 * starts as UNKNOWN, false or -1, and an @Subscribe reply handler fills it in. A matching refresh
 * method then draws the field into the injected widgets. User changes post Set…Request events
 * through MainThreadProvider. The matching Set…Reply handler either copies the widget state into
 * the cached field on SUCCESS or redraws from the cached field, which puts the widget back. The
 * refresh methods touch the views injected in onCreateView, and replies arrive only between
 * register in j() and unregister in k().
 */
package eu.evrolor.cerebro.setting.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.e;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.evrolor.icam.feature.FeatureLayoutBinder;
import com.evrolor.icam.feature.FeatureType;
import com.evrolor.icam.feature.FrontSensorProfile;
import com.evrolor.icam.feature.ModelProfile;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.ViewUtils;
import com.squareup.otto.Subscribe;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.AlertSetting;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.audio.AudioEvents;
import eu.evrolor.cerebro.setting.recording.RecordingEvents;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import app.mainthread.MainThreadProvider;

/**
 * Holds one cached copy of every alert setting and is the only place these widgets are redrawn
 * from it.
 */
public class AlertFrag extends Fragment {

	/**
	 * Pairing-controller section: hidden in onCreateView unless controllerSupported, and shown
	 * later by the controller reply.
	 */
	@InjectView(R.id.layoutSettingController)
	LinearLayout mLayoutController;
	/**
	 * Intruder section, hidden whenever patioSupported is true; no code here shows it again.
	 */
	@InjectView(R.id.layoutSettingIntruderAlert)
	LinearLayout mLayoutIntruderAlert;
	@InjectView(R.id.switch_alert_sound)
	Switch mSwitchAlertSound;
	@InjectView(R.id.switch_alert_vibration)
	Switch mSwitchAlertVibration;
	@InjectView(R.id.switch_privacy_mode)
	Switch mSwitchPrivacyMode;
	/**
	 * Note shown in place of the privacy switch while at least one schedule job targets privacy
	 * mode.
	 */
	@InjectView(R.id.scheduling_privacy_mode)
	TextView mPrivacySchedulingNote;
	@InjectView(R.id.switch_front_pir)
	Switch mSwitchFrontPirSensor;
	/**
	 * Label replaced with the front sensor title when the model profile is a FrontSensorProfile.
	 */
	@InjectView(R.id.alert_front_pir)
	TextView mFrontPirTxt;
	@InjectView(R.id.switch_back_pir)
	Switch mSwitchBackPirSensor;
	@InjectView(R.id.switch_audio_sensor)
	Switch mSwitchAudioSensor;
	@InjectView(R.id.switch_intruder)
	Switch mSwitchIntruderAlarm;
	/**
	 * Sensitivity buttons are enabled only while audioSensor is ON (see the end of
	 * refreshSensorSwitches).
	 */
	@InjectView(R.id.audio_sensor_sensitivity_group)
	RadioGroup mAudioSensitivityGroup;
	@InjectView(R.id.button_max)
	RadioButton mBtnAudioSensitivityMax;
	@InjectView(R.id.button_medium)
	RadioButton mBtnAudioSensitivityMedium;
	@InjectView(R.id.button_low)
	RadioButton mBtnAudioSensitivityLow;
	/**
	 * The checked id of this group is read back in onSetAlertModeReply and onSetVideoClipReply to
	 * commit the user's choice.
	 */
	@InjectView(R.id.alert_method_group)
	RadioGroup mAlertTypeGroup;
	@InjectView(R.id.button_alert_video)
	RadioButton mBtnAlertMessageVideo;
	@InjectView(R.id.button_alert_text)
	RadioButton mBtnAlertMessageText;
	@InjectView(R.id.button_alert_snapshot)
	RadioButton mBtnAlertMessageShot;
	@InjectView(R.id.switch_motion_track)
	Switch mSwitchMotionTrack;
	@InjectView(R.id.layoutSettingIntruderAlertFile)
	LinearLayout mLayoutIntruderAlertFile;

	/**
	 * Tapping this text asks for the alert file list; the reply opens the sound picker.
	 */
	@InjectView(R.id.AlarmFileTxt)
	TextView mAlarmFileTxt;

	@InjectView(R.id.switch_face_detection)
	Switch mSwitchFaceDetectionAlarm;
	@InjectView(R.id.layoutSettingFaceDection)
	LinearLayout mlayoutSettingFaceDection;
	@InjectView(R.id.layoutSettingNotifyInterval)
	LinearLayout mlayoutSettingNotifyInterval;

	/**
	 * Notify-interval choices; the middle button also opens the number picker, as handled in
	 * onCreateView and refreshNotifyInterval.
	 */
	@InjectView(R.id.RadioGroup_NotifyInterval)
	RadioGroup mNotifyIntervalGroup;
	@InjectView(R.id.radiobutton_notify_send)
	RadioButton mBtnNotifyIntervalSend;
	@InjectView(R.id.radiobutton_notify_sned_setting)
	RadioButton mBtnNotifyIntervalSendSetting;
	@InjectView(R.id.radiobutton_do_not_send)
	RadioButton mBtnNotifyIntervalNoSend;

	/**
	 * Section shown only when eventConfigurableSupported; it holds the three push-event switches.
	 */
	@InjectView(R.id.layoutSettingAlertNotification)
	LinearLayout mLayoutConfigurableEvent;
	@InjectView(R.id.switch_privacy_push_event)
	Switch mSwitchPrivacyModePushEvent;
	@InjectView(R.id.switch_live_stream_push_event)
	Switch mSwitchLiveStreamPushEvent;
	@InjectView(R.id.switch_device_onoffline_push_event)
	Switch mSwitchDeviceOnofflinePushEvent;




	/**
	 * Set in c() and used as the Context for bindLayout, dialogs and toasts.
	 */
	private e activity;
	/**
	 * Empty until c() copies the current camera's ids; onCreateView uses both for the model
	 * profile lookup.
	 */
	private String modelId = "";
	private String subModelId = "";

	/**
	 * UNKNOWN means no reply yet; every refresh method draws UNKNOWN as an unchecked switch or a
	 * cleared radio group.
	 */
	private AlertSetting.PrivacyMode privacyMode = AlertSetting.PrivacyMode.UNKNOWN;
	private AlertSetting.MotionTrackMode motionTrackMode = AlertSetting.MotionTrackMode.UNKNOWN;

	private AlertSetting.FrontPirSensor frontPirSensor = AlertSetting.FrontPirSensor.UNKNOWN;
	private AlertSetting.BackPirSensor backPirSensor = AlertSetting.BackPirSensor.UNKNOWN;
	private AlertSetting.AudioSensor audioSensor = AlertSetting.AudioSensor.UNKNOWN;
	private AlertSetting.AudioSensitivity audioSensitivity = AlertSetting.AudioSensitivity.UNKNOWN;
	private AlertSetting.IntruderAlarm intruderAlarm = AlertSetting.IntruderAlarm.UNKNOWN;
	private AlertSetting.FaceDetection faceDetectionAlarm = AlertSetting.FaceDetection.UNKNOWN;
	private AlertSetting.NotifyIntervalMode notifyIntervalMode = AlertSetting.NotifyIntervalMode.UNKNOWN;


	/**
	 * Set from the alert reply, but TEXTSHOT is promoted to VIDEO when video clips are both
	 * supported and enabled.
	 */
	private AlertSetting.AlertMessage alertMessage = AlertSetting.AlertMessage.UNKNOWN;
	/**
	 * Null until the privacy reply arrives; refreshPrivacyMode treats null as "no privacy
	 * schedule".
	 */
	private JSONArray scheduleJobs = null;
	/**
	 * Known only after a volume reply; onSetAlertModeReply checks it to decide whether to turn the
	 * microphone on.
	 */
	private AlertSetting.MicrophoneMode microphoneMode = AlertSetting.MicrophoneMode.UNKNOWN;
	//Device supported features
	private boolean controllerSupported = false;
	/**
	 * Feature flags filled by the reply handlers; onCreateView reads some of them again in case
	 * replies came before the view existed.
	 */
	private boolean patioSupported = false;
	private boolean videoClipSupported = false;
	private boolean videoClipEnabled = false;
	private boolean faceDetectionSupported = false;
	private boolean faceDetectionEnabled = false;
	/**
	 * Choosing the video alert type is refused while this is false.
	 */
	private boolean recordingActive = false;
	private boolean notifyIntervalSupported = false;
	/**
	 * Two-step arming for the "send setting" button: the first click arms it and a click while
	 * armed opens the picker. Choosing either other notify option disarms it.
	 */
	private boolean notifyIntervalPickerPending = false;
	/**
	 * Raw choice from the device: 2 maps to OFF, 1 to ON, and any other value to DEAFULT.
	 */
	private int notifyIntervalChoice = -1;
	/**
	 * -1 until the reply arrives. The picker shows it in the 1..60 range and writes the chosen
	 * value back here. Every notify request sends it, and it is formatted into the button text.
	 */
	private int notifyInterval = -1;

	private boolean alertFileSupported = false;
	private String alertFilePath = "";
	/**
	 * Path picked in the sound dialog; it is copied into alertFilePath only when the set reply
	 * reports SUCCESS.
	 */
	private String pendingAlertFilePath = "";

	/**
	 * Rebuilt by updateNotifyIntervalText before each use as the middle radio button's text.
	 */
	private SpannableString notifyIntervalText	= null;


	private boolean eventConfigurableSupported = false;
	/**
	 * Each SetEventConfigurableRequest carries all three values: the toggled one plus the other
	 * two cached here.
	 */
	private AlertSetting.PrivacyPushEvent pushPrivacyEvent = AlertSetting.PrivacyPushEvent.UNKNOWN;
	private AlertSetting.LiveStreamPushEvent pushLiveStreamEvent = AlertSetting.LiveStreamPushEvent.UNKNOWN;
	private AlertSetting.DeviceOnOffPushEvent pushDeviceOnoffEvent = AlertSetting.DeviceOnOffPushEvent.UNKNOWN;

	/**
	 * Records the current camera's model ids from CameraStore. onCreateView reads them for the
	 * profile lookup, so they must be set before it runs.
	 */
	@Override
	public void c(Bundle savedInstanceState) {
		Logger.logDebug(" ");
		super.c(savedInstanceState);

		activity = b();

		modelId = CameraStore.getInstance().getCurrentCamera().getModelId();
		subModelId = CameraStore.getInstance().getCurrentCamera().getSubModelId();

		Logger.logDebug("modelId: " + modelId + " submodelId: " + subModelId);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Logger.logDebug(" ");

		// Inflated without a parent, so layout params from a container are not applied to the
		// root.
		View rootView = inflater.inflate(R.layout.layout_setting_alert, null);
		// Must come before any use of the @InjectView fields below; until it runs they are unset.
		ButterKnife.inject(this, rootView);

		TextView mTvSettingTitle = (TextView) rootView.findViewById(R.id.txt_setting_title);
		mTvSettingTitle.setText(c().getString(R.string.setting_alert_detection_title));

		// Alert sound and vibration are read from the local CameraStore entry rather than a device
		// reply. The OnCheckedChanged handlers write them back.
		mSwitchAlertSound.setChecked(CameraStore.getInstance().getCurrentCamera().isAlertSoundEnabled());
		mSwitchAlertVibration.setChecked(CameraStore.getInstance().getCurrentCamera().isAlertVibrationEnabled());

		// The model profile decides which sections bindLayout keeps; FeatureType.ALERT is bound to
		// four separate layouts.
		ModelProfile mp = FeatureLayoutBinder.getModelProfile(modelId, subModelId);
		FeatureLayoutBinder.bindLayout(FeatureType.MOTION_TRACK, R.id.layoutSettingMotionTrack, activity, rootView, mp);

		FeatureLayoutBinder.bindLayout(FeatureType.BACK_MOTION_SENSOR, R.id.layoutSettingBackMotionSensor, activity, rootView, mp);
		FeatureLayoutBinder.bindLayout(FeatureType.INTRUDER_ALERT, R.id.layoutSettingIntruderAlert, activity, rootView, mp);
		FeatureLayoutBinder.bindLayout(FeatureType.URGENT_CALL, R.id.layoutSettingController, activity, rootView, mp);
		FeatureLayoutBinder.bindLayout(FeatureType.ALERT, R.id.layoutSettingMotionSensor, activity, rootView, mp);
		FeatureLayoutBinder.bindLayout(FeatureType.ALERT, R.id.layoutSettingAudioAlert, activity, rootView, mp);
		FeatureLayoutBinder.bindLayout(FeatureType.ALERT, R.id.layoutSettingAlertMode, activity, rootView, mp);
		FeatureLayoutBinder.bindLayout(FeatureType.ALERT, R.id.layoutSettingNotifyMode, activity, rootView, mp);


		// The flags may still hold their false defaults here. This GONE is the only place the
		// controller section is hidden, because the controller reply only ever shows it.
		if (controllerSupported) {
			mLayoutController.setVisibility(View.VISIBLE);
		} else {
			mLayoutController.setVisibility(View.GONE);
		}

		// Only hides the section; nothing here shows it again once patioSupported has been true.
		if (patioSupported) {
			mLayoutIntruderAlert.setVisibility(View.GONE);
		}

		if (alertFileSupported) {
			mLayoutIntruderAlertFile.setVisibility(View.VISIBLE);
		} else {
			mLayoutIntruderAlertFile.setVisibility(View.GONE);
		}

		if (eventConfigurableSupported) {
			mLayoutConfigurableEvent.setVisibility(View.VISIBLE);
		} else {
			mLayoutConfigurableEvent.setVisibility(View.GONE);
		}

		if (mp instanceof FrontSensorProfile) {
			String label = activity.getResources().getString(R.string.setting_motion_front_sensor_title);
			mFrontPirTxt.setText(label);
		}
		// A plain click listener runs alongside the group's change listener. Example: the mode is
		// OFF and the user taps "send setting". The group listener posts an ON request and this
		// click only arms the flag. A second tap opens the picker.
		mBtnNotifyIntervalSendSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (notifyIntervalPickerPending){
					showNotifyIntervalPicker();
				}else{
					notifyIntervalPickerPending = true;
				}
			}
		});

		return rootView;
	}

	/**
	 * Registers for bus replies and redraws each section from the cached fields, so values
	 * received before a pause are shown again. The notify-interval section is drawn only when its
	 * reply arrives.
	 */
	@Override
	public void j() {
		Logger.logDebug(" ");
		super.j();

		// From here until k() unregisters, replies posted on MainThreadProvider reach the
		// @Subscribe handlers in this class.
		MainThreadProvider.getInstance().register(this);

		refreshPrivacyMode();
		refreshMotionTrack();
		refreshSensorSwitches();
		refreshAlertTypeAndIntruder();
		refreshAlertFile();
		refreshEventPushSwitches();
		refreshFaceDetection();
	}

	@Override
	public void k() {
		Logger.logDebug(" ");
		super.k();

		// After this, replies no longer reach the handlers, which all write to views.
		MainThreadProvider.getInstance().unregister(this);

	}

	@Override
	public void m() {
		Logger.logDebug(" ");
		super.m();
		// Clears the ButterKnife-injected view fields, so no refresh method may run after this.
		ButterKnife.reset(this);
	}

	@Override
	public void n() {
		Logger.logDebug(" ");
		super.n();
	}

	@Subscribe
	public void onGetPrivacyEvent(AlertEvents.PrivacyModeReply e) {
		Logger.logDebug("e.mPrivacyMode: " + e.mPrivacyMode);
		if (e.mScheduleJobs != null) {
			Logger.logDebug("e.mScheduleJobs: " + e.mScheduleJobs.toString());
		}

		privacyMode = e.mPrivacyMode;
		scheduleJobs = e.mScheduleJobs;
		refreshPrivacyMode();
	}

	@Subscribe
	public void onGetMotionTrackReply(AlertEvents.MotionTrackReply e) {
		Logger.logDebug("e.mTrackMode: " + e.mTrackMode);

		motionTrackMode = e.mTrackMode;
		refreshMotionTrack();
	}


	@Subscribe
	public void onGetAlertReply(AlertEvents.AlertReply r) {
		Logger.logDebug("r.frontPirSensor: " + r.frontPirSensor);
		Logger.logDebug("r.backPirSensor: " + r.backPirSensor);
		Logger.logDebug("r.audioSensor: " + r.audioSensor);
		Logger.logDebug("r.audioSensitivity: " + r.audioSensitivity);
		Logger.logDebug("r.intruderAlarm: " + r.intruderAlarm);
		Logger.logDebug("r.alertMessage: " + r.alertMessage);

		frontPirSensor = r.frontPirSensor;
		backPirSensor = r.backPirSensor;
		audioSensor = r.audioSensor;
		audioSensitivity = r.audioSensitivity;
		intruderAlarm = r.intruderAlarm;
		alertMessage = r.alertMessage;

		if (alertMessage == AlertSetting.AlertMessage.TEXTSHOT && videoClipSupported && videoClipEnabled)
			alertMessage = AlertSetting.AlertMessage.VIDEO;

		refreshSensorSwitches();
		refreshAlertTypeAndIntruder();
	}

	@Subscribe
	public void onGetControllerSupportedReply(AlertEvents.ControllerSupportedReply r) {
		Logger.logDebug("r.isControllerSupported:" + r.isControllerSupported);
		controllerSupported = r.isControllerSupported;
		if (controllerSupported) {
			mLayoutController.setVisibility(View.VISIBLE);
		}
	}

	@Subscribe
	public void onGetPatioSupportedReply(AlertEvents.PatioSupportedReply r) {
		Logger.logDebug("r.isPatioSupported:" + r.isPatioSupported);
		patioSupported = r.isPatioSupported;
		if (patioSupported) {
			mLayoutIntruderAlert.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onGetVideoClipSettingReply(AlertEvents.VideoClipSettingReply r) {
		Logger.logDebug("r.isVideoClipSupported: " + r.isVideoClipSupported);
		Logger.logDebug("r.isVideoClipEnabled: " + r.isVideoClipEnabled);

		videoClipSupported = r.isVideoClipSupported;
		videoClipEnabled = r.isVideoClipEnabled;

		MainThreadProvider.getInstance().post(new AlertEvents.VideoClipEnabledEvent(videoClipEnabled));

		if (videoClipSupported) {
			mBtnAlertMessageVideo.setVisibility(View.VISIBLE);
			if (alertMessage == AlertSetting.AlertMessage.TEXTSHOT && videoClipEnabled)
				alertMessage = AlertSetting.AlertMessage.VIDEO;

			refreshAlertTypeAndIntruder();
		} else {
			mBtnAlertMessageVideo.setVisibility(View.GONE);
		}
	}


	@Subscribe
	public void onGetFaceDetectionAlarmSettingReply(AlertEvents.FaceDetectionSettingReply r) {
		Logger.logDebug("r.isFaceDetectionSupported: " + r.isFaceDetectionSupported);
		Logger.logDebug("r.isFaceDetectionEnabled: " + r.isFaceDetectionEnabled);

		faceDetectionSupported = r.isFaceDetectionSupported;
		faceDetectionEnabled = r.isFaceDetectionEnabled;

		if (faceDetectionSupported) {
			mlayoutSettingFaceDection.setVisibility(View.VISIBLE);
			faceDetectionAlarm = faceDetectionEnabled ?   AlertSetting.FaceDetection.ON :   AlertSetting.FaceDetection.OFF;
			refreshFaceDetection();
		} else {
			Logger.logWarn("This Device Not Support Face Detection");
			mlayoutSettingFaceDection.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onGetNotifyIntervalSettingReply(AlertEvents.NotifyIntervalSettingReply r) {
		Logger.logDebug("r.isNotifyIntervalSupported: " + r.isNotifyIntervalSupported);
		Logger.logDebug("r.isNotifyIntervalEnabledChoice: " + r.isNotifyIntervalEnabledChoice);
		Logger.logDebug("r.intNotifyInterval: " + r.intNotifyInterval);

		notifyIntervalSupported = r.isNotifyIntervalSupported;
		notifyIntervalChoice = r.isNotifyIntervalEnabledChoice;
		notifyInterval = r.intNotifyInterval;

		if (notifyIntervalSupported) {
			mlayoutSettingNotifyInterval.setVisibility(View.VISIBLE);
			notifyIntervalMode = (notifyIntervalChoice == 2) ? AlertSetting.NotifyIntervalMode.OFF :
					         (notifyIntervalChoice == 1) ? AlertSetting.NotifyIntervalMode.ON : AlertSetting.NotifyIntervalMode.DEAFULT;

			refreshNotifyInterval();
		} else {
			Logger.logWarn("This Device Not Support Notify Interval");
			mlayoutSettingNotifyInterval.setVisibility(View.GONE);
		}
	}


	@Subscribe
	public void onGetAlertFilePathReply(AlertEvents.AlertFilePathReply r) {
		Logger.logDebug("r.isAlertFileSupported: " + r.isAlertFileSupported);
		Logger.logDebug("r.alertFilePath: " + r.alertFilePath);

		alertFileSupported = r.isAlertFileSupported;
		alertFilePath = r.alertFilePath;

		refreshAlertFile();
	}


	@Subscribe
	public void onGetAlertFileListReply(AlertEvents.AlertFileListReply r) {
		Logger.logDebug("r.alertList: " + r.alertList.toString());

		JSONArray alertList = r.alertList;
		List<String> labels = new ArrayList<>();

		labels.add(a(R.string.common_default));

		for (int i = 0; i < alertList.length(); i++) {
			JSONObject obj = alertList.optJSONObject(i);

			int type = obj.optInt("type");
			String name = obj.optString("name");

			if (type == 1) {
				labels.add(name);
			}
		}

		showAlertSoundPicker(labels);
	}

	@Subscribe
	public void onGetEventConfigurableReply(AlertEvents.EventConfigurableReply r) {
		Logger.logDebug("r.isEventConfigurableSupported: " + r.isEventConfigurableSupported);
		Logger.logDebug("r.eventPushSetting: " + r.privacyPushEvent);
		Logger.logDebug("r.eventPushSetting: " + r.liveStreamPushEvent);
		Logger.logDebug("r.eventPushSetting: " + r.deviceOnOffPushEvent);

		eventConfigurableSupported = r.isEventConfigurableSupported;
		pushPrivacyEvent = r.privacyPushEvent;
		pushLiveStreamEvent = r.liveStreamPushEvent;
		pushDeviceOnoffEvent = r.deviceOnOffPushEvent;

		refreshEventPushSwitches();
	}

	private void showAlertSoundPicker(final List<String> items) {

		DialogInterface.OnClickListener listener;
		AlertDialog.Builder ad;
		CharSequence[] charSeqItem = new CharSequence[items.size()];
		int preSelection = 0;
		for (int index = 0; index < items.size(); index++) {
			charSeqItem[index] = org.a.a.a.b_2.d(items.get(index));
			if (org.a.a.a.b_2.d(alertFilePath).equals(charSeqItem[index])) {
				preSelection = index;
			}
		}

		// Index 0 sends an empty path, and any other index sends the raw list name rather than the
		// converted label. alertFilePath changes only when the set reply succeeds.
		listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				Logger.logDebug("Choose item: " + items.get(id));
				if (id == 0)
					pendingAlertFilePath = "";
				else
					pendingAlertFilePath = items.get(id);
				MainThreadProvider.getInstance().post(new AlertEvents.SetAlertFilePathRequest(pendingAlertFilePath));
				dialog.cancel();
			}
		};

		ad = new AlertDialog.Builder(activity);
		// Cancel has no listener, so closing this way posts no request.
		ad.setNegativeButton(R.string.common_cancel, null);
		ad.setTitle("Choose alert sound").setSingleChoiceItems(charSeqItem, preSelection, listener);
		ad.show();
	}

	@Subscribe
	public void onSetPrivacyModeReply(AlertEvents.SetPrivacyModeReply r) {
		Logger.logDebug("Result: " + r.result);
		if (r.result == SettingActivity.Result.SUCCESS) {
			privacyMode =   mSwitchPrivacyMode.isChecked() ?   AlertSetting.PrivacyMode.ON :   AlertSetting.PrivacyMode.OFF;
		} else {
			refreshPrivacyMode();
		}
	}

	@Subscribe
	public void onSetMotionTrackReply(AlertEvents.SetMotionTrackReply r) {
		Logger.logDebug("Result: " + r.result);
		if (r.result == SettingActivity.Result.SUCCESS) {
			motionTrackMode =   mSwitchMotionTrack.isChecked() ?   AlertSetting.MotionTrackMode.ON :   AlertSetting.MotionTrackMode.OFF;
		} else {
			refreshMotionTrack();
		}
	}

	@Subscribe
	public void onSetAlertModeReply(AlertEvents.SetAlertModeReply r) {
		Logger.logDebug("Result: " + r.result);
		if (r.result == SettingActivity.Result.SUCCESS) {
			frontPirSensor =   mSwitchFrontPirSensor.isChecked() ?   AlertSetting.FrontPirSensor.ON :   AlertSetting.FrontPirSensor.OFF;
			backPirSensor =   mSwitchBackPirSensor.isChecked() ?   AlertSetting.BackPirSensor.ON :   AlertSetting.BackPirSensor.OFF;
			audioSensor =   mSwitchAudioSensor.isChecked() ?   AlertSetting.AudioSensor.ON :   AlertSetting.AudioSensor.OFF;
			intruderAlarm =   mSwitchIntruderAlarm.isChecked() ?   AlertSetting.IntruderAlarm.ON :   AlertSetting.IntruderAlarm.OFF;

			if (mAudioSensitivityGroup.getCheckedRadioButtonId() == R.id.button_max) {
				audioSensitivity =   AlertSetting.AudioSensitivity.MAX;
			} else if (mAudioSensitivityGroup.getCheckedRadioButtonId() == R.id.button_medium) {
				audioSensitivity =   AlertSetting.AudioSensitivity.MEDIUM;
			} else if (mAudioSensitivityGroup.getCheckedRadioButtonId() == R.id.button_low) {
				audioSensitivity =   AlertSetting.AudioSensitivity.LOW;
			}

			if (mAlertTypeGroup.getCheckedRadioButtonId() == R.id.button_alert_video) {
				alertMessage =   AlertSetting.AlertMessage.VIDEO;
			} else if (mAlertTypeGroup.getCheckedRadioButtonId() == R.id.button_alert_snapshot) {
				alertMessage =   AlertSetting.AlertMessage.TEXTSHOT;
			} else if (mAlertTypeGroup.getCheckedRadioButtonId() == R.id.button_alert_text) {
				alertMessage =   AlertSetting.AlertMessage.TEXT;
			}

			// The microphone is asked to turn on only when it is known to be OFF; while
			// microphoneMode is UNKNOWN nothing is posted.
			if (audioSensor ==    AlertSetting.AudioSensor.ON && microphoneMode ==   AlertSetting.MicrophoneMode.OFF) {
				Logger.logDebug("When the audio sensor is turned on, microphone will be turned on too");
				MainThreadProvider.getInstance().post(new AudioEvents.MicSwitchRequest(   AlertSetting.MicrophoneMode.ON));
			}
		}

		refreshSensorSwitches();
		refreshAlertTypeAndIntruder();
	}

	@Subscribe
	public void onSetVideoClipReply(AlertEvents.SetVideoClipReply r) {
		Logger.logDebug("Result: " + r.result);
		if (r.result == SettingActivity.Result.SUCCESS) {
			videoClipEnabled = mAlertTypeGroup.getCheckedRadioButtonId() == R.id.button_alert_video;
			MainThreadProvider.getInstance().post(new AlertEvents.VideoClipEnabledEvent(videoClipEnabled));

			if (videoClipEnabled || mAlertTypeGroup.getCheckedRadioButtonId() == R.id.button_alert_snapshot) {
				MainThreadProvider.getInstance().post(new AlertEvents.SetAlertModeRequest(   AlertSetting.FrontPirSensor.UNKNOWN,   AlertSetting.BackPirSensor.UNKNOWN,   AlertSetting.AudioSensor.UNKNOWN,
									   AlertSetting.AudioSensitivity.UNKNOWN,   AlertSetting.IntruderAlarm.UNKNOWN,
									   AlertSetting.AlertMessage.TEXTSHOT));
			} else if (mAlertTypeGroup.getCheckedRadioButtonId() == R.id.button_alert_text)
				MainThreadProvider.getInstance().post(new AlertEvents.SetAlertModeRequest(   AlertSetting.FrontPirSensor.UNKNOWN,   AlertSetting.BackPirSensor.UNKNOWN,   AlertSetting.AudioSensor.UNKNOWN,
									   AlertSetting.AudioSensitivity.UNKNOWN,   AlertSetting.IntruderAlarm.UNKNOWN,
						AlertSetting.AlertMessage.TEXT));
		}
	}


	@Subscribe
	public void onSetFaceDetectionReply(AlertEvents.SetFaceDetectionReply r) {
		Logger.logDebug("Result: " + r.result);
		if (r.result == SettingActivity.Result.SUCCESS) {
			faceDetectionAlarm =  mSwitchFaceDetectionAlarm.isChecked()  ?   AlertSetting.FaceDetection.ON :   AlertSetting.FaceDetection.OFF;
		} else {
			refreshFaceDetection();
		}

	}


	@Subscribe
	public void onSetNotifyIntervalReply(AlertEvents.SetNotifyIntervalReply r) {
		Logger.logDebug("Result: " + r.result);
		if (r.result == SettingActivity.Result.SUCCESS) {
			notifyIntervalMode = (notifyIntervalChoice == 2) ? AlertSetting.NotifyIntervalMode.OFF :
					(notifyIntervalChoice == 1) ? AlertSetting.NotifyIntervalMode.ON : AlertSetting.NotifyIntervalMode.DEAFULT;

		} else {
			refreshNotifyInterval();
		}
	}

	@Subscribe
	public void onSetAlertFilePathReply(AlertEvents.SetAlertFilePathReply r) {
		Logger.logDebug("Result: " + r.result);
		if (r.result == SettingActivity.Result.SUCCESS) {
			alertFilePath = pendingAlertFilePath;
			refreshAlertFile();
		}
	}

	@Subscribe
	public void onSetEventConfigurableReply(AlertEvents.SetEventConfigurableReply r) {
		Logger.logDebug("Result: " + r.result);

		if (r.result == SettingActivity.Result.SUCCESS) {
			pushPrivacyEvent = mSwitchPrivacyModePushEvent.isChecked() ? AlertSetting.PrivacyPushEvent.ON : AlertSetting.PrivacyPushEvent.OFF;
			pushLiveStreamEvent = mSwitchLiveStreamPushEvent.isChecked() ? AlertSetting.LiveStreamPushEvent.ON : AlertSetting.LiveStreamPushEvent.OFF;
			pushDeviceOnoffEvent = mSwitchDeviceOnofflinePushEvent.isChecked() ? AlertSetting.DeviceOnOffPushEvent.ON : AlertSetting.DeviceOnOffPushEvent.OFF;

			refreshEventPushSwitches();
		}
	}

	@Subscribe
	public void onGetVolumeSettingReply(AudioEvents.VolumeSettingReply r) {
		Logger.logDebug("reply.mic: " + r.mic);

		microphoneMode = r.mic;
	}

	@Subscribe
	public void onGetRecordingStatusReply(RecordingEvents.RecordingStatusReply r) {
		recordingActive = r.isRecording;
	}

	@OnClick(R.id.btn_pairing_cpntroller)
	public void onClickPairingControllerBtn() {
		MainThreadProvider.getInstance().post(new AlertEvents.PairControllerRequest());
	}


	@OnClick(R.id.AlarmFileTxt)
	public void onClickAlarmFileTxt() {
		MainThreadProvider.getInstance().post(new AlertEvents.GetAlertFileListRequest("/music/"));
	}

	@OnCheckedChanged(R.id.switch_alert_sound)
	public void onSwitchAlertSoundCheckedChanged(boolean checked) {
		CameraStore.getInstance().getCurrentCamera().setAlertSoundEnabled(checked);
	}

	@OnCheckedChanged(R.id.switch_alert_vibration)
	public void onSwitchAlertVibrationCheckedChanged(boolean checked) {
		CameraStore.getInstance().getCurrentCamera().setAlertVibrationEnabled(checked);
	}

	private void refreshPrivacyMode() {
		// update layout
		int schedulingCount = 0;
		if (scheduleJobs != null) {
			for (int index = 0; index < scheduleJobs.length(); index++) {
				JSONObject obj = scheduleJobs.optJSONObject(index);
				if ( obj != null &&     AlertSetting.ScheduleFunction.fromValue(obj.optInt("sched_func", -1)) ==    AlertSetting.ScheduleFunction.PRIVACY )
					schedulingCount++;
			}
		}
		if (schedulingCount > 0) {
			mSwitchPrivacyMode.setVisibility(View.GONE);
			mPrivacySchedulingNote.setVisibility(View.VISIBLE);
		} else {
			mSwitchPrivacyMode.setVisibility(View.VISIBLE);
			mPrivacySchedulingNote.setVisibility(View.GONE);
		}

		// Detaching the listener first stops setChecked from posting a request that only echoes
		// the cached value. Every refresh method repeats this detach, set and reattach order.
		mSwitchPrivacyMode.setOnCheckedChangeListener(null);
		mSwitchPrivacyMode.setChecked(privacyMode ==   AlertSetting.PrivacyMode.ON);
		mSwitchPrivacyMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AlertSetting.PrivacyMode mode = isChecked ?   AlertSetting.PrivacyMode.ON :   AlertSetting.PrivacyMode.OFF;
				MainThreadProvider.getInstance().post(new AlertEvents.SetPrivacyModeRequest(mode));
			}
		});
	}

	private void refreshMotionTrack() {
		// Same detach, set and reattach pattern; a toggle posts only the new motion-track mode.
		mSwitchMotionTrack.setOnCheckedChangeListener(null);
		mSwitchMotionTrack.setChecked(motionTrackMode ==   AlertSetting.MotionTrackMode.ON);
		mSwitchMotionTrack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AlertSetting.MotionTrackMode mode = isChecked ?   AlertSetting.MotionTrackMode.ON :   AlertSetting.MotionTrackMode.OFF;
				MainThreadProvider.getInstance().post(new AlertEvents.SetMotionTrackRequest(mode));
			}
		});
	}

	private void refreshFaceDetection() {
		// Same pattern; a toggle posts SetFaceDetectionRequest with ON or OFF.
		mSwitchFaceDetectionAlarm.setOnCheckedChangeListener(null);
		mSwitchFaceDetectionAlarm.setChecked(faceDetectionAlarm ==   AlertSetting.FaceDetection.ON);
		mSwitchFaceDetectionAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AlertSetting.FaceDetection mode = isChecked ?   AlertSetting.FaceDetection.ON :   AlertSetting.FaceDetection.OFF;
				MainThreadProvider.getInstance().post(new AlertEvents.SetFaceDetectionRequest(mode));
			}
		});
	}

	private void refreshNotifyInterval() {
		// Text is rebuilt first so the button shows the current notifyInterval. The group listener
		// is detached while one button is checked. UNKNOWN has no case, so the group is left as it
		// was.
		updateNotifyIntervalText();
		mBtnNotifyIntervalSendSetting.setText(notifyIntervalText);
		mNotifyIntervalGroup.setOnCheckedChangeListener(null);
		switch(notifyIntervalMode){
			case ON:
				mBtnNotifyIntervalSendSetting.setChecked(true);
				// Arming here makes a single tap on the already checked button open the picker.
				// Re-clicking a checked radio button fires only its click listener, not the group
				// change.
				notifyIntervalPickerPending = true;
				break;
			case OFF:
				mBtnNotifyIntervalNoSend.setChecked(true);
				break;
			case DEAFULT:
				mBtnNotifyIntervalSend.setChecked(true);
				break;
		}
		// Each change sends the chosen mode with the current notifyInterval. Choosing DEAFULT or
		// OFF disarms the picker, so returning to "send setting" again needs two taps.
		mNotifyIntervalGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
					case R.id.radiobutton_notify_send:
						MainThreadProvider.getInstance().post(new AlertEvents.SetNotifyIntervalRequest(AlertSetting.NotifyIntervalMode.DEAFULT,notifyInterval));
						notifyIntervalPickerPending = false;
						break;
					case R.id.radiobutton_notify_sned_setting:
						MainThreadProvider.getInstance().post(new AlertEvents.SetNotifyIntervalRequest(AlertSetting.NotifyIntervalMode.ON,notifyInterval));
						break;
					case R.id.radiobutton_do_not_send:
						MainThreadProvider.getInstance().post(new AlertEvents.SetNotifyIntervalRequest(AlertSetting.NotifyIntervalMode.OFF,notifyInterval));
						notifyIntervalPickerPending = false;
						break;
				}
			}
		});
	}

	/**
	 * Kept as a field so the Setting button's listener can dismiss the dialog it belongs to.
	 */
	private Dialog dialog;
	NumberPicker numberPicker;
	private void showNotifyIntervalPicker() {
		// Builds a dialog with a 1..60 picker that starts at notifyInterval. Each wheel change is
		// written to notifyInterval at once, before the Setting button is pressed.
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_setting_notify_internal_numberpicker, null);
		final Button btnSetting = (Button) view.findViewById(R.id.btnSetting);
		numberPicker = (NumberPicker)view.findViewById(R.id.numberpicker_notifyinterval);
		numberPicker.setMinValue(1);
		numberPicker.setMaxValue(60);
		numberPicker.setValue(notifyInterval);
		// Blocks focus on the picker's inner text field, so values are chosen by scrolling rather
		// than typing.
		numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Either branch stores the picker's current value.
				if(oldVal != newVal){
					notifyInterval = newVal;
				}else{
					notifyInterval = oldVal;
				}
			}
		});

		dialog = new Dialog(activity, R.style.ScheduleAddingDialog);
		dialog.setContentView(view);
		btnSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends ON with the chosen value and updates the button text now, without waiting
				// for the reply, then closes the dialog.
				MainThreadProvider.getInstance().post(new AlertEvents.SetNotifyIntervalRequest(AlertSetting.NotifyIntervalMode.ON,notifyInterval));
				updateNotifyIntervalText();
				mBtnNotifyIntervalSendSetting.setText(notifyIntervalText);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void updateNotifyIntervalText(){
		// The formatted resource is split on commas and the first three parts are joined without
		// them. It needs at least three parts, with the first one non-empty. The underline and
		// bold span runs from the last character of part 0 to the first character of part 2.
		// Example: part lengths 6 and 2 give a span from 5 to 9.
		String format = String.format(c().getString(R.string.alert_notification_policy_text_radiobutton_send_setting), notifyInterval);
		String[] text = format.split(",");
		notifyIntervalText = new SpannableString(text[0] + text[1] + text[2]);
		notifyIntervalText.setSpan(new UnderlineSpan(),text[0].length()-1,text[0].length() + text[1].length() + 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		notifyIntervalText.setSpan(new StyleSpan(Typeface.BOLD),text[0].length()-1,text[0].length() + text[1].length() + 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	private void refreshSensorSwitches() {
		// Each sensor switch posts an alert-mode request with only its own value set and all other
		// values UNKNOWN.
		mSwitchFrontPirSensor.setOnCheckedChangeListener(null);
		mSwitchFrontPirSensor.setChecked(frontPirSensor ==   AlertSetting.FrontPirSensor.ON);
		mSwitchFrontPirSensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AlertSetting.FrontPirSensor mode = isChecked ?   AlertSetting.FrontPirSensor.ON :   AlertSetting.FrontPirSensor.OFF;
				MainThreadProvider.getInstance().post(new AlertEvents.SetAlertModeRequest(mode,   AlertSetting.BackPirSensor.UNKNOWN,   AlertSetting.AudioSensor.UNKNOWN,
								       AlertSetting.AudioSensitivity.UNKNOWN,   AlertSetting.IntruderAlarm.UNKNOWN,
								       AlertSetting.AlertMessage.UNKNOWN));
			}
		});

		mSwitchBackPirSensor.setOnCheckedChangeListener(null);
		mSwitchBackPirSensor.setChecked(backPirSensor ==   AlertSetting.BackPirSensor.ON);
		mSwitchBackPirSensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AlertSetting.BackPirSensor mode = isChecked ?   AlertSetting.BackPirSensor.ON :   AlertSetting.BackPirSensor.OFF;
				MainThreadProvider.getInstance().post(new AlertEvents.SetAlertModeRequest(  AlertSetting.FrontPirSensor.UNKNOWN,    mode,   AlertSetting.AudioSensor.UNKNOWN,
								       AlertSetting.AudioSensitivity.UNKNOWN,   AlertSetting.IntruderAlarm.UNKNOWN,
								       AlertSetting.AlertMessage.UNKNOWN));
			}
		});

		mSwitchAudioSensor.setOnCheckedChangeListener(null);
		mSwitchAudioSensor.setChecked(audioSensor ==   AlertSetting.AudioSensor.ON);
		mSwitchAudioSensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AlertSetting.AudioSensor mode = isChecked ?   AlertSetting.AudioSensor.ON :   AlertSetting.AudioSensor.OFF;
				MainThreadProvider.getInstance().post(new AlertEvents.SetAlertModeRequest(  AlertSetting.FrontPirSensor.UNKNOWN,   AlertSetting.BackPirSensor.UNKNOWN,    mode,
								       AlertSetting.AudioSensitivity.UNKNOWN,  AlertSetting.IntruderAlarm.UNKNOWN,
								       AlertSetting.AlertMessage.UNKNOWN));
			}
		});

		// Uses click listeners on the buttons rather than a group change listener, so the
		// setChecked calls below post nothing. The sensitivity variable belongs to this listener
		// object and keeps its last value between clicks.
		ViewUtils.setChildrenOnClickListener(mAudioSensitivityGroup, new View.OnClickListener() {
			AlertSetting.AudioSensitivity sensitivity =   AlertSetting.AudioSensitivity.UNKNOWN;

			@Override
			public void onClick(View v) {
				switch (((RadioButton)v).getId()) {
					case R.id.button_max:
						sensitivity =   AlertSetting.AudioSensitivity.MAX;
						break;
					case R.id.button_medium:
						sensitivity =   AlertSetting.AudioSensitivity.MEDIUM;
						break;
					case R.id.button_low:
						sensitivity =   AlertSetting.AudioSensitivity.LOW;
						break;
				}
				MainThreadProvider.getInstance().post(new AlertEvents.SetAlertModeRequest(  AlertSetting.FrontPirSensor.UNKNOWN,   AlertSetting.BackPirSensor.UNKNOWN,   AlertSetting.AudioSensor.UNKNOWN,
								       sensitivity,   AlertSetting.IntruderAlarm.UNKNOWN,
								       AlertSetting.AlertMessage.UNKNOWN));
			}
		});

		// UNKNOWN clears the group; any value without a case leaves the checked button unchanged.
		switch (audioSensitivity) {
			case  UNKNOWN:
				ViewUtils.clearChecked(mAudioSensitivityGroup);
				break;
			case  MAX:
				mBtnAudioSensitivityMax.setChecked(true);
				break;
			case  MEDIUM:
				mBtnAudioSensitivityMedium.setChecked(true);
				break;
			case  LOW:
				mBtnAudioSensitivityLow.setChecked(true);
				break;
		}
		// Without the audio sensor ON, the sensitivity buttons stay disabled whatever the cached
		// sensitivity is.
		ViewUtils.setChildrenEnabled(mAudioSensitivityGroup, audioSensor ==   AlertSetting.AudioSensor.ON);
	}

	private void refreshAlertTypeAndIntruder() {
		mSwitchIntruderAlarm.setOnCheckedChangeListener(null);
		mSwitchIntruderAlarm.setChecked(intruderAlarm ==   AlertSetting.IntruderAlarm.ON);
		mSwitchIntruderAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AlertSetting.IntruderAlarm mode = isChecked ?   AlertSetting.IntruderAlarm.ON :   AlertSetting.IntruderAlarm.OFF;
				MainThreadProvider.getInstance().post(new AlertEvents.SetAlertModeRequest(  AlertSetting.FrontPirSensor.UNKNOWN,   AlertSetting.BackPirSensor.UNKNOWN,   AlertSetting.AudioSensor.UNKNOWN,
				           					   AlertSetting.AudioSensitivity.UNKNOWN,    mode,
				           					    AlertSetting.AlertMessage.UNKNOWN));
			}
		});

		// Click listeners on the buttons, so checking a button below posts nothing. With clips
		// supported, VIDEO needs an active recording. Otherwise a toast is shown and the redraw
		// checks the cached type again. Other types turn clips off, and onSetVideoClipReply then
		// sends the alert mode. Without clip support the type is sent directly.
		ViewUtils.setChildrenOnClickListener(mAlertTypeGroup, new View.OnClickListener() {
			AlertSetting.AlertMessage alertType =    AlertSetting.AlertMessage.UNKNOWN;

			@Override
			public void onClick(View v) {
				switch (((RadioButton)v).getId()) {
					case R.id.button_alert_video:
						alertType =     AlertSetting.AlertMessage.VIDEO;
						break;
					case R.id.button_alert_snapshot:
						alertType =     AlertSetting.AlertMessage.TEXTSHOT;
						break;
					case R.id.button_alert_text:
						alertType =     AlertSetting.AlertMessage.TEXT;
						break;
				}
				if (videoClipSupported) {
					if (alertType ==    AlertSetting.AlertMessage.VIDEO) {
						if (!recordingActive) {
							UiHelper.showToast(activity, R.string.alert_vclip_no_recording);

							// please refresh radio button to old
							refreshAlertTypeAndIntruder();
						} else {
							MainThreadProvider.getInstance().post(new AlertEvents.SetVideoClipRequest(true));
						}
					} else { //Image and message
						MainThreadProvider.getInstance().post(new AlertEvents.SetVideoClipRequest(false));
					}
				} else
					MainThreadProvider.getInstance().post(new AlertEvents.SetAlertModeRequest(  AlertSetting.FrontPirSensor.UNKNOWN,   AlertSetting.BackPirSensor.UNKNOWN,   AlertSetting.AudioSensor.UNKNOWN,
									       AlertSetting.AudioSensitivity.UNKNOWN,   AlertSetting.IntruderAlarm.UNKNOWN,
									       alertType));
			}
		});

		// UNKNOWN clears the group; any other value not listed throws.
		switch (alertMessage) {
			case  UNKNOWN:
				ViewUtils.clearChecked(mAlertTypeGroup);
				break;
			case  VIDEO:
				mBtnAlertMessageVideo.setChecked(true);
				break;
			case  TEXT:
				mBtnAlertMessageText.setChecked(true);
				break;
			case  TEXTSHOT:
				mBtnAlertMessageShot.setChecked(true);
				break;
			default:
				throw new RuntimeException("Shouldn't be here.");
		}
	}

	private void refreshAlertFile() {

		if (alertFileSupported) {
			mLayoutIntruderAlertFile.setVisibility(View.VISIBLE);

			String fileName = org.a.a.a.b_2.d(alertFilePath);
			if (fileName.equals("alarm") || fileName.isEmpty()) {
				mAlarmFileTxt.setText(R.string.common_default);
			} else {
				mAlarmFileTxt.setText(fileName);
			}
		} else {
			mLayoutIntruderAlertFile.setVisibility(View.GONE);
		}
	}

	private void refreshEventPushSwitches() {

		if (eventConfigurableSupported) {
			mLayoutConfigurableEvent.setVisibility(View.VISIBLE);

			mSwitchPrivacyModePushEvent.setOnCheckedChangeListener(null);
			mSwitchPrivacyModePushEvent.setChecked(pushPrivacyEvent ==   AlertSetting.PrivacyPushEvent.ON);
			mSwitchPrivacyModePushEvent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					AlertSetting.PrivacyPushEvent privacyPushEvent = isChecked ?   AlertSetting.PrivacyPushEvent.ON :   AlertSetting.PrivacyPushEvent.OFF;
					MainThreadProvider.getInstance().post(new AlertEvents.SetEventConfigurableRequest(privacyPushEvent, pushLiveStreamEvent, pushDeviceOnoffEvent));
				}
			});

			mSwitchLiveStreamPushEvent.setOnCheckedChangeListener(null);
			mSwitchLiveStreamPushEvent.setChecked(pushLiveStreamEvent ==   AlertSetting.LiveStreamPushEvent.ON);
			mSwitchLiveStreamPushEvent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					AlertSetting.LiveStreamPushEvent liveStreamPushEvent = isChecked ?   AlertSetting.LiveStreamPushEvent.ON :   AlertSetting.LiveStreamPushEvent.OFF;
					MainThreadProvider.getInstance().post(new AlertEvents.SetEventConfigurableRequest(pushPrivacyEvent, liveStreamPushEvent, pushDeviceOnoffEvent));
				}
			});

			mSwitchDeviceOnofflinePushEvent.setOnCheckedChangeListener(null);
			mSwitchDeviceOnofflinePushEvent.setChecked(pushDeviceOnoffEvent ==   AlertSetting.DeviceOnOffPushEvent.ON);
			mSwitchDeviceOnofflinePushEvent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					AlertSetting.DeviceOnOffPushEvent onoffPushEvent = isChecked ?   AlertSetting.DeviceOnOffPushEvent.ON :   AlertSetting.DeviceOnOffPushEvent.OFF;
					MainThreadProvider.getInstance().post(new AlertEvents.SetEventConfigurableRequest(pushPrivacyEvent, pushLiveStreamEvent, onoffPushEvent));
				}
			});

		} else {
			mLayoutConfigurableEvent.setVisibility(View.GONE);
		}
	}
}
