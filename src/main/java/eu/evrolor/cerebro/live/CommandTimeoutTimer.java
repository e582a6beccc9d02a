/*
 * Runs a periodic sweep for RtcCommandSender. On each one-second tick it locks the pending command
 * map, reports TIME_OUT to every accumulator whose isTimedOut returns true, and removes that
 * entry. onFinish restarts the countdown so the sweep keeps going.
 */
package eu.evrolor.cerebro.live;

import android.os.CountDownTimer;

import java.util.Iterator;
import java.util.Map;

class CommandTimeoutTimer extends CountDownTimer {
    final RtcCommandSender owner;
    CommandTimeoutTimer(RtcCommandSender sender,long millisInFuture,long countDownInterval){
        super(millisInFuture,countDownInterval);
        owner = sender;
    }


    @Override
    public void onFinish() {
        // Restarting here keeps the sweep running even after the very long countdown runs out.
        this.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        synchronized(owner.pendingCommands) {

            if(owner.pendingCommands.size() > 0) {
                Iterator iter = owner.pendingCommands.entrySet().iterator();

                while(iter.hasNext()) {
                    Map.Entry entry = (Map.Entry)iter.next();
                    if(entry.getValue() != null) {
                        if(((HttpResponseAccumulator)entry.getValue()).isTimedOut()) {
                            ((HttpResponseAccumulator)entry.getValue()).onError(RtcCommandSender.CommandErrorCode.TIME_OUT.code);
                            // Removing through the iterator lets the map shrink during the loop
                            // without a ConcurrentModificationException.
                            iter.remove();
                        }

                    }
                }
            }

        }
    }
}
