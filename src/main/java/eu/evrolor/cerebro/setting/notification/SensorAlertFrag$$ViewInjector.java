/*
 * Binds the fourteen views of SensorAlertFrag's layout to its fields and later clears them. inject
 * looks up each view by resource id in the given source and casts it to the field's widget type.
 * The description string names the field, so a missing view or a view of another type fails with
 * that field in the message. reset sets the same fields back to null. SensorAlertFrag calls inject
 * through ButterKnife.inject right after inflating its layout, and reset through ButterKnife.reset
 * in onDestroyView, so the fields are non-null only between those two calls.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class SensorAlertFrag$$ViewInjector<T extends SensorAlertFrag> implements ButterKnife.Injector<T> {
  /**
   * Runs once per inflated hierarchy. The fragment's refresh methods use these fields without null
   * checks, so a layout that lacks any of these ids fails here rather than later in a redraw.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mSwitchMotionTrack = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_motion_track, "field 'mSwitchMotionTrack'"), R.id.switch_motion_track, "field 'mSwitchMotionTrack'");
    target.mSwitchFrontPirSensor = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_front_pir, "field 'mSwitchFrontPirSensor'"), R.id.switch_front_pir, "field 'mSwitchFrontPirSensor'");
    target.mSwitchBackPirSensor = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_back_pir, "field 'mSwitchBackPirSensor'"), R.id.switch_back_pir, "field 'mSwitchBackPirSensor'");
    target.mSwitchAudioSensor = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_audio_sensor, "field 'mSwitchAudioSensor'"), R.id.switch_audio_sensor, "field 'mSwitchAudioSensor'");
    // The three LinearLayout fields are whole rows, which the fragment hides or shows by device
    // model, not single controls.
    target.mLayoutSettingZoneEnhance = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingZoneEnhance, "field 'mLayoutSettingZoneEnhance'"), R.id.layoutSettingZoneEnhance, "field 'mLayoutSettingZoneEnhance'");
    target.mLayoutSettingFrontMotionSensor = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingFrontMotionSensor, "field 'mLayoutSettingFrontMotionSensor'"), R.id.layoutSettingFrontMotionSensor, "field 'mLayoutSettingFrontMotionSensor'");
    target.mLayoutSettingAR4MotionSensor = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingAR4MotionSensor, "field 'mLayoutSettingAR4MotionSensor'"), R.id.layoutSettingAR4MotionSensor, "field 'mLayoutSettingAR4MotionSensor'");
    target.mSwitchFrontPirSensorAR4 = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_front_pir_ar4, "field 'mSwitchFrontPirSensorAR4'"), R.id.switch_front_pir_ar4, "field 'mSwitchFrontPirSensorAR4'");
    // The radio group and its three buttons are bound separately: the fragment checks a button
    // directly to show a level, and reads the group's checked id to learn the chosen one.
    target.mAudioSensitivityGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.audio_sensor_sensitivity_group, "field 'mAudioSensitivityGroup'"), R.id.audio_sensor_sensitivity_group, "field 'mAudioSensitivityGroup'");
    target.mBtnAudioSensitivityMax = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.button_max, "field 'mBtnAudioSensitivityMax'"), R.id.button_max, "field 'mBtnAudioSensitivityMax'");
    target.mBtnAudioSensitivityMedium = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.button_medium, "field 'mBtnAudioSensitivityMedium'"), R.id.button_medium, "field 'mBtnAudioSensitivityMedium'");
    target.mBtnAudioSensitivityLow = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.button_low, "field 'mBtnAudioSensitivityLow'"), R.id.button_low, "field 'mBtnAudioSensitivityLow'");
    target.mFrontPirTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.alert_front_pir, "field 'mFrontPirTxt'"), R.id.alert_front_pir, "field 'mFrontPirTxt'");
    target.mSwitchZoneEnhance = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_alert_zone_enhance, "field 'mSwitchZoneEnhance'"), R.id.switch_alert_zone_enhance, "field 'mSwitchZoneEnhance'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the fragment holds no widgets from a
   * destroyed view; inject must run again before the fields are used.
   */
  @Override public void reset(T target) {
    target.mSwitchMotionTrack = null;
    target.mSwitchFrontPirSensor = null;
    target.mSwitchBackPirSensor = null;
    target.mSwitchAudioSensor = null;
    target.mLayoutSettingZoneEnhance = null;
    target.mLayoutSettingFrontMotionSensor = null;
    target.mLayoutSettingAR4MotionSensor = null;
    target.mSwitchFrontPirSensorAR4 = null;
    target.mAudioSensitivityGroup = null;
    target.mBtnAudioSensitivityMax = null;
    target.mBtnAudioSensitivityMedium = null;
    target.mBtnAudioSensitivityLow = null;
    target.mFrontPirTxt = null;
    target.mSwitchZoneEnhance = null;
  }
}
