/*
 * Binds PowerFrequencyFrag's 50Hz and 60Hz radio buttons and their container from the inflated
 * layout, attaching a click listener to each button, and nulls the fields again in reset. A
 * missing id makes findRequiredView throw during injection.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PowerFrequencyFrag$$ViewInjector<T extends PowerFrequencyFrag> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radiobutton_power_frequency_50Hz, "field 'mBtnPowerFrequency50Hz' and method 'onClickPowerFrequencyGroup'");
    target.mBtnPowerFrequency50Hz = finder.castView(view, R.id.radiobutton_power_frequency_50Hz, "field 'mBtnPowerFrequency50Hz'");
    // The 50Hz button gets PowerFrequencyGroupClick and the 60Hz button
    // PowerFrequencyGroupTapClick, each built from this injector, the target and the finder.
    view.setOnClickListener(new PowerFrequencyGroupClick(this, target, finder));
    view = finder.findRequiredView(source, R.id.radiobutton_power_frequency_60Hz, "field 'mBtnPowerFrequency60Hz' and method 'onClickPowerFrequencyGroup'");
    target.mBtnPowerFrequency60Hz = finder.castView(view, R.id.radiobutton_power_frequency_60Hz, "field 'mBtnPowerFrequency60Hz'");
    view.setOnClickListener(new PowerFrequencyGroupTapClick(this, target, finder));
    view = finder.findRequiredView(source, R.id.layoutSettingPowerFrequency, "field 'mLayoutSettingPowerFrequency'");
    target.mLayoutSettingPowerFrequency = finder.castView(view, R.id.layoutSettingPowerFrequency, "field 'mLayoutSettingPowerFrequency'");
  }

  @Override
  public void reset(T target) {
    target.mBtnPowerFrequency50Hz = null;
    target.mBtnPowerFrequency60Hz = null;
    target.mLayoutSettingPowerFrequency = null;
  }
}
