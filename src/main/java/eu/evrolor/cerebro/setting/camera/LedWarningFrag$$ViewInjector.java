/*
 * Binds the white LED mode group, its off and auto buttons and the row layout of a LedWarningFrag.
 * It also hooks both buttons to click listeners that carry the target and finder. Reset nulls all
 * four fields.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class LedWarningFrag$$ViewInjector<T extends LedWarningFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mWhiteLEDModeGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.RadioGroup_WhiteLEDMode, "field 'mWhiteLEDModeGroup'"), R.id.RadioGroup_WhiteLEDMode, "field 'mWhiteLEDModeGroup'");
        // The view is looked up once and reused for both the field cast and the listener. The
        // description names both uses, so a missing id reports the field and the method together.
        View view = (View) finder.findRequiredView(source, R.id.radiobutton_white_led_mode_off, "field 'mBtnWhiteLEDModeOff' and method 'onClickWhiteLEDModeGroup'");
        target.mBtnWhiteLEDModeOff = (RadioButton) finder.castView(view, R.id.radiobutton_white_led_mode_off, "field 'mBtnWhiteLEDModeOff'");
        view.setOnClickListener(new WhiteLedModeOffClickListener(this, target, finder));
        // The same view variable is reassigned for the auto button, so each listener must be set
        // before the next lookup.
        view = (View) finder.findRequiredView(source, R.id.radiobutton_white_led_mode_auto, "field 'mBtnWhiteLEDModeAuto' and method 'onClickWhiteLEDModeGroup'");
        target.mBtnWhiteLEDModeAuto = (RadioButton) finder.castView(view, R.id.radiobutton_white_led_mode_auto, "field 'mBtnWhiteLEDModeAuto'");
        view.setOnClickListener(new WhiteLedModeAutoClickListener(this, target, finder));
        target.mLayoutSettingWhiteLEDMode = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingWhiteLEDMode, "field 'mLayoutSettingWhiteLEDMode'"), R.id.layoutSettingWhiteLEDMode, "field 'mLayoutSettingWhiteLEDMode'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are nulled; the click listeners stay on the views.
        target.mWhiteLEDModeGroup = null;
        target.mBtnWhiteLEDModeOff = null;
        target.mBtnWhiteLEDModeAuto = null;
        target.mLayoutSettingWhiteLEDMode = null;
    }
}
