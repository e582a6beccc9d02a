/*
 * Sets the cloud activity's storage type from the chosen dialog row (0 for ACloud, 1 for Google
 * Drive), then loads the "root" folder of that storage.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class CloudRootChoiceListener implements DialogInterface.OnClickListener {
     final CloudActivity activity;

     CloudRootChoiceListener(CloudActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          switch (which) {
               case 0:
                    activity.storageType = CloudActivity.StorageType.ACLOUD;
                    break;
               case 1:
                    activity.storageType = CloudActivity.StorageType.GOOGLE_DRIVE;
                    break;
               default:
                    throw new IllegalArgumentException("Invalid cloud argument");
          }
          // This line is reached only after a valid choice, because any other index throws first,
          // so the storage type is always set before the load.
          activity.loadFolder("root");
     }
}
