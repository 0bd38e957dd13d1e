package app.bridge

import app.crypto.result.Result

/**
 * Deletes a wallet.
 */
interface WalletSearchCall { suspend fun searchWallets(walletId: String): Result<Unit> }
