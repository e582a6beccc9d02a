package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.google.GoogleAuthHelper;

/** No Google account was given Drive access: the screen says so (and closes). */
class AuthFailureListener implements GoogleAuthHelper.AuthCallback {
    final CloudActivity activity;

    AuthFailureListener(CloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthorized(String account, String token) {
    }

    @Override
    public void onFailed() {
        activity.showMessage(R.string.google_drive_obtain_access_permission_error);
    }
}
