/*
 * Binds the alert-zone fragment's seven widgets by id and routes taps on the reset icon to
 * onClickZoneResetBtn, for ButterKnife to run on ButterKnife.inject. reset nulls the same seven
 * fields when the view is destroyed. Each required lookup fails with the given description if the
 * layout lacks the id or the view has another type.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class AlertZoneFrag$$ViewInjector<T extends AlertZoneFrag> implements ButterKnife.Injector<T> {

    @Override // butterknife.ButterKnife.Injector
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mLayoutSettingZone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingZone, "field 'mLayoutSettingZone'"), R.id.layoutSettingZone, "field 'mLayoutSettingZone'");
        target.mAlertZoneModeGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.alert_zone_mode_group, "field 'mAlertZoneModeGroup'"), R.id.alert_zone_mode_group, "field 'mAlertZoneModeGroup'");
        target.mBtnZoneActivity = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.button_zone_activity, "field 'mBtnZoneActivity'"), R.id.button_zone_activity, "field 'mBtnZoneActivity'");
        target.mBtnZoneBlockout = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.button_zone_blockout, "field 'mBtnZoneBlockout'"), R.id.button_zone_blockout, "field 'mBtnZoneBlockout'");
        target.mZoneStatusTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zone_setting_status, "field 'mZoneStatusTxt'"), R.id.zone_setting_status, "field 'mZoneStatusTxt'");
        // The reset icon is fetched once and used both for the field and for the listener that
        // calls the fragment's no-argument handler.
        View view = (View) finder.findRequiredView(source, R.id.zone_reset_btn, "field 'mZoneResetBtn' and method 'onClickZoneResetBtn'");
        target.mZoneResetBtn = (ImageView) finder.castView(view, R.id.zone_reset_btn, "field 'mZoneResetBtn'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClickZoneResetBtn();
            }
        });
        target.mSwitchZoneOsd = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_alert_zone_osd, "field 'mSwitchZoneOsd'"), R.id.switch_alert_zone_osd, "field 'mSwitchZoneOsd'");
    }

    @Override // butterknife.ButterKnife.Injector
    public void reset(T target) {
        // Only fields are cleared; the listener stays on the old reset icon view.
        target.mLayoutSettingZone = null;
        target.mAlertZoneModeGroup = null;
        target.mBtnZoneActivity = null;
        target.mBtnZoneBlockout = null;
        target.mZoneStatusTxt = null;
        target.mZoneResetBtn = null;
        target.mSwitchZoneOsd = null;
    }
}
