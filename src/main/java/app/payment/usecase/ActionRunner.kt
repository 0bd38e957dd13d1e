package app.payment.usecase

/**
 * A completion action, invoked as runner() through the operator.
 */
interface ActionRunner {
    operator fun invoke()
}
