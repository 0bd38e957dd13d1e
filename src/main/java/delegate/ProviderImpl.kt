package delegate

import kotlinx.coroutines.flow.MutableStateFlow
import app.domain.gateway.OperationGateway
import app.model.service.ServiceReviewData

internal class ProviderImpl(
    private val delegate: OperationGateway
) : Provider {

    override operator fun invoke(): MutableStateFlow<ServiceReviewData> {
        // Returns OperationGateway.state directly, with no caching or mapping here.
        return delegate.state
    }
}
