/*
 * Wraps one enum value in an AtomicReference so that a set made on any thread is seen by a later
 * get on another thread.
 */
package app.device.status;

import java.util.concurrent.atomic.AtomicReference;

final public class StateHolder<T extends Enum<T>> {
	private final AtomicReference<T> value;

	public StateHolder(T value) {
		this.value = new AtomicReference<T>(value);
	}

	public void set(T state) { value.set(state); }
	public T get()           { return value.get();    }
}
