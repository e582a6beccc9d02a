/*
 * Opens the upgrade screen for the home menu's current device when the dialog button is pressed,
 * passing true as the third argument of MinimalUpgradingActivity.createIntent.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

import eu.evrolor.cerebro.upgrade.MinimalUpgradingActivity;

class UpgradeOnClickListener implements DialogInterface.OnClickListener {
     final MainMenuActivity activity;

     UpgradeOnClickListener(MainMenuActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          activity.startActivity(MinimalUpgradingActivity.createIntent(activity, activity.currentDeviceId(), true));
     }
}
