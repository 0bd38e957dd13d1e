/*
 * Declares a single source of a non-null string value.
 */
package app.value

interface ValueProvider {

    fun getValue(): String
}
