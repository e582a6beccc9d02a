/*
 * Turns a change of the backlight compensation switch into a BacklightRequest on the bus: checked
 * maps to BacklightState.ON and unchecked to OFF. BacklightFrag detaches this listener while it
 * sets the switch in code, so its own redraws are not posted.
 */
package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.BacklightState;
import eu.evrolor.cerebro.setting.misc.BacklightRequest;

class BacklightCompensationListener implements CompoundButton.OnCheckedChangeListener {
  final BacklightFrag frag;

  BacklightCompensationListener(BacklightFrag frag) {
    this.frag = frag;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    BacklightState state = isChecked ? BacklightState.ON : BacklightState.OFF;
    MainThreadProvider.getInstance().post(new BacklightRequest(state));
  }
}
