/*
 * Runs on the executor to close and clear the channel, mark the connection disconnected, shut down
 * the event loops and stop the executor.
 */
package app.aws;

class ShutdownTask implements Runnable {
    final RelayConnection owner;

    ShutdownTask(RelayConnection owner0) {
        owner = owner0;
    }

    public void run() {
        if (owner.channel != null) {
            owner.channel.close();
            owner.channel = null;
            owner.connected = false;
        }
        owner.eventLoopGroup.shutdownGracefully();
        owner.executor.shutdownNow();
    }
}
