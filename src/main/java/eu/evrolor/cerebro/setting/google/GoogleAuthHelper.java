package eu.evrolor.cerebro.setting.google;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evrolor.icam.util.Logger;

/**
 * A Google account of the phone and its OAuth token for the camera: the system's chooser of the phone's Google
 * accounts (titled with the permission asked for), then the token the phone's account manager gives for reading
 * that account's mail (it asks the user's consent when it needs it).
 */
public class GoogleAuthHelper {

    /** The Google account chosen and its token, or nothing. */
    public interface AuthCallback {
        void onAuthorized(String account, String token);

        void onFailed();
    }

    static final int REQUEST_ACCOUNT = 2003;
    static final String ACCOUNT_TYPE = "com.google";
    static final String GMAIL_SCOPE = "oauth2:https://www.googleapis.com/auth/gmail.readonly";

    private final Activity activity;
    private final Fragment fragment;
    private int titleResId;

    public GoogleAuthHelper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public GoogleAuthHelper(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void chooseAccount() {
        Activity host = fragment != null ? fragment.getActivity() : activity;
        String title = titleResId == 0 ? null : host.getString(titleResId);
        Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{ACCOUNT_TYPE}, title, null,
                null, null);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_ACCOUNT);
        } else {
            activity.startActivityForResult(intent, REQUEST_ACCOUNT);
        }
    }

    /** The chooser's answer: the account chosen gets its token, which goes to the callback. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, AuthCallback callback) {
        if (requestCode != REQUEST_ACCOUNT) {
            return;
        }
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (resultCode != Activity.RESULT_OK || name == null) {
            callback.onFailed();
            return;
        }
        Activity host = fragment != null ? fragment.getActivity() : activity;
        Account account = new Account(name, ACCOUNT_TYPE);
        AccountManager.get(host).getAuthToken(account, GMAIL_SCOPE, null, host, new TokenCallback(name, callback), null);
    }

    static class TokenCallback implements AccountManagerCallback<Bundle> {
        final String account;
        final AuthCallback callback;

        TokenCallback(String account, AuthCallback callback) {
            this.account = account;
            this.callback = callback;
        }

        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            String token = null;
            try {
                token = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
            } catch (Exception e) {
                Logger.logWarn("No token for " + account + ": " + e);
            }
            if (token == null) {
                callback.onFailed();
            } else {
                callback.onAuthorized(account, token);
            }
        }
    }
}
