/*
 * Binds seven views from the alert pager layout to the activity's fields, and clears them again.
 * inject looks up each required view by resource id in the given source and casts it to the
 * field's declared type. The quoted field description is used in the error raised when a view is
 * missing or has the wrong type.
 */
package eu.evrolor.cerebro.alert;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class FullAlertPagerActivity$$ViewInjector<T extends FullAlertPagerActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.full_alert_pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.full_alert_pager, "field 'mPager'");

        view = finder.findRequiredView(source, R.id.alert_pager_progress, "field 'mPg'");
        target.mPg = finder.castView(view, R.id.alert_pager_progress, "field 'mPg'");

        view = finder.findRequiredView(source, R.id.layout_phone_alarm, "field 'mLayoutPhoneAlarm'");
        target.mLayoutPhoneAlarm = finder.castView(view, R.id.layout_phone_alarm, "field 'mLayoutPhoneAlarm'");

        view = finder.findRequiredView(source, R.id.layout_phone_call, "field 'mLayoutPhoneCall'");
        target.mLayoutPhoneCall = finder.castView(view, R.id.layout_phone_call, "field 'mLayoutPhoneCall'");

        view = finder.findRequiredView(source, R.id.layout_alarm_sound, "field 'mLayoutAlarmSound'");
        target.mLayoutAlarmSound = finder.castView(view, R.id.layout_alarm_sound, "field 'mLayoutAlarmSound'");

        view = finder.findRequiredView(source, R.id.img_alarm_sound, "field 'mImgAlarmSound'");
        target.mImgAlarmSound = finder.castView(view, R.id.img_alarm_sound, "field 'mImgAlarmSound'");

        view = finder.findRequiredView(source, R.id.txt_alarm_sound, "field 'mTxtAlarmSound'");
        target.mTxtAlarmSound = finder.castView(view, R.id.txt_alarm_sound, "field 'mTxtAlarmSound'");
    }

    /**
     * Nulls exactly the fields that inject set, so the activity keeps no view references after
     * reset. Any field added to inject needs a matching line here.
     */
    @Override
    public void reset(T target) {
        target.mPager = null;
        target.mPg = null;
        target.mLayoutPhoneAlarm = null;
        target.mLayoutPhoneCall = null;
        target.mLayoutAlarmSound = null;
        target.mImgAlarmSound = null;
        target.mTxtAlarmSound = null;
    }
}
