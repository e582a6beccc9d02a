/*
 * Counts taps on a view and deletes the current group once enough taps come in a row, but only if
 * a network is available. Each tap cancels owner.refreshRunnable and posts it again 5000 ms later,
 * so it runs only after five seconds without a tap.
 */
package eu.evrolor.cerebro.group;

import android.view.View;
import android.widget.Toast;

import com.evrolor.icam.util.NetworkUtils;

class SecretTapListener implements View.OnClickListener {

    final EvrolorGroupAct owner;

    SecretTapListener(EvrolorGroupAct owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handler.removeCallbacks(owner.refreshRunnable);
        // enough taps in a row, each within 5 seconds of the last, delete the group
        if (owner.selectedCount > 10) {
            owner.selectedCount = 0;
            Toast.makeText(owner.context, "Secret task", Toast.LENGTH_SHORT).show();
            if (!NetworkUtils.isNetworkAvailable(owner.context)) {
                Toast.makeText(owner.context, "Network does not connect!!", Toast.LENGTH_SHORT)
                     .show();
            } else {
                owner.deleteGroup();
            }
        } else {
            owner.selectedCount ++;
            owner.postDelayedTask(owner.refreshRunnable, 5000L);
        }
    }
}
