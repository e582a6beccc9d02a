/*
 * Runs when live playback starts: it posts the amid with the current isLiveMode flag and toggles
 * two-way audio when the settings say it is on.
 */
package eu.evrolor.cerebro.multilive;

import app.mainthread.MainThreadProvider;

class LiveStartRunnable implements Runnable {
	final RtcVideoFragV2.DataChannelObserver fragment;
	final int width;
	final int height;

	LiveStartRunnable(RtcVideoFragV2.DataChannelObserver fragment, int width, int height) {
		this.fragment = fragment;
		this.width = width;
		this.height = height;
	}

	public void run() {
		MainThreadProvider.getInstance().post(new StringBoolPair(fragment.outer.amid, fragment.outer.isLiveMode));

		if (fragment.outer.settings.twowayAudioOn) fragment.outer.toggleTwoWayAudio();

		// A zero width or height, e.g. 1280x0, is treated as no known size, so no
		// ResolutionChangedEvent is posted.
		if (width != 0 && height != 0)
			MainThreadProvider.getInstance().post(new ResolutionChangedEvent(fragment.outer.amid, width, height));
	}
}
