package wallet

/**
 * The default is unavailable with no token. Both fields are mutable, and both count toward
 * equality.
 */
data class Wallet(
    var isAvailable : Boolean = false,
    var token : String? = null
) {
    /** The name WalletCardManager and its callbacks read and set isAvailable by. */
    var availability: Boolean
        get() = isAvailable
        set(value) { isAvailable = value }

    /** The name the pay settings screen reads token by. */
    val tokenRef: String?
        get() = token
}
