/*
 * Runnable that later calls setResolution with the stored index and swallows any exception it
 * throws, so a failed change stays silent.
 */
package eu.evrolor.cerebro.multilive;

class DeferredIndexTask implements Runnable {

    final RtcVideoFragV2 fragment;
    final int index;

    DeferredIndexTask(final RtcVideoFragV2 fragment, final int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            fragment.setResolution(index);
        } catch (Exception e) {
            // ignore
        }
    }
}
