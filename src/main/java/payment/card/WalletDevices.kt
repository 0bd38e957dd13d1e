package payment.card

/**
 * The devices whose wallets hold the card. A missing list stays null, not empty.
 */
data class WalletDevices(val devices: List<WalletDevice>?)
