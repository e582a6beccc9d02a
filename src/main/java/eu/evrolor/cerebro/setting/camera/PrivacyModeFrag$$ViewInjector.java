/*
 * Binds PrivacyModeFrag's title, switch, scheduling note and dash line from the inflated layout
 * and nulls them in reset, attaching no listeners. Every view is required, so a missing id makes
 * injection throw.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PrivacyModeFrag$$ViewInjector<T extends PrivacyModeFrag> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alert_privacy_mode, "field 'privacyTitle'");
    target.privacyTitle = finder.castView(view, R.id.alert_privacy_mode, "field 'privacyTitle'");
    view = finder.findRequiredView(source, R.id.switch_privacy_mode, "field 'switchPrivacyMode'");
    target.switchPrivacyMode = finder.castView(view, R.id.switch_privacy_mode, "field 'switchPrivacyMode'");
    view = finder.findRequiredView(source, R.id.scheduling_privacy_mode, "field 'privacySchedulingNote'");
    target.privacySchedulingNote = finder.castView(view, R.id.scheduling_privacy_mode, "field 'privacySchedulingNote'");
    view = finder.findRequiredView(source, R.id.settingMisc_privacyDashLine, "field 'privacyModeDashLine'");
    // The dash line field is a plain View, so it is stored without a cast.
    target.privacyModeDashLine = view;
  }

  @Override
  public void reset(T target) {
    target.privacyTitle = null;
    target.switchPrivacyMode = null;
    target.privacySchedulingNote = null;
    target.privacyModeDashLine = null;
  }
}
