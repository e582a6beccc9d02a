/*
 * Debounced click listener that forwards a tap on a ring lamp mode button to
 * LampControlFrag.onClickRingLampModeGroup. It holds the injector, the fragment and the finder
 * that were given when it was built.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class RingLampModeClickListener2 extends DebouncingOnClickListener {
    final LampControlFrag$$ViewInjector injector;
    final LampControlFrag frag;
    final ButterKnife.Finder finder;

    RingLampModeClickListener2(LampControlFrag$$ViewInjector injector, LampControlFrag frag, ButterKnife.Finder finder) {
        super();
        this.injector = injector;
        this.frag = frag;
        this.finder = finder;
    }

    @Override
    public void doClick(View p0) {
        // castParam casts the clicked view to RadioButton. If the view is of another type, the
        // failure names both the doClick and onClickRingLampModeGroup methods.
        frag.onClickRingLampModeGroup((RadioButton) finder.castParam(p0, "doClick", 0, "onClickRingLampModeGroup", 0));
    }
}
