/*
 * Forwards a debounced click on the placement-guide view to
 * PreparePowerOnAR3Frag.onClickPlacementGuide.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreparePowerOnAR3PlacementClick extends DebouncingOnClickListener {
  final PreparePowerOnAR3Frag$$ViewInjector viewInjector;
  final PreparePowerOnAR3Frag fragment;

  PreparePowerOnAR3PlacementClick(PreparePowerOnAR3Frag$$ViewInjector viewInjector, PreparePowerOnAR3Frag fragment) {
    this.viewInjector = viewInjector;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked View is passed on uncast, and the fragment decides what opening the guide means.
    this.fragment.onClickPlacementGuide(view);
  }
}
