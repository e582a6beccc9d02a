/*
 * Wraps a MediaPlayer prepared listener so that an IllegalStateException from the player is logged
 * rather than propagated.
 */
package eu.evrolor.cerebro.alert;

import android.media.MediaPlayer;

import com.evrolor.icam.util.Logger;

class PreparedListenerWrapper implements MediaPlayer.OnPreparedListener {
    final MediaPlayer.OnPreparedListener listener;
    final CustomVideoView view;

    PreparedListenerWrapper(CustomVideoView customVideoView, MediaPlayer.OnPreparedListener onPreparedListener) {
        view = customVideoView;
        listener = onPreparedListener;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            // getVideoWidth serves as a probe: if it throws IllegalStateException, the wrapped
            // listener is skipped.
            mediaPlayer.getVideoWidth();
            listener.onPrepared(mediaPlayer);
        } catch (IllegalStateException e) {
            Logger.logError("MediaPlayer.getVideoWidth IllegalStateException");
        }
    }

}
