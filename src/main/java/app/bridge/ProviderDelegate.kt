/*
 * Hands out the SharedFlow that the service's getSettingsFlow returns, without suspending.
 */
package app.bridge

import app.network.ApiService

        class ProviderDelegate(private val useCase: ApiService) : ProviderCall {
            override operator fun invoke() = useCase.getSettingsFlow()
        }
