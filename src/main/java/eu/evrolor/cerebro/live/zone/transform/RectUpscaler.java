package eu.evrolor.cerebro.live.zone.transform;

import android.graphics.RectF;

import eu.evrolor.cerebro.live.zone.bounds.FixedRectProvider;

/** A zone in the camera's grid cells as view pixels. */
public class RectUpscaler {
    private final PointDivider divider;
    private final FixedRectProvider source;

    public RectUpscaler(PointDivider divider, FixedRectProvider source) {
        this.divider = divider;
        this.source = source;
    }

    public RectF getRect() {
        RectF zone = source.get();
        return new RectF(
                zone.left * RectDownscaler.GRID_SIZE * divider.ratioX,
                zone.top * RectDownscaler.GRID_SIZE * divider.ratioY,
                zone.right * RectDownscaler.GRID_SIZE * divider.ratioX,
                zone.bottom * RectDownscaler.GRID_SIZE * divider.ratioY);
    }
}
