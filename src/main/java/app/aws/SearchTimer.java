/*
 * Counts down the search timeout on an Android CountDownTimer. Each tick reports the remaining
 * whole seconds and starts a thread that sends a ping broadcast. On finish it marks the search
 * NOT_FOUND_DEV unless a device was found.
 */
package app.aws;

import android.os.CountDownTimer;

import app.device.status.ConnectionState;

class SearchTimer extends CountDownTimer
{
    final DeviceSearcher searcher;

    SearchTimer(DeviceSearcher searcher, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);

        this.searcher = searcher;
    }

    @Override
    public void onFinish()
    {
        if (searcher.searchState.get() != ConnectionState.FOUND_DEV)
            searcher.searchState.set(ConnectionState.NOT_FOUND_DEV);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Counting the remaining seconds for searching
        int seconds = (int)Math.round(millisUntilFinished / (double)1000);

        // Fire timer listener
        if (searcher.countdownListener != null) {
            searcher.countdownListener.onCountdown(seconds);
        }

        // Start a new thread to keep sending ping messages
        new Thread(new PingTask(this)).start();
    }
}
