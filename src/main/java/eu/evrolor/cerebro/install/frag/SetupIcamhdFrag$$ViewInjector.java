/*
 * Binds the view with id btn_refresh to SetupIcamhdFrag.mRefreshBtn for ButterKnife. inject finds
 * it as a required view and casts it into the field. reset sets the field back to null, and
 * SetupIcamhdFrag calls ButterKnife.reset in onDestroyView.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class SetupIcamhdFrag$$ViewInjector<T extends SetupIcamhdFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'mRefreshBtn'");
    target.mRefreshBtn = finder.castView(view, R.id.btn_refresh, "field 'mRefreshBtn'");
  }

  @Override public void reset(T target) {
    target.mRefreshBtn = null;
  }
}
