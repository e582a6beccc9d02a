/*
 * Runs the second Deluxe power-on install step using the page2 layout. It styles twelve text
 * views, all with the false flag, and posts the same visibility events on the MainThreadProvider
 * bus as the first Deluxe page. goNext posts a ProductHolder with the device type from setModel,
 * ICAMHD by default. The fragment listens on the bus only between onResume and onPause, and its
 * view fields are set only between onCreateView and onDestroyView.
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

public class PreparePowerOnDeluxeNextFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

    /**
     * Forwarded by goNext. setModel must run before any goNext, or the default ICAMHD is sent.
     */
    private DeviceType model = DeviceType.ICAMHD ;
    /********************
     * Resources
     ********************/
    private Activity activity;

    /********************
     * Views
     ********************/


    @InjectView(R.id.txtDeluxeConnectPowerDescFig3Left) TextView mDeluxeConnectPowerDescFig3L;
    @InjectView(R.id.txtDeluxeConnectPowerDescFig3Right) TextView mDeluxeConnectPowerDescFig3R;

    @InjectView(R.id.txtDeluxeConnectPowerDescFig4Left) TextView mDeluxeConnectPowerDescFig4L;
    @InjectView(R.id.txtDeluxeConnectPowerDescFig4Right) TextView mDeluxeConnectPowerDescFig4R;

    @InjectView(R.id.txtDeluxeConnectPowerDescFig5Left) TextView mDeluxeConnectPowerDescFig5L;
    @InjectView(R.id.txtDeluxeConnectPowerDescFig5Right) TextView mDeluxeConnectPowerDescFig5R;

    @InjectView(R.id.txtDeluxeConnectPowerDesc2) TextView mDeluxeConnectPowerDesc2;
    @InjectView(R.id.txtDeluxeConnectPowerDesc3) TextView mDeluxeConnectPowerDesc3;


    @InjectView(R.id.txt_fig3) TextView mTxtFig3;
    @InjectView(R.id.txt_fig4) TextView mTxtFig4;
    @InjectView(R.id.txt_fig5) TextView mTxtFig5;

    @InjectView(R.id.txt_vertical_alignment) TextView mVerticalAlignment;

    /**
     * Returns this for chaining at construction; the type is kept only in this field, not in a
     * Bundle.
     */
    public PreparePowerOnDeluxeNextFrag setModel(DeviceType model)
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
        View root = (View) inflater.inflate(R.layout.layout_install_power_deluxe_page2, null);

        // Fills all twelve fields before the styling calls read them; none of the lines below
        // checks for null.
        ButterKnife.inject(this, root);

        // Every view on this page gets the false style; none uses true, as the screw label on the
        // first Deluxe page does.
        UiHelper.applyTextStyle(mDeluxeConnectPowerDesc2, false);
        UiHelper.applyTextStyle(mDeluxeConnectPowerDesc3, false);

        UiHelper.applyTextStyle(mDeluxeConnectPowerDescFig3L, false);
        UiHelper.applyTextStyle(mDeluxeConnectPowerDescFig3R, false);
        UiHelper.applyTextStyle(mDeluxeConnectPowerDescFig4L, false);
        UiHelper.applyTextStyle(mDeluxeConnectPowerDescFig4R, false);
        UiHelper.applyTextStyle(mDeluxeConnectPowerDescFig5L, false);
        UiHelper.applyTextStyle(mDeluxeConnectPowerDescFig5R, false);
        UiHelper.applyTextStyle(mTxtFig3, false);
        UiHelper.applyTextStyle(mTxtFig4, false);
        UiHelper.applyTextStyle(mTxtFig5, false);
        UiHelper.applyTextStyle(mVerticalAlignment, false);

        // Repeats on each onCreateView, so returning to this page sets the manual image, back and
        // next buttons to visible again. The product image, progress and QR transfer button go
        // back to invisible.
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
        // After reset the fields are null, so code that touches them after onDestroyView would
        // fail.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops bus delivery when the fragment pauses; onResume registers it again.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void goNext() {

            // Sends a ProductHolder, as the AR5S page does, while the first Deluxe page sends a
            // DeviceTypeStatus.
            MainThreadProvider.getInstance().post(new ProductHolder(model));

    }

    @Override
    public void goBack() {

    }

}
