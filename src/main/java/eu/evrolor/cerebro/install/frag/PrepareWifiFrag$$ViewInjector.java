/*
 * Binds and clears the two text views of a PrepareWifiFrag. inject finds each id in the source
 * view, casts the result to the field's type and stores it. reset nulls both fields.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PrepareWifiFrag$$ViewInjector<T extends PrepareWifiFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong view type makes ButterKnife report the quoted description.
    view = finder.findRequiredView(source, R.id.txtPrepareWifi1, "field 'mTxtPrepareWifi1'");
    target.mTxtPrepareWifi1 = finder.castView(view, R.id.txtPrepareWifi1, "field 'mTxtPrepareWifi1'");
    view = finder.findRequiredView(source, R.id.txtPrepareWifi2, "field 'mTxtPrepareWifi2'");
    target.mTxtPrepareWifi2 = finder.castView(view, R.id.txtPrepareWifi2, "field 'mTxtPrepareWifi2'");
  }

  @Override public void reset(T target) {
    target.mTxtPrepareWifi1 = null;
    target.mTxtPrepareWifi2 = null;
  }
}
