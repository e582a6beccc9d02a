/*
 * Debounced click handler that the interval-shot injector puts on the add-schedule image. It casts
 * the clicked view to ImageView through the finder and passes it to the fragment's
 * onAddFixCapSchedule.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class AddScheduleClickListener extends DebouncingOnClickListener {
    final IntervalShotSubMenuFrag frag;
    final ButterKnife.Finder finder;
    final IntervalShotSubMenuFrag$$ViewInjector injector;


    AddScheduleClickListener(IntervalShotSubMenuFrag$$ViewInjector injector, IntervalShotSubMenuFrag target, ButterKnife.Finder finder) {
        this.injector = injector;
        this.frag = target;
        this.finder = finder;
    }

    @Override
    public void doClick(View p0) {
        // The method and parameter name strings only label the cast, so a failure names doClick
        // and onAddFixCapSchedule.
        frag.onAddFixCapSchedule(finder.<ImageView>castParam(p0, "doClick", 0, "onAddFixCapSchedule", 0));
    }
}
