package eu.evrolor.cerebro.multilive;

/** Redraws a camera's video view with its current frame. */
class RedrawRunnable implements Runnable {
    final RtcVideoViewV2 view;

    RedrawRunnable(RtcVideoViewV2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
