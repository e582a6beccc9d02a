/*
 * ButterKnife injector for ScheduleActivity. inject binds the rv field to the required view
 * R.id.rv, and reset sets rv back to null.
 */
package eu.evrolor.cerebro.schedule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class ScheduleActivity$$ViewInjector<T extends eu.evrolor.cerebro.schedule.ScheduleActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the layout has no view with this id, and its message names the
    // rv field.
    target.rv = finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
  }

  @Override
  public void reset(T target) {
    target.rv = null;
  }
}
