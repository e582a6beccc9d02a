package eu.evrolor.cerebro.install.frag;

class ScanIcamhdPostTask implements Runnable {

    final ScanIcamhdBottomDescFrag frag;

    ScanIcamhdPostTask(ScanIcamhdBottomDescFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        e.a.a.c_2.a().a(new GoSetupIcamHdEvent(frag.amid, frag.devPassword, frag.devMac));
    }
}
