package app.provider

import app.data2.ClientDetailsRepository
import To.X_2

/**
 * Each invoke calls observeClientDetails again rather than reusing an earlier result.
 */
class RepositoryProvider(val repository: ClientDetailsRepository) : Provider {
    override fun invoke(): X_2<*> {
        return repository.observeClientDetails()
    }
}
