/*
 * Click handler for one avatar page: it ignores taps while the activity's isPaused flag is set,
 * otherwise sets it, stores this page position in CameraStore, and plays a 700 ms animation on the
 * tapped image with a ResumePlaybackRunnable built from this listener.
 */
package eu.evrolor.cerebro;

import android.view.View;
import android.widget.ImageView;

import com.evrolor.icam.util.CameraStore;

class MainMenuItemClickListener implements View.OnClickListener {
	final MainMenuActivity.AvatarPagerAdapter holder;
	final ImageView imageView;
	final int position;

	MainMenuItemClickListener(MainMenuActivity.AvatarPagerAdapter holder, int pos, ImageView view) {
		this.holder = holder;
		this.position = pos;
		this.imageView = view;
	}

	@Override
	public void onClick(View v) {
		if(holder.activity.isPaused)
			return;
		// Setting the flag before the animation makes further taps return early until something
		// clears it.
		holder.activity.isPaused = true;

		CameraStore.getInstance().setLastPosition(position);

		MainMenuActivity.playYoyo(imageView, 700, new ResumePlaybackRunnable(this));
	}
}
