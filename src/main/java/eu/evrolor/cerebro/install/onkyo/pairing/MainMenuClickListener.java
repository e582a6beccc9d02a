/*
 * Handles the cancel button of the camera-missing dialog. It starts the main menu activity from
 * the pairing fragment, reached through the retry listener and its configure step.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import eu.evrolor.cerebro.MainMenuActivity;

class MainMenuClickListener implements DialogInterface.OnClickListener {
    final CameraRetryListener retry;

    MainMenuClickListener(CameraRetryListener listener) {
        retry = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment fragment = retry.step.owner;
        fragment.startActivity(new Intent(fragment.getActivity(), MainMenuActivity.class));
    }
}
