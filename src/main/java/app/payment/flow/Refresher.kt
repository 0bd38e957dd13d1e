package app.payment.flow

/**
 * Not suspending, so callers can refresh from non-coroutine code.
 */
interface Refresher { operator fun invoke() }
