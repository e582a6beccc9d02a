package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.SpeechLanguageStatus;
import eu.evrolor.cerebro.setting.speech.TypedText;

/** The speech language picked: the camera gets its code (it then fetches that language's speech). */
class SpeechLanguageSelectListener implements DialogInterface.OnClickListener {

    final VoiceGreetingFrag fragment;

    SpeechLanguageSelectListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = fragment.languageMap.values.get(which);
        fragment.pendingLanguage = fragment.languageMap.keyFor(name);
        fragment.pendingLangStatus = SpeechLanguageStatus.UNCOMPLETE;
        fragment.mTxtSpeechLanguage.setText(name);
        MainThreadProvider.getInstance().post(new TypedText(fragment.pendingLangStatus, fragment.pendingLanguage));
    }
}
