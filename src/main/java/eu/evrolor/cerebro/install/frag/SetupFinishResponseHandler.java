package eu.evrolor.cerebro.install.frag;

class SetupFinishResponseHandler extends c.e.a.a.B {

    final SetupIcamhdFrag frag;

    SetupFinishResponseHandler(SetupIcamhdFrag frag) {
        this.frag = frag;
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String responseBody, Throwable error) {
        this.frag.onSetupFinished();
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String responseBody) {
        this.frag.onSetupFinished();
    }
}
