/*
 * Shows the AR5S waterproof install step: it inflates a layout of five text views, styles them,
 * and posts visibility events on the MainThreadProvider bus. When the user moves forward, goNext
 * posts a ProductHolder carrying the device type given to setModel, or ICAMHD if none was given.
 * The fragment is registered on the bus only between onResume and onPause. Its view fields are set
 * only between onCreateView and onDestroyView.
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

public class PreparePowerOnAR5SWaterproofFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

    /**
     * The device type that goNext forwards; it stays ICAMHD unless setModel runs before the user
     * advances.
     */
    private DeviceType model = DeviceType.ICAMHD ;
    /********************
     * Resources
     ********************/
    private Activity activity;

    /********************
     * Views
     ********************/
    @InjectView(R.id.txtAR5SDescribe) TextView mTxtAR5SDescribe;
    @InjectView(R.id.txtAR5SWaterProofDes1) TextView mTxtAR5SWaterProofDes1;
    @InjectView(R.id.txtAR5SWaterProofDes2) TextView mTxtAR5SWaterProofDes2;
    @InjectView(R.id.txtAR5SWaterProofDes3) TextView mTxtAR5SWaterProofDes3;
    @InjectView(R.id.txtAR5SWaterProofDes4) TextView mTxtAR5SWaterProofDes4;

    /**
     * Returns this so the call can be chained onto construction, for example new
     * PreparePowerOnAR5SWaterproofFrag().setModel(type). The value is kept only in this field, not
     * in the fragment's arguments.
     */
    public PreparePowerOnAR5SWaterproofFrag setModel(DeviceType model)
    {
        this.model = model;
        return this;
    }


    /***********************
     * Lifecycle
     ***********************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate
        View root = inflater.inflate(R.layout.layout_install_power_ar5s_page3, null);

        // Must come before the styling calls, which read the TextView fields this injection fills;
        // before it those fields are null.
        ButterKnife.inject(this, root);

        UiHelper.applyTextStyle(mTxtAR5SDescribe, false);
        UiHelper.applyTextStyle(mTxtAR5SWaterProofDes1, false);
        UiHelper.applyTextStyle(mTxtAR5SWaterProofDes2, false);
        UiHelper.applyTextStyle(mTxtAR5SWaterProofDes3, false);
        UiHelper.applyTextStyle(mTxtAR5SWaterProofDes4, false);

        // These events are posted each time the view is created, so coming back to this step sets
        // the same visibility again: manual image, back and next shown; product image, progress
        // and QR transfer button hidden.
        MainThreadProvider.getInstance().post(new ManualImageVisibility(View.VISIBLE));

        MainThreadProvider.getInstance().post(new BackButtonVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new ProductImageVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new ProgressVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new QrTransferButtonVisibility(View.INVISIBLE));

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the injected fields are null until the next onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume, so this fragment is a bus subscriber only while
        // resumed.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void goNext() {

            // Hands the chosen device type to bus listeners inside a ProductHolder.
            MainThreadProvider.getInstance().post(new ProductHolder(model));

    }

    @Override
    public void goBack() {

    }

}
