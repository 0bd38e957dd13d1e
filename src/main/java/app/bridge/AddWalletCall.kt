package app.bridge

/**
 * Suspending call that takes one string; callers must cast the Any result.
 */
interface AddWalletCall { suspend operator fun invoke(t: String): Any }
