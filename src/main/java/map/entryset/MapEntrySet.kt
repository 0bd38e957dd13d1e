package map.entryset

import collections.EntrySetBase

abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : EntrySetBase<E>(0) {

    final override operator fun contains(element: E): Boolean {
        val (key, value) = element
        @Suppress("UNCHECKED_CAST")
        val storage = (this as MapEntries<K, V>).storage
        val index = storage.indexOf(key)
        // The entry is contained if its key is present and has an equal value:
        return index >= 0 && storage.values[index] == value
    }

    final override fun remove(element: E): Boolean {
        // The entry to remove is identified by the key if the value is equal to the value
        // associated with the key:
        val (key, value) = element
        @Suppress("UNCHECKED_CAST")
        val storage = (this as MapEntries<K, V>).storage
        // Mutability is checked before the lookup, so removing an absent entry from a read-only
        // map still throws.
        storage.checkIsMutable()
        val index = storage.indexOf(key)
        if (index >= 0 && storage.values[index] == value) {
            storage.removeAt(index)
            return true
        }
        // The entry isn't contained:
        return false
    }
}
