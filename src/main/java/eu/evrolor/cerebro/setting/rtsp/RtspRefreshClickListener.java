/*
 * Debounced click handler that calls the fragment's refresh method; the clicked view is not passed
 * on, so any view bound to it triggers the same action.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RtspRefreshClickListener extends DebouncingOnClickListener {
  final RtspFragment$$ViewInjector injector;
  final RtspFragment target;

  RtspRefreshClickListener(RtspFragment$$ViewInjector injector, RtspFragment fragment) {
    this.injector = injector;
    this.target = fragment;
  }

  @Override
  public void doClick(View view) {
    this.target.onClickRtspRefreshBtn();
  }
}
