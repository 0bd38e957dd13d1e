package collections

import app.collections.adaptive.AdaptiveList
import entries.Entry

/** Adds [newItems] to [collection]; returns [newItems] if [collection] is null, reusing [collection] if it is a LinkedHashSet. */
fun <T> union(collection: Collection<T>?, newItems: Collection<T>): Collection<T>? {
    // With empty newItems the result is collection itself, which may be null.
    if (newItems.isEmpty()) {
        return collection
    }

    if (collection == null) {
        return newItems
    }

    // An existing LinkedHashSet is mutated in place, so every holder of it sees the added items.
    if (collection is LinkedHashSet<*>) {
        @Suppress("UNCHECKED_CAST")
        (collection as LinkedHashSet<T>).addAll(newItems)
        return collection
    }

    // Other collections are copied and left unchanged; duplicates are dropped and first-seen order
    // is kept.
    val union = LinkedHashSet(collection)
    union.addAll(newItems)
    return union
}

/**
 * Collects the non-null elements other than [Entry.Excluded].
 */
fun ArrayList<Entry?>.filterActive(): AdaptiveList<Entry> {
    val activeResultList = AdaptiveList<Entry>()
    this.forEach { it?.let { if (it !== Entry.Excluded) activeResultList.add(it) } }
    return activeResultList
}
