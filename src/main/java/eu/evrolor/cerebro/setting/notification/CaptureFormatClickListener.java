/*
 * Turns a click on one of the three alert-format radio buttons into a CaptureType and passes it to
 * the owning CaptureFormatFrag through sendAlertMessageType, once per click.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;
import android.widget.RadioButton;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CaptureType;

class CaptureFormatClickListener implements View.OnClickListener {
    final CaptureFormatFrag fragment;

    CaptureFormatClickListener(CaptureFormatFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        RadioButton b = (RadioButton) v;
        CaptureType type = CaptureType.UNKNOWN;
        switch (b.getId()) {
            case R.id.button_alert_snapshot:
                type = CaptureType.TEXTSHOT;
                break;
            case R.id.button_alert_text:
                type = CaptureType.TEXT;
                break;
            case R.id.button_alert_video:
                type = CaptureType.VIDEO;
                break;
            // Ids other than the three buttons still reach the fragment, but as
            // CaptureType.UNKNOWN.
            default:
                type = CaptureType.UNKNOWN;
        }
        fragment.sendAlertMessageType(type);
    }
}
