package wallet

/**
 * The default is unavailable with no token. Both fields are mutable, and both count toward
 * equality.
 */
data class Wallet(
    var isAvailable : Boolean = false,
    var token : String? = null
)
