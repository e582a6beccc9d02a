/*
 * Completes a relay setting request for a LiveFragment. Both outcomes clear the session's busy
 * flag, and only request id 233876927 shows a success or failure toast. A failure also closes the
 * session's connection, whatever the request id.
 */
package eu.evrolor.cerebro.live;

import app.aws.RelayClient;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;

class SettingCallback implements RelayClient.ResultCallback {
    final LiveFragment session;
    final int requestId;

    SettingCallback(LiveFragment session, int requestId) {
        this.session = session;
        this.requestId = requestId;
    }

    @Override
    public void onResult(int zoneId, byte[] result) {
        session.busy = false;

        if (requestId == 233876927) {
            UiHelper.showToastRes(session.activity, R.string.zone_home_setting_success);
        }
    }

    @Override
    public void onFailure(int responseCode) {
        session.busy = false;
        if (requestId == 233876927) {
            UiHelper.showToastRes(session.activity, R.string.zone_home_setting_fail);
        }
        session.closeConnection();
    }
}
