/*
 * Picks the requested resolution from the display mode: full screen asks for maxHeight, and any
 * other mode asks for a fixed 360.
 */
package eu.evrolor.cerebro.multilive;

class ScaleRunnable implements Runnable {
	final RtcVideoFragV2.PeerConnectionObserver fragment;

	ScaleRunnable(RtcVideoFragV2.PeerConnectionObserver fragment) {
		this.fragment = fragment;
	}

	public void run() {
		if (fragment.outer.isFullScreen)
			fragment.outer.setResolution(fragment.outer.maxHeight);
		else
			fragment.outer.setResolution(360);
	}
}
