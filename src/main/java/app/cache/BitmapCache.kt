/*
 * Keeps weakly referenced bitmaps under cache keys, so the garbage collector can still reclaim
 * them. Each key maps to a list of entries ordered from highest to lowest generation. put2 inserts
 * into that order, and get returns the first entry whose bitmap is still reachable. Both calls
 * share putCount under the instance lock and sweep dead entries through trim on every eleventh
 * call. onTrimMemory sweeps early when memory is short.
 */
package app.cache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap

class BitmapCache : MemoryCache {

    /**
     * The identity hash lets put2 rule out a different bitmap without dereferencing the weak
     * reference, and generation decides where the entry sits in its key's list.
     */
    class Entry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>?,
        val generation: Int
    )

    val entriesByKey = LinkedHashMap<ImageCache.CacheKey, ArrayList<Entry>>()
    var putCount = 0

    override fun get(key2: ImageCache.CacheKey): ImageCache.CacheValue? {
        synchronized(this) {
            // A key with no list is a miss that returns before the call counter moves.
            val entries = entriesByKey[key2] ?: return null
            var result: ImageCache.CacheValue? = null
            // Scanning from the front returns the highest-generation bitmap still alive and skips
            // collected entries, which stay in the list until the next trim.
            for (entry in entries) {
                val bitmap = entry.bitmapRef.get()
                if (bitmap != null) {
                    result = ImageCache.CacheValue(bitmap, entry.extras)
                    break
                }
            }
            // The counter is compared before it is incremented. Calls one to ten after a reset
            // pass, and the eleventh, seeing 10, runs trim, which resets it to 0.
            if (putCount++ >= 10) {
                trim()
            }
            return result
        }
    }

    override fun put2(
        key2: ImageCache.CacheKey,
        bitmap2: Bitmap,
        extras2: Map<String, Any>?,
        generation2: Int
    ) {
        synchronized(this) {
            val entries = entriesByKey.getOrPut(key2) { ArrayList() }
            val hash = System.identityHashCode(bitmap2)
            val entry = Entry(
                identityHash = hash,
                bitmapRef = WeakReference(bitmap2),
                extras = extras2,
                generation = generation2
            )
            // Skips entries of strictly higher generation and inserts before the first one of
            // equal or lower generation. Example: generations [5, 3] with a put of 4 give [5, 4,
            // 3], and a put of 5 gives [new 5, 5, 3] unless the existing 5 holds the same bitmap.
            var index = 0
            val count = entries.size
            while (true) {
                if (index >= count) {
                    entries.add(entry)
                    break
                }
                val existing = entries[index]
                if (generation2 < existing.generation) {
                    index++
                } else {
                    // Only the entry at the insertion point is checked for the same bitmap object,
                    // and a match is replaced in place; a copy of that bitmap elsewhere in the
                    // list stays.
                    if (existing.identityHash == hash &&
                        existing.bitmapRef.get() === bitmap2
                    ) {
                        entries[index] = entry
                    } else {
                        entries.add(index, entry)
                    }
                    break
                }
            }
            if (putCount++ >= 10) {
                trim()
            }
        }
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        // Sweeps at the running-low, running-critical and background levels, but not when only the
        // UI was hidden.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            trim()
        }
    }

    /** Remove entries whose values have been garbage collected. */
    fun trim() {
        // Callers in this class hold the instance lock before calling, and resetting here restarts
        // the countdown whichever caller triggered the sweep.
        putCount = 0
        val iterator = entriesByKey.values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next()
            // An empty list, or a single entry whose bitmap was collected, drops the whole key.
            if (entries.size <= 1) {
                val value = entries.firstOrNull()?.bitmapRef?.get()
                if (value == null) {
                    iterator.remove()
                }
            } else {
                var removed = 0
                for (i in entries.indices) {
                    // pos moves back by the number removed so far. Example: [dead, live, dead]
                    // removes index 0, finds live at pos 0 for i=1, then removes pos 1 for i=2,
                    // leaving [live].
                    val pos = i - removed
                    val value = entries[pos].bitmapRef.get()
                    if (value == null) {
                        entries.removeAt(pos)
                        removed++
                    }
                }
                if (entries.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

}
