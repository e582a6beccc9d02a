package eu.evrolor.cerebro.live.zone.transform;

import android.graphics.PointF;

/** The ratio of the zone view's size to the camera's reference resolution, per axis. */
public class PointDivider {
    final float ratioX;
    final float ratioY;

    public PointDivider(PointF viewSize, PointF referenceSize) {
        this.ratioX = viewSize.x / referenceSize.x;
        this.ratioY = viewSize.y / referenceSize.y;
    }
}
