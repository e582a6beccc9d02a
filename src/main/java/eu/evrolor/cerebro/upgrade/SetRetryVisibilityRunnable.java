/*
 * Applies a View visibility to UpgradeFwActivity's retry button; setRetryVisibility only lets
 * through 0 (VISIBLE) and 4 (INVISIBLE). It is meant to run on the UI thread.
 */
package eu.evrolor.cerebro.upgrade;

class SetRetryVisibilityRunnable
        implements Runnable {
    final UpgradeFwActivity activity;
    final int visibility;

    SetRetryVisibilityRunnable(UpgradeFwActivity activity, int visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        this.activity.retryButton.setVisibility(this.visibility);
    }
}
