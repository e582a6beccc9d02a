/*
 * Cache that hands out one entry per string key and can clear all entries.
 */
package eu.evrolor.cerebro.setting.cache.store;

public interface KeyedCache {
    CacheEntry forKey(String key);

    void clear();
}
