/*
 * Dialog button handler that queues a download of the cloud activity's current item, using that
 * item's download URL and title, and then closes the side drawer.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class ConfirmRefreshClickListener implements DialogInterface.OnClickListener {
    final CloudActivity activity;

    ConfirmRefreshClickListener(CloudActivity activity) {
        this.activity = activity;
    } 
    
    public void onClick(DialogInterface dialog, int which) {
        this.activity.enqueueDownload(this.activity.currentItem.getDownloadUrl(), this.activity.currentItem.getTitle());
        this.activity.drawerLayout.closeDrawer(this.activity.drawerList);
    } 
}
