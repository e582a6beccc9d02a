/*
 * Entry of a keyed cache that stores a timestamp and reads back a long value.
 */
package eu.evrolor.cerebro.setting.cache.store;

public interface CacheEntry {
    void setTimestamp(EpochSeconds timestamp);

    long value();
}
