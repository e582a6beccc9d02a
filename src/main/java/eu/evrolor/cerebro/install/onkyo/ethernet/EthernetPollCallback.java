/*
 * Handles the reply to a poll of an installing device. Any HTTP success, whatever its body, marks
 * the fragment's setup as done and moves to the next page. A failure calls scheduleRetry with kind
 * 2 for the same device id.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

class EthernetPollCallback extends TextHttpResponseHandler {
    final String deviceId;
    final EthernetConnectionFrag frag;

    EthernetPollCallback(EthernetConnectionFrag frag1,String id){
        frag = frag1;
        deviceId = id;

    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        throwable.printStackTrace();
        frag.scheduleRetry(2,deviceId);
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        frag.setupDone=true;
        frag.goToNextPage();
    }
}
