/*
 * Plays one audio URL at a time through a MediaPlayer. play() frees any earlier player, then
 * prepares the new one asynchronously, and the shared prepared listener starts it; release() stops
 * and frees it.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayer {
    
    MediaPlayer player = null;
	private MediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener(this);
    
    public void play(MediaPlayer.OnCompletionListener completionListener, Activity activity, String url) {
    	// Freeing first keeps a single live player, and the prepared listener always starts
    	// whatever player this field holds.
    	release();
        player = new MediaPlayer();
        player.setOnPreparedListener(preparedListener);
        player.setOnCompletionListener(completionListener);
        try {
            player.setDataSource(activity, Uri.parse(url));
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }
	
}
