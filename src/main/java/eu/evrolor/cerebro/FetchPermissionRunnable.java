/*
 * Runs the blocking permission-id lookup off the UI thread. It caches the id on the activity for
 * later deletes, then sends the delete request.
 */
package eu.evrolor.cerebro;

class FetchPermissionRunnable implements Runnable {

    final CloudActivity activity;
    final String fileId;

    FetchPermissionRunnable(CloudActivity activity, String fileId){
        this.activity = activity;
        this.fileId = fileId;
    }

    @Override
    public void run() {

        // The id is stored before the delete is sent, so later calls to deleteDriveFile skip the
        // lookup.
        activity.permissionId = activity.fetchPermissionId();

        activity.sendDeleteRequest("https://www.googleapis.com/drive/v3/files/" + fileId +
                "/permissions/" + activity.permissionId);
    }
}
