/*
 * Exposes the Gateway's observed state, cast to a mutable ReviewData flow, so callers can both
 * read and write it.
 */
package app.gateway

import app.advisor.ReviewData
import kotlinx.coroutines.flow.MutableStateFlow

class SessionSupplierImpl(private val delegate: Gateway) : SessionSupplier {
    override fun invoke(): MutableStateFlow<ReviewData> =delegate.observeState() as MutableStateFlow<ReviewData>
}
