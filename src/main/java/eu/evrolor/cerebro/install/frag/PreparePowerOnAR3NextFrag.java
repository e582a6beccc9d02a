/*
 * Shows the second AR3 power-connection page of the device install flow. onCreateView inflates the
 * layout, lets ButterKnife fill the TextView fields, styles them and posts visibility events
 * through MainThreadProvider. onDestroyView clears those fields again. The fragment is registered
 * with MainThreadProvider only between onResume and onPause. goNext posts a ProductHolder carrying
 * the model set through setModel.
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

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

public class PreparePowerOnAR3NextFrag extends Fragment implements InstallNewDevActivity.StepNavigation
{
    private Activity activity;
    @InjectView(R.id.txtAR3ConnectPowerDescFig3Left)
    TextView mTxtAR3ConnectPowerDescFig3L;
    @InjectView(R.id.txtAR3ConnectPowerDescFig3Right)
    TextView mTxtAR3ConnectPowerDescFig3R;

    @InjectView(R.id.txtAR3ConnectPowerDescFig4Left)
    TextView mTxtAR3ConnectPowerDescFig4L;
    @InjectView(R.id.txtAR3ConnectPowerDescFig4Right)
    TextView mTxtAR3ConnectPowerDescFig4R;

    @InjectView(R.id.txt_fig3)
    TextView mTxtFig3;
    @InjectView(R.id.txt_fig4)
    TextView mTxtFig4;

    /**
     * Defaults to ICAMHD when setModel is not called before goNext.
     */
    private DeviceType model = DeviceType.ICAMHD;
    /**
     * Sets the device model used by this step.
     * @return this fragment.
     */
    public PreparePowerOnAR3NextFrag setModel(DeviceType model)
    {
        this.model = model;
        // Returning this lets the caller chain setModel onto the constructor when it builds the
        // step.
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
        View vv = inflater.inflate( R.layout.layout_install_power_ar3_page2, null );
        // Must run before the styling calls below, because every injected field is null until it
        // does.
        ButterKnife.inject( this, vv );

        UiHelper.applyTextStyle( mTxtAR3ConnectPowerDescFig3L, false );
        UiHelper.applyTextStyle( mTxtAR3ConnectPowerDescFig3R, false );
        UiHelper.applyTextStyle( mTxtAR3ConnectPowerDescFig4L, false );
        UiHelper.applyTextStyle( mTxtAR3ConnectPowerDescFig4R, false );

        UiHelper.applyTextStyle( mTxtFig3, false );
        UiHelper.applyTextStyle( mTxtFig4, false );

        // The posted events ask for the manual image and the back and next buttons to be visible.
        // They ask for the product image, progress indicator and QR transfer button to be
        // invisible.
        MainThreadProvider.getInstance().post( new ManualImageVisibility(View.VISIBLE) );
        MainThreadProvider.getInstance().post( new BackButtonVisibility(View.VISIBLE) );
        MainThreadProvider.getInstance().post( new NextButtonVisibility(View.VISIBLE) );
        MainThreadProvider.getInstance().post( new ProductImageVisibility(View.INVISIBLE) );
        MainThreadProvider.getInstance().post( new ProgressVisibility(View.INVISIBLE) );
        MainThreadProvider.getInstance().post( new QrTransferButtonVisibility(View.INVISIBLE) );
        return vv;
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
        // Nulls the injected TextViews so the fragment keeps no reference to the destroyed view
        // hierarchy. They stay null until the next onCreateView.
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
        MainThreadProvider.getInstance().post( new ProductHolder(model) );
    }

    @Override
    public void goBack()
    {
    }
}
