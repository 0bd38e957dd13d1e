/*
 * Builds the navigation action for signing an incoming foreign-exchange payment. The optional
 * event id goes into the Bundle under "event_id", and equality and hash depend on that id only.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class BusinessAccountSignAction(val eventId: String? = null) : NavDirections {
    override val actionId: Int = R.id.to_business_account_foreign_exchange_transactions_incoming_payment_sign

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null id is still written, so the key is present with a null value.
            result.putString("event_id", this.eventId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusinessAccountSignAction) return false
        return eventId == other.eventId
    }

    override fun hashCode(): Int = eventId?.hashCode() ?: 0

    override fun toString(): String =
        "ToBusinessAccountForeignExchangeTransactionsIncomingPaymentSign(eventId=$eventId)"
}
