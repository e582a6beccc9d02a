/*
 * Handles an incoming data channel by failing: run throws a RuntimeException naming the channel's
 * label, so any such channel surfaces as an uncaught error on the thread that runs it.
 */
package eu.evrolor.cerebro.live;

import org.webrtc.DataChannel;

class DataChannelUnsupportedRunnable implements Runnable {
    final WebRTCActivity.PeerListener owner;
    DataChannelUnsupportedRunnable(WebRTCActivity.PeerListener owner, DataChannel channel) {
        this.owner = owner;
        this.channel = channel;
    }
    final DataChannel channel;

    @Override
    public void run() {
        throw new RuntimeException("We doesn't use data channels, but got: " + channel.label() + " anyway!");
    }
}
