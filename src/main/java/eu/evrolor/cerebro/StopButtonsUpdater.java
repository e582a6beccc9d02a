/*
 * Runnable that sets the player buttons to the stopped state, with the stop button highlighted and
 * the play button plain. StopMusicListener posts it to the UI thread after playback stops.
 */
package eu.evrolor.cerebro;

class StopButtonsUpdater implements Runnable {
    final StopMusicListener listener;

    StopButtonsUpdater(StopMusicListener stopMusicListener) {
        this.listener = stopMusicListener;
    }

    @Override
    public void run() {
        this.listener.musicPlayer.stopButton.setImageResource(R.drawable.btn_stop_music_highlight);
        this.listener.musicPlayer.playButton.setImageResource(R.drawable.btn_play_music);
    }
}
