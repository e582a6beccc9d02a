package eu.evrolor.cerebro.live.zone.transform;

import android.graphics.RectF;

import eu.evrolor.cerebro.live.zone.bounds.FixedRectProvider;

/** A zone in view pixels as the camera's grid cells (32 pixels at its reference resolution). */
public class RectDownscaler {
    static final int GRID_SIZE = 32;

    private final PointDivider divider;
    private final FixedRectProvider source;

    public RectDownscaler(PointDivider divider, FixedRectProvider source) {
        this.divider = divider;
        this.source = source;
    }

    public RectF getRect() {
        RectF zone = source.get();
        return new RectF(
                (int) (zone.left / divider.ratioX / GRID_SIZE),
                (int) (zone.top / divider.ratioY / GRID_SIZE),
                (int) (zone.right / divider.ratioX / GRID_SIZE),
                (int) (zone.bottom / divider.ratioY / GRID_SIZE));
    }
}
