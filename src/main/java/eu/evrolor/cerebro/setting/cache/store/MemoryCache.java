/*
 * In-memory cache whose forKey returns a fresh MemoryCacheEntry for a key; the values live in one
 * map shared across instances.
 */
package eu.evrolor.cerebro.setting.cache.store;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache implements KeyedCache {
    /**
     * Being static, this map is shared by every MemoryCache, so clear on any instance empties the
     * entries of all of them.
     */
    final static Map<String, Long> entries = new HashMap<String, Long>();

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public CacheEntry forKey(final String key) {
        return new MemoryCacheEntry(this, key);
    }

}
