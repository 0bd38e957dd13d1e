/*
 * Forwards each key to the delegate's fetch and returns its result.
 */
package ixvilin

import ui.callbacks.ResultCallback

class IxviLinSecondActionImpl(
    private val delegate: ResultCallback
) : IxviLinSecondAction {
    override suspend fun perform(key: String): Any = delegate.fetch(key)
}
