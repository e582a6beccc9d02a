/*
 * Posts the amid and the current isLiveMode flag through MainThreadProvider, then shows the
 * timeline_live string message on the outer object.
 */
package eu.evrolor.cerebro.multilive;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.R;

class TimelineRefreshRunnable implements Runnable {
	final RtcVideoFragV2.DataChannelObserver fragment;

	TimelineRefreshRunnable(RtcVideoFragV2.DataChannelObserver fragment) {
		this.fragment = fragment;
	}

	public void run() {
		MainThreadProvider.getInstance().post(new StringBoolPair(fragment.outer.amid, fragment.outer.isLiveMode));

		fragment.outer.showMessageRes(R.string.timeline_live);
	}
}
