/*
 * Starts the owning AudioPlayer's current player once asynchronous preparation finishes.
 */
package com.evrolor.icam.util;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final AudioPlayer owner;
	
	PlayerPreparedListener(AudioPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// Reads the owner's field, not the argument.
		owner.player.start();
	}

}
