/*
 * Implements a mutable set whose backing storage changes shape with its size: nothing when empty,
 * the element itself for one, an array sized to the count for two to four, and a LinkedHashSet
 * from five on. add, contains and the iterators choose their branch by size, so size and the shape
 * of storage must always change together. Removal goes through the iterators, which rebuild
 * storage in the smaller shape when the count drops below five.
 */
package app.collections.adaptive

import java.util.Collections
import java.util.LinkedHashSet
import java.util.NoSuchElementException

/**
 * Set that keeps a single element, then a small array, and only switches to a
 * LinkedHashSet once it holds five elements.
 */
class AdaptiveSet<T>(initialCapacity: Int) : AbstractMutableSet<T>() {

    companion object {
        const val EMPTY_SIZE = 0
    }

    override var size = EMPTY_SIZE
    /**
     * Holds null, one T, an Array<Any?> or a MutableSet<T>, and is read back with unchecked casts
     * that rely on size.
     */
    var storage: Any? = null

    override fun add(element: T): Boolean {
        when (size) {
            0 -> {
                storage = element
            }
            1 -> {
                if (storage == element) return false
                storage = arrayOf(storage, element)
            }
            in 2..4 -> {
                @Suppress("UNCHECKED_CAST")
                val arr = storage as Array<Any?>

                if (arr.contains(element)) return false

                // Example: adding a, b, c and d gives an array of four; adding e copies them into
                // a LinkedHashSet, appends e and makes size 5, keeping insertion order.
                storage = if (size == 4) {
                    arr.copyOf(arr.size).let { copy ->
                        linkedSetOf(*copy).also {
                            it.add(element)
                        }
                    }
                } else {
                    // At size 2, copyOf(3) keeps both elements and the new one fills the last
                    // slot.
                    arr.copyOf(size + 1).also { it[it.size - 1] = element }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                if (!(storage as MutableSet<T>).add(element)) return false
            }
        }

        // Reached only for a new element; duplicates return false earlier.
        size++
        return true
    }

    override fun contains(element: T): Boolean {
        return when {
            size == 0 -> false
            size == 1 -> storage == element
            size < 5 -> (storage as Array<*>).contains(element)
            else -> (storage as Set<*>).contains(element)
        }
    }

    override fun clear() {
        storage = null
        size = 0
    }

    override fun iterator(): MutableIterator<T> {
        return when {
            size == 0 -> Collections.emptySet<T>().iterator()
            // Iterators for fewer than five elements remove by storing the shape of what is left.
            size == 1 -> SingleElementIterator(storage as T)
            size < 5 -> ArrayIterator(storage as Array<out T>)
            else -> {
                val set = storage as MutableSet<T>
                val delegate = set.iterator()
                object : MutableIterator<T> {
                    override fun hasNext(): Boolean = delegate.hasNext()

                    override fun next(): T = delegate.next()

                    override fun remove() {
                        delegate.remove()
                        // The local set keeps iterating while storage is reshaped, so after the
                        // fifth element is removed the set continues as a four-element array.
                        size--
                        if (size < 5) storage = shapeOf(set)
                    }
                }
            }
        }
    }

    private fun shapeOf(set: Set<T>): Any? = when (set.size) {
        0 -> null
        1 -> set.first()
        else -> set.toTypedArray<Any?>()
    }

    inner class SingleElementIterator(val element: T) : MutableIterator<T> {
        var pending: Boolean = true

        override fun hasNext(): Boolean = pending

        override fun next(): T {
            if (!pending) throw NoSuchElementException()
            pending = false
            return element
        }

        override fun remove() {
            // Removing the only element empties the set.
            clear()
        }
    }

    inner class ArrayIterator(elements: Array<out T>) : MutableIterator<T> {
        val delegate = elements.iterator()
        var last: T? = null

        override fun hasNext(): Boolean = delegate.hasNext()

        override fun next(): T = delegate.next().also { last = it }

        override fun remove() {
            // The rest is read from the current storage, so a second remove sees the first one.
            val rest = this@AdaptiveSet.filter { it != last }.toSet()
            // Example: removing one of two elements leaves a rest of one, so storage becomes that
            // element itself.
            size--
            storage = shapeOf(rest)
        }
    }
    class AdaptiveSetFactory{
        companion object{
            fun <T> create():AdaptiveSet<T>{
                return AdaptiveSet(0)
            }
        }
    }
}
