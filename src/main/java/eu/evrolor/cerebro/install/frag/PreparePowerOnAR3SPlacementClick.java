/*
 * Forwards a debounced click on the placement-guide view to
 * PreparePowerOnAR3SFrag.onClickPlacementGuide.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreparePowerOnAR3SPlacementClick extends DebouncingOnClickListener {
  final PreparePowerOnAR3SFrag$$ViewInjector viewInjector;
  final PreparePowerOnAR3SFrag fragment;

  PreparePowerOnAR3SPlacementClick(PreparePowerOnAR3SFrag$$ViewInjector viewInjector, PreparePowerOnAR3SFrag fragment) {
    this.viewInjector = viewInjector;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked View is passed on uncast, and the fragment decides what opening the guide means.
    this.fragment.onClickPlacementGuide(view);
  }
}
