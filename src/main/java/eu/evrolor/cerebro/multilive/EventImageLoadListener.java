package eu.evrolor.cerebro.multilive;

import android.graphics.Bitmap;
import android.view.View;

import com.evrolor.icam.util.Logger;

class EventImageLoadListener extends c.f.a.b.f.c_2
{
    final TimelineUpdateRunnable2 holder;

    EventImageLoadListener(TimelineUpdateRunnable2 holder)
    {
        this.holder=holder;
    }

    @Override
    public void a(String s, View view)
    {
        Logger.buildLogMessage("Load img start: " + s);                            }

    @Override
    public void a(String s, View view, c.f.a.b.a.b_2 failed)
    {
        Logger.buildLogMessage("onLoadingFailed url: " + s);
    }

    @Override
    public void a(String s, View view, Bitmap loadedImage)
    {

        Logger.buildLogMessage("Load img completed: " + s);
        if (s.equals((String) holder.owner.outer.mEventSnapshot.getTag())) {
            holder.owner.outer.mEventTitle.setVisibility(View.INVISIBLE);
            holder.owner.outer.mEventSnapshot.setImageBitmap(loadedImage);
            holder.owner.outer.mEventSnapshot.setVisibility(View.VISIBLE);
        }
    }
};
