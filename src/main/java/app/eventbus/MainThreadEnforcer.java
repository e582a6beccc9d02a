/*
 * Throws IllegalStateException unless the caller runs on the main thread, comparing the current
 * Looper with the main Looper.
 */
package app.eventbus;

import android.os.Looper;

import com.squareup.otto.Bus;

final class MainThreadEnforcer implements ThreadEnforcer {

    @Override
    public void enforce(Bus eventBus) {
        // A thread without a Looper gets null here, so it fails the check too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Event bus " + eventBus + " accessed from non-main thread " + Looper.myLooper());
        }
    }
}
