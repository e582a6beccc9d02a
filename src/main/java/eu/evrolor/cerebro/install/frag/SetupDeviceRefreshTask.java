/*
 * Runnable that hides the fragment's progress indicator and then shows its failure state, in that
 * order.
 */
package eu.evrolor.cerebro.install.frag;

class SetupDeviceRefreshTask implements Runnable {

    final SetupDeviceFrag frag;

    SetupDeviceRefreshTask(SetupDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        frag.hideProgress();
        frag.showFailure();
    }
}
