/*
 * Binds and unbinds the setup fragment's QR image. inject looks up the required view
 * imgSetupDevice in the source and casts it into mImgQrCode, and reset sets that field back to
 * null.
 */
package eu.evrolor.cerebro.wifichange;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class WifiChangeSetupDevFrag$$ViewInjector<T extends WifiChangeSetupDevFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.mImgQrCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSetupDevice, "field 'mImgQrCode'"), R.id.imgSetupDevice, "field 'mImgQrCode'");
    }

    @Override
    public void reset(T target) {
        target.mImgQrCode = null;
    }
}
