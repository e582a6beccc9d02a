package eu.evrolor.cerebro.live;

class EventPostRunnable implements Runnable {
    final WebRTCActivity activity;

    EventPostRunnable(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void run() {
        e.a.a.c_2.a().a(new ActivityRefreshEvent());
    }
}
