/*
 * Updates the timeline label and the event snapshot panel for one timeline position. With an image
 * and query mode off, the panel shows a title and may start loading the snapshot; otherwise the
 * panel is set to GONE.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import eu.evrolor.cerebro.R;

class TimelineUpdateRunnable2 implements Runnable
{
    final RtcVideoFragV2.TimelineScrollListener owner;
    final boolean hasImage;
    final String imageUrl;
    final String label;

    TimelineUpdateRunnable2(RtcVideoFragV2.TimelineScrollListener owner,String label,boolean hasImage,String imageUrl)
    {
        this.owner=owner;
        this.label=label;
        this.hasImage=hasImage;
        this.imageUrl=imageUrl;
    }

    @Override
    public void run()
    {
        owner.outer.mTimelineLabelTxt.setText(label);

        if(hasImage && !owner.outer.useQueryMode) {
            String img=imageUrl;
            img = "S3://" + img.replace("/ORG", "");
            owner.outer.mEventSnapshot.setTag(img);
            // The jpg test uses the raw imageUrl, not the rewritten key.
            if (imageUrl.endsWith("jpg")) {
                owner.outer.mEventTitle.setText(R.string.common_loading);
                ImageLoader.getInstance().loadImage(
                        img,
                        owner.outer.snapshotRequest,
                        new EventImageLoadListener(this));
            } else {
                owner.outer.mEventTitle.setText("No Image");
            }
            owner.outer.mEventTitle.setVisibility(View.VISIBLE);
            // The snapshot stays hidden behind the title until a matching load completes and
            // EventImageLoadListener swaps them.
            owner.outer.mEventSnapshot.setVisibility(View.INVISIBLE);
            owner.outer.mLayoutEventSnapshot.setVisibility(View.VISIBLE);
        }
        else
        {
            owner.outer.mLayoutEventSnapshot.setVisibility(View.GONE);
        }
    }

};
