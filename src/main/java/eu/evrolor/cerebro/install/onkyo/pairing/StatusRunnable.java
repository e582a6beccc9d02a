/*
 * Acts on the search outcome on the UI thread. A socket failure shows a connection error, a
 * missing device switches to relay install, and a forced stop does nothing.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import com.evrolor.icam.util.UiHelper;
import app.device.status.ConnectionState;

import eu.evrolor.cerebro.R;

class StatusRunnable implements Runnable {
   final StatusListener owner;
   final ConnectionState status;

   StatusRunnable(StatusListener statusListener, ConnectionState connectionState) {
      owner = statusListener;
      status = connectionState;
   }

   @Override
   public void run() {
      switch(status) {
      case CREATE_SOCKET_FAILED:
         UiHelper.showError(owner.owner.activity, R.string.live_connection_failed, true);
         break;
      case NOT_FOUND_DEV:
         owner.owner.startRelayInstall();
         // A null token makes removeCallbacksAndMessages drop every pending task on the fragment's
         // handler.
         owner.owner.handler.removeCallbacksAndMessages(null);
         break;
      case FORCE_STOPPED:
         break;
      default:
         // Any other state throws a RuntimeException on the UI thread.
         throw new RuntimeException("Shouldn\'t be here");
      }

   }
}
