package eu.evrolor.cerebro.setting.google;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Asks the user for one of the phone's Google accounts (the system's chooser of the "com.google" accounts, under
 * the title set), for a Google service the app reaches for the camera (its Drive, its Gmail). The activity or
 * fragment hands its onActivityResult here, with the callback that takes the account chosen.
 */
public class GoogleAuthHelper {

    static final int REQUEST_ACCOUNT = 0x6701;

    /** The account the user chose, or that none was. */
    public interface AuthCallback {
        void onAuthorized(String account);

        void onFailure();
    }

    private final Activity activity;
    private final Fragment fragment;
    private int titleResId;

    public GoogleAuthHelper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public GoogleAuthHelper(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void chooseAccount() {
        Activity host = activity != null ? activity : fragment.getActivity();
        String title = titleResId == 0 ? null : host.getString(titleResId);
        Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, title,
                null, null, null);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_ACCOUNT);
        } else {
            activity.startActivityForResult(intent, REQUEST_ACCOUNT);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, AuthCallback callback) {
        if (requestCode != REQUEST_ACCOUNT) {
            return;
        }
        String account = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (resultCode == Activity.RESULT_OK && account != null) {
            callback.onAuthorized(account);
        } else {
            callback.onFailure();
        }
    }
}
