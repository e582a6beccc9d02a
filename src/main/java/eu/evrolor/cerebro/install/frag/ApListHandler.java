/*
 * Renders the access-point names into the fragment's table, two names per row, with each cell a
 * bullet-prefixed TextView whose tap goes to an ApClickListener. Each message carries the whole
 * name list, so the table is cleared and rebuilt rather than appended to.
 */
package eu.evrolor.cerebro.install.frag;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.TableRow;
import android.widget.TextView;

import eu.evrolor.cerebro.R;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import java.util.ArrayList;

class ApListHandler extends Handler {

    final ApListFrag frag;

    ApListHandler(ApListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be an ArrayList of names; ApScanRunnable sends the fragment's own apNames
        // list.
        ArrayList<String> apNames = (ArrayList<String>) msg.obj;
        // Without the table there is nowhere to draw, so the message is dropped after logging.
        if (frag.mApListTable == null) {
            Logger.logError("mApListTable is null");
            return;
        }

        frag.mApListTable.removeAllViews();

        for (int i = 0; i < apNames.size(); ) {
            LayoutInflater inflater = frag.activity.getLayoutInflater();
            TableRow tableRow = (TableRow) inflater.inflate(R.layout.layout_device_ap_row, null);
            try {
                // j covers this row's two indices, i and i+1, and j % 2 picks the left or the
                // right cell.
                for (int j = i; j < i + 2; j++) {
                    try {
                        int cell = (j % 2);
                        int aplistCelId;
                        switch (cell) {
                            case 0:
                                aplistCelId = R.id.aplist_cell1;
                                break;
                            case 1:
                                aplistCelId = R.id.aplist_cell2;
                                break;
                            default:
                                throw new IllegalArgumentException("Unexpected error");
                        }

                        // With an odd count, the last row's second get throws
                        // IndexOutOfBoundsException and is caught below, so 3 names give rows
                        // [0,1] and [2], with the right cell left as inflated.
                        String item = apNames.get(j);
                        TextView cellView = (TextView) tableRow.findViewById(aplistCelId);
                        SpannableString s = new SpannableString("\u25cf " + item);
                        // The highlight colour spans only index 0 to 1, the bullet, so the name
                        // keeps the default colour.
                        s.setSpan(new ForegroundColorSpan(frag.getResources().getColor(R.color.highlight)), 0, 1, 33);
                        cellView.setText(s);
                        cellView.setOnClickListener(new ApClickListener(this, item));

                        UiHelper.applyTextStyle((TextView) tableRow.findViewById(R.id.aplist_cell1), false, 1.3);
                        UiHelper.applyTextStyle((TextView) tableRow.findViewById(R.id.aplist_cell2), false, 1.3);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        break;
                    } catch (Exception e) {
                        Logger.buildLogMessage("At the end of apList");
                        break;
                    }
                }
            } finally {
                // The row is added even when a cell fails, so a half-filled last row still shows.
                frag.mApListTable.addView(tableRow);
            }
            i = i + 2;
        }
    }
}
