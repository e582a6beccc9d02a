/*
 * Shows an error message on UpgradeFwActivity through UiHelper.showError. showErrorMessage posts
 * it, so it runs on the UI thread.
 */
package eu.evrolor.cerebro.upgrade;

import com.evrolor.icam.util.UiHelper;

class ShowErrorRunnable
        implements Runnable {
    final UpgradeFwActivity activity;
    final String message;

    ShowErrorRunnable(UpgradeFwActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        UiHelper.showError(this.activity, this.message, false);
    }
}
