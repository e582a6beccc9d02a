/*
 * On click, shows a dialog in the fragment's activity holding the QR control grant notice. Its OK
 * button hands off to QrGrantDialogListener, which opens the grant screen. The negative button has
 * no listener and simply closes the dialog.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class AboutCameraQrGrantClick implements View.OnClickListener {

    final AboutCameraFrag fragment;

    AboutCameraQrGrantClick(AboutCameraFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {

        UiHelper.showDialog(fragment.getActivity(), 0,
                R.string.setting_info_qr_ctrl_grant_notification,
                android.R.string.ok, new QrGrantDialogListener(this),
                0, null, android.R.string.no, null);
    }
}
