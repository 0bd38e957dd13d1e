/*
 * Picks the service call that lists the wallets and networks for a coin by mode: WITHDRAW and
 * TRANSFER share blockCard, and EXCHANGE uses verifyPinCode.
 */
package app.bridge

import app.crypto.model.WalletOnCurrency
import com.qualeto.android.domain.entity.crypto.Network
import app.crypto.result.Result
import app.network.ApiService
import com.qualeto.android.domain.entity.crypto.Mode

        class TransferModeDelegate(private val useCase: ApiService) : TransferModeCall {
            override suspend fun transfer(coin: String, mode: Mode): Result<Pair<List<WalletOnCurrency>, List<Network>>>? = when (mode) {
                Mode.WITHDRAW -> useCase.blockCard(coin)
                Mode.EXCHANGE -> useCase.verifyPinCode(coin)
                Mode.TRANSFER -> useCase.blockCard(coin)
                // BUYING gets no lookup, so the caller receives null.
                Mode.BUYING -> null
            }
        }
