package eu.evrolor.cerebro.live.zone.bounds;

import android.graphics.RectF;

import app.util.provider.LongProvider;

/** A zone rectangle as it is given. */
public class FixedRectProvider implements LongProvider<RectF> {
    private final RectF rect;

    public FixedRectProvider(RectF rect) {
        this.rect = rect;
    }

    @Override
    public RectF get() {
        return rect;
    }
}
