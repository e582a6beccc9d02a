/*
 * Writes one HeartbeatPacket through writeBytes on the executor thread and logs an error when the
 * write fails or times out.
 */
package app.aws;

import android.util.Log;

import app.device.packet.HeartbeatPacket;

class WriteInfoTask implements Runnable {
    final RelayConnection owner;

    WriteInfoTask(RelayConnection owner0) {
        this.owner = owner0;
    }

    @Override
    public void run() {
        if (!owner.writeBytes((new HeartbeatPacket()).toBytes())) {
            Log.e(RelayConnection.TAG, "doWebRtcInfo() Write msg fails!");
        }
    }
}
