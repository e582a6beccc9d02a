/*
 * Connects ChooseInstallMethodFrag to its inflated layout. inject looks up four layout containers
 * and four buttons by resource id and stores them in the fragment's fields. It also gives each
 * button a debounced click listener that forwards to onClickInstallMethodGroup, with the clicked
 * view cast to Button. reset clears the same eight fields so the fragment stops holding the views
 * once its view is destroyed. Injection must finish before any of these fields are read, and the
 * fragment's onCreateView does it right after inflating.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import eu.evrolor.cerebro.R;

/**
 * Typed on T so the fragment's package-visible fields and its click method can be reached
 * directly. ButterKnife.inject and ButterKnife.reset drive the fragment through this Injector
 * interface.
 */
public class ChooseInstallMethodFrag$$ViewInjector<T extends ChooseInstallMethodFrag> implements ButterKnife.Injector<T> {

    /**
     * Attached to button_install_standard in inject. DebouncingOnClickListener drops a click that
     * arrives before the previous one has finished dispatching, so only non-repeated clicks reach
     * doClick.
     */
    class InstallMethodGroupClickA extends DebouncingOnClickListener {
        final ButterKnife.Finder finder;
        final T target;
        final ChooseInstallMethodFrag$$ViewInjector<T> injector;

        InstallMethodGroupClickA(ChooseInstallMethodFrag$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
            this.injector = injector;
            this.target = target;
            this.finder = finder;
        }

        @Override
        public void doClick(View p0) {
            // castParam checks that the clicked view is a Button and fails with the listener and
            // method names in its message if not. The fragment then uses the button's id to choose
            // the setup mode.
            this.target.onClickInstallMethodGroup((Button) this.finder.castParam(p0, "doClick", 0, "onClickInstallMethodGroup", 0));
        }
    }

    /**
     * Forwards the same way as InstallMethodGroupClickA, but is attached to button_ap_standard.
     */
    class InstallMethodGroupClickB extends DebouncingOnClickListener {
        final ButterKnife.Finder finder;
        final T target;
        final ChooseInstallMethodFrag$$ViewInjector<T> injector;

        InstallMethodGroupClickB(ChooseInstallMethodFrag$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
            this.injector = injector;
            this.target = target;
            this.finder = finder;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClickInstallMethodGroup((Button) this.finder.castParam(p0, "doClick", 0, "onClickInstallMethodGroup", 0));
        }
    }

    /**
     * Attached to button_qr_standard.
     */
    class InstallMethodGroupClickC extends DebouncingOnClickListener {
        final ButterKnife.Finder finder;
        final T target;
        final ChooseInstallMethodFrag$$ViewInjector<T> injector;

        InstallMethodGroupClickC(ChooseInstallMethodFrag$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
            this.injector = injector;
            this.target = target;
            this.finder = finder;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClickInstallMethodGroup((Button) this.finder.castParam(p0, "doClick", 0, "onClickInstallMethodGroup", 0));
        }
    }

    /**
     * Attached to button_wps_standard.
     */
    class InstallMethodGroupClickD extends DebouncingOnClickListener {
        final ButterKnife.Finder finder;
        final T target;
        final ChooseInstallMethodFrag$$ViewInjector<T> injector;

        InstallMethodGroupClickD(ChooseInstallMethodFrag$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
            this.injector = injector;
            this.target = target;
            this.finder = finder;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClickInstallMethodGroup((Button) this.finder.castParam(p0, "doClick", 0, "onClickInstallMethodGroup", 0));
        }
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, and castView fails when the view has another type. Because of this, a layout
        // that no longer matches the fields is caught here at injection time.
        target.mInstallStandardLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.install_standard_layout, "field 'mInstallStandardLayout'"), R.id.install_standard_layout, "field 'mInstallStandardLayout'");
        target.mApStandardLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ap_standard_layout, "field 'mApStandardLayout'"), R.id.ap_standard_layout, "field 'mApStandardLayout'");
        target.mQrStandardLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.qr_standard_layout, "field 'mQrStandardLayout'"), R.id.qr_standard_layout, "field 'mQrStandardLayout'");
        target.mWpsStandardLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.wps_standard_layout, "field 'mWpsStandardLayout'"), R.id.wps_standard_layout, "field 'mWpsStandardLayout'");
        // Each button is looked up once and used twice, for its field and for its listener, so the
        // description names both uses for the error message.
        View view = (View) finder.findRequiredView(source, R.id.button_install_standard, "field 'mButtonInstallANewICamHd' and method 'onClickInstallMethodGroup'");
        target.mButtonInstallANewICamHd = (Button) finder.castView(view, R.id.button_install_standard, "field 'mButtonInstallANewICamHd'");
        // Each listener captures target and finder, so clicks keep reaching the same fragment
        // object even after reset has cleared its fields.
        view.setOnClickListener(new InstallMethodGroupClickA(this, target, finder));
        view = (View) finder.findRequiredView(source, R.id.button_ap_standard, "field 'mButtonInstallANewICamHdWithAP' and method 'onClickInstallMethodGroup'");
        target.mButtonInstallANewICamHdWithAP = (Button) finder.castView(view, R.id.button_ap_standard, "field 'mButtonInstallANewICamHdWithAP'");
        view.setOnClickListener(new InstallMethodGroupClickB(this, target, finder));
        view = (View) finder.findRequiredView(source, R.id.button_qr_standard, "field 'mButtonInstallANewICamHdWithQR' and method 'onClickInstallMethodGroup'");
        target.mButtonInstallANewICamHdWithQR = (Button) finder.castView(view, R.id.button_qr_standard, "field 'mButtonInstallANewICamHdWithQR'");
        view.setOnClickListener(new InstallMethodGroupClickC(this, target, finder));
        view = (View) finder.findRequiredView(source, R.id.button_wps_standard, "field 'mButtonInstallANewICamHdWithNet' and method 'onClickInstallMethodGroup'");
        target.mButtonInstallANewICamHdWithNet = (Button) finder.castView(view, R.id.button_wps_standard, "field 'mButtonInstallANewICamHdWithNet'");
        view.setOnClickListener(new InstallMethodGroupClickD(this, target, finder));
    }

    /**
     * Only the fields are set to null; the click listeners set in inject are left on the views.
     */
    @Override
    public void reset(T target) {
        target.mInstallStandardLayout = null;
        target.mApStandardLayout = null;
        target.mQrStandardLayout = null;
        target.mWpsStandardLayout = null;
        target.mButtonInstallANewICamHd = null;
        target.mButtonInstallANewICamHdWithAP = null;
        target.mButtonInstallANewICamHdWithQR = null;
        target.mButtonInstallANewICamHdWithNet = null;
    }
}
