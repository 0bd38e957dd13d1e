/*
 * Companion helpers with no shared state: recursive array equality, System.arraycopy wrappers that
 * take start and end indices, bounds-checked range copies, and text for byte sizes and durations
 * built from Android string resources. The class itself only carries a kind, whose value switches
 * equals and hashCode between a class-wide rule and plain identity. PRIMARY and SECONDARY are two
 * fixed instances of it.
 */
package app.support

import android.content.Context
import java.text.DecimalFormat
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * kind selects the behaviour of equals and hashCode; the shared instances use kinds 7 and 8.
 */
open class FileSizeFormatter(val kind: Int) {

    /**
     * Kind 0 treats any object whose runtime class is exactly FileSizeFormatter as equal, whatever
     * that object's kind, so subclasses never match; every other kind, including 7 and 8, falls
     * back to identity.
     */
    override fun equals(other: Any?): Boolean {
        when (this.kind) {
            0 -> return this === other || other?.javaClass == FileSizeFormatter::class.java
            else -> return super.equals(other)
        }
    }

    /**
     * Kind 0 hashes the class itself, so all kind-0 instances share one hash, matching their
     * equals rule.
     */
    override fun hashCode(): Int {
        when (this.kind) {
            0 -> return FileSizeFormatter::class.java.hashCode()
            else -> return super.hashCode()
        }
    }

    companion object {
        @JvmField
        val PRIMARY: FileSizeFormatter = FileSizeFormatter(7)

        @JvmField
        val SECONDARY: FileSizeFormatter = FileSizeFormatter(8)

        /**
         * Compares arrays element by element and descends into nested arrays. The same reference
         * is equal to itself; a single null or differing sizes are not equal.
         */
        @JvmStatic
        fun deepEquals(array1: Array<Any?>?, array2: Array<Any?>?): Boolean {
            if (array1 === array2) return true

            if (array1 == null || array2 == null) {
                return false
            }

            if (array1.size != array2.size) {
                return false
            }

            for (index in array1.indices) {
                val cur1 = array1[index]
                val cur2 = array2[index]

                // This also covers two null elements, which therefore count as equal.
                if (cur1 === cur2) {
                    continue
                }

                if (cur1 == null || cur2 == null) {
                    return false
                }

                // Nested object arrays are compared by recursion rather than by reference.
                if (cur1 is Array<*> && cur2 is Array<*>) {
                    if (!deepEquals(cur1 as Array<Any?>, cur2 as Array<Any?>)) {
                        return false
                    }
                    continue
                }

                if (cur1 is ByteArray && cur2 is ByteArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                if (cur1 is ShortArray && cur2 is ShortArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                if (cur1 is IntArray && cur2 is IntArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                if (cur1 is LongArray && cur2 is LongArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                if (cur1 is FloatArray && cur2 is FloatArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                if (cur1 is DoubleArray && cur2 is DoubleArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                if (cur1 is CharArray && cur2 is CharArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                if (cur1 is BooleanArray && cur2 is BooleanArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                // Unsigned arrays compare element by element.
                if (cur1 is UByteArray && cur2 is UByteArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                if (cur1 is UShortArray && cur2 is UShortArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                if (cur1 is UIntArray && cur2 is UIntArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                if (cur1 is ULongArray && cur2 is ULongArray) {
                    if (!cur1.contentEquals(cur2)) {
                        return false
                    }
                    continue
                }

                // Mismatched array kinds, such as an IntArray against a LongArray, reach here.
                // Array equals is identity, and identical references have already continued, so
                // such a pair returns false.
                if (!cur1.equals(cur2)) {
                    return false
                }
            }

            return true
        }

        /**
         * Copies source indices arg2 until arg3 from arg4 into arg5, starting at arg1. For
         * example, arg2 2, arg3 5 and arg1 0 put three elements at indices 0 to 2. An end below
         * the start gives a negative length, and arraycopy throws.
         */
        @JvmStatic
        fun copyInts(arg1: Int, arg2: Int, arg3: Int, arg4: IntArray, arg5: IntArray) {
            System.arraycopy(arg4, arg2, arg5, arg1, arg3 - arg2)
        }

        @JvmStatic
        fun copyObjects(arg1: Int, arg2: Int, arg3: Int, arg4: Array<Any?>, arg5: Array<Any?>) {
            System.arraycopy(arg4, arg2, arg5, arg1, arg3 - arg2)
        }
        
        /**
         * For example, flags 4 with end 3 copies indices 0 to 2, and flags 12 copies the whole
         * array; either way the copy lands at the start of dst.
         */
        @JvmStatic
        fun copyObjectsRange(range: Int, end: Int, flags: Int, array: Array<Any?>, dst: Array<Any?>) {
            // Flag 4 starts the copy at 0, flag 8 copies up to the end of the array.
            val begin = if ((flags and 4) != 0) 0 else range
            val finext = (if ((flags and 8) != 0) array.size else end)
            System.arraycopy(array, begin, dst, 0, finext - begin)
        }
        
        /**
         * Copies src indices startIndex until endIndex into dest, starting at index 0.
         */
        @JvmStatic
        fun copyBytes(src: ByteArray, dest: ByteArray, startIndex: Int, endIndex: Int) {
            System.arraycopy(src, startIndex, dest, 0, endIndex - startIndex)
        }

        /**
         * checkToIndex runs first, so an oversized end fails with its message; the result is a new
         * array of to minus from elements.
         */
        @JvmStatic
        fun copyOfRangeBytes(from: Int, to: Int, bytes: ByteArray): ByteArray {
            checkToIndex(to, bytes.size)
            return bytes.copyOfRange(from, to)
        }

        @JvmStatic
        fun copyOfRangeObjects(from: Int, to: Int, objects: Array<Any?>): Array<Any?> {
            checkToIndex(to, objects.size)
            return objects.copyOfRange(from, to)
        }

        /**
         * A toIndex equal to size passes because the end is exclusive.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex <= size) {
                return
            }

            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }

        /**
         * Zeroes the array in place.
         */
        @JvmStatic
        fun clearInts(opcodes: IntArray) {
            Arrays.fill(opcodes, 0)
        }

        @JvmStatic
        fun formatByteSize(bytes: Long, contexts: Context): String {
            // Zero and negative sizes return before log10, which is undefined for them.
            if (bytes <= 0L) {
                return "0"
            }

            val units = contexts.resources.getStringArray(2130903055)
            // digits is the power of 1000 that fits in bytes and also the unit index. For
            // 1,500,000, log10 is about 6.18; divided by 3 that is 2.06, so digits is 2, and
            // 1,500,000 / 1000^2 prints as 1.5 followed by units[2]. The pattern keeps at most one
            // decimal. A size past the last unit throws ArrayIndexOutOfBoundsException.
            val digits = (Math.log10(bytes.toDouble()) / Math.log10(1000.0)).toInt()
            val format2 = DecimalFormat("#.#").format(bytes.toDouble() / Math.pow(1000.0, digits.toDouble()))

            return format2 + " " + units[digits]
        }

        @JvmStatic
        fun formatDuration(milliseconds: Long, contexts: Context): String {
            // Peels off whole days, hours and minutes in turn; each count comes from what the
            // larger units left.
            val days = TimeUnit.MILLISECONDS.toDays(milliseconds)
            var millisecondsRemaining = milliseconds - TimeUnit.DAYS.toMillis(days)
            val hours = TimeUnit.MILLISECONDS.toHours(millisecondsRemaining)
            millisecondsRemaining -= TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisecondsRemaining)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisecondsRemaining - TimeUnit.MINUTES.toMillis(minutes))

            val stringBuilder = StringBuilder()

            // Zero-valued parts are left out, and each part that is shown ends with a space.
            if (days > 0L) {
                stringBuilder.append(days).append(" ").append(contexts.getString(2132017690)).append(" ")
            }

            if (hours > 0L) {
                stringBuilder.append(hours).append(" ").append(contexts.getString(2132018141)).append(" ")
            }

            if (minutes > 0L) {
                stringBuilder.append(minutes).append(" ").append(contexts.getString(2132018407)).append(" ")
            }

            // Seconds show only when the whole duration is under a minute, so 45,000 ms gives 45
            // and the seconds label. 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, but
            // the second is dropped and the text ends in a space. Under 1,000 ms nothing is
            // appended, and the result is empty.
            val showSeconds = TimeUnit.MILLISECONDS.toMinutes(milliseconds) <= 0L && seconds > 0L

            if (showSeconds) {
                stringBuilder.append(seconds).append(" ").append(contexts.getString(2132019221))
            }

            return stringBuilder.toString()
        }

        /**
         * Maps rotation codes 0 to 3 to quarter turns in degrees; any other code throws
         * IllegalArgumentException naming it.
         */
        @JvmStatic
        fun surfaceRotationToDegrees(rotation: Int): Int {
            return when (rotation) {
                0 -> 0
                1 -> 90
                2 -> 180
                3 -> 270
                else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
            }
        }
    }
}
