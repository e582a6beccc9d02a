package eu.evrolor.cerebro.multilive;

/** Moves a camera's zoomed video by the distance given, then redraws it. */
class ScrollRunnable implements Runnable {
    final RtcVideoViewV2 view;
    final float x;
    final float y;

    ScrollRunnable(RtcVideoViewV2 view, float x, float y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        if (view.renderer == null) {
            return;
        }
        view.renderer.scrollBy(x, y);
        view.invalidate();
    }
}
