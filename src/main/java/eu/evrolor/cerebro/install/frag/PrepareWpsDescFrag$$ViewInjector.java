/*
 * Binds and clears the image and two text views of a PrepareWpsDescFrag. inject looks up each id
 * in the source view, casts it to the field's type and stores it, failing with the quoted
 * description if the view is missing or has the wrong type. reset nulls all three fields.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PrepareWpsDescFrag$$ViewInjector<T extends PrepareWpsDescFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPrepareWps, "field 'mImgPrepareWps'");
    target.mImgPrepareWps = finder.castView(view, R.id.imgPrepareWps, "field 'mImgPrepareWps'");
    view = finder.findRequiredView(source, R.id.txtPrepareWps1, "field 'mTxtPrepareWps1'");
    target.mTxtPrepareWps1 = finder.castView(view, R.id.txtPrepareWps1, "field 'mTxtPrepareWps1'");
    view = finder.findRequiredView(source, R.id.txtPrepareWps2, "field 'mTxtPrepareWps2'");
    target.mTxtPrepareWps2 = finder.castView(view, R.id.txtPrepareWps2, "field 'mTxtPrepareWps2'");
  }

  @Override public void reset(T target) {
    target.mImgPrepareWps = null;
    target.mTxtPrepareWps1 = null;
    target.mTxtPrepareWps2 = null;
  }
}
