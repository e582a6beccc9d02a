/*
 * Shows the second AR3S power-connection page of the install flow. onCreateView inflates the
 * layout, then injects and styles four TextViews. It posts events through MainThreadProvider that
 * show the manual image and the back and next buttons, and hide the product image, progress
 * indicator and QR transfer button. goNext posts a DeviceTypeResult carrying the model given to
 * setModel. The fragment is registered with MainThreadProvider between onResume and onPause, and
 * onDestroyView nulls the injected views.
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

public class PreparePowerOnAR3SNextFrag extends Fragment implements InstallNewDevActivity.StepNavigation
{
    private Activity activity;
    @InjectView(R.id.txtAR3SConnectPowerDescFig3Left)
    TextView mTxtAR3SConnectPowerDescFig3L;
    @InjectView(R.id.txtAR3SConnectPowerDescFig3Right)
    TextView mTxtAR3SConnectPowerDescFig3R;

    @InjectView(R.id.txt_fig3_describe1)
    TextView mTxtFig3Describe1;
    @InjectView(R.id.txt_fig3)
    TextView mTxtFig3;

    /**
     * Stays ICAMHD if setModel is not called before goNext, and in that case ICAMHD is what
     * DeviceTypeResult carries.
     */
    private DeviceType model = DeviceType.ICAMHD;
    /**
     * Sets the device model used by this step.
     * @return this fragment.
     */
    public PreparePowerOnAR3SNextFrag setModel(DeviceType model)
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
        View vv = inflater.inflate( R.layout.layout_install_power_ar3s_page2, null );
        // Must come before the applyTextStyle calls, which would otherwise receive null views.
        ButterKnife.inject( this, vv );

        UiHelper.applyTextStyle( mTxtAR3SConnectPowerDescFig3L, false );
        UiHelper.applyTextStyle( mTxtAR3SConnectPowerDescFig3R, false );
        UiHelper.applyTextStyle( mTxtFig3Describe1, false );
        UiHelper.applyTextStyle( mTxtFig3, false );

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
        // Runs after super.onDestroyView. From here until the next onCreateView the four TextView
        // fields are null and must not be touched.
        ButterKnife.reset( this );
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Unregistering in onPause balances the register call in onResume, so repeated pause and
        // resume cycles do not register the fragment twice.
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
        MainThreadProvider.getInstance().post( new DeviceTypeResult(model) );
    }

    @Override
    public void goBack()
    {
    }
}
