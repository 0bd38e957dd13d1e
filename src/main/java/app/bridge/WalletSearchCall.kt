package app.bridge

/**
 * Suspending call that takes one string; the result is typed only as Any.
 */
interface WalletSearchCall { suspend operator fun invoke(t: String): Any }
