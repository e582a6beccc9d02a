/*
 * Install step where the user enters the Wi‑Fi network the device should join. On resume it fills
 * the SSID field from the phone's current network or hotspot, restores a saved password only when
 * that SSID matches, and keeps the current BSSID only for a 2.4 GHz network, otherwise "0". Both
 * navigation directions post a SaveWifiInfoEvent with the typed SSID, that BSSID and the typed
 * password, and forward navigation posts EmptyInstallFrag first. The fragment is registered with
 * MainThreadProvider only between onResume and onPause.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.uiwidget.EvrolorEditText;
import com.evrolor.icam.uiwidget.EditTextWatcher;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import app.mainthread.MainThreadProvider;

public class InputWifiPwdFrag extends Fragment implements InstallNewDevActivity.StepNavigation {
    @InjectView(R.id.txt_check_wifi_info)
    TextView mTxtCheckWifiInfo;

    @InjectView(R.id.txt_wifi_note)
    TextView mTxtWifiNote;

    @InjectView(R.id.edit_wifi_ssid)
    EvrolorEditText mEditWifiSsid;

    @InjectView(R.id.edit_wifi_pwd)
    EditText mEditWifiPw;

    /**
     * Cached in onCreate and passed to the NetworkUtils lookups in onResume.
     */
    private Activity activity;

    /**
     * Credentials from an earlier entry, set through setSavedWifi; the password is restored only
     * when the current SSID equals savedSsid.
     */
    private String savedSsid = "";
    private String savedPassword = "";

    /**
     * BSSID sent with SaveWifiInfoEvent; onResume sets it to the real BSSID, or to "0" for an
     * all-zero or non-2.4 GHz one.
     */
    private String bssid = "";

    /**
     * Must be called before onResume to affect the prefill; returns this so it can be chained onto
     * construction.
     */
    public InputWifiPwdFrag setSavedWifi(String ssid, String password) {
        savedSsid = ssid;
        savedPassword = password;
        return this;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.layout_install_input_wifi_pwd, null);
        ButterKnife.inject(this, view);

        UiHelper.applyTextStyle(mTxtCheckWifiInfo);
        UiHelper.applyTextStyle(mTxtWifiNote);
        // Limits the SSID field to 32, the maximum byte length of a Wi‑Fi SSID.
        mEditWifiSsid.setBytesLenthFilter(32);
        mEditWifiSsid.addTextChangedListener(new EditTextWatcher(mEditWifiSsid));

        // Sets the host's shared controls for this step: 0 for the manual image, back and next
        // buttons, View.INVISIBLE for the product image and progress.
        MainThreadProvider.getInstance().post(new ManualImageVisibility(0));
        MainThreadProvider.getInstance().post(new BackButtonVisibility(0));
        MainThreadProvider.getInstance().post(new ProductImageVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(0));
        MainThreadProvider.getInstance().post(new ProgressVisibility(View.INVISIBLE));

        return view;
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
        // Paired with register in onResume so the fragment receives posts only while resumed.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);

        // Falls back to the hotspot SSID when there is no Wi‑Fi SSID, then to an empty string so
        // the equals and setText calls below never get null.
        String ap = NetworkUtils.getSsid(activity);
        if (ap == null || ap.isEmpty()) {
            ap = NetworkUtils.getHotspotSsid(activity);
        }
        if (ap == null) ap = "";
        // The password is set before the SSID and only on an exact, case-sensitive match; any
        // other network leaves the password field as it is.
        if (ap.equals(savedSsid)) mEditWifiPw.setText(savedPassword);
        mEditWifiSsid.setText(ap);

        bssid = NetworkUtils.getBssid(activity);
        // An all-zero BSSID becomes the same "0" marker used for non-2.4 GHz networks. With an
        // integer MHz frequency, the next check keeps 2437 (2437 / 100 = 24) but turns a 5180
        // network (51) into "0".
        if (bssid.equals("00:00:00:00:00:00")) bssid = "0";
        // only keep the BSSID of a 2.4 GHz network
        if (NetworkUtils.getFrequencyForBssid(activity, bssid) / 100 != 24) bssid = "0";

        // Focus goes to the password field because the SSID is normally already filled in.
        mEditWifiPw.requestFocus();
    }

    @Override
    public void goBack() {
        // Back posts the same three values as goNext, only without EmptyInstallFrag.
        MainThreadProvider.getInstance().post(new SaveWifiInfoEvent(
                mEditWifiSsid.getText().toString(), bssid, mEditWifiPw.getText().toString()));
    }

    @Override
    public void goNext() {
        // Posts EmptyInstallFrag first, then the same SaveWifiInfoEvent that goBack sends.
        MainThreadProvider.getInstance().post(new EmptyInstallFrag());
        MainThreadProvider.getInstance().post(new SaveWifiInfoEvent(
                mEditWifiSsid.getText().toString(), bssid, mEditWifiPw.getText().toString()));

    }
}
