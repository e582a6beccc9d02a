/*
 * Re-runs a setup step chosen by mode: 1 resends the setup config and any other value sends time
 * sync; no dialog is shown here.
 */
package eu.evrolor.cerebro.install.frag;

import org.json.JSONObject;

class ShowDialogRunnable implements Runnable {
    final int mode;
    final JSONObject deviceInfo;
    final SetupIcamhdFrag frag;

    ShowDialogRunnable(SetupIcamhdFrag frag, int mode, JSONObject deviceInfo) {
        this.frag = frag;
        this.mode = mode;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        if (mode == 1) {
            frag.sendSetupCfg(deviceInfo);
        } else {
            frag.sendTimeSync(deviceInfo);
        }
    }
}
