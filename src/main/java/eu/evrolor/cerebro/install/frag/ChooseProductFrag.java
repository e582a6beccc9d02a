/*
 * First install step: shows the product buttons and announces which device type was picked. A
 * click on one of seven image buttons is mapped to a DeviceType and posted as a
 * ProductSelectedEvent on the MainThreadProvider bus. Each new view also posts events that hide
 * the host's back, next, progress and image controls and show its QR transfer button.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import app.mainthread.MainThreadProvider;

public class ChooseProductFrag extends Fragment implements InstallNewDevActivity.StepNavigation {
    private Activity hostActivity;
    @InjectView(R.id.txt_choose_product_title)
    TextView mChooseTitle;
    @InjectView(R.id.hScrollView)
    HorizontalScrollView mhScrollView;

    /**
     * Maps each image button id to exactly one DeviceType; for example, btn_isensorhd gives
     * ISENSOR. Any id outside the seven listed throws.
     */
    @OnClick({R.id.btn_icampro, R.id.btn_icamhd, R.id.btn_isensorhd, R.id.btn_ar2, R.id.btn_ar3, R.id.btn_ar3s, R.id.btn_ar4})
    public void onClickProduct(ImageView view) {
        DeviceType productType;
        switch (view.getId()) {
            case R.id.btn_ar2:
                productType = DeviceType.AR2;
                break;
            case R.id.btn_ar3:
                productType = DeviceType.AR3;
                break;
            case R.id.btn_ar3s:
                productType = DeviceType.AR3S;
                break;
            case R.id.btn_ar4:
                productType = DeviceType.AR4;
                break;
            case R.id.btn_icamhd:
                productType = DeviceType.ICAMHD;
                break;
            case R.id.btn_icampro:
                productType = DeviceType.ICAMPRO;
                break;
            case R.id.btn_isensorhd:
                productType = DeviceType.ISENSOR;
                break;
            default:
                throw new IllegalArgumentException("Invalid product type");
        }
        // The chosen type travels only in this event; the fragment keeps no record of the choice.
        MainThreadProvider.getInstance().post(new ProductSelectedEvent(productType));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching to it, so the root gets layout params from
        // the container while the fragment host adds the view itself.
        View contentView = inflater.inflate(R.layout.layout_install_choose_prod, container, false);
        ButterKnife.inject(this, contentView);
        // Applied after inject, since mChooseTitle is null until then.
        UiHelper.applyTextStyle(this.mChooseTitle, false, 1.2d);
        // Unlike ChooseInstallMethodFrag, which shows the back button, this first step hides it
        // along with the images, next and progress. Only the QR transfer button is made visible.
        MainThreadProvider.getInstance().post(new ManualImageVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new BackButtonVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new ProductImageVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new ProgressVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new QrTransferButtonVisibility(View.VISIBLE));
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        // Registered on the bus only while resumed, matching the unregister in onPause.
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView returns, so the provider receives the fully
        // inflated and injected view.
        new ProductIconProvider(view).clear();
    }

    @Override
    public void goNext() {
    }

    @Override
    public void goBack() {
    }
}
