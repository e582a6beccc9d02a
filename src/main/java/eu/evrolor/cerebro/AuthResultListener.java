package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.google.GoogleAuthHelper;

/** The Google account chosen at the Drive access prompt: the camera's Drive authorization is read again. */
class AuthResultListener implements GoogleAuthHelper.AuthCallback {
    final CloudActivity activity;

    AuthResultListener(CloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthorized(String account, String token) {
        activity.loadAccount("");
    }

    @Override
    public void onFailed() {
        activity.driveListener.onFailed();
    }
}
