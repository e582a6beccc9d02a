/*
 * Shows an information dialog with the interval description text and a single OK button. The OK
 * button is given a null listener, so it runs no handler of its own. The stored fragment is never
 * read here.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;

import eu.evrolor.cerebro.R;
import com.evrolor.icam.uiwidget.Dialogs;

class IntervalDescDialogListener implements View.OnClickListener {

    final IntervalShotSubMenuFrag frag;

    IntervalDescDialogListener(IntervalShotSubMenuFrag intervalshotsubmenufrag) {
        frag = intervalshotsubmenufrag;
    }

    public void onClick(View view) {
        Dialogs.ConfirmDialogBuilder confirmdialogbuilder = new Dialogs.ConfirmDialogBuilder(view.getContext());
        confirmdialogbuilder.setMessage(R.string.setting_soteria_interval_desc);
        confirmdialogbuilder.setPositiveButton(R.string.common_ok, null);
        confirmdialogbuilder.show();
    }
}
