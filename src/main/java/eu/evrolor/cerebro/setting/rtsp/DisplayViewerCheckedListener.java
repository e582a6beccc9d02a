/*
 * Forwards check changes of a compound button to the video fragment's display-viewer handler,
 * passing only the new checked state.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.widget.CompoundButton;

class DisplayViewerCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final VideoFrag$$ViewInjector injector;
  final VideoFrag target;

  DisplayViewerCheckedListener(VideoFrag$$ViewInjector injector, VideoFrag frag) {
    this.injector = injector;
    this.target = frag;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // The button itself is dropped, so the fragment learns the new state but not which button
    // changed.
    this.target.onSwitchDisplayViewerCheckedChanged(isChecked);
  }
}
