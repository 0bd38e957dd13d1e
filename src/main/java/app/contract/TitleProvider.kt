package app.contract

import app.crypto.model.CryptoWalletInfo
import kotlinx.coroutines.flow.Flow

/**
 * The crypto wallets' balances as the WebSocket profile feed pushes them: the wallets and the
 * currency their balances are shown in.
 */
interface TitleProvider {

    fun getTitle(): Flow<Pair<List<CryptoWalletInfo>, String>>
}
