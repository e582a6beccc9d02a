/*
 * On click, reads gdprSwitch's checked state at that moment and passes it to the
 * GdprConsentStore's setGdprEnabled, so the stored value follows whatever the switch shows.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;

import eu.evrolor.cerebro.gdpr.GdprConsentStore;

class GdprClickListener implements View.OnClickListener {
    final AiRecognitionFrag frag;
    final GdprConsentStore gdprHandler;

    GdprClickListener(AiRecognitionFrag aiRecognitionFrag, GdprConsentStore gdprConsentStore) {
        this.frag = aiRecognitionFrag;
        this.gdprHandler = gdprConsentStore;
    }

    @Override
    public void onClick(View view) {
        this.gdprHandler.setGdprEnabled(this.frag.gdprSwitch.isChecked());
    }
}
