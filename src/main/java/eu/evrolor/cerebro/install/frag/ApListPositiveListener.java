/*
 * Dialog button handler that clears the fragment's notFoundShown flag and posts a
 * ProgressHiddenEvent on the main-thread bus instead of scanning again.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;
import app.mainthread.MainThreadProvider;

class ApListPositiveListener implements DialogInterface.OnClickListener {

    final ApListFrag frag;

    ApListPositiveListener(ApListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        frag.notFoundShown = false;
        MainThreadProvider.getInstance().post(new ProgressHiddenEvent());
    }
}
