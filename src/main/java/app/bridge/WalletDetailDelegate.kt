/*
 * Answers WalletDetailCall by returning the result of the service's loadHome, with no arguments or
 * further handling.
 */
package app.bridge

import app.crypto.result.Result
import com.qualeto.android.domain.entity.event.Event
import app.network.ApiService

        class WalletDetailDelegate(private val useCase: ApiService) : WalletDetailCall {
            override suspend fun loadDetail(): Result<List<Event>> = useCase.loadHome()
        }
