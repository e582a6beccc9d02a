/*
 * Receives push messages and offers each data message to a fixed list of handlers. Every handler
 * whose accepts returns true gets to handle it, so one message can reach several handlers. A new
 * token triggers the same registration refresh that FCMIDService uses.
 */
package eu.evrolor.cerebro.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.push.fire.FireTrialPushHandler;
import eu.evrolor.cerebro.push.trial.TrialPushHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){
        super.onMessageReceived(remoteMessage);
        // An exception from any handler is swallowed, and it also stops the remaining handlers for
        // that message.
        try {
            // Messages with an empty data map are ignored. The handlers are built fresh for every
            // message.
            if(remoteMessage.getData().size() > 0) {
                List<PushHandler> pushHandlers = new ArrayList<>();
                pushHandlers.add(new PushMessageHandler(this));
                pushHandlers.add(new TrialPushHandler(this));
                pushHandlers.add(new FireTrialPushHandler(this));
                Map<String, String> messageData = remoteMessage.getData();

                for (final PushHandler pushHandler : pushHandlers) {
                    if (pushHandler.accepts(messageData)) {
                        pushHandler.handle(messageData);
                    }
                }
            }
        } catch (Exception e){}

    }

    // Firebase tells a new token here (FirebaseInstanceIdService.onTokenRefresh, which FCMIDService waits on, is no longer called)
    @Override
    public void onNewToken(String token) {
        PushMsgIntentService.requestGcmRefresh(this);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
