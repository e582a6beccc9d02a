/*
 * Runnable that, when run, calls applyLowResSetting on the fragment reached through the observer's
 * outer field.
 */
package eu.evrolor.cerebro.multilive;

class VideoFragUpdater implements Runnable {
    final RtcVideoFragV2.DataChannelObserver observer;

    VideoFragUpdater(RtcVideoFragV2.DataChannelObserver dataChannelObserver) {
        this.observer = dataChannelObserver;
    }

    @Override
    public void run() {
        this.observer.outer.applyLowResSetting();
    }
}
