/*
 * Reads the permission id again through the cloud activity and stores the result in the activity's
 * permissionId field.
 */
package eu.evrolor.cerebro;

class RefreshStateRunnable implements Runnable {
    final CloudActivity activity;

    RefreshStateRunnable(CloudActivity activity) {
        this.activity = activity;
    } 
    
    public void run() {
        this.activity.permissionId = this.activity.fetchPermissionId();
    } 
}
