/*
 * Posts a new Marker event on the main-thread bus on every click of the view this listener is
 * attached to.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.misc.Marker;

class SendEventClickListener implements View.OnClickListener {
  final CameraSettingFrag owner;

  SendEventClickListener(CameraSettingFrag owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    MainThreadProvider.getInstance().post(new Marker());
  }
}
