/*
 * Opens this app's page in the system application settings, where permissions can be granted, and
 * finishes MainActivity.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
     final MainPermissionCallback host;

     OpenAppSettingsClickListener(MainPermissionCallback host) {
          this.host = host;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          // The "package" scheme with the app's package name, as in package:com.example.app,
          // selects which app's details page opens.
          Uri uri = Uri.fromParts("package", host.activity.getPackageName(), null);
          intent.setData(uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it.
          intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          host.activity.startActivity(intent);
          host.activity.finish();
     }
}
