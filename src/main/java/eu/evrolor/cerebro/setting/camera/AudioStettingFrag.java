/*
 * Shows and edits a camera's speaker volume, microphone and two-way audio settings, and talks to
 * the rest of the app only through events on the MainThreadProvider bus. A SettingBundle reply
 * fills the three cached state fields and redraws the widgets, and a volume tap posts a
 * VolumeLevelHolder request. An ActivityItemHolder reply either copies what the widgets show into
 * the cached state or, on failure, lets updateUi redraw the last cached state. Events are received
 * only between onResume and onPause, and updateUi needs the views bound in onCreateView.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.ViewUtils;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.PowerState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.VolumeLevel;
import eu.evrolor.cerebro.setting.SwitchMode;
import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.alert.AlertReply;
import eu.evrolor.cerebro.setting.alert.SensorAlertUpdateEvent;
import eu.evrolor.cerebro.setting.holder.ActivityItemHolder;
import eu.evrolor.cerebro.setting.holder.SettingBundle;
import eu.evrolor.cerebro.setting.holder.VolumeLevelHolder;
import com.squareup.otto.Subscribe;

public class AudioStettingFrag extends SettingFragment {
	@InjectView(R.id.speaker_volume_title_txt) TextView mSpeakerVolumeTxt;

	@InjectView(R.id.microphone_txt) TextView mMicPhoneTxT;

	@InjectView(R.id.two_way_audio_title_txt) TextView m2WayAudioTxt;

	@InjectView(R.id.speaker_volume_group) RadioGroup mSpeakerVolumeGroup;

	@InjectView(R.id.speaker_volume_mute) RadioButton mVolumeMute;

	@InjectView(R.id.speaker_volume_low) RadioButton mVolumeLow;

	@InjectView(R.id.speaker_volume_medium) RadioButton mVolumeMedium;

	@InjectView(R.id.speaker_volume_high) RadioButton mVolumeHigh;

	@InjectView(R.id.switch_microphone) Switch mSwitchMicPhone;

	@InjectView(R.id.switch_two_way_audio) Switch mSwitch2WayAudio;

	/**
	 * Cached state last confirmed by the camera; it stays UNKNOWN until the first reply, so at
	 * first the volume group is drawn with nothing checked.
	 */
	private VolumeLevel speakerVolume = VolumeLevel.UNKNOWN;
	private PowerState micState = PowerState.UNKNOWN;
	private SwitchMode twoWayAudioState = SwitchMode.UNKNOWN;
	/**
	 * Used only to decide whether turning the microphone off must also turn the audio sensor off;
	 * it never changes the UI.
	 */
	private AudioSensorState audioSensorState = AudioSensorState.UNKNOWN;
	/**
	 * Set in onCreate so the feature checks in onCreateView have the host activity.
	 */
	private androidx.fragment.app.FragmentActivity settingScope;

	@Override
	public void refresh() {
		// Disables every control, and updateUi later re-enables the volume group only when
		// isHostReady() allows.
		ViewUtils.setEnabledRecursive(mSpeakerVolumeGroup, false);
		mSwitchMicPhone.setEnabled(false);
		mSwitch2WayAudio.setEnabled(false);
		((View) mSwitch2WayAudio.getParent().getParent()).setAlpha(0.4f);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settingScope = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.component_setting_audio_setting, container, false);
		// Binding has to come before the feature checks below and before any updateUi call, since
		// both use the injected fields.
		ButterKnife.inject(this, v);
		// hide the blocks of features the current camera does not support
		DeviceModel2 deviceModel2 = DeviceFactory.createDevice(CameraStore.getInstance().getCurrentCamera());
		DeviceFactory.hideUnsupportedView(FeatureType.AUDIO_SENSOR,R.id.settingAudio_blockRoot, getActivity(),v,deviceModel2);
		DeviceFactory.hideUnsupportedView(FeatureType.SPEAKER, R.id.layout_speaker, settingScope, v, deviceModel2);
		DeviceFactory.hideUnsupportedView(FeatureType.TWOWAY_AUDIO, R.id.layout_two_way_audio, settingScope, v, deviceModel2);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Because the bus is already unregistered in onPause, no reply can reach updateUi after
		// the views are nulled here.
		ButterKnife.reset(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registering before updateUi lets the screen show the cached state at once and still
		// receive later replies.
		MainThreadProvider.getInstance().register(this);
		updateUi();
	}

	@Override
	public void onPause() {
		super.onPause();
		MainThreadProvider.getInstance().unregister(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void updateUi() {
		// The volume state is drawn even while the buttons are disabled.
		ViewUtils.setEnabledRecursive(mSpeakerVolumeGroup, isHostReady());
		switch (speakerVolume) {
			case UNKNOWN:
				// UNKNOWN clears the group rather than leaving an old choice checked, for example
				// after a failed write when no state was ever confirmed.
				ViewUtils.clearCheck(mSpeakerVolumeGroup);
				break;
			case MUTE:
				mVolumeMute.setChecked(true);
				break;
			case LOW:
				mVolumeLow.setChecked(true);
				break;
			case MEDIUM:
				mVolumeMedium.setChecked(true);
				break;
			case HIGH:
				mVolumeHigh.setChecked(true);
				break;
		}
		// listeners are detached while the state is set so that no change is sent back
		mSwitchMicPhone.setOnCheckedChangeListener(null);
		mSwitchMicPhone.setChecked(micState == PowerState.ON);
		// A new listener is attached on each redraw, so only changes made by the user after this
		// point reach it.
		mSwitchMicPhone.setOnCheckedChangeListener(new SpeakerModeCheckedListener(this));
		mSwitch2WayAudio.setOnCheckedChangeListener(null);
		mSwitch2WayAudio.setChecked(twoWayAudioState == SwitchMode.ON);
		mSwitch2WayAudio.setOnCheckedChangeListener(new TwoWayCommCheckedListener(this));

	}

	@OnClick({ R.id.speaker_volume_mute, R.id.speaker_volume_low, R.id.speaker_volume_medium, R.id.speaker_volume_high}) public void onClickSpeakerVolumeGroup(
			RadioButton button) {
		// Any other id throws, so a new button added to the group needs its own case here and in
		// onSetAudioReply.
		VolumeLevel level = VolumeLevel.UNKNOWN;
		switch (button.getId()) {
			case R.id.speaker_volume_mute:
				level = VolumeLevel.MUTE;
				break;
			case R.id.speaker_volume_low:
				level = VolumeLevel.LOW;
				break;
			case R.id.speaker_volume_medium:
				level = VolumeLevel.MEDIUM;
				break;
			case R.id.speaker_volume_high:
				level = VolumeLevel.HIGH;
				break;
			default:
				throw new IllegalArgumentException("unknown speaker volume");
		}
		// Only the request is posted; speakerVolume changes only when a success reply reaches
		// onSetAudioReply.
		MainThreadProvider.getInstance().post(new VolumeLevelHolder(level));
	}

	@Subscribe public void onGetAlertReply(AlertReply r) {
		Logger.buildLogMessage("r.audioSensor: " + r.audioSensor);
		// No redraw, because this value is read only in onSetAudioReply.
		audioSensorState = r.audioSensor;
	}

	@Subscribe public void onGetVolumeSettingReply(SettingBundle r) {
		Logger.buildLogMessage("r.mic: " + r.powerState);
		Logger.buildLogMessage("r.volume: " + r.volumeLevel);
		Logger.buildLogMessage("r.twoWayAudio: " + r.switchMode);
		// The reply replaces all three values at once, even with UNKNOWN, and updateUi redraws
		// from them.
		speakerVolume = r.volumeLevel;
		micState = r.powerState;
		twoWayAudioState = r.switchMode;
		updateUi();
	}

	@Subscribe public void onSetAudioReply(ActivityItemHolder holder) {
		Logger.buildLogMessage("Result: " + holder.item);
		// On success the widgets become the new state; on any other result the cache stays and
		// updateUi below resets the widgets, so a failed tap on High while Low was confirmed
		// checks Low again.
		if (holder.item == SettingActivity.ResultCode.SUCCESS) {
			switch (mSpeakerVolumeGroup.getCheckedRadioButtonId()) {
				case R.id.speaker_volume_mute:
					speakerVolume = VolumeLevel.MUTE;
					break;
				case R.id.speaker_volume_low:
					speakerVolume = VolumeLevel.LOW;
					break;
				case R.id.speaker_volume_medium:
					speakerVolume = VolumeLevel.MEDIUM;
					break;
				case R.id.speaker_volume_high:
					speakerVolume = VolumeLevel.HIGH;
					break;
				// With no button checked the id is -1, which leaves speakerVolume unchanged.
				default:
					break;
			}
			micState = mSwitchMicPhone.isChecked() ? PowerState.ON : PowerState.OFF;
			twoWayAudioState = mSwitch2WayAudio.isChecked() ? SwitchMode.ON : SwitchMode.OFF;

			// Example: the microphone switch is off and the last alert reply said the audio sensor
			// is on, so an update posting AudioSensorState.OFF is sent, with every other field
			// UNKNOWN.
			if (micState == PowerState.OFF && audioSensorState == AudioSensorState.ON) {
				Logger.buildLogMessage("Turn off the audio sensor if the microphone is disabled");
				MainThreadProvider.getInstance().post(
						new SensorAlertUpdateEvent(FrontPirState.UNKNOWN, BackPirState.UNKNOWN, AudioSensorState.OFF,
								QualityLevel.UNKNOWN, IntruderAlarmState.UNKNOWN, CaptureType.UNKNOWN));
			}
		}
		updateUi();
	}
}
