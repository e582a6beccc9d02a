/*
 * Timer task that polls for network availability after installation. On the tenth run, or as soon
 * as the network is up, it cancels the fragment's refreshTimer and posts PostInstallLaunchTask to
 * the UI thread.
 */
package eu.evrolor.cerebro.install.frag;

import com.evrolor.icam.util.NetworkUtils;

import java.util.TimerTask;

class ConnectionPollTimerTask extends TimerTask {

    final InstallCompleteFrag frag;

    int attempts = 0;

    ConnectionPollTimerTask(InstallCompleteFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        attempts++;

        // Runs while the fragment is detached still count as attempts but do nothing else.
        if (this.frag.isAdded()) {
            boolean timeout = attempts >= 10;
            if (timeout || NetworkUtils.isNetworkAvailable(this.frag.getActivity())){
                this.frag.refreshTimer.cancel();
                this.frag.getActivity().runOnUiThread(new PostInstallLaunchTask(this));
            }
        }
    }
}
