package eu.evrolor.cerebro.setting.camera;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.OnOffState;
import eu.evrolor.cerebro.setting.google.GoogleAuthHelper;
import eu.evrolor.cerebro.setting.speech.GmailSettingRequest;

/** The Google account chosen for Gmail and its token: the camera gets them (Gmail on). */
class GmailTokenListener implements GoogleAuthHelper.AuthCallback {

    final VoiceGreetingFrag fragment;

    GmailTokenListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onAuthorized(String account, String token) {
        fragment.pendingGServiceStatus = OnOffState.ON;
        fragment.pendingGServiceAccount = account;
        MainThreadProvider.getInstance().post(new GmailSettingRequest(fragment.pendingGServiceStatus,
                fragment.pendingGServiceAccount, token));
    }

    @Override
    public void onFailed() {
        fragment.updateGServiceView();
    }
}
