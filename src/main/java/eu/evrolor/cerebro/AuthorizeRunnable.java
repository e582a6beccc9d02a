/*
 * Requests an access token for the cloud drive callback's activity, using the callback's key plus
 * three values passed in, and is meant to run on its own thread. After a successful request it
 * checks the activity's tokenValid flag: false shows an authorization server error, while true
 * repeats the same request and, if that also succeeds, shows the invalid-auth setting message.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.UiHelper;

class AuthorizeRunnable implements Runnable {
     final CloudDriveCallback host;
     final String firstValue;
     final String secondValue;
     final String thirdValue;

     AuthorizeRunnable(CloudDriveCallback host, String firstValue, String secondValue, String thirdValue) {
          this.host = host;
          this.firstValue = firstValue;
          this.secondValue = secondValue;
          this.thirdValue = thirdValue;
     }

     @Override
     public void run() {
          // When requestToken returns false, nothing is shown and the thread simply ends.
          if (host.activity.requestToken(host.key, firstValue, secondValue,
                  thirdValue)) {
               if (!host.activity.tokenValid)
                    UiHelper.showError(host.activity, R.string.google_drive_connect_authorization_server_error, true);
               else if (host.activity.requestToken(host.key, firstValue,
                       secondValue, thirdValue))
                    host.activity.showMessage(R.string.setting_invalid_auth);
          }
     }
}
