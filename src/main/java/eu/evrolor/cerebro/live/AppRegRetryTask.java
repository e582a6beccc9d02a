/*
 * Timer task that closes the connection of the session it reaches through its AppRegCallback.
 */
package eu.evrolor.cerebro.live;

import java.util.TimerTask;

class AppRegRetryTask extends TimerTask {
    final AppRegCallback callback;

    AppRegRetryTask(AppRegCallback callback) {
        super();

        this.callback = callback;
    }

    @Override
    public void run() {
        callback.session.closeConnection();
    }
}
