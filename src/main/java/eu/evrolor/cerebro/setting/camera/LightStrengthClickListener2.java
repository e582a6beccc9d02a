/*
 * Forwards a click to BacklightFrag.onClickLightStrengthGroup once castParam has turned the
 * clicked view into the RadioButton parameter. ButterKnife's DebouncingOnClickListener calls
 * doClick and drops repeat clicks that come too close together.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class LightStrengthClickListener2 extends DebouncingOnClickListener {
  final BacklightFrag$$ViewInjector injector;
  final BacklightFrag frag;
  final ButterKnife.Finder finder;

  LightStrengthClickListener2(BacklightFrag$$ViewInjector injector, BacklightFrag frag, ButterKnife.Finder finder) {
    this.injector = injector;
    this.frag = frag;
    this.finder = finder;
  }

  @Override
  public void doClick(View view) {
    frag.onClickLightStrengthGroup((RadioButton) finder.castParam(view, "doClick", 0, "onClickLightStrengthGroup", 0));
  }
}
