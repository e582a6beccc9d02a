/*
 * Updates the cloud list after a delete succeeds. It must run on the UI thread, because it changes
 * the adapter's data.
 */
package eu.evrolor.cerebro;

class RefreshAfterDeleteRunnable implements Runnable {

    final DeleteItemCallback parent;

    RefreshAfterDeleteRunnable(DeleteItemCallback parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        // Removes exactly the current item object, because VideoItem does not override equals.
        parent.activity.videos.remove(parent.activity.currentItem);
        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.dismissProgress();
        parent.activity.drawerLayout.closeDrawer(parent.activity.drawerList);
    }
}
