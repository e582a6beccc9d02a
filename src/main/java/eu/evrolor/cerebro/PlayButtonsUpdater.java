/*
 * Runnable that sets the player buttons to the playing state, with the play button highlighted and
 * the stop button plain. PlayMusicListener posts it to the UI thread once playback has started.
 */
package eu.evrolor.cerebro;

class PlayButtonsUpdater implements Runnable {
    final PlayMusicListener listener;

    PlayButtonsUpdater(PlayMusicListener playMusicListener) {
        this.listener = playMusicListener;
    }

    @Override
    public void run() {
        this.listener.musicPlayer.playButton.setImageResource(R.drawable.btn_play_music_highlight);
        this.listener.musicPlayer.stopButton.setImageResource(R.drawable.btn_stop_music);
    }
}
