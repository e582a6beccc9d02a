/*
 * Shows a power-connection step: it picks a power image for the chosen device type and posts
 * events that set which shared screen controls are visible. onCreateView reads the type once, so
 * setProductType must be called before the view is built for the image to match. The fragment is
 * registered with MainThreadProvider only between onResume and onPause. goNext passes the type on
 * by posting a ProductHolder.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import app.mainthread.MainThreadProvider;

public class PreparePowerOnFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

    @InjectView(R.id.img_power_dev_type)
    ImageView mPowerDevType;

    @InjectView(R.id.txtConnectPowerDesc1)
    TextView mConnectPowerDescTxt1;

    @InjectView(R.id.txtConnectPowerDesc2)
    TextView mConnectPowerDescTxt2;

    @InjectView(R.id.txtPlacementGuideLink)
    TextView mPlacementGuideTxt;

    /**
     * Defaults to ICAMHD, so a fragment built without setProductType shows the ICAMHD power image.
     */
    private DeviceType productType = DeviceType.ICAMHD;

    private Activity activity;

    /**
     * Returns this so it can be chained when the fragment is created.
     */
    public PreparePowerOnFrag setProductType(DeviceType productType) {
        this.productType = productType;
        return this;
    }
    @OnClick(R.id.txtPlacementGuideLink)
    public void onClickPlacementGuide(View v){
        // The click is only posted as an event and handled elsewhere.
        MainThreadProvider.getInstance().post(new RefreshEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_install_power, null);

        // Must run before the styling below, because the annotated fields stay null until they are
        // bound here.
        ButterKnife.inject(this, view);

        UiHelper.applyTextStyle(mConnectPowerDescTxt1, false);
        UiHelper.applyTextStyle(mConnectPowerDescTxt2, false);

        final SpannableString content = new SpannableString(getResources().getString(R.string.install_placement_guidelines_title));
        // The span runs from 0 to the full length, so the whole title is underlined; a
        // 20-character title gets a span over 0–20 with no flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mPlacementGuideTxt.setText(content);
        UiHelper.applyTextStyle(mPlacementGuideTxt, false);

        int resId;
        // Each supported type gives one drawable id. For example, ICAMPRO takes its icon from
        // ProductIconProvider rather than a fixed drawable.
        switch (productType) {
            case ICAMHD:
                resId = R.drawable.power_icamhd;

                break;
            case ICAMPRO:
                resId = new ProductIconProvider(view).getPowerIcon();
                break;

            case ISENSOR:
                resId = R.drawable.power_isensor;
                break;

            // Any other type, for example AR2, throws here, so this step only supports ICAMHD,
            // ICAMPRO and ISENSOR.
            default:
                throw new IllegalArgumentException("Invalid product type");
        }
        mPowerDevType.setImageResource(resId);

        // visibility updates for the install screen
        MainThreadProvider.getInstance().post(new ManualImageVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new BackButtonVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(View.VISIBLE));
        // INVISIBLE hides a control but keeps its layout space, unlike GONE.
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
        // Clears the bound views when the view is destroyed; the fragment may outlive it and build
        // a new one.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so the fragment receives events only while it
        // is resumed.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void goBack() {
    }

    @Override
    public void goNext() {
        // Posts the type held now, which may differ from the one the image was chosen for if
        // setProductType ran after onCreateView.
        MainThreadProvider.getInstance().post(new ProductHolder(productType));
    }
}
