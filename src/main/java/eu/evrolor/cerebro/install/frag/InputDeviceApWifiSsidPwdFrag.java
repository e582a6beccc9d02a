/*
 * Collects the Wi-Fi name and password to send to a device during access-point setup. The SSID
 * field accepts no typing. Tapping it opens a single-choice dialog of the phone's last Wi-Fi scan,
 * handled by ApSsidSelectListener, or shows an error when Wi-Fi is not connected. Values from
 * withCredentials are written into both fields on every resume. goNext posts the current field
 * texts as a SaveWifiInfoEvent followed by an ApListRequestEvent, and screen-on plus bus
 * registration last from onResume to onPause.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.uiwidget.EvrolorEditText;
import com.evrolor.icam.uiwidget.EditTextWatcher;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;

import java.util.LinkedList;
import java.util.List;
import app.mainthread.MainThreadProvider;

public class InputDeviceApWifiSsidPwdFrag extends Fragment implements InstallNewDevActivity.StepNavigation {
    private Context appContext;
    @InjectView(R.id.edit_wifi_pwd)
    EditText mEditWifiPw;
    @InjectView(R.id.edit_wifi_ssid)
    EvrolorEditText mEditWifiSsid;
    @InjectView(R.id.txt_check_wifi_info)
    TextView mTxtCheckWifiInfo;
    /**
     * Rebuilt on each tap of the SSID field in scan order, so dialog indexes match list positions.
     * It stays on the fragment, which is handed to ApSsidSelectListener.
     */
    List<String> scannedSsids;
    private String ssid = "";
    private String password = "";
    private Activity hostActivity;

    /**
     * Call before onResume. Both values are copied into the fields on every resume, replacing any
     * text entered before a pause.
     */
    public InputDeviceApWifiSsidPwdFrag withCredentials(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        return this;
    }

    @OnClick({R.id.edit_wifi_ssid})
    public void onClickWiFiSsidField(View view) {
        Context context = this.appContext;
        // Without a Wi-Fi connection no list is offered, only an error.
        if(!NetworkUtils.isWifiConnected(context)) {
            UiHelper.showError(this.hostActivity, appContext.getResources().getString(R.string.wifi_not_connected), false);
        } else {
            WifiManager wifiManager = (WifiManager)this.appContext.getSystemService("wifi");
            List<ScanResult> wifiScanList = wifiManager.getScanResults();
            String currentSsid = this.mEditWifiSsid.getText().toString();
            this.scannedSsids = new LinkedList<>();
            // Preselects the last scan entry whose SSID equals the field text; for example, a scan
            // of A, B, A with field A gives 2. With no match or an empty scan, index 0 is kept, so
            // the first entry is preselected.
            int selectedIndex = 0;

            int currentItem;
            for(currentItem = 0; currentItem < wifiScanList.size(); ++currentItem) {
                ScanResult scanResult = wifiScanList.get(currentItem);
                if(currentSsid.compareTo(scanResult.SSID) == 0) {
                    selectedIndex = currentItem;
                }
                // Every result is added, so an SSID heard from several access points appears
                // several times.
                this.scannedSsids.add(scanResult.SSID);
            }

            ApSsidSelectListener apSsidSelectListener = new ApSsidSelectListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.hostActivity);
            // Cancel just closes the dialog, since its listener is null.
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.setSingleChoiceItems(this.scannedSsids.toArray(new CharSequence[this.scannedSsids.size()]), selectedIndex, apSsidSelectListener);
            builder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostActivity = getActivity();
        this.appContext = this.hostActivity.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_install_input_wifi_pwd, null);
        ButterKnife.inject(this, contentView);

        this.mTxtCheckWifiInfo.setText(R.string.install_device_ap_frag_title2);
        UiHelper.applyTextStyle(this.mTxtCheckWifiInfo);
        // 32 matches the 802.11 limit of 32 bytes per SSID.
        this.mEditWifiSsid.setBytesLenthFilter(32);
        this.mEditWifiSsid.addTextChangedListener(new EditTextWatcher(this.mEditWifiSsid));
        this.mEditWifiSsid.setHint(R.string.wifi_ssid_title);
        // With no key listener the field cannot be typed into, so the SSID comes only from
        // withCredentials or the scan dialog.
        this.mEditWifiSsid.setKeyListener(null);

        MainThreadProvider.getInstance().post(new ManualImageVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new BackButtonVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new ProductImageVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new ProgressVisibility(View.INVISIBLE));

        return contentView;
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
        UiHelper.clearKeepScreenOn(this.hostActivity);
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UiHelper.keepScreenOn(this.hostActivity);
        MainThreadProvider.getInstance().register(this);
        this.mEditWifiSsid.setText(this.ssid);
        this.mEditWifiPw.setText(this.password);
        // Focus goes to the password, the only field meant for typing.
        this.mEditWifiPw.requestFocus();
    }

    @Override
    public void goNext() {
        // The texts are read when Next is pressed, not kept on the fragment. The save event is
        // posted before the AP list request.
        MainThreadProvider.getInstance().post(new SaveWifiInfoEvent(this.mEditWifiSsid.getText().toString(), "", this.mEditWifiPw.getText().toString()));
        MainThreadProvider.getInstance().post(new ApListRequestEvent());
    }

    @Override
    public void goBack() {
    }

}
