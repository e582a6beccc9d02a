package eu.evrolor.cerebro.schedule;

class AdapterUpdateRunnable implements Runnable {

    final ScheduleLoadCallback loadCallback;

    AdapterUpdateRunnable(ScheduleLoadCallback c) {
        loadCallback = c;
    }

    @Override public void run() {
        if (loadCallback.activity.adapter != null) {
            loadCallback.activity.adapter.c();
            switch (loadCallback.activity.mode) {
                case ADD:
                    loadCallback.activity.rv.j(0);
                    break;
                default:
                    break;
            }
        }
    }
}
