package eu.evrolor.cerebro.install.frag;

import android.view.View;

class Ar4StartClickListener implements android.view.View.OnClickListener {
  final PreparePowerOnAR4Frag fragment;

  Ar4StartClickListener(PreparePowerOnAR4Frag fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    e.a.a.c_2.a().a(new RefreshEvent());
  }
}
