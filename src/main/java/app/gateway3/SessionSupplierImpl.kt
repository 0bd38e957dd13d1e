package app.gateway3

import app.advisor.ReviewData
import app.gateway.Gateway
import To.X_2

class SessionSupplierImpl(private val delegate: Gateway) : SessionSupplier {
    /**
     * Each call returns whatever Gateway.observeState gives, and nothing is cached here.
     */
    override fun invoke(): X_2<ReviewData> =delegate.observeState()
}
