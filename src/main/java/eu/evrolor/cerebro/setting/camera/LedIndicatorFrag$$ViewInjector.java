/*
 * Binds the two LED status views of a LedIndicatorFrag from an inflated layout and clears them
 * again, so inject must run before the fragment touches either field.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class LedIndicatorFrag$$ViewInjector<T extends LedIndicatorFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name if the id is absent from the layout,
        // so injection stops there instead of leaving a null field.
        target.mSwitchLedStatus = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_led_status, "field 'mSwitchLedStatus'"), R.id.switch_led_status, "field 'mSwitchLedStatus'");
        target.mLedStatusLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingLedStatus, "field 'mLedStatusLayout'"), R.id.layoutSettingLedStatus, "field 'mLedStatusLayout'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are nulled; the views themselves are not changed.
        target.mSwitchLedStatus = null;
        target.mLedStatusLayout = null;
    }
}
