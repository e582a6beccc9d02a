/*
 * Wraps a load of the given CloudActivity folder path so that it can be posted or scheduled as a
 * Runnable.
 */
package eu.evrolor.cerebro;

class OpenFolderRunnable implements Runnable {
     final CloudActivity activity;
     final String path;

     OpenFolderRunnable(CloudActivity activity, String path) {
          this.activity = activity;
          this.path = path;
     }

     @Override
     public void run() {

          activity.loadFolder(path);
     }
}
