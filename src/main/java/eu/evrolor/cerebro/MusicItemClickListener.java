/*
 * Handles taps in the music list of MusicPlayerActivity. A folder entry reloads the playlist for
 * that folder, and a file entry moves the selection highlight to it and starts playback.
 * autoPlayPending blocks further taps until it is cleared, which PlaybackResetListener.onFinished
 * does.
 */
package eu.evrolor.cerebro;

import android.view.View;
import android.widget.AdapterView;

class MusicItemClickListener implements AdapterView.OnItemClickListener {
    final MusicPlayerActivity musicPlayer;

    MusicItemClickListener(MusicPlayerActivity musicPlayerActivity) {
        this.musicPlayer = musicPlayerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // While an earlier tap is still pending, later taps are ignored entirely.
        if (this.musicPlayer.autoPlayPending) {
            return;
        }
        this.musicPlayer.autoPlayPending = true;
        MusicPlayerActivity.PlaylistItem item = this.musicPlayer.playlist.get(i);
        if (item.getFolder()) {
            // Entering a folder clears currentFile, so no file from the old folder stays current.
            // autoPlayPending is left set on this path too.
            this.musicPlayer.musicDir = item.getName();
            this.musicPlayer.currentFile = null;
            this.musicPlayer.loadPlaylist();
            return;
        }
        // Only the first selected item is cleared, so the code relies on at most one item being
        // selected at a time.
        for (MusicPlayerActivity.PlaylistItem selected : this.musicPlayer.playlist) {
            if (selected.getSelected()) {
                selected.setSelected(false);
                break;
            }
        }
        item.setSelected(true);
        // The adapter redraws so that the colour change made in MusicListAdapter.getView appears
        // on screen.
        this.musicPlayer.adapter.notifyDataSetChanged();
        this.musicPlayer.currentFile = item.getName();
        this.musicPlayer.playFirstFile();
    }
}
