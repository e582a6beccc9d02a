/*
 * Implements the thread check as an empty method, so no thread is rejected.
 */
package app.eventbus;

import com.squareup.otto.Bus;

final class NoOpThreadEnforcer implements ThreadEnforcer {
    @Override public void enforce(Bus eventBus) { }
}
