package app.bridge

/**
 * Suspending call with no arguments; callers must cast the Any result.
 */
interface CoinLoadCall { suspend operator fun invoke(): Any }
