/*
 * Handles taps on alert list rows. Outside selection mode a tap opens the alert pager at that
 * position. In selection mode it toggles the row's checkbox and stores the check in the alert
 * database, keeping selectedCount and allSelected in step.
 */
package eu.evrolor.cerebro.alert;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final AlertActivity activity;

    ItemClickListener(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if (!this.activity.selectionMode) {
            this.activity.openAlertPager(position);
        } else {
            // Without the alert database the tap is ignored, checkbox included.
            if (null == this.activity.mAlertItemDB) {
                return;
            }
            AlertActivity.ViewHolder holder = (AlertActivity.ViewHolder) view.getTag();
            holder.checkBox.toggle();
            this.activity.mAlertItemDB.updateImageCheck(holder.alertId, holder.checkBox.isChecked());
            // The count moves by one per tap instead of being recounted from the database.
            this.activity.selectedCount = holder.checkBox.isChecked() ? this.activity.selectedCount + 1 :
                this.activity.selectedCount - 1;

            int totalCount = this.activity.mAlertItemDB.countImages();
            // Selection is complete when the count equals countImages, for example 5 of 5. The
            // adapter is refreshed only when allSelected flips, not on every tap.
            if (this.activity.selectedCount == totalCount) {
                this.activity.allSelected = true;
                this.activity.refreshAdapter();
            } else if (this.activity.allSelected) {
                this.activity.allSelected = false;
                this.activity.refreshAdapter();
            }
        }
    }

}
