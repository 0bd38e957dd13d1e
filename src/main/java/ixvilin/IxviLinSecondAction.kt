/*
 * A second suspending action mapping a string key to an untyped result.
 */
package ixvilin

interface IxviLinSecondAction {
    suspend fun perform(key: String): Any
}
