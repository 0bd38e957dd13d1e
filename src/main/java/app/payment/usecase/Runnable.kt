package app.payment.usecase

/**
 * Local Runnable interface, invoked as runner() through the operator.
 */
interface Runnable {
    operator fun invoke()
}
