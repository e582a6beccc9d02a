/*
 * Debounced click handler that passes the clicked view on to the fragment's onClickRtspResolution,
 * so that one method can tell which view was clicked.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RtspResolutionClickListener extends DebouncingOnClickListener {
  final RtspFragment$$ViewInjector injector;
  final RtspFragment target;

  RtspResolutionClickListener(RtspFragment$$ViewInjector injector, RtspFragment fragment) {
    this.injector = injector;
    this.target = fragment;
  }

  @Override
  public void doClick(View view) {
    this.target.onClickRtspResolution(view);
  }
}
