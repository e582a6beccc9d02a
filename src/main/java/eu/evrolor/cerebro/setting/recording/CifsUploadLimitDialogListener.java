/*
 * Positive-button handler for the CIFS size-limit dialog. It copies the entered text into the
 * fragment's pending limit. Only a non-empty value that differs from the current limit leads to a
 * log line, a readCifsMode call and a posted CifsSettingRequest.
 */
package eu.evrolor.cerebro.setting.recording;

import android.content.DialogInterface;

import com.evrolor.icam.uiwidget.EvrolorEditText;
import com.evrolor.icam.util.Logger;
import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.RecordTrigger;

class CifsUploadLimitDialogListener implements DialogInterface.OnClickListener {
    final RecordingFragOnkyo fragment;
    final EvrolorEditText text;

    CifsUploadLimitDialogListener(RecordingFragOnkyo recordingFragOnkyo, EvrolorEditText evrolorEditText) {
        fragment = recordingFragOnkyo;
        text = evrolorEditText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        // The pending limit is overwritten even when the check below rejects it; an empty entry
        // leaves pendingCifsSizeLimit as "".
        fragment.pendingCifsSizeLimit = text.getText().toString();
        if (!fragment.pendingCifsSizeLimit.isEmpty() && !fragment.pendingCifsSizeLimit.equals(fragment.cifsSizeLimit)) {
            Logger.buildLogMessage("mCifsUploadLimitTmp: " + fragment.pendingCifsSizeLimit);
            // The current username and URL are copied into the pending fields so that only the
            // limit differs from the stored values.
            fragment.pendingCifsUsername = fragment.cifsUsername;
            fragment.pendingCifsUrl = fragment.cifsUrl;
            fragment.readCifsMode();
            // The trigger is UNKNOWN and the other three fields are null, so the request carries
            // only the new size limit.
            MainThreadProvider.getInstance().post(new CifsSettingRequest(RecordTrigger.UNKNOWN, null, null, null, fragment.pendingCifsSizeLimit));
        }
    }
}
