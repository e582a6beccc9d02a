/*
 * Handles the OK button of the prompt shown when no Google Drive key is set. It posts an IntValue
 * of 2 and then a ChooseGoogleAccountRequest on the main-thread bus, and only then dismisses the
 * fragment's alarmDialog.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.IntValue;
import eu.evrolor.cerebro.setting.recording.ChooseGoogleAccountRequest;

class AccountDialogOkListener implements DialogInterface.OnClickListener {
  final GoogleAccountClickListener injector;

  AccountDialogOkListener(GoogleAccountClickListener injector) {
    this.injector = injector;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MainThreadProvider.getInstance().post(new IntValue(2));
    MainThreadProvider.getInstance().post(new ChooseGoogleAccountRequest());
    injector.frag.alarmDialog.dismiss();
  }
}
