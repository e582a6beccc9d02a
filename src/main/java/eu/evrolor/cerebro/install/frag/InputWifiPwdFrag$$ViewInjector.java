/*
 * Binds the four InputWifiPwdFrag views when ButterKnife.inject runs for that fragment, and clears
 * them again on reset. inject looks up each id in the source view, casts it to the field's type
 * and assigns it. The quoted text names the field in the error raised when a required view is
 * missing.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class InputWifiPwdFrag$$ViewInjector<T extends InputWifiPwdFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_check_wifi_info, "field 'mTxtCheckWifiInfo'");
    target.mTxtCheckWifiInfo = finder.castView(view, R.id.txt_check_wifi_info, "field 'mTxtCheckWifiInfo'");
    view = finder.findRequiredView(source, R.id.txt_wifi_note, "field 'mTxtWifiNote'");
    target.mTxtWifiNote = finder.castView(view, R.id.txt_wifi_note, "field 'mTxtWifiNote'");
    view = finder.findRequiredView(source, R.id.edit_wifi_ssid, "field 'mEditWifiSsid'");
    target.mEditWifiSsid = finder.castView(view, R.id.edit_wifi_ssid, "field 'mEditWifiSsid'");
    view = finder.findRequiredView(source, R.id.edit_wifi_pwd, "field 'mEditWifiPw'");
    target.mEditWifiPw = finder.castView(view, R.id.edit_wifi_pwd, "field 'mEditWifiPw'");
  }

  /**
   * Runs through ButterKnife.reset from onDestroyView; nulling the fields drops references to the
   * destroyed view hierarchy.
   */
  @Override public void reset(T target) {
    target.mTxtCheckWifiInfo = null;
    target.mTxtWifiNote = null;
    target.mEditWifiSsid = null;
    target.mEditWifiPw = null;
  }
}
