/*
 * Shows the reset-all confirmation dialog. Only its OK button acts, through PurgeConfirmListener,
 * which sends the purge request; cancel has no listener.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class ResetClickListener implements View.OnClickListener {

    final AiRecognitionFrag frag;

    ResetClickListener(AiRecognitionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // The title is a fixed English string, while the description is read from resources.
        UiHelper.showDialog(
                frag.activity,
                "Reset all faces?",
                frag.getResources().getString(R.string.face_resetall_description),
                R.string.common_ok,
                new PurgeConfirmListener(this),
                0, null,
                R.string.common_cancel, null);
    }


}
