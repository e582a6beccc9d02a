/*
 * Connects InputDeviceApWifiSsidPwdFrag to its layout. inject binds an info text, the SSID field
 * and the password field. Only the SSID field gets a debounced click listener, and it passes the
 * raw View to onClickWiFiSsidField, so no cast is checked. reset nulls the three fields, while the
 * listener stays on the view.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrolor.icam.uiwidget.EvrolorEditText;

import eu.evrolor.cerebro.R;

public class InputDeviceApWifiSsidPwdFrag$$ViewInjector<T extends InputDeviceApWifiSsidPwdFrag> implements ButterKnife.Injector<T> {

    /**
     * Holds no finder because the handler takes a plain View and needs no castParam.
     */
    class InputSsidPwdWifiClick extends DebouncingOnClickListener {
        final T target;
        final InputDeviceApWifiSsidPwdFrag$$ViewInjector<T> injector;

        InputSsidPwdWifiClick(InputDeviceApWifiSsidPwdFrag$$ViewInjector<T> injector, T target) {
            this.injector = injector;
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClickWiFiSsidField(p0);
        }
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.mTxtCheckWifiInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_check_wifi_info, "field 'mTxtCheckWifiInfo'"), R.id.txt_check_wifi_info, "field 'mTxtCheckWifiInfo'");
        // The SSID view is fetched once, then cast into its field and given the listener; the
        // description names both uses for error messages.
        View view = (View) finder.findRequiredView(source, R.id.edit_wifi_ssid, "field 'mEditWifiSsid' and method 'onClickWiFiSsidField'");
        target.mEditWifiSsid = (EvrolorEditText) finder.castView(view, R.id.edit_wifi_ssid, "field 'mEditWifiSsid'");
        view.setOnClickListener(new InputSsidPwdWifiClick(this, target));
        target.mEditWifiPw = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_wifi_pwd, "field 'mEditWifiPw'"), R.id.edit_wifi_pwd, "field 'mEditWifiPw'");
    }

    @Override
    public void reset(T target) {
        target.mTxtCheckWifiInfo = null;
        target.mEditWifiSsid = null;
        target.mEditWifiPw = null;
    }
}
