/*
 * Starts one authorization attempt when Start is pressed. It puts the dialog into its waiting
 * state, then calls sendAuthRequest.
 */
package eu.evrolor.cerebro.setting.misc;

import android.view.View;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class AuthRequestClickListener implements View.OnClickListener {
    final AuthApiDialog dialog;

    AuthRequestClickListener(AuthApiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The button is made unclickable and greyed so a second request cannot start while one is
        // pending. AuthFailureRunnable restores it.
        dialog.positiveButton.setClickable(false);
        dialog.positiveButton.setTextColor(dialog.activity.getResources().getColor(R.color.grey));
        dialog.progressBar.setVisibility(View.VISIBLE);
        dialog.statusText.setText("Waiting for authorization request...");
        // The screen is kept on during the wait. The flag is cleared by AuthFailureRunnable,
        // cancelAuth, or the receiver when the permission list opens.
        UiHelper.keepScreenOn(dialog.activity);
        dialog.sendAuthRequest();
    }
}
