/*
 * Replays a failed step of IcamHdSetupFragment with the device info it used before.
 */
package eu.evrolor.cerebro.install.onkyo.pairing.search;

import org.json.JSONObject;

class ResultDispatchRunnable implements Runnable {
    final IcamHdSetupFragment fragment;
    /**
     * In the shown code only InstallResponseHandler schedules retries, and it always passes 1.
     */
    final int resultCode;
    final JSONObject result;

    ResultDispatchRunnable(IcamHdSetupFragment fragment, int resultCode, JSONObject result) {
        this.fragment = fragment;
        this.resultCode = resultCode;
        this.result = result;
    }

    @Override
    public void run() {
        // 1 retries the setup request, anything else the time sync
        if(resultCode == 1) {
            fragment.sendSetup(result);
        }
        else {
            fragment.syncTime(result);
        }

    }
}
