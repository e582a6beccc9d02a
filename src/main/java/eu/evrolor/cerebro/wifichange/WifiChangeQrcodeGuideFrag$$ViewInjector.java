/*
 * Binds the QR-code guide's alignment picture and its three guide texts by id.
 */
package eu.evrolor.cerebro.wifichange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class WifiChangeQrcodeGuideFrag$$ViewInjector<T extends WifiChangeQrcodeGuideFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, and castView
    // fails if the view is not the field's type.
    view = finder.findRequiredView(source, R.id.imgQrcodeAlign, "field 'mImgAlighQrcode'");
    target.mImgAlighQrcode = finder.castView(view, R.id.imgQrcodeAlign, "field 'mImgAlighQrcode'");
    view = finder.findRequiredView(source, R.id.txtQrCodeScanGuide1, "field 'mtxtQrCodeScanGuide1'");
    target.mtxtQrCodeScanGuide1 = finder.castView(view, R.id.txtQrCodeScanGuide1, "field 'mtxtQrCodeScanGuide1'");
    view = finder.findRequiredView(source, R.id.txtQrCodeScanGuide2, "field 'mtxtQrCodeScanGuide2'");
    target.mtxtQrCodeScanGuide2 = finder.castView(view, R.id.txtQrCodeScanGuide2, "field 'mtxtQrCodeScanGuide2'");
    view = finder.findRequiredView(source, R.id.txtQrCodeScanGuide3, "field 'mtxtQrCodeScanGuide3'");
    target.mtxtQrCodeScanGuide3 = finder.castView(view, R.id.txtQrCodeScanGuide3, "field 'mtxtQrCodeScanGuide3'");
  }

  /**
   * Reached when ButterKnife.reset runs in onDestroyView, leaving all four fields null until the
   * next inject.
   */
  @Override public void reset(T target) {
    target.mImgAlighQrcode = null;
    target.mtxtQrCodeScanGuide1 = null;
    target.mtxtQrCodeScanGuide2 = null;
    target.mtxtQrCodeScanGuide3 = null;
  }
}
