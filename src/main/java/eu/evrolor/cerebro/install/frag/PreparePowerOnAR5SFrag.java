/*
 * First of two AR5S power-connection pages in the install flow. It shows figure captions and a
 * placement-guidelines link and reports to the host through MainThreadProvider events. onCreate
 * keeps the activity, which onCreateView then uses to build the link text. onCreateView also binds
 * and styles the text views and posts the same six visibility events as the other power pages. A
 * tap on the link posts a RefreshEvent. goNext posts a DeviceTypeNotice with the model from
 * setModel. The fragment is registered on the provider only between onResume and onPause.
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

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.TextStyler;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;

public class PreparePowerOnAR5SFrag extends Fragment implements InstallNewDevActivity.StepNavigation {
    @InjectView(R.id.txt_fig1) TextView mTxtFig1;
    @InjectView(R.id.txt_fig1_describe1) TextView mTxtFig1Describe1;
    @InjectView(R.id.txt_fig2) TextView mTxtFig2;
    @InjectView(R.id.txt_fig2_describe1) TextView mTxtFig2Describe1;

    @InjectView(R.id.txtAR5SConnectPowerDescFig1Left) TextView mTxtAR5SConnectPowerDescFig1L;
    @InjectView(R.id.txtAR5SConnectPowerDescFig1Right) TextView mTxtAR5SConnectPowerDescFig1R;

    @InjectView(R.id.txtAR5SConnectPowerDescFig2Left) TextView mTxtAR5SConnectPowerDescFig2L;
    @InjectView(R.id.txtAR5SConnectPowerDescFig2Right) TextView mTxtAR5SConnectPowerDescFig2R;

    @InjectView(R.id.txtPlacementGuideLinkAR5S) TextView mPlacementGuideTxtAR5S;

    private Activity activity;

    /**
     * ICAMHD unless setModel is called first; whichever value is held is the one sent in the
     * DeviceTypeNotice from goNext. setModel returns this for chaining.
     */
    private DeviceType model = DeviceType.ICAMHD;
    public PreparePowerOnAR5SFrag setModel(DeviceType model) { this.model = model; return this; }

    @OnClick(R.id.txtPlacementGuideLinkAR5S)
    public void onClickPlacementGuide(View v) {
        // Sends a RefreshEvent with no data about which view was tapped; v is not read.
        MainThreadProvider.getInstance().post(new RefreshEvent ());
    }

    // ** ----------------------------------------------------------------------------------------------------------------+
    // * Lifecycle
    // * ----------------------------------------------------------------------------------------------------------------
    @Override public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because onCreateView needs a Context for TextStyler. onCreate runs before
        // onCreateView, so the field is already set when the link text is built.
        activity = getActivity();
    }

    @Override public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the framework attaches the returned view.
        View view = inflater.inflate(R.layout.layout_install_power_ar5s_page1, null);
        ButterKnife.inject(this, view);

        UiHelper.applyTextStyle(mTxtAR5SConnectPowerDescFig1L, false);
        UiHelper.applyTextStyle(mTxtAR5SConnectPowerDescFig1R, false);
        UiHelper.applyTextStyle(mTxtAR5SConnectPowerDescFig2L, false);
        UiHelper.applyTextStyle(mTxtAR5SConnectPowerDescFig2R, false);

        UiHelper.applyTextStyle(mTxtFig1Describe1, false);
        UiHelper.applyTextStyle(mTxtFig2Describe1, false);

        UiHelper.applyTextStyle(mTxtFig1, false);
        UiHelper.applyTextStyle(mTxtFig2, false);

        // Placement guidelines link
        mPlacementGuideTxtAR5S.setText(
                TextStyler.formatResource(this.activity, R.string.install_placement_guidelines_title_deluxe,
                        TextStyler.styleResource(this.activity, R.string.install_placement_guidelines_title,
                                new int[]{4, 0})));
        // The link text set above is built in two steps. styleResource applies the {4, 0} array to
        // the install_placement_guidelines_title string, and formatResource places that styled
        // result into install_placement_guidelines_title_deluxe. applyTextStyle then runs on the
        // finished text.
        UiHelper.applyTextStyle(mPlacementGuideTxtAR5S, false);


        // These six events go out on every view creation, before this fragment registers in
        // onResume. The first three carry 0 and the last three carry 0x4, the same as on the AR3S
        // and second AR5S pages.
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
        // Nulls all nine bound fields, including mPlacementGuideTxtAR5S, so they must not be
        // touched after the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause () {
        super.onPause();
        // Matches the register in onResume, so the fragment stays on the provider only while it is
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
        // Uses DeviceTypeNotice here, while the second AR5S page uses DeviceTypeUpdate and the
        // AR3S page uses ProductHolder.
        MainThreadProvider.getInstance().post(new DeviceTypeNotice(model));
    }
}
