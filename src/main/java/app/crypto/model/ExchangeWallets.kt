/*
 * Pairs the debit and credit wallets, with a flag for whether they may swap.
 */
package app.crypto.model

data class ExchangeWallets(
    val debitWallet: WalletOnCurrency,
    val creditWallet: WalletOnCurrency,
    val canSwapWallets: Boolean
)
