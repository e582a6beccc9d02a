/*
 * Click handler bound to the add-viewer button by ViewerFrag$$ViewInjector. ButterKnife's
 * debouncing base class drops rapid repeat clicks, and doClick forwards the rest to
 * ViewerFrag.onClickAddViewerBtn.
 */
package eu.evrolor.cerebro.setting.viewer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class AddViewerClickListener extends DebouncingOnClickListener {
    final ViewerFrag$$ViewInjector injector;
    final ViewerFrag fragment;

    AddViewerClickListener(ViewerFrag$$ViewInjector injector, ViewerFrag fragment) {
        super();

        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickAddViewerBtn(view);
    }
}
