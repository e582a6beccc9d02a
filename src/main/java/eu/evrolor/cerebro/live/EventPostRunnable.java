/*
 * Runnable that posts a new ActivityRefreshEvent through the main-thread provider each time it
 * runs. The held activity is not read.
 */
package eu.evrolor.cerebro.live;

import app.mainthread.MainThreadProvider;

class EventPostRunnable implements Runnable {
    final WebRTCActivity activity;

    EventPostRunnable(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void run() {
        MainThreadProvider.getInstance().post(new ActivityRefreshEvent());
    }
}
