/*
 * Routes each debounced click to BacklightFrag.onClickLightModeGroup, first casting the clicked
 * view to RadioButton through the ButterKnife Finder kept at construction.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class LightModeClickListener extends DebouncingOnClickListener {

  final BacklightFrag$$ViewInjector injector;
  final BacklightFrag fragment;
  final ButterKnife.Finder finder;

  LightModeClickListener(BacklightFrag$$ViewInjector injector, BacklightFrag fragment, ButterKnife.Finder finder) {
    this.injector = injector;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override public void doClick(View view) {
    // castParam takes the listener method name, the target method name and the argument indices
    // along with the view, and returns the view typed as RadioButton.
    fragment.onClickLightModeGroup(finder.<RadioButton>castParam(view, "doClick", 0, "onClickLightModeGroup", 0));
  }
}
