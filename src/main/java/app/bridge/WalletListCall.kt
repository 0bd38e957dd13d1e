package app.bridge

/**
 * Suspending call that takes one string; the result is typed only as Any.
 */
interface WalletListCall { suspend operator fun invoke(t: String): Any }
