/*
 * On click, flips the selected state of a day button, but only if its id is in the fragment's
 * dayButtonIds. Each match is logged.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;

import java.util.Iterator;

import com.evrolor.icam.util.Logger;

class ToggleSelectionClickListener
        implements View.OnClickListener {

    final IntervalShotSubMenuFrag frag;

    ToggleSelectionClickListener(IntervalShotSubMenuFrag intervalshotsubmenufrag) {
        frag = intervalshotsubmenufrag;
    }

    public void onClick(View view) {
        Iterator iterator = frag.dayButtonIds.iterator();
        // The loop keeps scanning after a match, so an id listed twice would be flipped twice and
        // end up unchanged.
        do {
            if (!iterator.hasNext()) {
                break;
            }
            int i = ((Integer) iterator.next()).intValue();
            if (i == view.getId()) {
                Logger.buildLogMessage((new StringBuilder()).append("id: ").append(i).toString());
                if (view.isSelected()) {
                    view.setSelected(false);
                } else
                {
                    view.setSelected(true);
                }
            }
        } while (true);
    }
}
