/*
 * Updates the timeline label for a scroll position and, for a visible event when the activity has
 * no storage key, shows the snapshot panel and starts loading its image; otherwise the panel is
 * removed.
 */
package eu.evrolor.cerebro.live;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import eu.evrolor.cerebro.R;

class UpdateTimelineRunnable implements Runnable {
    final WebRTCActivity.TimelineScrollListener owner;
    final String label;
    final boolean visible;
    final String url;
    UpdateTimelineRunnable(WebRTCActivity.TimelineScrollListener owner, String label, boolean visible, String url) {
        this.owner = owner;
        this.label = label;
        this.visible = visible;
        this.url = url;
    }

    @Override
    public void run() {
        owner.owner.mTimelineLabelTxt.setText(label);
        if (visible == true && !owner.owner.hasStorageKey) {
            String eventUrl;
            eventUrl = "S3://" + url.replace("/ORG", "");
            // The tag is set even for non-jpg events, so an earlier pending download no longer
            // matches and is not shown.
            owner.owner.mEventSnapshot.setTag(eventUrl);
            if (url.endsWith("jpg")) {
                owner.owner.mEventTitle.setText(R.string.common_loading);
                ImageLoader.getInstance().loadImage(eventUrl, owner.owner.imageOptions, new EventSnapshotLoadListener(this));
            } else {
                owner.owner.mEventTitle.setText("No Image");
            }
            // The title stays visible and the snapshot hidden until EventSnapshotLoadListener
            // swaps them on a matching success.
            owner.owner.mEventTitle.setVisibility(View.VISIBLE);
            owner.owner.mEventSnapshot.setVisibility(View.INVISIBLE);
            owner.owner.mLayoutEventSnapshot.setVisibility(View.VISIBLE);
        } else {
            owner.owner.mLayoutEventSnapshot.setVisibility(View.GONE);
        }
    }
}
