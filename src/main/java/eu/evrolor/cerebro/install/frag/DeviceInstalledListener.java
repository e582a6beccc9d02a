/*
 * Search callback for SetupDeviceFrag. It always stores the found devices on the fragment, but
 * calls checkDevices only when the fragment is resumed and not pending; otherwise it just logs a
 * warning.
 */
package eu.evrolor.cerebro.install.frag;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.aws.DeviceSearcher;

import com.evrolor.icam.util.Logger;

class DeviceInstalledListener implements DeviceSearcher.DevicesCallback {
    final SetupDeviceFrag frag;

    DeviceInstalledListener(SetupDeviceFrag setupFrag) {
        this.frag = setupFrag;
    }

    @Override
    public void onDevicesFound(LinkedHashMap<String, JSONObject> devices) {
        this.frag.devices = devices;
        if (!this.frag.pending && this.frag.isResumed()) {
            this.frag.checkDevices();
        } else {
            Logger.logWarn("verifyBroadcastMsg() Device is already installed success.");
        }
    }
}
