/*
 * Receives the device list from a DeviceSearcher broadcast scan and stores it on the fragment. It
 * asks the fragment to pick a device only while setup is unfinished and the fragment is resumed.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.aws.DeviceSearcher;

import com.evrolor.icam.util.Logger;

class BroadcastCallback implements DeviceSearcher.DevicesCallback {
    final EthernetConnectionFrag fragment;

    BroadcastCallback(EthernetConnectionFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDevicesFound(LinkedHashMap<String, JSONObject> devices) {
        // The list is stored even when it is ignored below, so a later handleFoundDevices call
        // sees the newest scan.
        fragment.foundDevices = devices;
        if (!fragment.setupDone && fragment.isResumed()) {
            fragment.handleFoundDevices();
        } else {
            Logger.logWarn("verifyBroadcastMsg() Device is already installed success.");
        }
    }
}
