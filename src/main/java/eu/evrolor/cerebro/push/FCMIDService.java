/*
 * On a token refresh, lets the base class run, then asks PushMsgIntentService to refresh the push
 * registration.
 */
package eu.evrolor.cerebro.push;

import com.google.firebase.iid.FirebaseInstanceIdService;

import eu.evrolor.cerebro.alert.PushMsgIntentService;

public class FCMIDService extends FirebaseInstanceIdService{

    @Override
    public void onTokenRefresh(){
        super.onTokenRefresh();
        PushMsgIntentService.requestGcmRefresh(this);
    }

}
