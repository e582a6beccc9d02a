/*
 * Turns a media server resolution radio choice into a numeric code on the fragment, then posts a
 * ModeLevelPair of the switch state and that code. The fragment attaches this listener only while
 * the media server switch is on.
 */
package eu.evrolor.cerebro.setting.misc;

import android.widget.RadioGroup;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.ToggleState;
import app.mainthread.MainThreadProvider;

class MediaServerResolutionListener implements RadioGroup.OnCheckedChangeListener {
    final MiscFrag fragment;

    MediaServerResolutionListener(MiscFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // The codes rise with resolution: 360 maps to 0, 480 to 1, 720 to 2 and 1080 to 3. For
            // example, checking the 720 button stores 2.
            case R.id.radiobutton_media_server_1080:
                fragment.mediaServerResolution = 3;
                break;
            case R.id.radiobutton_media_server_360:
                fragment.mediaServerResolution = 0;
                break;
            case R.id.radiobutton_media_server_480:
                fragment.mediaServerResolution = 1;
                break;
            case R.id.radiobutton_media_server_720:
                fragment.mediaServerResolution = 2;
                break;
            // An unmatched id keeps the previous code, and that code is still posted below.
            default:
                break;
        }

        // The posted state is read from the switch at the time of the change, not cached.
        MainThreadProvider.getInstance().post(new ModeLevelPair(fragment.mSwitchMediaServerEnable.isChecked() ? ToggleState.ON : ToggleState.OFF, fragment.mediaServerResolution));
    }
}
