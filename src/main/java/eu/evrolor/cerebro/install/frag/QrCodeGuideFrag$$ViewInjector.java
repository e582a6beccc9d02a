/*
 * Binds and clears the alignment image and three guide texts of a QrCodeGuideFrag. inject looks up
 * each id in the source view, casts it to the field's type and stores it. If a view is missing or
 * has the wrong type, ButterKnife stops and reports the quoted description. reset nulls all four
 * fields, so the fragment does not keep the views after its layout is gone.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class QrCodeGuideFrag$$ViewInjector<T extends QrCodeGuideFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image is bound first, but the order does not matter; each lookup depends only on its own
    // id.
    view = finder.findRequiredView(source, R.id.imgQrcodeAlign, "field 'mQrcodeAlign'");
    target.mQrcodeAlign = finder.castView(view, R.id.imgQrcodeAlign, "field 'mQrcodeAlign'");
    view = finder.findRequiredView(source, R.id.txtQrCodeScanGuide1, "field 'mTxtQrcodeScanGuide1'");
    target.mTxtQrcodeScanGuide1 = finder.castView(view, R.id.txtQrCodeScanGuide1, "field 'mTxtQrcodeScanGuide1'");
    view = finder.findRequiredView(source, R.id.txtQrCodeScanGuide2, "field 'mTxtQrcodeScanGuide2'");
    target.mTxtQrcodeScanGuide2 = finder.castView(view, R.id.txtQrCodeScanGuide2, "field 'mTxtQrcodeScanGuide2'");
    view = finder.findRequiredView(source, R.id.txtQrCodeScanGuide3, "field 'mTxtQrcodeScanGuide3'");
    target.mTxtQrcodeScanGuide3 = finder.castView(view, R.id.txtQrCodeScanGuide3, "field 'mTxtQrcodeScanGuide3'");
  }

  @Override public void reset(T target) {
    target.mQrcodeAlign = null;
    target.mTxtQrcodeScanGuide1 = null;
    target.mTxtQrcodeScanGuide2 = null;
    target.mTxtQrcodeScanGuide3 = null;
  }
}
