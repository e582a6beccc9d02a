package eu.evrolor.cerebro;

import android.content.Intent;

import eu.evrolor.cerebro.live.WebRTCActivity;

/** After the tapped camera's picture has bounced: its live view. */
class ResumePlaybackRunnable implements Runnable {
    final MainMenuItemClickListener listener;

    ResumePlaybackRunnable(MainMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MainMenuActivity activity = listener.holder.activity;
        activity.startActivity(new Intent(activity, WebRTCActivity.class));
    }
}
