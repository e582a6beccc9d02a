/*
 * Passes a debounced click on a light-strength control to BacklightFrag.onClickLightStrengthGroup,
 * after the finder casts the clicked View to that handler's parameter type.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

final class LightStrengthClickListener extends DebouncingOnClickListener {
  private final BacklightFrag$$ViewInjector injector;
  private final BacklightFrag target;

  private final ButterKnife.Finder finder;

  LightStrengthClickListener(BacklightFrag$$ViewInjector injector, BacklightFrag target, ButterKnife.Finder finder) {
    this.injector = injector;
    this.target = target;

    this.finder = finder;
  }

  @Override
  public void doClick(View p0) {
    // castParam raises an error naming this handler if the clicked view is not of the expected
    // type.
    target.onClickLightStrengthGroup(finder.castParam(p0, "doClick", 0, "onClickLightStrengthGroup", 0));
  }
}
