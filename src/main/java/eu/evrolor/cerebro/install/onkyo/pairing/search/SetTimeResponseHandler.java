package eu.evrolor.cerebro.install.onkyo.pairing.search;

import c.e.a.a.B;

/**
 * Handles the response to the time sync request.
 */
class SetTimeResponseHandler extends B {
    final IcamHdSetupFragment fragment;

    SetTimeResponseHandler(IcamHdSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String responseBody) {
        // Whatever the outcome, finally we are going to navigate to the setup completed
        fragment.navigateToSetupFragment();

    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String responseBody, Throwable arg3) {
        // Whatever the outcome, finally we are going to navigate to the next screen
        fragment.navigateToSetupFragment();
    }

}
