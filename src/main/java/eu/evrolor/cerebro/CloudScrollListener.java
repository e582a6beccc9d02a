/*
 * Tracks scrolling of the cloud list: in mode 1 it remembers the first visible row, and when
 * scrolling stops it refreshes the adapter and logs the keys still in pendingRequests.
 */
package eu.evrolor.cerebro;

import android.util.Log;
import android.widget.AbsListView;

import java.util.Iterator;

class CloudScrollListener implements AbsListView.OnScrollListener {
	final CloudActivity activity;
	CloudScrollListener(CloudActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int i, int i1, int i2) {
		if (activity.mode == 1) {
			// i is the first visible item index, stored per mode in counters.
			activity.counters[activity.mode] = i;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int i) {
		// 0 is AbsListView's idle state, so rows are rebound only once scrolling has ended.
		if (i == 0) {
			Log.i(CloudActivity.TAG, "Not scrolling");
			activity.adapter.notifyDataSetChanged();
			
			Iterator<String> iterator = activity.pendingRequests.keySet().iterator();
			while (iterator.hasNext()) {
				Log.i(CloudActivity.TAG, "Remaining: " + iterator.next());
			}
		} else {
			Log.i(CloudActivity.TAG, "Scrolling");
		}		
	}
};
