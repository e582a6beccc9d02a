/*
 * Install step that shows how to power up the device, with two illustrated figures and a link to
 * placement guidelines. onCreateView inflates the layout, binds and styles the texts, builds the
 * link text from string resources, and posts visibility settings for the host's shared controls.
 * Tapping the link posts a RefreshEvent. goNext posts a DeviceTypeEvent carrying the type given to
 * setDeviceType, or ICAMHD if none was set. The fragment is registered with MainThreadProvider
 * only while resumed.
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
import butterknife.OnClick;

import com.evrolor.icam.util.TextStyler;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import app.mainthread.MainThreadProvider;

public class PreparePowerOnAR3Frag extends Fragment implements InstallNewDevActivity.StepNavigation {
    @InjectView(R.id.txtAR3ConnectPowerDescFig1Left)
    TextView mTxtAR3ConnectPowerDescFig1L;

    @InjectView(R.id.txtAR3ConnectPowerDescFig1Right)
    TextView mTxtAR3ConnectPowerDescFig1R;

    @InjectView(R.id.txtAR3ConnectPowerDescFig2Left)
    TextView mTxtAR3ConnectPowerDescFig2L;

    @InjectView(R.id.txtAR3ConnectPowerDescFig2Right)
    TextView mTxtAR3ConnectPowerDescFig2R;

    @InjectView(R.id.txtPlacementGuideLinkAR3)
    TextView mPlacementGuideTxtAR3;

    @InjectView(R.id.txt_fig1)
    TextView mTxtFig1;

    @InjectView(R.id.txt_fig2)
    TextView mTxtFig2;

    private Activity activity;

    /**
     * Defaults to ICAMHD, so goNext always has a type to post even when setDeviceType was never
     * called.
     */
    private DeviceType deviceType = DeviceType.ICAMHD;

    /**
     * Returns this for chaining; it must run before goNext for the chosen type to be posted.
     */
    public PreparePowerOnAR3Frag setDeviceType(DeviceType deviceType){
        this.deviceType = deviceType;
        return this;
    };

    /**
     * Bound by the injector to the placement guide link; posting RefreshEvent is the whole
     * reaction, and no state in this fragment changes.
     */
    @OnClick(R.id.txtPlacementGuideLinkAR3)
    public void onClickPlacementGuide(View v) {
        MainThreadProvider.getInstance().post(new RefreshEvent());
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.layout_install_power_ar3_page1, null);
        // Binding must come before the styling below, because the fields stay null until inject
        // runs.
        ButterKnife.inject(this, view);

        UiHelper.applyTextStyle(mTxtAR3ConnectPowerDescFig1L, false);
        UiHelper.applyTextStyle(mTxtAR3ConnectPowerDescFig1R, false);
        UiHelper.applyTextStyle(mTxtAR3ConnectPowerDescFig2L, false);
        UiHelper.applyTextStyle(mTxtAR3ConnectPowerDescFig2R, false);
        UiHelper.applyTextStyle(mTxtFig1, false);
        UiHelper.applyTextStyle(mTxtFig2, false);

        // The link text is the deluxe title resource formatted with one argument, the plain title
        // resource styled by TextStyler; the line after it then styles the link like the other
        // texts.
        mPlacementGuideTxtAR3.setText(TextStyler.formatResource(activity,
                R.string.install_placement_guidelines_title_deluxe,
                new CharSequence[]{TextStyler.styleResource(activity, R.string.install_placement_guidelines_title, new int[]{4, 0})}));
        UiHelper.applyTextStyle(mPlacementGuideTxtAR3, false);

        // Sets the host's shared controls for this step: 0 for the manual image, back and next,
        // and View.INVISIBLE for the product image, progress and the QR transfer button.
        MainThreadProvider.getInstance().post(new ManualImageVisibility(0));
        MainThreadProvider.getInstance().post(new BackButtonVisibility(0));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(0));
        MainThreadProvider.getInstance().post(new ProductImageVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new ProgressVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new QrTransferButtonVisibility(View.INVISIBLE));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the injector's reset, because the fragment can outlive
        // its view.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering only while resumed matches the unregister in onPause.
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void goNext() {
        // Forward navigation only posts the device type; this fragment does not change steps
        // itself.
        MainThreadProvider.getInstance().post(new DeviceTypeEvent(deviceType));
    }

    @Override
    public void goBack() {

    }

}
