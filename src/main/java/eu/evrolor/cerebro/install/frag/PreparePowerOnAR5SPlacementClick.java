/*
 * Forwards a debounced click on the placement-guide view to
 * PreparePowerOnAR5SFrag.onClickPlacementGuide.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreparePowerOnAR5SPlacementClick extends DebouncingOnClickListener {
  final PreparePowerOnAR5SFrag$$ViewInjector viewInjector;
  final PreparePowerOnAR5SFrag fragment;

  PreparePowerOnAR5SPlacementClick(PreparePowerOnAR5SFrag$$ViewInjector viewInjector, PreparePowerOnAR5SFrag fragment) {
    this.viewInjector = viewInjector;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked View is passed on uncast, and the fragment decides what opening the guide means.
    this.fragment.onClickPlacementGuide(view);
  }
}
