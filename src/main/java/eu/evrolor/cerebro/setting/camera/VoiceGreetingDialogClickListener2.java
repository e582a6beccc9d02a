/*
 * Dialog button handler that posts a KeyValuePair with a fixed key and path on the main-thread
 * bus.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.speech.KeyValuePair;

class VoiceGreetingDialogClickListener2
        implements DialogInterface.OnClickListener {

    final VoiceGreetingFrag frag;

    VoiceGreetingDialogClickListener2(VoiceGreetingFrag frag)
    {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialog and which are ignored, so any button wired to this handler posts the same
        // pair.
        MainThreadProvider.getInstance().post(new KeyValuePair("SPEECH_NAME", "/music/"));
    }
}
