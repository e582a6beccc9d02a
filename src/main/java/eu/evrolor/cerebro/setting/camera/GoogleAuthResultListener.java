package eu.evrolor.cerebro.setting.camera;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.google.GoogleAuthHelper;

import com.evrolor.icam.util.UiHelper;

/** A Google authorization's answer: the account shown, or the failure. */
class GoogleAuthResultListener implements GoogleAuthHelper.AuthCallback {

    final VoiceGreetingFrag fragment;

    GoogleAuthResultListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onAuthorized(String account, String token) {
        fragment.mGServiceAccountTxt.setText(account);
    }

    @Override
    public void onFailed() {
        UiHelper.showError(fragment.activity, R.string.setting_invalid_auth, false);
    }
}
