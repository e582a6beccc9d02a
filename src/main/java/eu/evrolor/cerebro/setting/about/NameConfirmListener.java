/*
 * Handles a dialog button press by copying the EditText contents into the fragment's
 * pendingFullName, then posting a NameChangedEvent that carries that same string. Which dialog and
 * which button was pressed are ignored.
 */
package eu.evrolor.cerebro.setting.about;

import android.content.DialogInterface;
import android.widget.EditText;

import app.mainthread.MainThreadProvider;

class NameConfirmListener implements DialogInterface.OnClickListener {
    final AboutFrag frag;
    final EditText text;

    NameConfirmListener(AboutFrag aboutFrag, EditText editText) {
        this.frag = aboutFrag;
        this.text = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.frag.pendingFullName = this.text.getText().toString();
        MainThreadProvider.getInstance().post(new NameChangedEvent(this.frag.pendingFullName));
    }
}
