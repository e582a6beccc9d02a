/*
 * Debounced click handler that casts the clicked view to RadioButton and hands it to the
 * streaming-resolution fragment's max-stream-resolution group handler.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class MaxStreamResClickListener3 extends DebouncingOnClickListener {
  final StreamingResolutionFrag$$ViewInjector injector;
  final ButterKnife.Finder f;
  final StreamingResolutionFrag target;

  MaxStreamResClickListener3(StreamingResolutionFrag$$ViewInjector injector, StreamingResolutionFrag frag, ButterKnife.Finder finder) {
    this.injector = injector;
    this.target = frag;
    this.f = finder;
  }

  @Override
  public void doClick(View view) {
    // The cast view lets the shared handler tell which radio button was clicked; castParam names
    // doClick and onClickMaxStreamResGroup if the cast fails.
    this.target.onClickMaxStreamResGroup((RadioButton)this.f.castParam(view, "doClick", 0, "onClickMaxStreamResGroup", 0));
  }
}
