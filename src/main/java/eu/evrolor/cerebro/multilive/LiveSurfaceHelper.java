package eu.evrolor.cerebro.multilive;

import android.view.Surface;

/** A live view's frames drawn onto another surface too (the recorder's encoder input). */
public class LiveSurfaceHelper {

    public interface SurfaceSizeListener {
        /** Draws each frame onto this surface, scaled to this size; null stops it. */
        void setSurface(Surface surface, int width, int height);
    }
}
