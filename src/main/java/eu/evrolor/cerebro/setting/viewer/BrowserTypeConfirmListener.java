/*
 * OK handler of the browser-type dialog. It reads the checked button from the dialog's radio group
 * and has ViewerFrag.addViewer post a request for the viewer name captured when the dialog was
 * built.
 */
package eu.evrolor.cerebro.setting.viewer;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.OpenMode;

class BrowserTypeConfirmListener implements DialogInterface.OnClickListener {
    final ViewerFrag fragment;
    final RadioGroup typeGroup;
    final String viewerName;

    BrowserTypeConfirmListener(ViewerFrag fragment, RadioGroup typeGroup, String viewerName) {
        this.fragment = fragment;
        this.typeGroup = typeGroup;
        this.viewerName = viewerName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OpenMode chooseType = OpenMode.UNKNOWN;
        int chooseId = typeGroup.getCheckedRadioButtonId();
        // Only the multi button selects BROWSER_MULTIPLE. Any other id, including -1 when nothing
        // is checked, falls back to BROWSER_ONCE, so UNKNOWN is never passed on.
        if (chooseId == R.id.viewer_radio_browser_multi) {
            chooseType = OpenMode.BROWSER_MULTIPLE;
        } else {
            chooseType = OpenMode.BROWSER_ONCE;
        }
        Logger.logDebug("Dialog choose: " + chooseType.toString());

        fragment.addViewer(viewerName, chooseType);
    }
}
