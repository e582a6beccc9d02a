package eu.evrolor.cerebro.setting.viewer;

import android.content.DialogInterface;
import android.content.Intent;

import eu.evrolor.cerebro.setting.QrGrantActivity;

/** The new app viewer is handed over: its credentials as a QR code for the viewer's phone to read. */
class ViewerTransferConfirmListener implements DialogInterface.OnClickListener {
    final ViewerFrag fragment;
    final String uuid;
    final String cred;
    final String viewerName;

    ViewerTransferConfirmListener(ViewerFrag fragment, String uuid, String cred, String viewerName) {
        this.fragment = fragment;
        this.uuid = uuid;
        this.cred = cred;
        this.viewerName = viewerName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.activity, QrGrantActivity.class);
        intent.putExtra("viewer_uuid", uuid);
        intent.putExtra("viewer_cred", cred);
        intent.putExtra("viewer_name", viewerName);
        fragment.activity.startActivity(intent);
    }
}
