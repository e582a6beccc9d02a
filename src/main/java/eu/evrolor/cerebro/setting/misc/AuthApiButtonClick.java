/*
 * Routes a debounced click on the authorization API button to the fragment's onClickAuthApiBtn.
 * The ButterKnife base class ignores repeat clicks that arrive inside its debounce window.
 */
package eu.evrolor.cerebro.setting.misc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthApiButtonClick extends DebouncingOnClickListener {
    final MiscFrag$$ViewInjector injector;
    final MiscFrag fragment;

    AuthApiButtonClick(MiscFrag$$ViewInjector injector, MiscFrag fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickAuthApiBtn();
    }
}
