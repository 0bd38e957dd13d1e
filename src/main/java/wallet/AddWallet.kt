package wallet

/**
 * The "add a wallet" row of WalletListAdapter; a tap on it is passed to onItemClick like a wallet's.
 */
object AddWallet
