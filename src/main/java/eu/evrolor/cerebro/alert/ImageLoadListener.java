/*
 * Tracks loading of one alert image in the full-screen pager. Starting a load hides the image,
 * shows the spinner and clears any cached face info for the item. Failure and completion both hide
 * the spinner and store the activity's empty info as a placeholder; they also show loading on the
 * current page when the item has a value. On completion, if the item has extra data, snapshot info
 * is fetched from S3 and SnapshotInfoCallback draws the result; otherwise the bitmap is shown
 * directly.
 */
package eu.evrolor.cerebro.alert;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import app.auth.s3.ReadObjectTask;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.PushUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    final FullAlertPagerActivity.PagerHolder holder;
    final PushUtils.PushRecord item;
    final ImageViewTouch imageView;
    final int position;
    final ProgressBar progressBar;

    ImageLoadListener(FullAlertPagerActivity.PagerHolder pagerHolder, ProgressBar loadingBar, PushUtils.PushRecord pushRecord, ImageViewTouch pinchImageView, int i) {
        holder = pagerHolder;
        progressBar = loadingBar;
        item = pushRecord;
        imageView = pinchImageView;
        position = i;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Logger.logDebug("Load img start: " + imageUri);
        progressBar.setVisibility(View.VISIBLE);
        // With the old info removed, taps made during loading find no face data.
        holder.activity.faceInfos.remove(item.getName());
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Only the listed failure types get a message; any other type leaves it null, and it is
        // only logged.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        Logger.logDebug("onLoadingFailed msg: " + message + " url: " + imageUri);
        progressBar.setVisibility(View.GONE);
        if (!"".equals(item.getValue())) {
            imageView.setVisibility(View.VISIBLE);
            holder.activity.faceInfos.put(item.getName(), holder.activity.emptyInfo);
            if (position == holder.activity.currentPosition) {
                holder.activity.showLoading(true);
            }
        }
    }

    @Override
    public void onLoadingComplete(String name, View view, Bitmap bitmap) {
        Logger.logDebug("Load img completed: " + name);
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // The view is cleared first because, when extra data is present, the bitmap is set only
        // after the info fetch and drawing finish.
        imageView.setImageBitmap(null);
        holder.activity.faceInfos.put(item.getName(), holder.activity.emptyInfo);
        if (!item.getValue().isEmpty() && position == holder.activity.currentPosition) {
            holder.activity.showLoading(true);
        }

        if (!item.getExtra().isEmpty()) {
            // substring(5) drops the first five characters of the extra value to form the object
            // key, so the extra must have at least five characters.
            new ReadObjectTask("evrolor-alertsnapshot", item.getExtra().substring(5), holder.activity.s3Session, new SnapshotInfoCallback(this, bitmap)).execute(new Void[0]);
        } else {
            imageView.setImageBitmap(bitmap);
        }

    }

}
