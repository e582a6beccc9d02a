/*
 * Sets the pairing countdown bar to the whole seconds left; integer division truncates, so 4999 ms
 * shows 4.
 */
package eu.evrolor.cerebro.setting.alert;

class CountdownProgressRunnable implements Runnable {

    final PairingCountdownTimer owner;
    final long millisUntilFinished;

    CountdownProgressRunnable(
            PairingCountdownTimer pairingcountdowntimer, long l) {
        owner = pairingcountdowntimer;
        millisUntilFinished = l;
    }

    public void run() {
        owner.activity.countdownBar.setProgress((int) (millisUntilFinished / 1000L));
    }
}
