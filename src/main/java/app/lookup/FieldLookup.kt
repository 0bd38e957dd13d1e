/*
 * Contract for resolving an id to a payment operation and its account number.
 */
package app.lookup

import app.events.model.PaymentOperation

interface FieldLookup {
    fun lookupField(id: String): Pair<PaymentOperation?, String?>
}
