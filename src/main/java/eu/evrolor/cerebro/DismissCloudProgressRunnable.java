/*
 * Closes the cloud activity's progress dialog and clears the field, so the next show creates a
 * fresh dialog.
 */
package eu.evrolor.cerebro;

class DismissCloudProgressRunnable implements Runnable {
    final CloudActivity activity;

    DismissCloudProgressRunnable(CloudActivity activity) {
        this.activity = activity;
    } 
    
    public void run() {
        // Any exception is printed and swallowed; the field keeps its value if dismiss throws.
        try {
            this.activity.progressDialog.dismiss();
            this.activity.progressDialog = null;
        } catch(Exception ex) {
            ex.printStackTrace();
        } 
    } 
}
