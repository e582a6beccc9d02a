/*
 * Reacts to the RTSP switch: turning it on while the fragment's recordingEnabled is set opens a
 * yes/no note dialog whose two listeners decide the outcome; every other change posts a FlagEvent
 * with the new state at once.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.widget.CompoundButton;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import app.mainthread.MainThreadProvider;

class RtspSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final RtspFragment fragment;

  RtspSwitchCheckedListener(RtspFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // Switching on while the flag is set asks for confirmation first
    if ((isChecked) && (this.fragment.recordingEnabled)) {
      // Nothing is posted here; FlagEvent(true) follows only from the yes listener, while the no
      // listener refreshes the fragment's views.
      UiHelper.showDialog(this.fragment.getActivity(), 0, R.string.rtsp_note, R.string.common_yes, new RtspNoteConfirmListener(this), 0, null, R.string.common_no, new RtspNoteCancelListener(this));
    } else {
      // For example, unchecking with recordingEnabled true skips the dialog and posts
      // FlagEvent(false).
      MainThreadProvider.getInstance().post(new FlagEvent(isChecked));
    }
  }
}
