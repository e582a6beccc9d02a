package eu.evrolor.cerebro.setting.camera;

import android.view.View;

/** A tap on the speech language: the languages are read from the audio server, then offered. */
class AlarmEditClickListener implements View.OnClickListener {

    final VoiceGreetingFrag fragment;

    AlarmEditClickListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.loadAudioIndex(true);
    }
}
