/*
 * Forwards a debounced click on the Wi-Fi SSID field to
 * InputDeviceApWifiSsidPwdFrag.onClickWiFiSsidField.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputSsidPwdWifiClick extends DebouncingOnClickListener {
  final InputDeviceApWifiSsidPwdFrag$$ViewInjector viewInjector;
  final InputDeviceApWifiSsidPwdFrag fragment;

  InputSsidPwdWifiClick(InputDeviceApWifiSsidPwdFrag$$ViewInjector viewInjector, InputDeviceApWifiSsidPwdFrag fragment) {
    this.viewInjector = viewInjector;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The View goes through uncast, so the fragment method must accept a plain View.
    this.fragment.onClickWiFiSsidField(view);
  }
}
