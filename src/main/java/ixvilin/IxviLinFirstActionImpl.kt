/*
 * Forwards each key to the delegate's store and returns its result.
 */
package ixvilin

import ui.callbacks.ResultCallback

class IxviLinFirstActionImpl(
    private val delegate: ResultCallback
) : IxviLinFirstAction {
    override suspend fun perform(key: String): Any = delegate.store(key)
}
