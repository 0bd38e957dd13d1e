package delegate

import app.domain.gateway.OperationGateway

internal class ForwarderImpl(
    private val delegate: OperationGateway
) : Forwarder {

    override suspend fun execute(): Any? {
        // Passes straight to OperationGateway.confirm and returns its result unchanged.
        return delegate.confirm()
    }
}
