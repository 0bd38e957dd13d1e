/*
 * Declares one suspending load() whose result is untyped, so callers must cast it.
 */
package callback

interface Loader {
    suspend fun load(): Any
}
