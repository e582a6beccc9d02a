/*
 * First wizard step: the user enters an SSID and a password. On every resume both are prefilled,
 * with the phone's current SSID and any password given through setPassword. Its next handler posts
 * both as an ApInfo event, which WifiChangeActivity turns into the WPS step, and creating the view
 * posts a StatusEvent that shows the back button.
 */
package eu.evrolor.cerebro.wifichange;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mainthread.MainThreadProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.uiwidget.EvrolorEditText;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

public class WifiChangeInputPwdFrag extends Fragment implements
        WifiChangeActivity.Callbacks {
    @InjectView(R.id.edit_wifi_ssid)
    EvrolorEditText mEditWifiSsid;

    @InjectView(R.id.edit_wifi_pwd)
    EvrolorEditText mEditWifiPw;

    @InjectView(R.id.txt_check_wifi_info)
    TextView mTxtWifiSsidLabel;

    @InjectView(R.id.txt_wifi_note)
    TextView mTxtWifiNote;

    private Activity activity;

    private Context context;

    /**
     * A null passed to setPassword leaves the password field untouched in onResume.
     */
    private String password = "";

    public WifiChangeInputPwdFrag setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The application context is kept for the SSID lookup in onResume.
        context = activity.getApplicationContext();
    }

    private TextWatcher ssidWatcher = new PwdTextWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_changewifi_input_pwd,
                container, false);
        ButterKnife.inject(this, view);
        applyTextStyle();
        // The caps match the 802.11 limits of 32 bytes for an SSID and 63 characters for a WPA
        // passphrase.
        mEditWifiSsid.setBytesLenthFilter(32);
        mEditWifiPw.setBytesLenthFilter(63);

        MainThreadProvider.getInstance().post(new StatusEvent(View.VISIBLE));
        return view;
    }

    private void applyTextStyle() {
        UiHelper.applyTextStyle(mTxtWifiSsidLabel);
        UiHelper.applyTextStyle(mEditWifiSsid);
        UiHelper.applyTextStyle(mEditWifiPw);
        UiHelper.applyTextStyle(mTxtWifiNote);

    }

    @Override
    public void onBack() {
    }

    @Override
    public void onNext() {
        // No validation: empty fields are sent as empty strings.
        MainThreadProvider.getInstance().post(new ApInfo(mEditWifiSsid.getText().toString(), mEditWifiPw.getText().toString()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MainThreadProvider.getInstance().unregister(this);
        // Removing the watcher here and adding it in onResume keeps exactly one watcher attached
        // while the fragment is resumed.
        mEditWifiSsid.removeTextChangedListener(ssidWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
        // Added before the SSID is set below, so the watcher also sees that programmatic change.
        mEditWifiSsid.addTextChangedListener(ssidWatcher);

        String ssidName = NetworkUtils.getSsid(context);
        // Replaces whatever SSID was typed each time the fragment resumes.
        mEditWifiSsid.setText(ssidName);

        if (password != null) {
            mEditWifiPw.setText(password);
        }
    }

}
