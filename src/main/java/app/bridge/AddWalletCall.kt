package app.bridge

import app.crypto.result.Result
import app.crypto.model.WalletInfo

/**
 * Looks up the wallet at an address, for adding it.
 */
interface AddWalletCall { suspend fun addWallet(address: String): Result<WalletInfo> }
