/*
 * Binds RotationLock's switch and layout fields to views found by id in the source, and sets them
 * back to null on reset. findRequiredView fails when an id is absent, and castView converts the
 * view to the field's type. The quoted field names appear in the failure messages.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class RotationLock$$ViewInjector<T extends RotationLock> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.mSwitchMotorLock = finder.castView(finder.findRequiredView(
                source, R.id.switch_motor_lock, "field 'mSwitchMotorLock'"), R.id.switch_motor_lock, "field 'mSwitchMotorLock'");
        target.mLayoutSettingMotorLock = finder.castView(finder.findRequiredView(source, R.id.layoutSettingMotorLock, "field 'mLayoutSettingMotorLock'"), R.id.layoutSettingMotorLock, "field 'mLayoutSettingMotorLock'");
    }

    @Override
    public void reset(T target) {
        target.mSwitchMotorLock = null;
        target.mLayoutSettingMotorLock = null;
    }
}
