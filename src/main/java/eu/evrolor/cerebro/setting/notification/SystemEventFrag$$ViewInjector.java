/*
 * Binds SystemEventFrag's four annotated fields for ButterKnife. inject looks up each id in the
 * source view and casts the result into the matching field, and reset sets all four back to null.
 * The fragment reaches these through ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class SystemEventFrag$$ViewInjector<T extends eu.evrolor.cerebro.setting.notification.SystemEventFrag> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted field name tells the
    // error which binding failed.
    view = finder.findRequiredView(source, R.id.layoutSettingAlertNotification, "field 'mLayoutConfigurableEvent'");
    target.mLayoutConfigurableEvent = finder.castView(view, R.id.layoutSettingAlertNotification, "field 'mLayoutConfigurableEvent'");
    view = finder.findRequiredView(source, R.id.switch_privacy_push_event, "field 'mSwitchPrivacyModePushEvent'");
    target.mSwitchPrivacyModePushEvent = finder.castView(view, R.id.switch_privacy_push_event, "field 'mSwitchPrivacyModePushEvent'");
    view = finder.findRequiredView(source, R.id.switch_live_stream_push_event, "field 'mSwitchLiveStreamPushEvent'");
    target.mSwitchLiveStreamPushEvent = finder.castView(view, R.id.switch_live_stream_push_event, "field 'mSwitchLiveStreamPushEvent'");
    view = finder.findRequiredView(source, R.id.switch_device_onoffline_push_event, "field 'mSwitchDeviceOnofflinePushEvent'");
    target.mSwitchDeviceOnofflinePushEvent = finder.castView(view, R.id.switch_device_onoffline_push_event, "field 'mSwitchDeviceOnofflinePushEvent'");
  }

  public void reset(T target) {
    // Clearing the fields once the view is gone keeps the fragment from holding old views.
    target.mLayoutConfigurableEvent = null;
    target.mSwitchPrivacyModePushEvent = null;
    target.mSwitchLiveStreamPushEvent = null;
    target.mSwitchDeviceOnofflinePushEvent = null;
  }
}
