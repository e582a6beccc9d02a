/*
 * Runnable posted to the UI thread by ConnectionPollTimerTask; it reaches the fragment through the
 * poller and starts PostInstallationActivity for the camera at the store's last position.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.Intent;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.install.PostInstallationActivity;

class PostInstallLaunchTask implements Runnable {

    final ConnectionPollTimerTask poller;

    PostInstallLaunchTask(ConnectionPollTimerTask poller) {
        this.poller = poller;
    }

    @Override
    public void run() {
        // RelaySetupJsonCallback sets that last position to count - 1 right after it adds a
        // camera.
        Intent intent = PostInstallationActivity.createIntent(
                this.poller.frag.getActivity(),
                CameraStore.getInstance().getCameraAt(CameraStore.getInstance().getLastPosition()).getId());
        this.poller.frag.startActivity(intent);
    }
}
