/*
 * Shows the setup methods offered for one device type and reports the user's pick. The type comes
 * from setProductType, defaults to ICAMHD, and must be set before onCreateView. onCreateView uses
 * it to relabel the main button and to hide the buttons that do not apply. A click is turned into
 * a SetupMode and posted as a DeviceHolder on the MainThreadProvider bus, and each new view posts
 * events telling the host which shared controls to show.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import app.mainthread.MainThreadProvider;

public class ChooseInstallMethodFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

    @InjectView(R.id.ap_standard_layout)
    LinearLayout mApStandardLayout;
    @InjectView(R.id.button_ap_standard)
    Button mButtonInstallANewICamHdWithAP;
    @InjectView(R.id.button_install_standard)
    Button mButtonInstallANewICamHd;
    @InjectView(R.id.button_qr_standard)
    Button mButtonInstallANewICamHdWithQR;
    @InjectView(R.id.button_wps_standard)
    Button mButtonInstallANewICamHdWithNet;
    @InjectView(R.id.install_standard_layout)
    LinearLayout mInstallStandardLayout;
    @InjectView(R.id.qr_standard_layout)
    LinearLayout mQrStandardLayout;
    @InjectView(R.id.wps_standard_layout)
    LinearLayout mWpsStandardLayout;

    /**
     * Read by updateButtonText, onCreateView and the click handler. Changing it after the view
     * exists does not update the buttons already shown.
     */
    private DeviceType productType;

    public ChooseInstallMethodFrag() {
        this.productType = DeviceType.ICAMHD;
    }

    /**
     * Prefixes the main button's layout label once per inflated view. For AR2, AR3, AR3S, AR4 and
     * AR5s a label X becomes "Auto Detection X"; every other type gets the install_qr_code_setup
     * string in front instead.
     */
    private void updateButtonText() {
        String buttonText = (String) this.mButtonInstallANewICamHd.getText();
        switch (this.productType) {
            case AR2:
            case AR3:
            case AR3S:
            case AR4:
            case AR5s:
                buttonText = String.format("%s %s", new Object[]{"Auto Detection", buttonText});
                break;
            default:
                buttonText = String.format("%s %s", new Object[]{getString(R.string.install_qr_code_setup), buttonText});
                break;
        }
        this.mButtonInstallANewICamHd.setText(buttonText);
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public ChooseInstallMethodFrag setProductType(DeviceType productType) {
        this.productType = productType;
        return this;
    }

    @OnClick({R.id.button_install_standard, R.id.button_ap_standard, R.id.button_qr_standard, R.id.button_wps_standard})
    public void onClickInstallMethodGroup(Button button) {
        SetupMode mode;
        // Maps the button id to a SetupMode. The main button depends on the type: AR4 gives APMODE
        // and ICAMHD gives STANDARD, while the QR button always gives STANDARD.
        switch (button.getId()) {
            case R.id.button_ap_standard:
                mode = SetupMode.APMODE;
                break;
            case R.id.button_install_standard:
                switch (this.productType) {
                    case AR2:
                    case AR3:
                    case AR3S:
                    case AR4:
                    case AR5s:
                        mode = SetupMode.APMODE;
                        break;
                    default:
                        mode = SetupMode.STANDARD;
                        break;
                }
                break;
            case R.id.button_qr_standard:
                mode = SetupMode.STANDARD;
                break;
            case R.id.button_wps_standard:
                mode = SetupMode.WPS;
                break;
            // The injector binds this method only to the four ids above, so this case is reached
            // only by a direct call with some other button.
            default:
                throw new IllegalArgumentException("Unknown install method");
        }
        // The chosen mode leaves this fragment only inside the posted DeviceHolder.
        MainThreadProvider.getInstance().post(new DeviceHolder(mode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_install_choose_method, null);
        // Injection must come before updateButtonText and the visibility changes below, because
        // they dereference the bound fields.
        ButterKnife.inject(this, contentView);
        updateButtonText();
        UiHelper.applyTextStyle(this.mButtonInstallANewICamHd, true);
        UiHelper.applyTextStyle(this.mButtonInstallANewICamHdWithQR, false);
        UiHelper.applyTextStyle(this.mButtonInstallANewICamHdWithNet, false);
        UiHelper.applyTextStyle(this.mButtonInstallANewICamHdWithAP, false);
        // The QR button stays only for AR2, AR3, AR3S and AR5s, and the AP button stays only for
        // ICAMPRO.
        switch (this.productType) {
            case AR2:
            case AR3:
            case AR3S:
            case AR5s:
                break;
            default:
                this.mButtonInstallANewICamHdWithQR.setVisibility(View.GONE);
                break;
        }
        if (this.productType != DeviceType.ICAMPRO) {
            this.mButtonInstallANewICamHdWithAP.setVisibility(View.GONE);
        }
        // Runs last so it can override both rules above. For AR4 the AP button, already hidden by
        // the ICAMPRO check, is shown again and the other three are hidden, leaving AP as the only
        // choice.
        if (this.productType == DeviceType.AR4) {
            this.mButtonInstallANewICamHd.setVisibility(View.GONE);
            this.mButtonInstallANewICamHdWithQR.setVisibility(View.GONE);
            this.mButtonInstallANewICamHdWithNet.setVisibility(View.GONE);
            this.mButtonInstallANewICamHdWithAP.setVisibility(View.VISIBLE);
        }
        // Host controls for this step: back button and product image visible; next button, manual
        // image and progress hidden.
        MainThreadProvider.getInstance().post(new ManualImageVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new BackButtonVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new ProductImageVisibility(View.VISIBLE));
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
        // Paired with the register call in onResume, so the fragment receives bus events only
        // while it is resumed.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void goNext() {
    }

    @Override
    public void goBack() {
    }
}
