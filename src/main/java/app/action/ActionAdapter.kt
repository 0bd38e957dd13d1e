/*
 * Adapts a payment session into an Action that closes the session when it is invoked.
 */
package app.action

import app.payment.api.PaymentSession

class ActionAdapter(val target: PaymentSession) : Action {

    override operator fun invoke() {
        target.close()
    }

}
