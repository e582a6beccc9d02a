/*
 * Closes the main menu's progress dialog and nulls the field, so a later show builds a new dialog.
 */
package eu.evrolor.cerebro;

class DismissMainMenuProgressRunnable implements Runnable {
    final MainMenuActivity activity;

    DismissMainMenuProgressRunnable(MainMenuActivity activity) {
        this.activity = activity;
    } 
    
    public void run() {
        // An exception is printed and ignored, and in that case the field is not cleared.
        try {
            this.activity.progressDialog.dismiss();
            this.activity.progressDialog = null;
        } catch(Exception ex) {
            ex.printStackTrace();
        } 
    } 
}
