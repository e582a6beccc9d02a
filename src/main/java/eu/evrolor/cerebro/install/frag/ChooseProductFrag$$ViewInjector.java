/*
 * Connects ChooseProductFrag to its layout. inject binds the title text and the horizontal
 * scroller to fields. It also gives each of seven product image buttons a debounced listener that
 * forwards the clicked view, cast to ImageView, to onClickProduct. The buttons themselves are not
 * stored in fields, so reset has only the two bound fields to clear. The seven listener classes
 * behave alike and differ only in the button each is attached to.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import eu.evrolor.cerebro.R;

/**
 * Implements ButterKnife.Injector so ButterKnife.inject and ButterKnife.reset can drive it for a
 * ChooseProductFrag or a subclass.
 */
public class ChooseProductFrag$$ViewInjector<T extends ChooseProductFrag> implements ButterKnife.Injector<T> {

    /**
     * Attached to btn_ar2. DebouncingOnClickListener drops a click that arrives before the
     * previous one has finished dispatching.
     */
    class ChooseProductClickA extends DebouncingOnClickListener {
        final ButterKnife.Finder finder;
        final T target;
        final ChooseProductFrag$$ViewInjector<T> injector;

        ChooseProductClickA(ChooseProductFrag$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
            this.injector = injector;
            this.target = target;
            this.finder = finder;
        }

        @Override
        public void doClick(View p0) {
            // castParam fails with the method name and parameter position in its message if the
            // clicked view is not an ImageView. onClickProduct then picks the product from the
            // view's id.
            this.target.onClickProduct((ImageView) this.finder.castParam(p0, "doClick", 0, "onClickProduct", 0));
        }
    }

    /**
     * Attached to btn_ar3.
     */
    class ChooseProductClickB extends DebouncingOnClickListener {
        final ButterKnife.Finder finder;
        final T target;
        final ChooseProductFrag$$ViewInjector<T> injector;

        ChooseProductClickB(ChooseProductFrag$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
            this.injector = injector;
            this.target = target;
            this.finder = finder;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClickProduct((ImageView) this.finder.castParam(p0, "doClick", 0, "onClickProduct", 0));
        }
    }

    /**
     * Attached to btn_ar3s.
     */
    class ChooseProductClickC extends DebouncingOnClickListener {
        final ButterKnife.Finder finder;
        final T target;
        final ChooseProductFrag$$ViewInjector<T> injector;

        ChooseProductClickC(ChooseProductFrag$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
            this.injector = injector;
            this.target = target;
            this.finder = finder;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClickProduct((ImageView) this.finder.castParam(p0, "doClick", 0, "onClickProduct", 0));
        }
    }

    /**
     * Attached to btn_ar4.
     */
    class ChooseProductClickD extends DebouncingOnClickListener {
        final ButterKnife.Finder finder;
        final T target;
        final ChooseProductFrag$$ViewInjector<T> injector;

        ChooseProductClickD(ChooseProductFrag$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
            this.injector = injector;
            this.target = target;
            this.finder = finder;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClickProduct((ImageView) this.finder.castParam(p0, "doClick", 0, "onClickProduct", 0));
        }
    }

    /**
     * Attached to btn_icamhd.
     */
    class ChooseProductClickE extends DebouncingOnClickListener {
        final ButterKnife.Finder finder;
        final T target;
        final ChooseProductFrag$$ViewInjector<T> injector;

        ChooseProductClickE(ChooseProductFrag$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
            this.injector = injector;
            this.target = target;
            this.finder = finder;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClickProduct((ImageView) this.finder.castParam(p0, "doClick", 0, "onClickProduct", 0));
        }
    }

    /**
     * Attached to btn_icampro.
     */
    class ChooseProductClickF extends DebouncingOnClickListener {
        final ButterKnife.Finder finder;
        final T target;
        final ChooseProductFrag$$ViewInjector<T> injector;

        ChooseProductClickF(ChooseProductFrag$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
            this.injector = injector;
            this.target = target;
            this.finder = finder;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClickProduct((ImageView) this.finder.castParam(p0, "doClick", 0, "onClickProduct", 0));
        }
    }

    /**
     * Attached to btn_isensorhd.
     */
    class ChooseProductClickG extends DebouncingOnClickListener {
        final ButterKnife.Finder finder;
        final T target;
        final ChooseProductFrag$$ViewInjector<T> injector;

        ChooseProductClickG(ChooseProductFrag$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
            this.injector = injector;
            this.target = target;
            this.finder = finder;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClickProduct((ImageView) this.finder.castParam(p0, "doClick", 0, "onClickProduct", 0));
        }
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // fails if the view has another type, so a mismatched layout is caught here.
        target.mChooseTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_choose_product_title, "field 'mChooseTitle'"), R.id.txt_choose_product_title, "field 'mChooseTitle'");
        target.mhScrollView = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hScrollView, "field 'mhScrollView'"), R.id.hScrollView, "field 'mhScrollView'");
        // The product buttons are looked up only to receive listeners. The description mentions
        // just the method because no field is bound for them.
        View view = (View) finder.findRequiredView(source, R.id.btn_ar2, "method 'onClickProduct'");
        // Listeners capture target and finder and remain on the views after reset.
        view.setOnClickListener(new ChooseProductClickA(this, target, finder));
        view = (View) finder.findRequiredView(source, R.id.btn_ar3, "method 'onClickProduct'");
        view.setOnClickListener(new ChooseProductClickB(this, target, finder));
        view = (View) finder.findRequiredView(source, R.id.btn_ar3s, "method 'onClickProduct'");
        view.setOnClickListener(new ChooseProductClickC(this, target, finder));
        view = (View) finder.findRequiredView(source, R.id.btn_ar4, "method 'onClickProduct'");
        view.setOnClickListener(new ChooseProductClickD(this, target, finder));
        view = (View) finder.findRequiredView(source, R.id.btn_icamhd, "method 'onClickProduct'");
        view.setOnClickListener(new ChooseProductClickE(this, target, finder));
        view = (View) finder.findRequiredView(source, R.id.btn_icampro, "method 'onClickProduct'");
        view.setOnClickListener(new ChooseProductClickF(this, target, finder));
        view = (View) finder.findRequiredView(source, R.id.btn_isensorhd, "method 'onClickProduct'");
        view.setOnClickListener(new ChooseProductClickG(this, target, finder));
    }

    @Override
    public void reset(T target) {
        // Clears only the two bound fields, since the product buttons were never stored on the
        // fragment.
        target.mChooseTitle = null;
        target.mhScrollView = null;
    }
}
