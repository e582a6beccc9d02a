/*
 * Runs the first Deluxe power-on install step. It inflates the page1 layout, styles its ten text
 * views, fills the placement guide link with formatted text, and posts visibility events on the
 * MainThreadProvider bus. Tapping the link posts a RefreshEvent. goNext posts a DeviceTypeStatus
 * carrying the device type from setModel, ICAMHD by default, while the AR5S and second Deluxe
 * pages post a ProductHolder instead. Bus registration lasts only from onResume to onPause.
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

public class PreparePowerOnDeluxeFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

    /**
     * The device type sent by goNext; it is ICAMHD unless setModel is called first.
     */
    private DeviceType model = DeviceType.ICAMHD ;
    /********************
     * Resources
     ********************/
    private Activity activity;

    /********************
     * Views
     ********************/
    @InjectView(R.id.txtDeluxeConnectPowerDesc) TextView mDeluxeConnectPowerDesc;
    @InjectView(R.id.txtDeluxeConnectPowerDescFig1Left) TextView mDeluxeConnectPowerDescFig1L;
    @InjectView(R.id.txtDeluxeConnectPowerDescFig1Right) TextView mDeluxeConnectPowerDescFig1R;
    @InjectView(R.id.txtDeluxeConnectPowerDescFig2Left) TextView mDeluxeConnectPowerDescFig2L;
    @InjectView(R.id.txtDeluxeConnectPowerDescFig2Right) TextView mDeluxeConnectPowerDescFig2R;
    @InjectView(R.id.txtPlacementGuideLinkDeluxe) TextView mPlacementGuideTxtDeluxe;
    @InjectView(R.id.txt_hooks) TextView mTxtHooks;
    @InjectView(R.id.txt_screw) TextView mTxtScrew;
    @InjectView(R.id.txt_fig1) TextView mTxtFig1;
    @InjectView(R.id.txt_fig2) TextView mTxtFig2;

    /**
     * Chainable setter; the value lives only in this field and is not written to the fragment
     * arguments.
     */
    public PreparePowerOnDeluxeFrag setModel(DeviceType model)
    {
        this.model = model;
        return this;
    }

    /**
     * Reached through the injector's listener on the placement guide link. It posts a RefreshEvent
     * and reads no view fields, so it does not depend on the injected views.
     */
    @OnClick(R.id.txtPlacementGuideLinkDeluxe) public void onClickPlacementGuide(View view){
        MainThreadProvider.getInstance().post(new RefreshEvent());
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
        View root = (View) inflater.inflate(R.layout.layout_install_power_deluxe_page1, null);

        // Fills the ten TextView fields; every line below reads them, so this call has to come
        // first.
        ButterKnife.inject(this, root);

        UiHelper.applyTextStyle(mDeluxeConnectPowerDesc, false);
        UiHelper.applyTextStyle(mDeluxeConnectPowerDescFig1L, false);
        UiHelper.applyTextStyle(mDeluxeConnectPowerDescFig1R, false);
        UiHelper.applyTextStyle(mDeluxeConnectPowerDescFig2L, false);
        UiHelper.applyTextStyle(mDeluxeConnectPowerDescFig2R, false);
        UiHelper.applyTextStyle(mTxtHooks, false);
        // The screw label is the only view on this page styled with true rather than false.
        UiHelper.applyTextStyle(mTxtScrew, true);
        UiHelper.applyTextStyle(mTxtFig1, false);
        UiHelper.applyTextStyle(mTxtFig2, false);

        // Builds the link text in two steps. It styles the install_placement_guidelines_title
        // string, then passes it as the single format argument of
        // install_placement_guidelines_title_deluxe. This uses the activity cached in onCreate,
        // which runs before onCreateView.
        mPlacementGuideTxtDeluxe.setText(TextStyler.formatResource(activity, R.string.install_placement_guidelines_title_deluxe,
                new CharSequence[]{TextStyler.styleResource(activity, R.string.install_placement_guidelines_title,
                        new int[]{4, 0})}));
        UiHelper.applyTextStyle(mPlacementGuideTxtDeluxe, false);

        // Posted on every view creation, so coming back to this page restores the same visibility:
        // manual image, back and next visible; product image, progress and QR transfer button
        // invisible.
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
        // Clears the injected fields; they stay null until the next onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Together with register in onResume, this limits bus delivery to this fragment to the
        // resumed period.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void goNext() {

            // Posts DeviceTypeStatus, not the ProductHolder its sibling pages post. Listeners
            // reacting to this step must subscribe to that event type.
            MainThreadProvider.getInstance().post(new DeviceTypeStatus(model));

    }

    @Override
    public void goBack() {

    }

}
