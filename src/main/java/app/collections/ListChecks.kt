package app.collections

/** Index checks of the list adapters. */
object ListChecks {
    /** Throws IndexOutOfBoundsException unless [index] is a position of [list]. */
    @JvmStatic
    fun checkIndex(index: Int, list: List<*>) {
        if (index !in list.indices) throw IndexOutOfBoundsException("Index $index out of ${list.size}")
    }
}
