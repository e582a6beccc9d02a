/*
 * Image-loader callback for timeline event snapshots. Start and failure are only logged, and a
 * completed bitmap replaces the title in the snapshot view.
 */
package eu.evrolor.cerebro.multilive;

import android.graphics.Bitmap;
import android.view.View;

import com.evrolor.icam.util.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class EventImageLoadListener extends SimpleImageLoadingListener
{
    final TimelineUpdateRunnable2 holder;

    EventImageLoadListener(TimelineUpdateRunnable2 holder)
    {
        this.holder=holder;
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
        Logger.buildLogMessage("Load img start: " + s);                            }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failed)
    {
        Logger.buildLogMessage("onLoadingFailed url: " + s);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap loadedImage)
    {

        Logger.buildLogMessage("Load img completed: " + s);
        // The snapshot view's tag holds the URL most recently requested by
        // TimelineUpdateRunnable2. A bitmap from an older request that finishes late is therefore
        // ignored instead of overwriting the current one.
        if (s.equals((String) holder.owner.outer.mEventSnapshot.getTag())) {
            holder.owner.outer.mEventTitle.setVisibility(View.INVISIBLE);
            holder.owner.outer.mEventSnapshot.setImageBitmap(loadedImage);
            holder.owner.outer.mEventSnapshot.setVisibility(View.VISIBLE);
        }
    }
};
