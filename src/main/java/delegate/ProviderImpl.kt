package delegate

import To.X_2
import app.domain.gateway.OperationGateway
import app.model.service.ServiceReviewData

internal class ProviderImpl(
    private val delegate: OperationGateway
) : Provider {

    override operator fun invoke(): X_2<ServiceReviewData> {
        // Returns OperationGateway.getState() directly, with no caching or mapping here.
        return delegate.getState()
    }
}
