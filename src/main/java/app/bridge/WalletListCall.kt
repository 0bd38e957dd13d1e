package app.bridge

import app.crypto.result.Result
import app.crypto.model.Wallet2

/**
 * One wallet with its coins; without an id, the default wallet.
 */
interface WalletListCall { suspend fun listWallets(walletId: String?): Result<Wallet2> }
