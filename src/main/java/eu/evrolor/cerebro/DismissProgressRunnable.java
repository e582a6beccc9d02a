/*
 * Closes the music player's progress dialog and clears the field, so ShowProgressRunnable creates
 * a fresh dialog next time.
 */
package eu.evrolor.cerebro;

class DismissProgressRunnable implements Runnable {
     final MusicPlayerActivity activity;

     DismissProgressRunnable(MusicPlayerActivity activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          // If the dialog is already null, dismiss throws and the exception is caught, so a second
          // run only prints a stack trace.
          try {
               activity.progressDialog.dismiss();
               activity.progressDialog = null;
          } catch (Exception e) {
               e.printStackTrace();
          }
     }
}
