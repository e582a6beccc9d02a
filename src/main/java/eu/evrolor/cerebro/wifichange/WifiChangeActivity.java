/*
 * Runs a step-by-step Wi-Fi change wizard for one camera, showing each step as a fragment in
 * frag_content. The back and next buttons call the current fragment's Callbacks. Fragments post
 * events on the MainThreadProvider bus, and the @Subscribe handlers here swap steps: ApInfo opens
 * the WPS step, SetupEvent the QR-code guide, DeviceEvent device setup, and CancelSetupEvent
 * returns to the password step. The SSID, the password and the model type are kept here and handed
 * to later steps.
 */
package eu.evrolor.cerebro.wifichange;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.device.model.Ar1Device;
import app.device.model.Ar1aDevice;
import app.device.model.Ar3Device;
import app.device.model.DeviceModel2;
import app.device.model.DeviceFactory;
import app.device.model.FairyDevice;
import app.device.model.IbabiHdDevice;
import app.device.model.ICareModel;
import app.device.model.ICamProModel;
import app.device.model.IcamHdA1Device;
import app.device.model.IcamHdB1Device;
import app.device.model.IcamHdB2Device;
import app.device.model.IcamHdD1Device;
import app.device.model.ISensorHdModel;
import app.device.model.KoovaModel;
import app.device.model.PetiteModel;
import app.mainthread.MainThreadProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

public class WifiChangeActivity extends Activity {
    @InjectView(R.id.btn_wifi_change_back)
    ImageButton mBtnBack;
    @InjectView(R.id.btn_wifi_change_next)
    ImageButton mBtnNext;
    /**
     * Loaded in onCreate only when a device id was supplied; both buttons use them.
     */
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    /**
     * Picks the pictures the WPS and QR-code steps show; stays ICAMHD unless onCreate classifies
     * the camera otherwise.
     */
    private DeviceModel modelType = DeviceModel.ICAMHD;
    private String deviceId = "";
    /**
     * Null until an ApInfo event arrives; then passed to the device-setup step and restored into
     * the password step after a cancel.
     */
    private String ssid;
    private String password;

    private static final String TAG = WifiChangeActivity.class.getSimpleName();

    /**
     * Every fragment put in frag_content must implement this, since both button handlers cast the
     * current fragment to it.
     */
    public interface Callbacks {
        public void onBack();

        public void onNext();
    }

    /**
     * With addToBackstack true, the back button later pops to the step that was showing before.
     */
    private void replaceFragment(Fragment targetFragment, boolean addToBackstack) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frag_content, targetFragment);
        if (addToBackstack) {
            transaction.addToBackStack(null);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();

    }

    @OnClick(R.id.btn_wifi_change_back)
    public void onClickBackBtn(ImageView view) {
        FragmentManager fragmentManager = getFragmentManager();
        Callbacks fragment = (Callbacks) fragmentManager
                .findFragmentById(R.id.frag_content);
        // The fragment hears about the back press before the step changes.
        fragment.onBack();

        // The first step is added without a back-stack entry, so pressing back on it finds a count
        // of 0 and leaves the activity.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_wifi_change_next)
    public void onClickNextBtn(ImageView view) {
        FragmentManager fragmentManager = getFragmentManager();
        Callbacks fragment = (Callbacks) fragmentManager
                .findFragmentById(R.id.frag_content);
        // Next only notifies the fragment; any step change comes from the event the fragment posts
        // in response.
        fragment.onNext();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wifi);
        ButterKnife.inject(this);

        // Registered before the first fragment is added, so events posted from fragment views
        // reach the handlers here.
        MainThreadProvider.getInstance().register(this);

        deviceId = getIntent().getStringExtra("device_id");
        // A null or empty device_id skips the wizard and shows an error instead.
        if (deviceId != null && !deviceId.isEmpty()) {
            String modelId = CameraStore.getInstance().getCamera(deviceId).getModelId();
            String subModelId = CameraStore.getInstance().getCamera(deviceId).getSubmodelId();
            // modelId and subModelId only feed the error message below; the classification uses
            // the device object DeviceFactory builds.
            DeviceModel2 camera = DeviceFactory.createDevice(CameraStore.getInstance().getCamera(deviceId));
            // A1, B1, B2, D1, IbabiHd and ICare devices use the ICAMHD pictures, as do Petite and
            // Fairy below. ISensorHd and Koova use ISENSOR, and Ar1 and Ar1a share AR1.
            if ((camera instanceof IcamHdA1Device)
                    || (camera instanceof IcamHdB1Device)
                    || (camera instanceof IcamHdB2Device)
                    || (camera instanceof IcamHdD1Device)
                    || camera instanceof IbabiHdDevice
                    || camera instanceof ICareModel) {
                modelType = DeviceModel.ICAMHD;
            } else if ((camera instanceof ISensorHdModel) || (camera instanceof KoovaModel)) {
                modelType = DeviceModel.ISENSOR;
            } else if (camera instanceof ICamProModel) {
                modelType = DeviceModel.ICAMPRO;
            } else if (camera instanceof Ar3Device) {
                modelType = DeviceModel.AR3;
            } else if (camera instanceof PetiteModel) {
                modelType = DeviceModel.ICAMHD;
            } else if (camera instanceof FairyDevice) {
                modelType = DeviceModel.ICAMHD;
            } else if (camera instanceof Ar1Device || camera instanceof Ar1aDevice) {
                modelType = DeviceModel.AR1;
            } else {
                // An unrecognised device type aborts onCreate with this exception.
                throw new IllegalArgumentException("Invalid device ModelId: " + modelId + " SubmodelId" + subModelId);
            }
            // The password step opens first and has no back-stack entry.
            replaceFragment(new WifiChangeInputPwdFrag(), false);
            fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        } else {
            Log.d(TAG, "Invalid AMID");
            UiHelper.showError(this, "Invalid AMID", true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainThreadProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onReceiveGoSetupDevEvent(DeviceEvent event) {
        // Posted by the QR-code guide's next button; the credentials are those stored from the
        // last ApInfo.
        WifiChangeSetupDevFrag fragment = new WifiChangeSetupDevFrag();
        fragment.setCredentials(deviceId, ssid, password);
        replaceFragment(fragment, true);
    }

    @Subscribe
    public void onReceiveGoQrcodeGuideEvent(SetupEvent event) {
        WifiChangeQrcodeGuideFrag fragment = new WifiChangeQrcodeGuideFrag();
        fragment.setModelType(modelType);
        replaceFragment(fragment, true);
    }

    @Subscribe
    public void onReceiveGoPressWpsEvent(ApInfo event) {
        // Credentials are stored before the WPS step opens so the later device-setup step can
        // receive them.
        ssid = event.ssid;
        password = event.password;
        WifiChangePressWpsFrag fragment = new WifiChangePressWpsFrag();
        fragment.setModelType(modelType);
        replaceFragment(fragment, true);
    }

    @Subscribe
    public void onReceiveGoInputPwdEvent(CancelSetupEvent event) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry. The fresh
        // password step that follows therefore sits alone, and back from it leaves the activity.
        WifiChangeActivity.this.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        WifiChangeInputPwdFrag fragment = new WifiChangeInputPwdFrag();
        fragment.setPassword(password);
        replaceFragment(fragment, false);
    }

    @Subscribe
    public void onUpdateUiNextBtnEvent(LinkStateEvent event) {
        if (event.state == View.VISIBLE) {
            if (mBtnNext.getVisibility() == View.INVISIBLE || mBtnNext.getVisibility() == View.GONE) {
                mBtnNext.startAnimation(fadeInAnimation);
                mBtnNext.setVisibility(event.state);
            }
        } else if (event.state == View.INVISIBLE || event.state == View.GONE) {
            if (mBtnNext.getVisibility() == View.VISIBLE) {
                mBtnNext.startAnimation(fadeOutAnimation);
                mBtnNext.setVisibility(event.state);
            }
        }
    }

    @Subscribe
    public void onUpdateBackBtnEvent(StatusEvent event) {
        if (event.code == View.VISIBLE) {
            if (mBtnBack.getVisibility() == View.INVISIBLE || mBtnBack.getVisibility() == View.GONE) {
                mBtnBack.startAnimation(fadeInAnimation);
                mBtnBack.setVisibility(event.code);
            }
        } else if (event.code == View.INVISIBLE || event.code == View.GONE) {
            if (mBtnBack.getVisibility() == View.VISIBLE) {
                mBtnBack.startAnimation(fadeOutAnimation);
                mBtnBack.setVisibility(event.code);
            }
        }
    }
}
