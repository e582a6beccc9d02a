/*
 * Handles the reply to a relay registration request on a LiveFragment. Success marks the session
 * connected. Response codes 1 and 8 close the relay command's connection when one exists. Any
 * other failure schedules an AppRegRetryTask on the session's timer after 5000 ms, or logs a
 * warning when there is no timer.
 */
package eu.evrolor.cerebro.live;

import app.aws.RelayClient;
import com.evrolor.icam.util.Logger;

class AppRegCallback implements RelayClient.ResultCallback {
    final LiveFragment session;

    AppRegCallback(LiveFragment session) {
        this.session = session;
    }

    @Override
    public void onResult(int zoneId, byte[] result) {
        session.connected = true;
    }

    @Override
    public void onFailure(int responseCode) {
        if (responseCode == 1 ||
                responseCode == 8) {
            if (session.relayCommand != null) {
                session.relayCommand.closeConnection();
            }

            return;
        }

        if (session.timer == null) {
            Logger.logWarn("AppRegTimer doesn't exist.");
            return;
        }

        session.timer.schedule(new AppRegRetryTask(this), 5000);
    }
}
