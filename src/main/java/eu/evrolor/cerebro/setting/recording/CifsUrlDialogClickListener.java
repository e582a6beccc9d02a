/*
 * Takes the text typed into the CIFS URL dialog and normalizes it. If it is new, the listener
 * stages it with the current username and size limit in the fragment's pending fields, has the
 * fragment read its CIFS mode, and posts a CifsSettingRequest through MainThreadProvider.
 */
package eu.evrolor.cerebro.setting.recording;

import android.content.DialogInterface;
import android.widget.EditText;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.setting.RecordTrigger;

class CifsUrlDialogClickListener implements DialogInterface.OnClickListener {
    final RecordingFragOnkyo fragment;
    final EditText urlInput;
    CifsUrlDialogClickListener(RecordingFragOnkyo fragment, EditText editText) {
        this.fragment = fragment;
        urlInput = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Backslashes become forward slashes, so typing \\host\share stores //host/share.
        fragment.pendingCifsUrl = urlInput.getText().toString().replace("\\", "/");
        // Empty input or a URL equal to the current cifsUrl stops here, with pendingCifsUrl
        // already overwritten but no request posted.
        if(fragment.pendingCifsUrl.isEmpty() || fragment.pendingCifsUrl.equals(fragment.cifsUrl))
        {
            return;
        }
        Logger.buildLogMessage("mCifsUrlTmp: " + fragment.pendingCifsUrl);
        // The pending username and size limit take the current values, so the staged set matches
        // the existing setup apart from the URL.
        fragment.pendingCifsUsername  = fragment.cifsUsername;
        fragment.pendingCifsSizeLimit = fragment.cifsSizeLimit;
        fragment.readCifsMode();
        // Of the payload slots, only the URL is filled; the others are null and the trigger is
        // RecordTrigger.UNKNOWN.
        MainThreadProvider.getInstance().post(new CifsSettingRequest(RecordTrigger.UNKNOWN, null, null, fragment.pendingCifsUrl, null));
    }
}
