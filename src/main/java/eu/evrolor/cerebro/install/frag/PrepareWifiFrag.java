/*
 * Shows a Wi-Fi preparation step and, when the user moves on, picks the next event from a flag and
 * the current Wi-Fi state. onCreate caches the activity and its application context for goNext to
 * use later. onCreateView binds and styles the texts and posts visibility events. The fragment is
 * registered with MainThreadProvider only while resumed.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import app.mainthread.MainThreadProvider;

public class PrepareWifiFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

    private Activity activity;

    @InjectView(R.id.txtPrepareWifi1)
    TextView mTxtPrepareWifi1;

    @InjectView(R.id.txtPrepareWifi2)
    TextView mTxtPrepareWifi2;

    /**
     * Defaults to false, so unless setConnectWifi(true) is called, goNext skips the Wi-Fi check.
     */
    private boolean connectWifi = false;

    private Context appContext;

    public PrepareWifiFrag setConnectWifi(boolean connectWifi)
    {
        this.connectWifi = connectWifi;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Taken once in onCreate; goNext depends on it, so it is valid only after onCreate has
        // run.
        appContext = activity.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.layout_install_prepare_wifi, null);

        // Must run before the styling calls, which would otherwise get null fields.
        ButterKnife.inject(this, v);

        UiHelper.applyTextStyle(mTxtPrepareWifi1);
        UiHelper.applyTextStyle(mTxtPrepareWifi2);

        // visibility updates for the install screen
        MainThreadProvider.getInstance().post(new ManualImageVisibility(View.VISIBLE));

        MainThreadProvider.getInstance().post(new BackButtonVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(View.VISIBLE));

        // Unlike the other steps, this one posts no QR-transfer-button event, so that button keeps
        // whatever state an earlier step set.
        MainThreadProvider.getInstance().post(new ProgressVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new ProductImageVisibility(View.INVISIBLE));

        return v;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, since the fragment can outlive its view.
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
        // Balanced by unregister in onPause.
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void goBack() {
    }

    @Override
    public void goNext() {
        // Three outcomes: the flag is true and Wi-Fi is down, so a dialog is shown and nothing is
        // posted; the flag is true and Wi-Fi is up, so FragmentStub is posted; the flag is false,
        // so DeviceAddedEvent is posted whatever the network state.
        if (connectWifi) {
            if (!NetworkUtils.isWifiConnected(appContext)) {
                UiHelper.showDialog(activity, R.string.wifi_not_connected,R.string.install_wifi_connect_to_wifi);
            } else {
                MainThreadProvider.getInstance().post(new FragmentStub());
            }
        } else {
            MainThreadProvider.getInstance().post(new DeviceAddedEvent());
        }
    }
}
