/*
 * Sends a click on a ring-lamp button to LampControlFrag.onClickRingLampModeGroup with the view
 * cast to RadioButton. The DebouncingOnClickListener base filters repeated clicks before doClick
 * runs.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class RingLampModeClickListener extends DebouncingOnClickListener {
  final LampControlFrag$$ViewInjector injector;
  final LampControlFrag frag;
  final ButterKnife.Finder finder;

  RingLampModeClickListener(LampControlFrag$$ViewInjector injector, LampControlFrag frag, ButterKnife.Finder finder) {
    this.injector = injector;
    this.frag = frag;
    this.finder = finder;
  }

  @Override
  public void doClick(View view) {
      // castParam fails with both method names if the view is not a RadioButton.
      frag.onClickRingLampModeGroup(finder.<RadioButton>castParam(view, "doClick", 0, "onClickRingLampModeGroup", 0));
    }
}
