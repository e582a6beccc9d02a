/*
 * Forwards check changes of a compound button to the video fragment's show-resolution handler with
 * only the new checked state; the button argument is ignored.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.widget.CompoundButton;

class ShowResolutionCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final VideoFrag$$ViewInjector injector;
  final VideoFrag target;

  ShowResolutionCheckedListener(VideoFrag$$ViewInjector injector, VideoFrag frag) {
    this.injector = injector;
    this.target = frag;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    this.target.onSwitchShowResolutionCheckedChanged(isChecked);
  }
}
