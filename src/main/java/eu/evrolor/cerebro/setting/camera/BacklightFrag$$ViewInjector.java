/*
 * Binds BacklightFrag's views from its inflated layout and wires click listeners to the radio
 * buttons. ButterKnife.inject runs inject during onCreateView, and ButterKnife.reset runs reset
 * during onDestroyView. Each view is looked up by id with findRequiredView and then cast to the
 * field's type. The three light mode buttons each get a LightModeClickListener. The two strength
 * buttons get LightStrengthClickListener and LightStrengthClickListener2, and every listener is
 * given this injector, the fragment and the finder.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class BacklightFrag$$ViewInjector<T extends BacklightFrag> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field and handler for the error raised when the id is missing
        // or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.switch_backlight_compensation, "field 'mSwitchBacklightCompensation'");
        target.mSwitchBacklightCompensation = finder.castView(view, R.id.switch_backlight_compensation, "field 'mSwitchBacklightCompensation'");
        view = finder.findRequiredView(source, R.id.txt_setting_misc_Backlight_title, "field 'mBacklightTitleTxt'");
        target.mBacklightTitleTxt = finder.castView(view, R.id.txt_setting_misc_Backlight_title, "field 'mBacklightTitleTxt'");
        view = finder.findRequiredView(source, R.id.light_mode_group, "field 'mLightModeGroup'");
        target.mLightModeGroup = finder.castView(view, R.id.light_mode_group, "field 'mLightModeGroup'");
        view = finder.findRequiredView(source, R.id.button_light_mode_off, "field 'mLightModeOff' and method 'onClickLightModeGroup'");
        target.mLightModeOff = finder.castView(view, R.id.button_light_mode_off, "field 'mLightModeOff'");
        view.setOnClickListener(new LightModeClickListener(this, target, finder));
        view = finder.findRequiredView(source, R.id.button_light_mode_auto, "field 'mLightModeAuto' and method 'onClickLightModeGroup'");
        target.mLightModeAuto = finder.castView(view, R.id.button_light_mode_auto, "field 'mLightModeAuto'");
        view.setOnClickListener(new LightModeClickListener(this, target, finder));
        view = finder.findRequiredView(source, R.id.button_light_mode_event, "field 'mLightModeEvent' and method 'onClickLightModeGroup'");
        target.mLightModeEvent = finder.castView(view, R.id.button_light_mode_event, "field 'mLightModeEvent'");
        view.setOnClickListener(new LightModeClickListener(this, target, finder));
        // Group views get no listener; only their child buttons are wired for clicks here.
        view = finder.findRequiredView(source, R.id.light_strength_group, "field 'mLightStrengthGroup'");
        target.mLightStrengthGroup = finder.castView(view, R.id.light_strength_group, "field 'mLightStrengthGroup'");
        view = finder.findRequiredView(source, R.id.button_light_strength_normal, "field 'mBtnLightStrengthNormal' and method 'onClickLightStrengthGroup'");
        target.mBtnLightStrengthNormal = finder.castView(view, R.id.button_light_strength_normal, "field 'mBtnLightStrengthNormal'");
        view.setOnClickListener(new LightStrengthClickListener(this, target, finder));
        view = finder.findRequiredView(source, R.id.button_light_strength_strong, "field 'mBtnLightStrengthStrong' and method 'onClickLightStrengthGroup'");
        target.mBtnLightStrengthStrong = finder.castView(view, R.id.button_light_strength_strong, "field 'mBtnLightStrengthStrong'");
        // The strong button uses LightStrengthClickListener2, which casts the clicked view to
        // RadioButton and calls onClickLightStrengthGroup.
        view.setOnClickListener(new LightStrengthClickListener2(this, target, finder));
    }

    /**
     * Nulls the bound fields so the fragment holds no reference to the destroyed views; the
     * listeners set on those views are not removed here.
     */
    @Override public void reset(T target) {
        target.mSwitchBacklightCompensation = null;
        target.mBacklightTitleTxt = null;
        target.mLightModeGroup = null;
        target.mLightModeOff = null;
        target.mLightModeAuto = null;
        target.mLightModeEvent = null;
        target.mLightStrengthGroup = null;
        target.mBtnLightStrengthNormal = null;
        target.mBtnLightStrengthStrong = null;
    }
}
