package eu.evrolor.cerebro.install.onkyo.pairing.search;


/**
 * Handles the response to the time sync request.
 */
class SetTimeResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    /**
     * Time sync does not gate completion. Success and failure both end the flow, and there is no
     * retry.
     */
    final IcamHdSetupFragment fragment;

    SetTimeResponseHandler(IcamHdSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody) {
        // Whatever the outcome, finally we are going to navigate to the setup completed
        fragment.navigateToSetupFragment();

    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody, Throwable arg3) {
        // Whatever the outcome, finally we are going to navigate to the next screen
        fragment.navigateToSetupFragment();
    }

}
