package app.payment.flow

import app.payment.model.StringPairParcel

/**
 * Can be built from a lambda: PendingProvider { emptyList() }.
 */
fun interface PendingProvider {
    operator fun invoke(): List<StringPairParcel>
}
