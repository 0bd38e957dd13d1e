package app.bridge

/**
 * Suspending call with no arguments; the result is typed only as Any.
 */
interface WalletDetailCall { suspend operator fun invoke(): Any }
