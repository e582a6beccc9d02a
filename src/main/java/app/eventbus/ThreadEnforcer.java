package app.eventbus;

import com.squareup.otto.Bus;

/**
 * Enforces EventBus thread semantics.
*/
public interface ThreadEnforcer {

    /** Performs no check. */
    public static final ThreadEnforcer NO_OP = new NoOpThreadEnforcer();

    /**
     * Throws when called from a thread other than main.
     */
    public static final ThreadEnforcer MAIN_THREAD = new MainThreadEnforcer();

    /**
     * Checks the current thread for compliance with a particular thread-confinement strategy.
     *
     * @param bus the {@link Bus} about which we want to enforce
     * @throws IllegalStateException if the current thread is not in compliance
     */
    void enforce(Bus bus);

}
