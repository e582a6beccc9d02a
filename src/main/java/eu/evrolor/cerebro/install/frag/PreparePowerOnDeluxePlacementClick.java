/*
 * Forwards a debounced click on the placement-guide view to
 * PreparePowerOnDeluxeFrag.onClickPlacementGuide.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreparePowerOnDeluxePlacementClick extends DebouncingOnClickListener {
  final PreparePowerOnDeluxeFrag$$ViewInjector viewInjector;
  final PreparePowerOnDeluxeFrag fragment;

  PreparePowerOnDeluxePlacementClick(PreparePowerOnDeluxeFrag$$ViewInjector viewInjector, PreparePowerOnDeluxeFrag fragment) {
    this.viewInjector = viewInjector;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked View is passed on uncast, and the fragment decides what opening the guide means.
    this.fragment.onClickPlacementGuide(view);
  }
}
