/*
 * Picks an iterator by type code: 0 treats the source as an ObjectArray, and any other value
 * treats it as an Array.
 */
package serial.descriptors

import fp.ObjectArray

class DispatchingIterable(val type:Int, val source:Any): Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return when(type) {
            0 -> ArrayIterator(source as ObjectArray)
            else -> (source as Array<Any>).iterator()
        }
    }
}
