/*
 * Casts a debounced click's view to RadioButton through the ButterKnife finder and hands it to
 * NightVisionFrag.onClickLightSensorModeGroup.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class NightVisionModeGroupClick extends DebouncingOnClickListener {
    final NightVisionFrag$$ViewInjector injector;
    final NightVisionFrag target;
    final ButterKnife.Finder finder;

    NightVisionModeGroupClick(NightVisionFrag$$ViewInjector injector, NightVisionFrag nightVisionFrag, ButterKnife.Finder finder) {
        this.injector = injector;
        this.target = nightVisionFrag;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The name and index arguments identify the listener method and target parameter in the
        // error raised when the clicked view is not a RadioButton.
        this.target.onClickLightSensorModeGroup((RadioButton) this.finder.castParam(view, "doClick", 0, "onClickLightSensorModeGroup", 0));
    }
}
