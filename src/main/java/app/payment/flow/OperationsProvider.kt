package app.payment.flow

import app.payment.model.StringPairParcel

/**
 * Single abstract method, so it can be supplied as a lambda.
 */
fun interface OperationsProvider {
    operator fun invoke(): List<StringPairParcel>
}
