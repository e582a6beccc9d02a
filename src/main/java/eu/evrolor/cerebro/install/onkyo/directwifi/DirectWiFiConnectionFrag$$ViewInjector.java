/*
 * Binds the imgSetupDevice view in the inflated layout to the fragment's mQrcode field.
 * findRequiredView fails when the view is missing. reset, called from onDestroyView, sets the
 * field back to null.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class DirectWiFiConnectionFrag$$ViewInjector<T extends eu.evrolor.cerebro.install.onkyo.directwifi.DirectWiFiConnectionFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgSetupDevice, "field 'mQrcode'");
    target.mQrcode = finder.castView(view, R.id.imgSetupDevice, "field 'mQrcode'");
  }

  @Override public void reset(T target) {
    target.mQrcode = null;
  }
}
