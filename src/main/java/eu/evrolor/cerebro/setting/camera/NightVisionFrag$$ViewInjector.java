/*
 * Binds the night vision fragment's views from its inflated layout and clears them again. inject
 * looks up each required view by id, casts it to the field's type and stores it, and attaches a
 * click listener to each of the three sensitivity buttons; reset nulls every bound field.
 * NightVisionFrag calls these through ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView, so the fields hold views only between those two calls.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class NightVisionFrag$$ViewInjector<T extends NightVisionFrag> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is missing from the layout, so a
    // layout that drops any of these ids fails at injection instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.setting_light_sensor_sensitive_title, "field 'mSettingLightSensorSensitiveTitle'");
    target.mSettingLightSensorSensitiveTitle = finder.castView(view, R.id.setting_light_sensor_sensitive_title, "field 'mSettingLightSensorSensitiveTitle'");
    view = finder.findRequiredView(source, R.id.light_sensor_mode_group, "field 'mLightSensorModeGroup'");
    target.mLightSensorModeGroup = finder.castView(view, R.id.light_sensor_mode_group, "field 'mLightSensorModeGroup'");
    view = finder.findRequiredView(source, R.id.button_light_sensor_less_sensitive, "field 'mLightSensorModeLess' and method 'onClickLightSensorModeGroup'");
    target.mLightSensorModeLess = finder.castView(view, R.id.button_light_sensor_less_sensitive, "field 'mLightSensorModeLess'");
    // Each sensitivity button gets its own listener instance built from this injector, the target
    // and the finder; the most-sensitive button uses NightVisionModeGroupClickAlt instead of
    // NightVisionModeGroupClick.
    view.setOnClickListener(new NightVisionModeGroupClick(this, target, finder));
    view = finder.findRequiredView(source, R.id.button_light_sensor_normal_sensitive, "field 'mLightSensorModeNormal' and method 'onClickLightSensorModeGroup'");
    target.mLightSensorModeNormal = finder.castView(view, R.id.button_light_sensor_normal_sensitive, "field 'mLightSensorModeNormal'");
    view.setOnClickListener(new NightVisionModeGroupClick(this, target, finder));
    view = finder.findRequiredView(source, R.id.button_light_sensor_most_sensitive, "field 'mLightSensorModeMost' and method 'onClickLightSensorModeGroup'");
    target.mLightSensorModeMost = finder.castView(view, R.id.button_light_sensor_most_sensitive, "field 'mLightSensorModeMost'");
    view.setOnClickListener(new NightVisionModeGroupClickAlt(this, target, finder));
    view = finder.findRequiredView(source, R.id.switch_infrared, "field 'mSwitchInfrared'");
    target.mSwitchInfrared = finder.castView(view, R.id.switch_infrared, "field 'mSwitchInfrared'");
  }

  @Override
  public void reset(T target) {
    // Called when the view hierarchy is destroyed, so the fragment keeps no references to the old
    // views.
    target.mSettingLightSensorSensitiveTitle = null;
    target.mLightSensorModeGroup = null;
    target.mLightSensorModeLess = null;
    target.mLightSensorModeNormal = null;
    target.mLightSensorModeMost = null;
    target.mSwitchInfrared = null;
  }
}
