/*
 * Binds the views of QrGrantActivity's layout to its five annotated fields and clears them again.
 * inject looks each view up by id in the source through ButterKnife's Finder and casts it to the
 * field's type. reset sets every field back to null.
 */
package eu.evrolor.cerebro.setting;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class QrGrantActivity$$ViewInjector<T extends QrGrantActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent and uses the quoted field description in
        // its message, so a layout lacking any of these ids cannot be injected.
        view = finder.findRequiredView(source, R.id.imgSetupDevice, "field 'mImgQrCode'");
        target.mImgQrCode = finder.castView(view, R.id.imgSetupDevice, "field 'mImgQrCode'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
        target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
        view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare'");
        target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
        view = finder.findRequiredView(source, R.id.qrcode_amid_txt, "field 'mAmidTxt'");
        target.mAmidTxt = finder.castView(view, R.id.qrcode_amid_txt, "field 'mAmidTxt'");
        view = finder.findRequiredView(source, R.id.qrcode_fullname_txt, "field 'mFullNameTxt'");
        target.mFullNameTxt = finder.castView(view, R.id.qrcode_fullname_txt, "field 'mFullNameTxt'");
    }

    @Override
    public void reset(T target) {
        // After reset the fields hold null until inject runs again.
        target.mImgQrCode = null;
        target.mBtnBack = null;
        target.mBtnShare = null;
        target.mAmidTxt = null;
        target.mFullNameTxt = null;
    }
}
