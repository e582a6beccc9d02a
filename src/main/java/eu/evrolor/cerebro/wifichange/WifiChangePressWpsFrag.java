/*
 * Second wizard step: shows a WPS preparation picture chosen from the model type the activity
 * passes in. Creating the view makes the next and back buttons visible. On next it posts a
 * SetupEvent, which WifiChangeActivity turns into the QR-code guide step.
 */
package eu.evrolor.cerebro.wifichange;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.mainthread.MainThreadProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

public class WifiChangePressWpsFrag extends Fragment implements
        WifiChangeActivity.Callbacks {

    @InjectView(R.id.imgPrepareWps)
    ImageView mImgPrepareWps;
    @InjectView(R.id.txtPrepareWps)
    TextView mTxtPrepareWps;
    /**
     * Stays ICAMHD if setModelType is never called.
     */
    private DeviceModel modelType = DeviceModel.ICAMHD;

    /**
     * Read only in onCreateView, so it must be called before the view is created; the activity
     * calls it right after construction.
     */
    public WifiChangePressWpsFrag setModelType(DeviceModel modelType) {
        this.modelType = modelType;
        return this;
    }

    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters from XML are not applied.
        View view = inflater.inflate(R.layout.layout_changewifi_press_wps, null);
        ButterKnife.inject(this, view);
        applyTextStyle();
        int resId;
        // ICAMPRO and AR1 share one picture; any other enum value throws, and a null modelType
        // fails the switch with NullPointerException.
        switch (modelType) {
            case ICAMHD:
                resId = R.drawable.prepare_wps_icamhd;
                break;
            case ICAMPRO:
            case AR1:
                resId = R.drawable.prepare_wps_icampro;
                break;
            case ISENSOR:
                resId = R.drawable.prepare_wps_isensor;
                break;
            case AR3:
                resId = R.drawable.prepare_wps_ar3;
                break;
            default:
                throw new IllegalArgumentException("Invalid model type");
        }
        mImgPrepareWps.setImageResource(resId);
        // LinkStateEvent shows the next button and StatusEvent the back button, through
        // WifiChangeActivity's handlers.
        MainThreadProvider.getInstance().post(new LinkStateEvent(View.VISIBLE));
        MainThreadProvider.getInstance().post(new StatusEvent(View.VISIBLE));
        return view;
    }


    private void applyTextStyle() {
        UiHelper.applyTextStyle(mTxtPrepareWps);
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onNext() {
        MainThreadProvider.getInstance().post(new SetupEvent());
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
        // Bus registration lasts only while the fragment is resumed.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

}
