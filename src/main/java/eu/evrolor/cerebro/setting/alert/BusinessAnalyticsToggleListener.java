/*
 * Reacts to the business analytics switch. Turning it on does not publish at once: it shows a
 * confirmation message whose OK button, through ApplyFlagOkListener, later calls
 * publishChanges(true). Turning it off calls publishChanges(false) on the fragment immediately,
 * with no dialog.
 */
package eu.evrolor.cerebro.setting.alert;

import android.widget.CompoundButton;

import eu.evrolor.cerebro.R;
import com.evrolor.icam.uiwidget.Dialogs;

class BusinessAnalyticsToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener{


    final IntervalShotSubMenuFrag frag;

    BusinessAnalyticsToggleListener(IntervalShotSubMenuFrag intervalshotsubmenufrag) {
        frag = intervalshotsubmenufrag;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            Dialogs.ConfirmDialogBuilder confirmdialogbuilder = new Dialogs.ConfirmDialogBuilder(compoundbutton.getContext());
            confirmdialogbuilder.setMessage(R.string.motion_and_audio_notification_will_be_disabled_when_business_analytics_is_turned_on);
            confirmdialogbuilder.setPositiveButton(R.string.common_ok, new ApplyFlagOkListener(this, flag));
            confirmdialogbuilder.show();
            return;
        } else
        {
            frag.publishChanges(flag);
            return;
        }
    }
}
