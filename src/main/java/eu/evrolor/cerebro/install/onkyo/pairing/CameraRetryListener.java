/*
 * Polls a newly added camera after setup. A device command goes through the relay client, and on
 * success a get-all-config CGI request follows, whose reply goes to ReadyCallback. A failure in
 * either step counts one poll on the owning fragment and schedules another check, and once the
 * count reaches 24 a dialog reports the camera missing.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import com.evrolor.icam.uiwidget.Dialogs.ConfirmDialogBuilder;
import com.evrolor.icam.util.CameraStore;
import app.aws.RelayClient;
import app.cgi.payload.CgiPayload;
import app.cgi.request.EmptyRequest;
import app.cgi.request.GetAllCfgRequest;

import eu.evrolor.cerebro.R;

class CameraRetryListener implements RelayClient.ResultCallback {
    final ConfigureRunnable step;

    CameraRetryListener(ConfigureRunnable configureRunnable) {
        step = configureRunnable;
    }

    /**
     * The counter lives on the fragment, so it is shared by every listener of this step. For
     * example, with a count of 23, the next failure makes it 24 and shows the dialog instead of
     * rescheduling.
     */
    final void retry() {
        step.owner.pollCount++;
        if (step.owner.pollCount >= 24) {
            showCameraMissingDialog();
        } else {
            step.owner.scheduleDeviceCheck(step.device);
        }
    }

    @Override
    public void onFailure(int retStatus) {
        retry();
    }

    @Override
    public void onResult(int retStatus, byte[] content) {
        step.owner.relayClient.sendRequest(new CgiPayload(new GetAllCfgRequest(new EmptyRequest())), new ReadyCallback(this));
    }

    /**
     * Removes the stored camera before offering cancel, which opens the main menu, or retry, which
     * pops the back stack.
     */
    private void showCameraMissingDialog() {
        CameraStore.getInstance().removeCamera(step.owner.deviceSkypeId);
        ConfirmDialogBuilder b = new ConfirmDialogBuilder(step.owner.getActivity());
        b.setMessage("Camera missing.");
        b.setNegativeButton(android.R.string.cancel, new MainMenuClickListener(this));
        b.setPositiveButton(R.string.common_retry, new PopBackClickListener(this));
        b.show();
    }
}
