package delegate

import app.domain.gateway.OperationGateway

internal class ForwarderImpl(
    private val delegate: OperationGateway
) : Forwarder {

    override fun execute(action: Action): Any? {
        // Passes the action straight to OperationGateway.confirm and returns its result unchanged.
        return delegate.confirm(action)
    }
}
