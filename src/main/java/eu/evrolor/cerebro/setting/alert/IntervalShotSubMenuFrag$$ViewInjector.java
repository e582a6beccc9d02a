/*
 * Binds IntervalShotSubMenuFrag: finds the required add-schedule image and attaches an
 * AddScheduleClickListener that calls onAddFixCapSchedule. No field is stored, so reset has
 * nothing to clear.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class IntervalShotSubMenuFrag$$ViewInjector<T extends IntervalShotSubMenuFrag>  implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgToAddFixCapSchedule, "method 'onAddFixCapSchedule'");
        view.setOnClickListener(new AddScheduleClickListener(this, target, finder));
    }

    @Override
    public void reset(T target) {
    }
}
