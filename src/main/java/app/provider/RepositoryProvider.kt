/*
 * Provider backed by a ClientDetailsRepository; each call returns whatever flow
 * observeClientDetails gives.
 */
package app.provider

import app.data.ClientDetailsRepository
import kotlinx.coroutines.flow.MutableStateFlow

class RepositoryProvider(val repository: ClientDetailsRepository) : Provider {
    override fun invoke(): MutableStateFlow<*> {
        return repository.observeClientDetails()
    }
}
