/*
 * Runs on the UI thread with the player's reported current file: it swaps the play and stop button
 * images, records the file and its folder, then reloads the playlist.
 */
package eu.evrolor.cerebro;

class CurrentFileUpdateTask implements Runnable {
	final MusicPlayerCurrentFileCallback owner;
	final String file;

	CurrentFileUpdateTask(MusicPlayerCurrentFileCallback callback, String fileName) {
		this.owner = callback;
		this.file = fileName;
	}

	@Override
	public void run() {
		// An empty name means nothing is playing; musicDir and currentFile keep their old values.
		if (file.isEmpty()) {
			owner.activity.stopButton.setImageResource(R.drawable.btn_stop_music_highlight);
			owner.activity.playButton.setImageResource(R.drawable.btn_play_music);
		} else {
			owner.activity.stopButton.setImageResource(R.drawable.btn_stop_music);
			owner.activity.playButton.setImageResource(R.drawable.btn_play_music_highlight);
			// Strips the file name case-insensitively, e.g. "/music/rock/song.MP3" becomes
			// "/music/rock/".
			owner.activity.musicDir = file.replaceAll("(?i)/[^/]+\\.mp3", "/");
			owner.activity.currentFile = file;
		}
		owner.activity.loadPlaylist();
	}
}
