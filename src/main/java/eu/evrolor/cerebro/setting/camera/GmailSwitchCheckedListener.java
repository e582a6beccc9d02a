package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.OnOffState;
import eu.evrolor.cerebro.setting.speech.GmailSettingRequest;

/** The Gmail switch: the camera gets it on or off (with the account it has); the account shows while it is on. */
class GmailSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final VoiceGreetingFrag fragment;

    GmailSwitchCheckedListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.pendingGServiceStatus = isChecked ? OnOffState.ON : OnOffState.OFF;
        fragment.pendingGServiceAccount = fragment.gServiceAccount;
        fragment.mLayoutGServiceContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        MainThreadProvider.getInstance().post(new GmailSettingRequest(fragment.pendingGServiceStatus,
                fragment.pendingGServiceAccount, null));
    }
}
