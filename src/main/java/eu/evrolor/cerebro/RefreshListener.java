package eu.evrolor.cerebro;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull to refresh: the folder shown is listed again. */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CloudActivity activity;

    RefreshListener(CloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshLayout.setRefreshing(false);
        activity.loadFolder(activity.currentFolderId);
    }
}
