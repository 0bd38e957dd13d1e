package app.bridge

import app.network.ApiService
import kotlinx.coroutines.flow.Flow

/**
 * The return type comes from getTransactionsFlow and must match Flow<String>.
 */
class NameProviderDelegate(private val useCase: ApiService) : NameProvider {
    override operator fun invoke() = useCase.getTransactionsFlow()
}
