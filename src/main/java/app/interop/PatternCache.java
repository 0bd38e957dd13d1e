/*
 * Returns compiled regex Patterns for source strings and reuses up to 100 of them from an
 * access-ordered LruCache, so adding a 101st drops the least recently used pattern.
 */
package app.interop;

import java.util.regex.Pattern;

/** Caches compiled regular expressions by their source string. */
public final class PatternCache {

    public final SynchronizedCache<String, Pattern> cache;

    public PatternCache() {
        SynchronizedCache<String, Pattern> synchronizedCache = new SynchronizedCache<>();
        synchronizedCache.map = new LruCache(134, 0.75f, true);
        cache = synchronizedCache;
    }

    public static final class SynchronizedCache<K, V> {
        public LruCache map;

        public final synchronized void put(String key, Pattern pattern) {
            map.put(key, pattern);
        }
    }

    public final Pattern getPattern(String pattern) {
        SynchronizedCache<String, Pattern> patternCache = cache;
        Pattern compiled;
        // The read takes the lock because get on an access-ordered map reorders its entries.
        synchronized (patternCache) {
            compiled = (Pattern) patternCache.map.get(pattern);
        }
        if (compiled == null) {
            compiled = Pattern.compile(pattern);
            this.cache.put(pattern, compiled);
        }
        return compiled;
    }
}
