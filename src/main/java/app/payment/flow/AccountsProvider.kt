package app.payment.flow

import app.payment.model.StringPairParcel

/**
 * Fun interface, so a lambda can implement it, for example in tests.
 */
fun interface AccountsProvider {
    operator fun invoke(): List<StringPairParcel>
}
