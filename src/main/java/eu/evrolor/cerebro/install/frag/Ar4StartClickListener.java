/*
 * Turns a click into a RefreshEvent posted on the shared MainThreadProvider bus; the fragment it
 * receives is stored but never consulted.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import app.mainthread.MainThreadProvider;

class Ar4StartClickListener implements android.view.View.OnClickListener {
  final PreparePowerOnAR4Frag fragment;

  Ar4StartClickListener(PreparePowerOnAR4Frag fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Any subscriber registered for RefreshEvent handles the click, not PreparePowerOnAR4Frag
    // directly.
    MainThreadProvider.getInstance().post(new RefreshEvent());
  }
}
