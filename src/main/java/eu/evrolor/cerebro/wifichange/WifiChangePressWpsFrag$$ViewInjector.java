/*
 * Binds the WPS step's picture and text views by id, failing with the quoted field name if either
 * is missing; reset nulls both when ButterKnife.reset runs in onDestroyView.
 */
package eu.evrolor.cerebro.wifichange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class WifiChangePressWpsFrag$$ViewInjector<T extends WifiChangePressWpsFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPrepareWps, "field 'mImgPrepareWps'");
    target.mImgPrepareWps = finder.castView(view, R.id.imgPrepareWps, "field 'mImgPrepareWps'");
    view = finder.findRequiredView(source, R.id.txtPrepareWps, "field 'mTxtPrepareWps'");
    target.mTxtPrepareWps = finder.castView(view, R.id.txtPrepareWps, "field 'mTxtPrepareWps'");
  }

  @Override public void reset(T target) {
    target.mImgPrepareWps = null;
    target.mTxtPrepareWps = null;
  }
}
