/*
 * Decides what a dialog button click does in VoiceGreetingFrag. When gdDriveKey is empty, it shows
 * a prompt whose OK and cancel buttons use AccountDialogOkListener and
 * AccountDialogCancelListener. Otherwise it calls showUploadSourceDialog.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class GoogleAccountClickListener implements DialogInterface.OnClickListener {
  final VoiceGreetingFrag frag;

  GoogleAccountClickListener(VoiceGreetingFrag frag) {
    this.frag = frag;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (frag.gdDriveKey.isEmpty()) {
        UiHelper.showDialog(frag.activity, R.string.setting_title,
                R.string.google_drive_set_google_account_1, R.string.common_ok,
                new AccountDialogOkListener(this), 0, null, R.string.common_cancel,
                new AccountDialogCancelListener(this));
      return;
    }
    frag.showUploadSourceDialog();
  }
}
