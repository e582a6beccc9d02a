/*
 * Dismisses the alarmDialog held by the VoiceGreetingFrag reached through the injector, and posts
 * nothing to the bus.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

class AccountDialogCancelListener implements DialogInterface.OnClickListener {
  final GoogleAccountClickListener injector;

  AccountDialogCancelListener(GoogleAccountClickListener injector) {
    this.injector = injector;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    injector.frag.alarmDialog.dismiss();
  }
}
