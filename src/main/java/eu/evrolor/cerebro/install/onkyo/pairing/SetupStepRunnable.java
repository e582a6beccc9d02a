/*
 * Hides the progress dialog first, then starts the relay install on the owning fragment.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

class SetupStepRunnable implements Runnable {
    final QrCodeFragment owner;

    SetupStepRunnable(QrCodeFragment qrCodeFragment) {
        owner = qrCodeFragment;
    }

    @Override
    public void run() {
        owner.hideProgress();
        owner.startRelayInstall();
    }
}
