package eu.evrolor.cerebro.setting.camera;

import android.app.Dialog;
import android.view.View;

import eu.evrolor.cerebro.setting.speech.KeyValuePair;

class VoiceGreetingMusicPickListener implements View.OnClickListener {

    final VoiceGreetingFrag fragment;
    final Dialog dialog;

    VoiceGreetingMusicPickListener(VoiceGreetingFrag frag, Dialog dialog) {
        this.fragment = frag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
        e.a.a.c_2.a().a(new KeyValuePair("SPEECH_NAME", "/music/"));
    }
}
