/*
 * Binds the four alert-format views of a CaptureFormatFrag to its fields and clears them again.
 * inject looks up each id with findRequiredView, which fails with the given description if the
 * view is absent, then casts it to the field's type. reset nulls the same four fields, so the
 * fragment keeps no view references once its view is torn down.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class CaptureFormatFrag$$ViewInjector<T extends CaptureFormatFrag> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.alert_method_group, "field 'mAlertTypeGroup'");
        target.mAlertTypeGroup = finder.castView(view, R.id.alert_method_group, "field 'mAlertTypeGroup'");
        view = finder.findRequiredView(source, R.id.button_alert_video, "field 'mBtnAlertMessageVideo'");
        target.mBtnAlertMessageVideo = finder.castView(view, R.id.button_alert_video, "field 'mBtnAlertMessageVideo'");
        view = finder.findRequiredView(source, R.id.button_alert_snapshot, "field 'mBtnAlertMessageShot'");
        target.mBtnAlertMessageShot = finder.castView(view, R.id.button_alert_snapshot, "field 'mBtnAlertMessageShot'");
        view = finder.findRequiredView(source, R.id.button_alert_text, "field 'mBtnAlertMessageText'");
        target.mBtnAlertMessageText = finder.castView(view, R.id.button_alert_text, "field 'mBtnAlertMessageText'");
    }

    /**
     * Reached through ButterKnife.reset in CaptureFormatFrag.onDestroyView; it must clear exactly
     * the fields that inject assigns.
     */
    @Override public void reset(T target) {
        target.mAlertTypeGroup = null;
        target.mBtnAlertMessageVideo = null;
        target.mBtnAlertMessageShot = null;
        target.mBtnAlertMessageText = null;
    }
}
