/*
 * Runnable that starts the activity's playback task, passing true to its start method.
 */
package eu.evrolor.cerebro.alert;

class StartPlaybackTask implements Runnable {
    final FullAlertPagerActivity activity;

    StartPlaybackTask(FullAlertPagerActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.playbackTask.start(true);
    }
}
