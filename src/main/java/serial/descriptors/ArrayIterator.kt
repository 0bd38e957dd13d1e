/*
 * Yields an ObjectArray's items from first to last by counting down the remaining elements.
 */
package serial.descriptors

import fp.ObjectArray

class ArrayIterator(val array: ObjectArray) : Iterator<Any> {
   var index = array.size
   override fun hasNext() = index > 0
   /**
    * With size 3, index goes 3, 2, 1, reading items 0, 1, 2.
    */
   override fun next() = array.items[array.size - index--]
}
