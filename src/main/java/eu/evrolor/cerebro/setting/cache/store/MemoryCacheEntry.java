/*
 * Entry view over one key of MemoryCache's shared static map; setTimestamp stores the timestamp's
 * seconds under the key, and value reads them back.
 */
package eu.evrolor.cerebro.setting.cache.store;

class MemoryCacheEntry implements CacheEntry {
    final MemoryCache store;
    final String key;

    MemoryCacheEntry(MemoryCache store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public void setTimestamp(final EpochSeconds timestamp) {
        MemoryCache.entries.put(key, Long.valueOf(timestamp.getSeconds()));
    }

    @Override
    public long value() {
        final Long cachedValue = MemoryCache.entries.get(key);
        // Returns 0 for a key that was never set or has been cleared, which callers cannot tell
        // apart from a stored 0.
        return cachedValue == null ? 0 : cachedValue.longValue();
    }

}
