package eu.evrolor.cerebro.setting.recording;

import android.content.DialogInterface;
import android.widget.EditText;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.setting.RecordTrigger;

class CifsNameDialogClickListener implements DialogInterface.OnClickListener {
    final RecordingFragOnkyo fragment;
    final EditText nameInput;
    final EditText passwordInput;

    CifsNameDialogClickListener(RecordingFragOnkyo fragment, EditText nameInput, EditText passwordInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.pendingCifsUsername = nameInput.getText().toString();
        if (fragment.pendingCifsUsername.isEmpty()) {
            return;
        }
        Logger.buildLogMessage("mCifsUsernameTmp: " + fragment.pendingCifsUsername);
        fragment.pendingCifsUrl = fragment.cifsUrl;
        fragment.pendingCifsSizeLimit = fragment.cifsSizeLimit;
        fragment.readCifsMode();
        MainThreadProvider.getInstance().post(new CifsSettingRequest(RecordTrigger.UNKNOWN, fragment.pendingCifsUsername,
                passwordInput.getText().toString(), null, null));
    }
}
