/*
 * Exposes the client state flow of ClientDetailsRepository as a StringProvider.
 */
package providers

import app.data.ClientDetailsRepository
import kotlinx.coroutines.flow.MutableStateFlow

class NameProviderAdapter(
    private val delegate: ClientDetailsRepository
) : StringProvider {
    override fun invoke(): MutableStateFlow<String> {
        return delegate.observeClientState()
    }
}
