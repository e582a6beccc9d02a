/*
 * Shows the power-on instructions page of the install wizard and drives the host screen through
 * events posted on the MainThreadProvider bus. onCreate caches the host activity, which
 * onCreateView then needs as the context for building the placement-guide link text. onCreateView
 * inflates the page, styles its texts, attaches the link listener and posts six visibility events
 * that set the wizard's surrounding controls for this step. The fragment is registered on the bus
 * only between onResume and onPause. goNext posts a ProductHolder carrying whatever type
 * setProductType stored, so that setter has to be called before the wizard advances.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrolor.icam.util.TextStyler;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import app.mainthread.MainThreadProvider;

public class PreparePowerOnAR4Frag extends Fragment implements InstallNewDevActivity.StepNavigation {
    private TextView placementGuideLink;
    private TextView ar4ConnectPowerDesc;
    private TextView ar4ConnectPowerDescFig1Left;
    private TextView ar4ConnectPowerDescFig1Right;
    private TextView ar4ConnectPowerDescFig2Left;
    private TextView ar4ConnectPowerDescFig2Right;
    private TextView ar4ConnectPowerDesc2;
    private Activity activity;
    /**
     * Built at field initialisation; clicking the link posts a RefreshEvent instead of calling a
     * method on this fragment.
     */
    private View.OnClickListener clickListener = new Ar4StartClickListener(this);
    private DeviceType productType;

    /**
     * Returns this so the wizard can create the fragment and set the type in one expression; if it
     * is never called, goNext posts a null type.
     */
    public PreparePowerOnAR4Frag setProductType(DeviceType productType) {
        this.productType = productType;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Fragment lifecycle runs onCreate before onCreateView, so the activity is set by the
        // time onCreateView uses it as a context.
        this.activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_install_power_ar4_page, container, false);
        this.placementGuideLink = (TextView)view.findViewById(R.id.txtPlacementGuideLinkAR4);
        this.ar4ConnectPowerDesc = (TextView)view.findViewById(R.id.txtAR4ConnectPowerDesc);
        this.ar4ConnectPowerDescFig1Left = (TextView)view.findViewById(R.id.txtAR4ConnectPowerDescFig1Left);
        this.ar4ConnectPowerDescFig1Right = (TextView)view.findViewById(R.id.txtAR4ConnectPowerDescFig1Right);
        this.ar4ConnectPowerDescFig2Left = (TextView)view.findViewById(R.id.txtAR4ConnectPowerDescFig2Left);
        this.ar4ConnectPowerDescFig2Right = (TextView)view.findViewById(R.id.txtAR4ConnectPowerDescFig2Right);
        this.ar4ConnectPowerDesc2 = (TextView)view.findViewById(R.id.txtAR4ConnectPowerDesc2);
        UiHelper.applyTextStyle(this.ar4ConnectPowerDesc, false);
        UiHelper.applyTextStyle(this.ar4ConnectPowerDescFig1Left, false);
        UiHelper.applyTextStyle(this.ar4ConnectPowerDescFig1Right, false);
        UiHelper.applyTextStyle(this.ar4ConnectPowerDescFig2Left, false);
        UiHelper.applyTextStyle(this.ar4ConnectPowerDescFig2Right, false);
        UiHelper.applyTextStyle(this.ar4ConnectPowerDesc2, false);
        TextView guideLink = this.placementGuideLink;
        Activity host = this.activity;
        int[] titleStyle = new int[]{4, 0};
        // The styled title is built from one string resource and then inserted as the single
        // argument of the format resource on the next line.
        CharSequence title = TextStyler.styleResource(host, R.string.install_placement_guidelines_title, titleStyle);
        guideLink.setText(TextStyler.formatResource(host, R.string.install_placement_guidelines_title_deluxe, new CharSequence[]{title}));
        UiHelper.applyTextStyle(this.placementGuideLink, false);
        this.placementGuideLink.setOnClickListener(this.clickListener);
        // These events are posted on every view creation, before onResume registers this fragment,
        // so other subscribers on the bus handle them.
        MainThreadProvider.getInstance().post(new ManualImageVisibility(0));
        MainThreadProvider.getInstance().post(new BackButtonVisibility(0));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(0));
        MainThreadProvider.getInstance().post(new ProductImageVisibility(4));
        MainThreadProvider.getInstance().post(new ProgressVisibility(4));
        MainThreadProvider.getInstance().post(new QrTransferButtonVisibility(4));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so the fragment stops receiving bus events
        // while it is paused.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void goNext() {
        // The wizard moves forward by posting the stored product type, not by navigating directly.
        MainThreadProvider.getInstance().post(new ProductHolder(productType));
    }

    /**
     * Going back needs no work on this page.
     */
    @Override
    public void goBack() {
    }
}
