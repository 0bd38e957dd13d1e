package app.bridge

import app.crypto.result.Result
import app.crypto.model.WalletOnCurrency
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.domain.entity.crypto.Mode

/**
 * The client's wallets in a coin and the networks it can be sent over, for a mode. The result may
 * be null, so callers must handle some modes giving nothing.
 */
interface TransferModeCall { suspend fun transfer(coin: String, mode: Mode): Result<Pair<List<WalletOnCurrency>, List<Network>>>? }
