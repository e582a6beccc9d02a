/*
 * The first stage of applying zone settings. On failure it shows a failure toast, clears busy and
 * closes the fragment's connection. On success it shows a success toast and sends the same zones
 * as a route table, leaving busy set for ScheduledResponseCallback to clear.
 */
package eu.evrolor.cerebro.live;

import app.aws.RelayClient;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class ZoneSettingCallback2
        implements RelayClient.ResultCallback {
    final LiveFragment owner;
    final int[][] zones;

    ZoneSettingCallback2(LiveFragment paramLiveFragment, int[][] paramArrayOfInt) {
        owner = paramLiveFragment;
        zones = paramArrayOfInt;
    }

    @Override
    public void onFailure(int paramInt) {
        UiHelper.showToastRes(this.owner.activity, R.string.zone_home_setting_fail);
        this.owner.busy = false;
        this.owner.closeConnection();
    }

    @Override
    public void onResult(int paramInt, byte[] paramArrayOfByte) {
        UiHelper.showToastRes(this.owner.activity, R.string.zone_home_setting_success);
        this.owner.relayCommand.sendRouteTable(this.zones, new ScheduledResponseCallback(this));
    }
}
