/*
 * Binds PhoneNotificationFrag's interval layouts, radio group, range labels and seek bar to their
 * views, and attaches click listeners to three radio buttons. Each view is fetched with
 * findRequiredView, which fails with the given description if the id is missing, and is then cast
 * to the field's type. The buttons are not stored on the target. Each gets its own listener class,
 * built from this injector, the target and the finder, and their descriptions name
 * onClickNotifyIntervalGroup. reset nulls only the six view fields and leaves the listeners on the
 * buttons.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PhoneNotificationFrag$$ViewInjector<T extends PhoneNotificationFrag> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layoutSettingNotifyInterval, "field 'mlayoutSettingNotifyInterval'");
        target.mlayoutSettingNotifyInterval = finder.castView(view, R.id.layoutSettingNotifyInterval, "field 'mlayoutSettingNotifyInterval'");
        view = finder.findRequiredView(source, R.id.layoutSettingNotifyIntervalSeekbar, "field 'mlayoutSettingNotifyIntervalSeekbar'");
        target.mlayoutSettingNotifyIntervalSeekbar = finder.castView(view, R.id.layoutSettingNotifyIntervalSeekbar, "field 'mlayoutSettingNotifyIntervalSeekbar'");
        view = finder.findRequiredView(source, R.id.RadioGroup_NotifyInterval, "field 'mNotifyIntervalGroup'");
        target.mNotifyIntervalGroup = finder.castView(view, R.id.RadioGroup_NotifyInterval, "field 'mNotifyIntervalGroup'");
        view = finder.findRequiredView(source, R.id.txt_notify_interval_policy_setting_min_mins, "field 'mNotifyIntervalSettingMinMins'");
        target.mNotifyIntervalSettingMinMins = finder.castView(view, R.id.txt_notify_interval_policy_setting_min_mins, "field 'mNotifyIntervalSettingMinMins'");
        view = finder.findRequiredView(source, R.id.txt_notify_interval_policy_setting_max_mins, "field 'mNotifyIntervalSettingMaxMins'");
        target.mNotifyIntervalSettingMaxMins = finder.castView(view, R.id.txt_notify_interval_policy_setting_max_mins, "field 'mNotifyIntervalSettingMaxMins'");
        view = finder.findRequiredView(source, R.id.seekbar_notify_interval, "field 'mSeekBarNotifyInterval'");
        target.mSeekBarNotifyInterval = finder.castView(view, R.id.seekbar_notify_interval, "field 'mSeekBarNotifyInterval'");
        // These three ids match the @OnClick list in PhoneNotificationFrag; each button gets a
        // distinct listener class.
        view = finder.findRequiredView(source, R.id.radiobutton_do_not_send, "method 'onClickNotifyIntervalGroup'");
        view.setOnClickListener(
                new PhoneIntervalClickListenerOne(this, target, finder)
        );
        view = finder.findRequiredView(source, R.id.radiobutton_notify_send, "method 'onClickNotifyIntervalGroup'");
        view.setOnClickListener(
                new PhoneIntervalClickListenerTwo(this, target, finder)
        );
        view = finder.findRequiredView(source, R.id.radiobutton_notify_sned_setting, "method 'onClickNotifyIntervalGroup'");
        view.setOnClickListener(
                new PhoneIntervalClickListenerThree(this, target, finder)
        );
    }

    /**
     * Clears exactly the six fields assigned in inject; nothing is held for the three buttons, so
     * there is nothing else to clear.
     */
    @Override public void reset(T target) {
        target.mlayoutSettingNotifyInterval = null;
        target.mlayoutSettingNotifyIntervalSeekbar = null;
        target.mNotifyIntervalGroup = null;
        target.mNotifyIntervalSettingMinMins = null;
        target.mNotifyIntervalSettingMaxMins = null;
        target.mSeekBarNotifyInterval = null;
    }
}
