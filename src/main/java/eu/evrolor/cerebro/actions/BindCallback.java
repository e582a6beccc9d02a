/*
 * Receives the result of a camera binding request and ends the pairing activity. A key finishes it
 * as a success. Error code -1 reports that the phone and camera are not on the same network, and
 * any other code reports a binding error.
 */
package eu.evrolor.cerebro.actions;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class BindCallback extends CameraSettingClient.ApiKeyListener {
    final DeviceClickListener outer;

    BindCallback(DeviceClickListener a) {
        outer = a;
    }

    @Override
    public void onApiKey(String apiAuthKey) {
        outer.device.hideProgress();
        outer.device.finishWithKey(PAIR_DEVICE.PairError.NONE, apiAuthKey);
    }

    @Override
    public void onError(int error) {
        outer.device.hideProgress();
        if (error == -1) {
            outer.device.finishWithError(PAIR_DEVICE.PairError.NOT_SAME_NETWORK);
        } else {
            outer.device.finishWithError(PAIR_DEVICE.PairError.BINDING_ERROR);
        }
    }
}
