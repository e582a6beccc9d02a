/*
 * Ends setup the same way whatever the outcome: both success and failure of this request call
 * onSetupFinished, so a failed final request never blocks completion.
 */
package eu.evrolor.cerebro.install.frag;

class SetupFinishResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

    final SetupIcamhdFrag frag;

    SetupFinishResponseHandler(SetupIcamhdFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody, Throwable error) {
        this.frag.onSetupFinished();
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody) {
        this.frag.onSetupFinished();
    }
}
