/*
 * Shows the first AR3S power-connection page of the install flow, including a tappable
 * placement-guide line. onCreateView inflates the layout and lets ButterKnife inject and wire the
 * views. It then styles each text, builds the placement-guide text from two string resources and
 * posts visibility events. Tapping the guide posts a RefreshEvent, and goNext posts a
 * DeviceTypeRequest with the model from setModel. The fragment is registered with
 * MainThreadProvider only while resumed, and onDestroyView clears the injected fields.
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

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import com.evrolor.icam.util.TextStyler;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

public class PreparePowerOnAR3SFrag extends Fragment implements InstallNewDevActivity.StepNavigation
{
    /**
     * Captured in onCreate, which runs before onCreateView, so it is already set when the
     * placement-guide text is built from resources.
     */
    private Activity activity;
    @InjectView(R.id.txtPlacementGuideLinkAR3S)
    TextView mPlacementGuideTxtAR3S;
    @InjectView(R.id.txtAR3SConnectPowerDescFig1Left)
    TextView mTxtAR3SConnectPowerDescFig1L;
    @InjectView(R.id.txtAR3SConnectPowerDescFig1Right)
    TextView mTxtAR3SConnectPowerDescFig1R;
    @InjectView(R.id.txtAR3SConnectPowerDescFig2Left)
    TextView mTxtAR3SConnectPowerDescFig2L;
    @InjectView(R.id.txtAR3SConnectPowerDescFig2Right)
    TextView mTxtAR3SConnectPowerDescFig2R;

    @InjectView(R.id.txt_fig1_describe1)
    TextView mTxtFig1Describe1;
    @InjectView(R.id.txt_fig2_describe1)
    TextView mTxtFig2Describe1;
    @InjectView(R.id.txt_fig1)
    TextView mTxtFig1;
    @InjectView(R.id.txt_fig2)
    TextView mTxtFig2;

    /**
     * Defaults to ICAMHD unless setModel is called before goNext.
     */
    private DeviceType model = DeviceType.ICAMHD;
    /**
     * Sets the device model used by this step.
     * @return this fragment.
     */
    public PreparePowerOnAR3SFrag setModel(DeviceType model)
    {
        this.model = model;
        return this;
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        activity = getActivity();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View vv = inflater.inflate( R.layout.layout_install_power_ar3s_page1, null );
        // Fills the fields and attaches the click listener to the placement-guide view. The
        // styling and setText calls below depend on it.
        ButterKnife.inject( this, vv );

        UiHelper.applyTextStyle( mTxtAR3SConnectPowerDescFig1L, false );
        UiHelper.applyTextStyle( mTxtAR3SConnectPowerDescFig1R, false );
        UiHelper.applyTextStyle( mTxtAR3SConnectPowerDescFig2L, false );
        UiHelper.applyTextStyle( mTxtAR3SConnectPowerDescFig2R, false );

        UiHelper.applyTextStyle( mTxtFig1Describe1, false );
        UiHelper.applyTextStyle( mTxtFig2Describe1, false );

        UiHelper.applyTextStyle( mTxtFig1, false );
        UiHelper.applyTextStyle( mTxtFig2, false );

        // Styled guideline title inserted into the placement guide text
        CharSequence txt = TextStyler.styleResource( activity, R.string.install_placement_guidelines_title,
                new int[] {4, 0} );
        // The styled title built above becomes the only argument passed to formatResource with the
        // deluxe string. The result replaces the layout's own text for this view.
        mPlacementGuideTxtAR3S.setText(
                TextStyler.formatResource(activity, R.string.install_placement_guidelines_title_deluxe,
                        new CharSequence[] {txt}) );
        UiHelper.applyTextStyle( mPlacementGuideTxtAR3S, false );

        MainThreadProvider.getInstance().post( new ManualImageVisibility(View.VISIBLE) );
        MainThreadProvider.getInstance().post( new BackButtonVisibility(View.VISIBLE) );
        MainThreadProvider.getInstance().post( new NextButtonVisibility(View.VISIBLE) );
        MainThreadProvider.getInstance().post( new ProductImageVisibility(View.INVISIBLE) );
        MainThreadProvider.getInstance().post( new ProgressVisibility(View.INVISIBLE) );
        MainThreadProvider.getInstance().post( new QrTransferButtonVisibility(View.INVISIBLE) );
        return vv;
    }

    @OnClick( R.id.txtPlacementGuideLinkAR3S)
    public void onClickPlacementGuide(View v)
    {
        // Runs through the debounced listener set up during injection. RefreshEvent carries no
        // data, so a receiver cannot tell which view was tapped.
        MainThreadProvider.getInstance().post( new RefreshEvent() );
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.reset( this );
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MainThreadProvider.getInstance().unregister( this );
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MainThreadProvider.getInstance().register( this );
    }

    @Override
    public void goNext()
    {
        MainThreadProvider.getInstance().post( new DeviceTypeRequest(model) );
    }

    @Override
    public void goBack()
    {
    }
}
