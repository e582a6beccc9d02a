/*
 * On each scroll, enables pull-to-refresh only while the list is visible, scrolled to its first
 * row and not in selection mode. It also asks the activity for the next page once few rows remain.
 */
package eu.evrolor.cerebro.alert;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final AlertActivity activity;

    ListScrollListener(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While the list is not visible, for example during a reload, the refresh layout's enabled
        // state is left unchanged.
        if (this.activity.refreshLayout != null && this.activity.alertList.getVisibility() == View.VISIBLE) {
            if (firstVisibleItem == 0 && !this.activity.selectionMode) {
                this.activity.refreshLayout.setEnabled(true);
            } else {
                this.activity.refreshLayout.setEnabled(false);
            }
        }
        // Fires when 200 or fewer rows remain from the first visible one; for example, 150 rows
        // with row 10 first gives 140. It runs on every scroll callback in that range, so
        // loadNextPage is called repeatedly.
        if (totalItemCount - firstVisibleItem <= 200) {
            this.activity.loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // nothing
    }
}
