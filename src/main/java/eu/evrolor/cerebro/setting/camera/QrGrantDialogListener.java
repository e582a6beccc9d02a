/*
 * OK handler for the grant-notice dialog opened by AboutCameraQrGrantClick. It starts
 * QrGrantActivity from the fragment with FLAG_ACTIVITY_NO_ANIMATION, so the screen appears without
 * the usual transition. The pressed button index is not consulted.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;
import android.content.Intent;

import eu.evrolor.cerebro.setting.QrGrantActivity;

class QrGrantDialogListener implements DialogInterface.OnClickListener {

    final AboutCameraQrGrantClick grantClick;

    QrGrantDialogListener(AboutCameraQrGrantClick grantClick) {
        this.grantClick = grantClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(grantClick.fragment.getActivity(), QrGrantActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        grantClick.fragment.startActivity(intent);
    }
}
