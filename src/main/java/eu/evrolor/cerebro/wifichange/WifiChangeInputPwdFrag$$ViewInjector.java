/*
 * Binds the password step's two labels and its SSID and password EvrolorEditText fields by id;
 * reset nulls all four so the fragment drops its view references.
 */
package eu.evrolor.cerebro.wifichange;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrolor.icam.uiwidget.EvrolorEditText;

import eu.evrolor.cerebro.R;

public class WifiChangeInputPwdFrag$$ViewInjector<T extends WifiChangeInputPwdFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view of the wrong type, makes findRequiredView or castView fail with the
    // field name given here.
    view = finder.findRequiredView(source, R.id.txt_check_wifi_info, "field 'mTxtWifiSsidLabel'");
    target.mTxtWifiSsidLabel = finder.castView(view, R.id.txt_check_wifi_info, "field 'mTxtWifiSsidLabel'");
    view = finder.findRequiredView(source, R.id.txt_wifi_note, "field 'mTxtWifiNote'");
    target.mTxtWifiNote = finder.castView(view, R.id.txt_wifi_note, "field 'mTxtWifiNote'");
    view = finder.findRequiredView(source, R.id.edit_wifi_ssid, "field 'mEditWifiSsid'");
    target.mEditWifiSsid = finder.castView(view, R.id.edit_wifi_ssid, "field 'mEditWifiSsid'");
    view = finder.findRequiredView(source, R.id.edit_wifi_pwd, "field 'mEditWifiPw'");
    target.mEditWifiPw = finder.castView(view, R.id.edit_wifi_pwd, "field 'mEditWifiPw'");
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView; the fields stay null until
   * the next inject.
   */
  @Override public void reset(T target) {
    target.mTxtWifiSsidLabel = null;
    target.mTxtWifiNote = null;
    target.mEditWifiSsid = null;
    target.mEditWifiPw = null;
  }
}
