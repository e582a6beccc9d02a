package app.eventbus;

import android.os.Looper;

final class MainThreadEnforcer implements ThreadEnforcer {

    @Override
    public void enforce(EventBus eventBus) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Event bus " + eventBus + " accessed from non-main thread " + Looper.myLooper());
        }
    }
}
