package eu.evrolor.cerebro.multilive;

import android.graphics.Bitmap;

/** A frame of a camera's live view, taken on request (screenshot, last frame). */
public class LiveFrameEvent {
    public final String amid;
    public final Bitmap bitmap;

    public LiveFrameEvent(String amid, Bitmap bitmap) {
        this.amid = amid;
        this.bitmap = bitmap;
    }
}
