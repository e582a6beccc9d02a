package eu.evrolor.cerebro.install;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import eu.evrolor.cerebro.R;

/** Butter Knife injector of InstallNewDevActivity: its views and button clicks. */
public class InstallNewDevActivity$$ViewInjector<T extends InstallNewDevActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_install_back, "field 'mBtnBack' and method 'onClickBackBtn'");
        target.mBtnBack = finder.castView(view, R.id.btn_install_back, "field 'mBtnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackBtn((ImageView) finder.castParam(p0, "doClick", 0, "onClickBackBtn", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_install_next, "field 'mBtnNext' and method 'onClickNextBtn'");
        target.mBtnNext = finder.castView(view, R.id.btn_install_next, "field 'mBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNextBtn((ImageView) finder.castParam(p0, "doClick", 0, "onClickNextBtn", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_install_transfer, "field 'mBtnQrTransfer' and method 'onClickTransferQrBtn'");
        target.mBtnQrTransfer = finder.castView(view, R.id.btn_install_transfer, "field 'mBtnQrTransfer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTransferQrBtn(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_install_manual, "field 'mImgManual' and method 'onClickManulaBtn'");
        target.mImgManual = finder.castView(view, R.id.btn_install_manual, "field 'mImgManual'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickManulaBtn((ImageView) finder.castParam(p0, "doClick", 0, "onClickManulaBtn", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.progressInstallWait, "field 'mProgress'");
        target.mProgress = finder.castView(view, R.id.progressInstallWait, "field 'mProgress'");
        view = (View) finder.findRequiredView(source, R.id.img_bg_product, "field 'mImgProduct'");
        target.mImgProduct = finder.castView(view, R.id.img_bg_product, "field 'mImgProduct'");
    }

    @Override
    public void reset(T target) {
        target.mBtnBack = null;
        target.mBtnNext = null;
        target.mBtnQrTransfer = null;
        target.mImgManual = null;
        target.mProgress = null;
        target.mImgProduct = null;
    }
}
