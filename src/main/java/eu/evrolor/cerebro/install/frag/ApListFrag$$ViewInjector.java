/*
 * Binds the two views that ApListFrag needs from an inflated layout. inject looks up each id as a
 * required view, casts it and stores it in the target's field. reset sets both fields back to
 * null, so the fragment drops its view references once its view is torn down.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class ApListFrag$$ViewInjector<T extends eu.evrolor.cerebro.install.frag.ApListFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a lookup failure can say which binding it
    // was for.
    view = finder.findRequiredView(source, R.id.aplist_table, "field 'mApListTable'");
    target.mApListTable = (TableLayout) finder.castView(view, R.id.aplist_table, "field 'mApListTable'");
    view = finder.findRequiredView(source, R.id.aplist_install_title, "field 'mApListInstallTitle'");
    target.mApListInstallTitle = (TextView) finder.castView(view, R.id.aplist_install_title, "field 'mApListInstallTitle'");
  }

  @Override public void reset(T target) {
    target.mApListTable = null;
    target.mApListInstallTitle = null;
  }
}
