/*
 * Casts a debounced click's view to RadioButton through the ButterKnife finder and hands it to
 * PowerFrequencyFrag.onClickPowerFrequencyGroup.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class PowerFrequencyGroupClick extends DebouncingOnClickListener {

    final PowerFrequencyFrag$$ViewInjector injector;
    final PowerFrequencyFrag target;
    final ButterKnife.Finder finder;

    PowerFrequencyGroupClick(PowerFrequencyFrag$$ViewInjector injector, PowerFrequencyFrag powerFrequencyFrag, ButterKnife.Finder finder) {
        this.injector = injector;
        this.target = powerFrequencyFrag;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The name and index arguments identify the listener method and target parameter in the
        // error raised when the clicked view is not a RadioButton.
        this.target.onClickPowerFrequencyGroup((RadioButton) this.finder.castParam(view, "doClick", 0, "onClickPowerFrequencyGroup", 0));
    }
}
