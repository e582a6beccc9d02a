package app.util.provider;

/**
 * Supplies a value on demand.
 */
public interface LongProvider<T> {

    T get();
}
