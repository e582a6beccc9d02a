/*
 * Requests a new token with the three stored strings and an empty first argument; if that returns
 * true it checks tokenValid, showing an authorization-server error and stopping when false,
 * otherwise it requests again and shows the invalid-auth message if that also returns true.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.UiHelper;

class DriveAuthRetry implements Runnable {
	final String secondary;
	final String primary;
	final CloudActivity activity;
	final String tertiary;

	/**
	 * str1, str2, str3 map to primary, secondary, tertiary, the order passed to requestToken.
	 */
	DriveAuthRetry(CloudActivity activity, String str1, String str2, String str3) {
		this.primary = str1;
		this.secondary = str2;
		this.tertiary = str3;
		this.activity = activity;
	}

	@Override
	public void run() {
		// Get a new token
		if ( activity.requestToken("", primary, secondary, tertiary) ) {
			
			if ( activity.tokenValid == false ) {
				UiHelper.showError(this.activity, R.string.google_drive_connect_authorization_server_error, true);
				return;
			}

			// Try again
			if ( activity.requestToken("", primary, secondary, tertiary) ) {
				activity.showMessage(R.string.setting_invalid_auth);
			}
		}

	}
}
