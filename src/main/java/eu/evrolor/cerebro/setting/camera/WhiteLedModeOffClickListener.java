package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class WhiteLedModeOffClickListener extends DebouncingOnClickListener {

    final LedWarningFrag$$ViewInjector injector;
    final LedWarningFrag target;
    final ButterKnife.Finder finder;

    WhiteLedModeOffClickListener(LedWarningFrag$$ViewInjector injector, LedWarningFrag ledWarningFrag, ButterKnife.Finder finder) {
        this.injector = injector;
        this.target = ledWarningFrag;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickWhiteLEDModeGroup((RadioButton) this.finder.castParam(view, "doClick", 0, "onClickWhiteLEDModeGroup", 0));
    }
}
