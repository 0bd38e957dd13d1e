/*
 * A suspending action mapping a string key to an untyped result.
 */
package ixvilin

interface IxviLinFirstAction {
    suspend fun perform(key: String): Any
}
