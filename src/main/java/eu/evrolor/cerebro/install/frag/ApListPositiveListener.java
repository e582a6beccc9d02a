package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;

class ApListPositiveListener implements DialogInterface.OnClickListener {

    final ApListFrag frag;

    ApListPositiveListener(ApListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        frag.notFoundShown = false;
        e.a.a.c_2.a().a(new ProgressHiddenEvent());
    }
}
