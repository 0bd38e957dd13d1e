package app.bridge

import app.crypto.result.Result
import app.crypto.model.Header

interface WalletSource {
    /**
     * The header (banner) of the wallet screen.
     */
    suspend fun loadWallet(): Result<Header>
}
