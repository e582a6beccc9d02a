/*
 * Shows the camera settings screen and, when a Wi-Fi scan reply arrives on the main-thread bus,
 * embeds a WifiListFrag carrying that reply's JSON array. The fragment receives bus events only
 * between onResume and onPause. wifiReply is its only subscriber, and the wifiListShown flag
 * limits it to adding the list once for each fragment instance. The restart button's click is
 * handled by SendEventClickListener.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evrolor.icam.util.CameraStore;

import app.device.model.DeviceFactory;
import app.device.model.FeatureType;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.wifilist.JsonArrayHolder;
import eu.evrolor.cerebro.setting.wifilist.WifiListFrag;

import app.mainthread.MainThreadProvider;
import com.squareup.otto.Subscribe;

public class CameraSettingFrag extends SettingFragment {

    /**
     * Set by wifiReply after its first non-empty reply and reset in onCreate, so later replies are
     * ignored.
     */
    private boolean wifiListShown = false;
    private void showWifiList(String apSetting) {
        // Cameras without ADD_WIFI get no list, but wifiReply still sets wifiListShown afterwards,
        // so later replies are also skipped.
        if (!DeviceFactory.isFeatureSupported(FeatureType.ADD_WIFI, CameraStore.getInstance().getCurrentCamera().getId())) {
            return;
        }
        Fragment listFrag = new WifiListFrag();
        Bundle bundle = new Bundle();
        // The list fragment receives the reply's JSON array as text under the AP_SETTING key.
        bundle.putString("AP_SETTING", apSetting);
        listFrag.setArguments(bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace rather than add, so the container never holds more than one list fragment.
        transaction.replace(R.id.settingCamera_wifiList, listFrag);
        transaction.commit();

    }

    @Override
    public void refresh() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause stops wifiReply from touching the child fragment manager while
        // the fragment is not resumed.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A freshly created fragment starts without a list, so the first non-empty reply can show
        // one.
        wifiListShown = false;
    }

    @Subscribe
    public void wifiReply(JsonArrayHolder holder) {
        // An empty array returns without setting the flag, so a later reply that contains networks
        // can still show the list.
        if (wifiListShown || holder.array.length() == 0) return;
        showWifiList(holder.array.toString());
        wifiListShown = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The restart button gets its listener once the inflated view exists.
        view.findViewById(R.id.btn_icam_restart).setOnClickListener(new SendEventClickListener(this));
    }

}
