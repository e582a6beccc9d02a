/*
 * Shows a WPS preparation step whose image and second tip depend on the device type.
 * setProductType stores and logs the type; onCreateView reads it once to choose a drawable and
 * sometimes replace the tip text, then posts visibility events. The fragment is registered with
 * MainThreadProvider only while resumed, and goNext posts ApListRequestEvent.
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

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import app.mainthread.MainThreadProvider;

public class PrepareWpsDescFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

    @InjectView(R.id.imgPrepareWps)
    ImageView mImgPrepareWps;

    @InjectView(R.id.txtPrepareWps1)
    TextView mTxtPrepareWps1;

    @InjectView(R.id.txtPrepareWps2)
    TextView mTxtPrepareWps2;

    /**
     * Package-private, unlike the other fields; defaults to ICAMHD.
     */
    DeviceType productType = DeviceType.ICAMHD;

    public PrepareWpsDescFrag setProductType(DeviceType productType) {
        this.productType = productType;
        // Logs each change, so the debug log shows the type chosen before the view is built.
        Logger.logDebug("mProduct: " + this.productType);

        return this;
    }

    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_install_prepare_wps_desc, null);

        // Binding must come first; the switch below writes to the bound text view.
        ButterKnife.inject(this, view);

        UiHelper.applyTextStyle(mTxtPrepareWps1, false,1.0);
        UiHelper.applyTextStyle(mTxtPrepareWps2, false,1.0);

        // Starts from the ICAMPRO image, so the cases that do not set resId keep it: ICAMPRO and
        // AR2.
        int resId = R.drawable.prepare_wps_icampro;
        switch (productType) {
            case ICAMHD:
                resId = R.drawable.prepare_wps_icamhd;
                break;
            case ICAMPRO:
                // ICAMPRO keeps the default image and only replaces the second tip; ISENSOR
                // replaces both the image and the tip.
                mTxtPrepareWps2.setText(R.string.install_wps_tip_2_poke);
                break;
            case AR2:
                // keeps the default image
                break;
            // AR5s, AR3 and AR3S fall through to share one image.
            case AR5s:
            case AR3:
            case AR3S:
                resId = R.drawable.prepare_wps_ar3;
                break;
            case ISENSOR:
                resId = R.drawable.prepare_wps_isensor;
                mTxtPrepareWps2.setText(R.string.install_wps_tip_2_poke);
                break;
            default:
                // Any type not listed, for example AR4, throws here.
                throw new IllegalArgumentException("Invalid model type");
        }
        mImgPrepareWps.setImageResource(resId);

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
