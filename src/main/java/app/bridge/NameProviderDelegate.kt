package app.bridge

import app.network2.ApiService

/**
 * The return type comes from getTransactionsFlow and must match To.f_2<String>.
 */
class NameProviderDelegate(private val useCase: ApiService) : NameProvider {
    override operator fun invoke() = useCase.getTransactionsFlow()
}
