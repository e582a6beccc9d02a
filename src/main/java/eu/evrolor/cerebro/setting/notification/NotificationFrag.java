/*
 * Builds the notification settings screen. It hides the alert-controller block when the current
 * camera's device lacks URGENT_CALL, posts a PairControllerRequest from the pair button, and opens
 * the activity's interval-shot menu from the business mode button. While resumed it listens on the
 * main-thread bus and redraws the business mode block from SettingActivity's interval-shot state.
 */
package eu.evrolor.cerebro.setting.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evrolor.icam.util.CameraStore;
import com.squareup.otto.Subscribe;

import app.device.model.DeviceFactory;
import app.device.model.FeatureType;
import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.alert.AlertEvents;
import eu.evrolor.cerebro.setting.alert.BoolBoolIntTriple;

public class NotificationFrag extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notificaiont,
                container, false);
        // the alert controller (a remote the camera pairs with), on the models that have one
        DeviceFactory.hideUnsupportedView(FeatureType.URGENT_CALL, R.id.layoutSettingController, getActivity(), view,
                DeviceFactory.createDevice(CameraStore.getInstance().getCurrentCamera()));
        // No pairing happens here; the click only posts a request for whichever bus subscriber
        // handles it.
        view.findViewById(R.id.controller_pair_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainThreadProvider.getInstance().post(new AlertEvents.PairControllerRequest());
            }
        });
        // Casts the host to SettingActivity, so a click under any other host activity throws
        // ClassCastException.
        view.findViewById(R.id.businessMode_launchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SettingActivity) getActivity()).showIntervalShotMenu();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the first refresh means replies from now on also refresh the block,
        // and unregistering in onPause stops the bus from calling a paused fragment.
        MainThreadProvider.getInstance().register(this);
        refreshBusinessMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        MainThreadProvider.getInstance().unregister(this);
    }

    /** The camera's interval shots (whether it takes them at all): the business mode block shows when it does. */
    @Subscribe
    public void onIntervalShotSetting(BoolBoolIntTriple reply) {
        refreshBusinessMode();
    }

    private void refreshBusinessMode() {
        // A null state from getSettings hides the block, the same as an unsupported one.
        SettingActivity.IntervalShotState state = ((SettingActivity) getActivity()).getSettings();
        getView().findViewById(R.id.businessMode_root)
                .setVisibility(state != null && state.isSupported() ? View.VISIBLE : View.GONE);
    }
}
