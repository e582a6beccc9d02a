/*
 * Watchdog for the firmware upload, run in 20-second rounds that do no work on ticks.
 */
package eu.evrolor.cerebro.upgrade.flow;

import android.os.CountDownTimer;

import com.loopj.android.http.RequestHandle;

import java.util.concurrent.atomic.AtomicInteger;

class UploadTimeoutTimer extends CountDownTimer {
    final FirmwareUpgrader owner;

    final AtomicInteger progress;

    final RequestHandle request;
    int lastSeen;

    UploadTimeoutTimer(FirmwareUpgrader firmwareupgrader, long l, long l1, AtomicInteger atomicinteger, RequestHandle v1) {
        super(l, l1);
        lastSeen = 0;
        owner = firmwareupgrader;
        progress = atomicinteger;
        request = v1;
    }

    /**
     * Example: if progress is 35 when a round ends with lastSeen 0, it stores 35 and starts
     * another round; if progress is still 35 at the next end, an unfinished request is cancelled
     * with interruption allowed. A first round that ends still at 0 cancels the same way.
     */
    @Override
    public void onFinish() {
        // Restarts while the upload progress keeps moving; cancels a request that has stalled.
        if (progress.get() == lastSeen) {
            if (!request.isFinished()) {
                owner.logger.error("Firmware uploading reaches maximum time.");
                request.cancel(true);
            }
            owner.logger.info("Firmware uploading timer: Do nothing,the request already finished");
        } else {
            lastSeen = progress.get();
            start();
        }
    }

    @Override
    public void onTick(long l) {
    }
}
