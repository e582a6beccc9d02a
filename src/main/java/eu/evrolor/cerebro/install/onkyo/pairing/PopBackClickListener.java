/*
 * Handles the retry button of the camera-missing dialog. It hides the fragment's progress dialog,
 * then pops the fragment back stack of its activity.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import android.content.DialogInterface;

class PopBackClickListener implements DialogInterface.OnClickListener {
    final CameraRetryListener retry;

    PopBackClickListener(CameraRetryListener listener) {
        retry = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        retry.step.owner.hideProgress();
        retry.step.owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
