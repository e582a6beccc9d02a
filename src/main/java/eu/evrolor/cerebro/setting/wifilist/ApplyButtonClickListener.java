/*
 * Click handler for the apply button that casts the clicked view to FrameLayout and passes it to
 * WifiListFrag.onClickApplyBtn. DebouncingOnClickListener ignores clicks that arrive too soon
 * after one it has handled.
 */
package eu.evrolor.cerebro.setting.wifilist;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class ApplyButtonClickListener extends DebouncingOnClickListener {
  final WifiListFrag$$ViewInjector injector;
  final WifiListFrag frag;
  final ButterKnife.Finder finder;

  ApplyButtonClickListener(WifiListFrag$$ViewInjector injector, WifiListFrag frag, ButterKnife.Finder finder) {
    this.injector = injector;
    this.frag = frag;
    this.finder = finder;
  }

  @Override
  public void doClick(View v) {
    // castParam checks the view's type and, if the cast fails, names doClick and argument 0 of
    // onClickApplyBtn in the error.
    frag.onClickApplyBtn(finder.<FrameLayout>castParam(v, "doClick", 0, "onClickApplyBtn", 0));
  }
}
