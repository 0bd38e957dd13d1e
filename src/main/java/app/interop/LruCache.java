package app.interop;

import java.util.LinkedHashMap;
import java.util.Map;

// Drops the eldest entry once more than 100 entries are held.
public final class LruCache extends LinkedHashMap<Object, Object> {
    @Override
    public final boolean removeEldestEntry(Map.Entry<Object, Object> entry) {
        // Runs after each put. Returning true evicts the eldest entry, so the size never stays
        // above 100.
        return this.size() > 100;
    }

    /**
     * With accessOrder true, get moves an entry to the newest end, so eviction removes the least
     * recently used entry.
     */
    public LruCache(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
