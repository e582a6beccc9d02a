package eu.evrolor.cerebro.multilive;

import app.mainthread.MainThreadProvider;

/** The next blink of a camera's recording light. */
class RecordingLedBlinkRunnable implements Runnable {
    final RtcVideoFragV2 fragment;

    RecordingLedBlinkRunnable(RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainThreadProvider.getInstance().post(new LiveRecordingLedEvent(fragment.amid));
    }
}
