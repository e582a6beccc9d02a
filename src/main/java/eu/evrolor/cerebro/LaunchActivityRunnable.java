/*
 * Starts the activity described by the intent that HomeIntentFactory builds for MainActivity.
 */
package eu.evrolor.cerebro;

class LaunchActivityRunnable implements Runnable {
     final MainActivity activity;

     LaunchActivityRunnable(MainActivity activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          activity.startActivity(new HomeIntentFactory(activity).get());
     }
}
