package eu.evrolor.cerebro.multilive;

import app.aws.RelayConnection;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

/** The app's registration with the relay for a camera's live view: on failure, a new try 5 s later. */
class RelaySessionCallback implements RelayConnection.SendCallback {
    final RtcVideoFragV2 fragment;

    RelaySessionCallback(RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        Logger.logDebug("Register App successfully");
    }

    @Override
    public void onFailure() {
        Logger.logWarn("Register App failed");
        fragment.disconnectDevice();
        fragment.postDelayed(() -> {
            UiHelper.showToastRes(fragment.getActivity(), R.string.live_retry_reg_app);
            fragment.restartCall();
        }, 5000);
    }
}
