/*
 * Listens for the "RECEIVED_AP_SETTING" broadcast and passes its "AP_SETTING" extra to the
 * fragment, which then adds the Wi-Fi list fragment built from that string.
 */
package eu.evrolor.cerebro.setting.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ApSettingReceiver extends BroadcastReceiver {
    final MiscFrag fragment;

    ApSettingReceiver(MiscFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if ("RECEIVED_AP_SETTING".equals(intent.getAction())) {
                // The value is stored on the fragment before the call, so the fragment keeps the
                // argument it last built the list from.
                fragment.apSettingArg = intent.getStringExtra("AP_SETTING");
                fragment.addWifiListFragment(fragment.apSettingArg);
            }
        } catch (Exception e) {
        }
    }
}
