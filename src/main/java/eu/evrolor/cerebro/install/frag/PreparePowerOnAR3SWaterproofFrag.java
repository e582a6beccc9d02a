/*
 * One step of the device install flow: a fragment that shows the AR3S waterproofing page and hands
 * the flow on through MainThreadProvider events. onCreateView inflates the page, binds five text
 * views, styles them, and posts six visibility events that set up the host's shared controls.
 * Between onResume and onPause the fragment is registered on the same provider. goNext posts a
 * ProductHolder carrying the model set through setModel. The host is expected to call goBack and
 * goNext as part of InstallNewDevActivity.StepNavigation.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;

public class PreparePowerOnAR3SWaterproofFrag extends Fragment implements InstallNewDevActivity.StepNavigation {
    /**
     * Filled by ButterKnife.inject in onCreateView and set back to null by ButterKnife.reset in
     * onDestroyView, so these fields are only usable while the view exists.
     */
    @InjectView(R.id.txtAR3SDescribe) TextView mTxtAR3SDescribe;
    @InjectView(R.id.txtAR3SWaterProofDes1) TextView mTxtAR3SWaterProofDes1;
    @InjectView(R.id.txtAR3SWaterProofDes2) TextView mTxtAR3SWaterProofDes2;
    @InjectView(R.id.txtAR3SWaterProofDes3) TextView mTxtAR3SWaterProofDes3;
    @InjectView(R.id.txtAR3SWaterProofDes4) TextView mTxtAR3SWaterProofDes4;


    private Activity activity;

    /**
     * Defaults to ICAMHD, so a caller that never calls setModel still sends ICAMHD on goNext.
     * setModel returns this so it can be chained onto the constructor.
     */
    private DeviceType model = DeviceType.ICAMHD;
    public PreparePowerOnAR3SWaterproofFrag setModel(DeviceType model) { this.model = model; return this; }

    // ** ----------------------------------------------------------------------------------------------------------------+
    // * Lifecycle
    // * ----------------------------------------------------------------------------------------------------------------
    @Override public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No container is passed, so the inflated view is not attached here; the fragment
        // framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.layout_install_power_ar3s_page3, null);
        // Must run before the applyTextStyle calls below, since those fields are null until
        // injection fills them.
        ButterKnife.inject(this, view);

        UiHelper.applyTextStyle(mTxtAR3SDescribe, false);
        UiHelper.applyTextStyle(mTxtAR3SWaterProofDes1, false);
        UiHelper.applyTextStyle(mTxtAR3SWaterProofDes2, false);
        UiHelper.applyTextStyle(mTxtAR3SWaterProofDes3, false);
        UiHelper.applyTextStyle(mTxtAR3SWaterProofDes4, false);


        // These six events go out every time the view is created, before this fragment registers
        // in onResume. The first three carry 0 and the last three carry 0x4.
        MainThreadProvider.getInstance().post(new ManualImageVisibility (0));
        MainThreadProvider.getInstance().post(new BackButtonVisibility (0));
        MainThreadProvider.getInstance().post(new NextButtonVisibility (0));
        MainThreadProvider.getInstance().post(new ProductImageVisibility (0x4));
        MainThreadProvider.getInstance().post(new ProgressVisibility (0x4));
        MainThreadProvider.getInstance().post(new QrTransferButtonVisibility (0x4));

        return view;
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        // Nulls the five bound fields through the injector's reset, matching the inject done in
        // onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause () {
        super.onPause();
        // Pairs with the register in onResume, so the fragment is only on the provider while it is
        // resumed.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume () {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }


    // ** ----------------------------------------------------------------------------------------------------------------+
    // * Navigation
    // * ----------------------------------------------------------------------------------------------------------------
    @Override public void goBack () {

    }

    @Override public void goNext () {
        // Passes the current model on; the value is whatever setModel last stored, or ICAMHD.
        MainThreadProvider.getInstance().post(new ProductHolder (model));
    }
}
