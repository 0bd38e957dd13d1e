/*
 * Turns a value of type T into a String for display.
 */
package format

interface Formatter<T> {
    fun format(value: T): String
}
