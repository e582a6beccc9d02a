/*
 * On any dialog button press, launches QrGrantActivity, using the fragment's activity both as the
 * intent context and as the starter. The raw flag value 65536 is added to the intent before it
 * starts.
 */
package eu.evrolor.cerebro.setting.about;

import android.content.DialogInterface;
import android.content.Intent;

import eu.evrolor.cerebro.setting.QrGrantActivity;

class QrGrantDialogListener implements DialogInterface.OnClickListener {
    final AboutFrag frag;

    QrGrantDialogListener(AboutFrag aboutFrag) {
        this.frag = aboutFrag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.frag.activity, QrGrantActivity.class);
        intent.addFlags(65536);
        this.frag.activity.startActivity(intent);
    }
}
