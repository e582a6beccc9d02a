/*
 * Connects an AlertFrag's view fields and handlers to the views of its layout. inject looks up
 * each view by resource id through the supplied Finder, casts it to the field's declared widget
 * type and stores it on the target. It also attaches listeners that forward check changes and
 * clicks to the target's handler methods. reset clears those same fields afterwards, so inject
 * must run before the fragment reads any field, and reset once its views are no longer used.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import eu.evrolor.cerebro.R;

public class AlertFrag$$ViewInjector<T extends AlertFrag> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches for views; the Finder decides what kind of object
   * that is. Each binding follows the same two steps. findRequiredView fails when the id is
   * absent, and castView fails when the view is not the field's type. The quoted string names the
   * field, and optionally the method, in that failure's message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for each view that needs both a field and a listener, or only a
    // listener. The found view can then be cast for the field and also given its handler.
    View view;
    // The layout containers are bound first, then the individual switches and radio buttons. The
    // target can show or hide a whole section through these fields.
    target.mLayoutController = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingController, "field 'mLayoutController'"), R.id.layoutSettingController, "field 'mLayoutController'");
    target.mlayoutSettingFaceDection = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingFaceDection, "field 'mlayoutSettingFaceDection'"), R.id.layoutSettingFaceDection, "field 'mlayoutSettingFaceDection'");
    target.mlayoutSettingNotifyInterval = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingNotifyInterval, "field 'mlayoutSettingNotifyInterval'"), R.id.layoutSettingNotifyInterval, "field 'mlayoutSettingNotifyInterval'");
    target.mLayoutIntruderAlert = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingIntruderAlert, "field 'mLayoutIntruderAlert'"), R.id.layoutSettingIntruderAlert, "field 'mLayoutIntruderAlert'");
    target.mLayoutIntruderAlertFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingIntruderAlertFile, "field 'mLayoutIntruderAlertFile'"), R.id.layoutSettingIntruderAlertFile, "field 'mLayoutIntruderAlertFile'");
    target.mLayoutConfigurableEvent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingAlertNotification, "field 'mLayoutConfigurableEvent'"), R.id.layoutSettingAlertNotification, "field 'mLayoutConfigurableEvent'");
    target.mSwitchPrivacyMode = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_privacy_mode, "field 'mSwitchPrivacyMode'"), R.id.switch_privacy_mode, "field 'mSwitchPrivacyMode'");
    target.mSwitchMotionTrack = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_motion_track, "field 'mSwitchMotionTrack'"), R.id.switch_motion_track, "field 'mSwitchMotionTrack'");
    target.mSwitchFrontPirSensor = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_front_pir, "field 'mSwitchFrontPirSensor'"), R.id.switch_front_pir, "field 'mSwitchFrontPirSensor'");
    target.mSwitchBackPirSensor = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_back_pir, "field 'mSwitchBackPirSensor'"), R.id.switch_back_pir, "field 'mSwitchBackPirSensor'");
    target.mSwitchAudioSensor = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_audio_sensor, "field 'mSwitchAudioSensor'"), R.id.switch_audio_sensor, "field 'mSwitchAudioSensor'");
    // The radio group and each of its three buttons are bound separately. The target can read the
    // group's selection and also set or query a single button.
    target.mAudioSensitivityGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.audio_sensor_sensitivity_group, "field 'mAudioSensitivityGroup'"), R.id.audio_sensor_sensitivity_group, "field 'mAudioSensitivityGroup'");
    target.mBtnAudioSensitivityMax = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.button_max, "field 'mBtnAudioSensitivityMax'"), R.id.button_max, "field 'mBtnAudioSensitivityMax'");
    target.mBtnAudioSensitivityMedium = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.button_medium, "field 'mBtnAudioSensitivityMedium'"), R.id.button_medium, "field 'mBtnAudioSensitivityMedium'");
    target.mBtnAudioSensitivityLow = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.button_low, "field 'mBtnAudioSensitivityLow'"), R.id.button_low, "field 'mBtnAudioSensitivityLow'");
    // The notification-interval group is bound alongside its three buttons.
    target.mNotifyIntervalGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.RadioGroup_NotifyInterval, "field 'mNotifyIntervalGroup'"), R.id.RadioGroup_NotifyInterval, "field 'mNotifyIntervalGroup'");
    target.mBtnNotifyIntervalNoSend = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radiobutton_do_not_send, "field 'mBtnNotifyIntervalNoSend'"), R.id.radiobutton_do_not_send, "field 'mBtnNotifyIntervalNoSend'");
    target.mBtnNotifyIntervalSend = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radiobutton_notify_send, "field 'mBtnNotifyIntervalSend'"), R.id.radiobutton_notify_send, "field 'mBtnNotifyIntervalSend'");
    target.mBtnNotifyIntervalSendSetting = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radiobutton_notify_sned_setting, "field 'mBtnNotifyIntervalSendSetting'"), R.id.radiobutton_notify_sned_setting, "field 'mBtnNotifyIntervalSendSetting'");
    target.mSwitchIntruderAlarm = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_intruder, "field 'mSwitchIntruderAlarm'"), R.id.switch_intruder, "field 'mSwitchIntruderAlarm'");
    // The alert-type group is bound alongside its video, snapshot and text buttons.
    target.mAlertTypeGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.alert_method_group, "field 'mAlertTypeGroup'"), R.id.alert_method_group, "field 'mAlertTypeGroup'");
    target.mBtnAlertMessageVideo = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.button_alert_video, "field 'mBtnAlertMessageVideo'"), R.id.button_alert_video, "field 'mBtnAlertMessageVideo'");
    target.mBtnAlertMessageShot = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.button_alert_snapshot, "field 'mBtnAlertMessageShot'"), R.id.button_alert_snapshot, "field 'mBtnAlertMessageShot'");
    target.mBtnAlertMessageText = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.button_alert_text, "field 'mBtnAlertMessageText'"), R.id.button_alert_text, "field 'mBtnAlertMessageText'");
    // The description names both the field and the handler method, so a missing view reports both
    // of the bindings that depend on it.
    view = (View) finder.findRequiredView(source, R.id.switch_alert_sound, "field 'mSwitchAlertSound' and method 'onSwitchAlertSoundCheckedChanged'");
    // The switch is stored as its field type. The listener is then attached through
    // CompoundButton, which provides the checked-change callback.
    target.mSwitchAlertSound = (Switch) finder.castView(view, R.id.switch_alert_sound, "field 'mSwitchAlertSound'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton button,
          boolean isChecked
        ) {
          // Only the new checked state reaches the target; the button argument is dropped. The
          // callback also fires when code changes the checked state, not just when the user taps.
          target.onSwitchAlertSoundCheckedChanged(isChecked);
        }
      });
    // The vibration switch is bound the same way as the sound switch: stored in a field, then
    // given a checked-change listener that forwards the new state.
    view = (View) finder.findRequiredView(source, R.id.switch_alert_vibration, "field 'mSwitchAlertVibration' and method 'onSwitchAlertVibrationCheckedChanged'");
    target.mSwitchAlertVibration = (Switch) finder.castView(view, R.id.switch_alert_vibration, "field 'mSwitchAlertVibration'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton button,
          boolean isChecked
        ) {
          target.onSwitchAlertVibrationCheckedChanged(isChecked);
        }
      });
    target.mSwitchFaceDetectionAlarm = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_face_detection, "field 'mSwitchFaceDetectionAlarm'"), R.id.switch_face_detection, "field 'mSwitchFaceDetectionAlarm'");
    target.mFrontPirTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.alert_front_pir, "field 'mFrontPirTxt'"), R.id.alert_front_pir, "field 'mFrontPirTxt'");
    // This text view serves as both a field and a click target, so it is found once and reused for
    // both bindings.
    view = (View) finder.findRequiredView(source, R.id.AlarmFileTxt, "field 'mAlarmFileTxt' and method 'onClickAlarmFileTxt'");
    target.mAlarmFileTxt = (TextView) finder.castView(view, R.id.AlarmFileTxt, "field 'mAlarmFileTxt'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls onClickAlarmFileTxt only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickAlarmFileTxt();
        }
      });
    // These three push-event switches are bound as plain fields with no listener. Any change to
    // them is read or handled by the target itself.
    target.mSwitchPrivacyModePushEvent = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_privacy_push_event, "field 'mSwitchPrivacyModePushEvent'"), R.id.switch_privacy_push_event, "field 'mSwitchPrivacyModePushEvent'");
    target.mSwitchLiveStreamPushEvent = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_live_stream_push_event, "field 'mSwitchLiveStreamPushEvent'"), R.id.switch_live_stream_push_event, "field 'mSwitchLiveStreamPushEvent'");
    target.mSwitchDeviceOnofflinePushEvent = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_device_onoffline_push_event, "field 'mSwitchDeviceOnofflinePushEvent'"), R.id.switch_device_onoffline_push_event, "field 'mSwitchDeviceOnofflinePushEvent'");
    target.mPrivacySchedulingNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.scheduling_privacy_mode, "field 'mPrivacySchedulingNote'"), R.id.scheduling_privacy_mode, "field 'mPrivacySchedulingNote'");
    // The pairing button has no field on the target; only its click handler is bound. For that
    // reason reset has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.controller_pair_btn, "method 'onClickPairingControllerBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          // Clicks are forwarded without the clicked view, so the handler does not depend on which
          // view raised the click.
          target.onClickPairingControllerBtn();
        }
      });
  }

  /**
   * reset sets to null each of the thirty-three fields that inject assigns, so the target no
   * longer holds those views. The listeners attached during inject are not removed here.
   */
  @Override public void reset(T target) {
    target.mLayoutController = null;
    target.mlayoutSettingFaceDection = null;
    target.mlayoutSettingNotifyInterval = null;
    target.mLayoutIntruderAlert = null;
    target.mLayoutIntruderAlertFile = null;
    target.mLayoutConfigurableEvent = null;
    target.mSwitchPrivacyMode = null;
    target.mSwitchMotionTrack = null;
    target.mSwitchFrontPirSensor = null;
    target.mSwitchBackPirSensor = null;
    target.mSwitchAudioSensor = null;
    target.mAudioSensitivityGroup = null;
    target.mBtnAudioSensitivityMax = null;
    target.mBtnAudioSensitivityMedium = null;
    target.mBtnAudioSensitivityLow = null;
    target.mNotifyIntervalGroup = null;
    target.mBtnNotifyIntervalNoSend = null;
    target.mBtnNotifyIntervalSend = null;
    target.mBtnNotifyIntervalSendSetting = null;
    target.mSwitchIntruderAlarm = null;
    target.mAlertTypeGroup = null;
    target.mBtnAlertMessageVideo = null;
    target.mBtnAlertMessageShot = null;
    target.mBtnAlertMessageText = null;
    // The sound, vibration and alarm-file fields, which also had listeners attached, are cleared
    // like the others.
    target.mSwitchAlertSound = null;
    target.mSwitchAlertVibration = null;
    target.mSwitchFaceDetectionAlarm = null;
    target.mFrontPirTxt = null;
    target.mAlarmFileTxt = null;
    target.mSwitchPrivacyModePushEvent = null;
    target.mSwitchLiveStreamPushEvent = null;
    target.mSwitchDeviceOnofflinePushEvent = null;
    target.mPrivacySchedulingNote = null;
  }
}
