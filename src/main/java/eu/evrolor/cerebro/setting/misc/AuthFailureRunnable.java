/*
 * Shows the outcome of a failed or timed-out authorization attempt on the waiting dialog. It
 * clears keep-screen-on, re-enables the Start button, hides the progress bar and writes the
 * message. Posted to the UI thread by showResult.
 */
package eu.evrolor.cerebro.setting.misc;

import android.view.View;
import android.widget.TextView;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class AuthFailureRunnable implements Runnable {
    final AuthApiDialog owner;
    final String message;

    AuthFailureRunnable(AuthApiDialog owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        UiHelper.clearKeepScreenOn(owner.activity);
        // This undoes what AuthRequestClickListener set, so the user can press Start again for a
        // new attempt.
        owner.positiveButton.setClickable(true);
        owner.positiveButton.setTextColor(owner.activity.getResources().getColor(R.color.dark_gray));
        owner.progressBar.setVisibility(View.GONE);
        TextView statusText = owner.statusText;
        // A null message means no specific reason is known, so the fixed authorization failure
        // string is shown.
        statusText.setText(message != null ? message : owner.activity.getResources().getString(R.string.setting_misc_authorization_failure));
    }
}
