/*
 * Shows a QR-code scanning guide with an image chosen for the device type. setProductType must be
 * called before the view is built, since onCreateView reads the type once. That method binds and
 * styles the three guide texts, maps the type to an image with a switch, and posts visibility
 * events. The fragment is registered with MainThreadProvider only while resumed, and goNext posts
 * ApListRequestEvent.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import app.mainthread.MainThreadProvider;

public class QrCodeGuideFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

    @InjectView(R.id.imgQrcodeAlign)
    ImageView mQrcodeAlign;

    @InjectView(R.id.txtQrCodeScanGuide1)
    TextView mTxtQrcodeScanGuide1;

    @InjectView(R.id.txtQrCodeScanGuide2)
    TextView mTxtQrcodeScanGuide2;

    @InjectView(R.id.txtQrCodeScanGuide3)
    TextView mTxtQrcodeScanGuide3;

    /**
     * Defaults to ICAMHD, so a fragment created without setProductType shows the ICAMHD scan
     * image.
     */
    private DeviceType productType = DeviceType.ICAMHD;

    private Activity activity;

    public QrCodeGuideFrag setProductType(DeviceType productType) {
        this.productType = productType;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_install_standard_qrcode_quide, null);

        // Must come before the styling calls, which would otherwise get null fields.
        ButterKnife.inject(this, view);

        UiHelper.applyTextStyle(mTxtQrcodeScanGuide1);
        UiHelper.applyTextStyle(mTxtQrcodeScanGuide2);
        UiHelper.applyTextStyle(mTxtQrcodeScanGuide3);

        // Declared final with no starting value, so every case that does not throw must assign it
        // exactly once.
        final int resId;
        switch (productType) {
            case ICAMHD:
                resId = R.drawable.install_scan_qr_icamhd;
                break;
            case ICAMPRO:
                resId = R.drawable.install_scan_qr_icampro;
                break;
            case AR2:
                resId = R.drawable.install_scan_qr_deluxe;
                break;
            // AR3 and AR4 share one image, and AR5s and AR3S share another. For example, AR4 falls
            // through to install_scan_qr_ar3.
            case AR3:
            case AR4:
                resId = R.drawable.install_scan_qr_ar3;
                break;
            case AR5s:
            case AR3S:
                resId = R.drawable.install_scan_qr_ar3s;
                break;
            case ISENSOR:
                resId = R.drawable.install_scan_qr_isensor;
                break;
            default:
                // Any other type throws. This switch covers AR4, which the WPS step rejects.
                throw new IllegalArgumentException("Invalid model type");
        }

        mQrcodeAlign.setImageResource(resId);

        // visibility updates for the install screen
        MainThreadProvider.getInstance().post(new ManualImageVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new BackButtonVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new ProductImageVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(View.VISIBLE));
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
        // Clears the bound views, since the fragment can outlive its view.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balanced by register in onResume.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void goBack() {
    }

    @Override
    public void goNext() {
        MainThreadProvider.getInstance().post(new ApListRequestEvent());
    }
}
