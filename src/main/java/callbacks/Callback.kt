/*
 * Declares one suspending action that returns any value, possibly null.
 */
package callbacks

interface Callback {
    suspend fun apply(): Any?
}
