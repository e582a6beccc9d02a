/*
 * Logs each stage of an event snapshot download and, on success, shows the bitmap in the
 * activity's snapshot view, reached through the UpdateTimelineRunnable, scroll listener and
 * activity owner chain; a failed load only logs, leaving the title text shown.
 */
package eu.evrolor.cerebro.live;

import android.graphics.Bitmap;
import android.view.View;

import com.evrolor.icam.util.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class EventSnapshotLoadListener extends SimpleImageLoadingListener {
    final UpdateTimelineRunnable owner;
    EventSnapshotLoadListener(UpdateTimelineRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Logger.buildLogMessage("Load img start: " + imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Logger.buildLogMessage("onLoadingFailed url: " + imageUri);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // UpdateTimelineRunnable sets the view's tag to its requested URL before loading, so a
        // download finishing after the user moved to another event fails the comparison and is
        // dropped; a null tag also fails.
        Logger.buildLogMessage("Load img completed: " + imageUri);

        // Only show the image if the snapshot view still expects this URL
        if (imageUri.equals((String) owner.owner.owner.mEventSnapshot.getTag())) {
            owner.owner.owner.mEventTitle.setVisibility(View.INVISIBLE);
            owner.owner.owner.mEventSnapshot.setImageBitmap(loadedImage);
            owner.owner.owner.mEventSnapshot.setVisibility(View.VISIBLE);
        }
    }
}
