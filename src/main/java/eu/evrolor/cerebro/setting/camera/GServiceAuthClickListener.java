package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.OnOffState;
import eu.evrolor.cerebro.setting.speech.GmailSettingRequest;

/** "Yes" to removing the Gmail account: the camera forgets the account and its token. */
class GServiceAuthClickListener implements DialogInterface.OnClickListener {

    final VoiceGreetingFrag fragment;

    GServiceAuthClickListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.pendingGServiceStatus = fragment.mSwitchGServiceStatus.isChecked() ? OnOffState.ON : OnOffState.OFF;
        fragment.pendingGServiceAccount = "";
        MainThreadProvider.getInstance().post(new GmailSettingRequest(fragment.pendingGServiceStatus,
                fragment.pendingGServiceAccount, ""));
    }
}
