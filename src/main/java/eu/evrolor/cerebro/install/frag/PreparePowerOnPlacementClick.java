/*
 * Forwards a debounced click on the placement-guide view to
 * PreparePowerOnFrag.onClickPlacementGuide.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreparePowerOnPlacementClick extends DebouncingOnClickListener {
  final PreparePowerOnFrag$$ViewInjector viewInjector;
  final PreparePowerOnFrag fragment;

  PreparePowerOnPlacementClick(PreparePowerOnFrag$$ViewInjector viewInjector, PreparePowerOnFrag fragment) {
    this.viewInjector = viewInjector;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked View is passed on uncast, and the fragment decides what opening the guide means.
    this.fragment.onClickPlacementGuide(view);
  }
}
