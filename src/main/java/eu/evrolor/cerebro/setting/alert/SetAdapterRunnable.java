/*
 * Attaches the fragment's scheduleAdapter to its recyclerView when run, reading both fields at run
 * time rather than at construction.
 */
package eu.evrolor.cerebro.setting.alert;

class SetAdapterRunnable
        implements Runnable {


    final IntervalShotSubMenuFrag frag;

    SetAdapterRunnable(IntervalShotSubMenuFrag intervalshotsubmenufrag) {
        frag = intervalshotsubmenufrag;
    }

    public void run() {
        frag.recyclerView.setAdapter(frag.scheduleAdapter);
    }
}
