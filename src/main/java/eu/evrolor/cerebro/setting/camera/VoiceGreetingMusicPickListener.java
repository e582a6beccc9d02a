/*
 * Hides the dialog and posts a KeyValuePair asking for SPEECH_NAME under /music/. Using hide
 * rather than dismiss keeps the dialog instance so it can be shown again.
 */
package eu.evrolor.cerebro.setting.camera;

import android.app.Dialog;
import android.view.View;

import eu.evrolor.cerebro.setting.speech.KeyValuePair;
import app.mainthread.MainThreadProvider;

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
        MainThreadProvider.getInstance().post(new KeyValuePair("SPEECH_NAME", "/music/"));
    }
}
