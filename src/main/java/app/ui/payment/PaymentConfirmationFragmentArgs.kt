/*
 * Holds the optional event id for the payment confirmation screen and rebuilds it from a
 * navigation bundle.
 */
package app.ui.payment

import android.os.Bundle
import app.db.DbHelpers
import androidx.navigation.NavArgs

data class PaymentConfirmationFragmentArgs(
    val eventId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentConfirmationFragmentArgs {
            val __eventId : String?
            if (DbHelpers.bundleContainsKey(bundle, PaymentConfirmationFragmentArgs::class.java, "event_id")) {
                __eventId = bundle.getString("event_id")
            } else {
                __eventId = null
            }
            return PaymentConfirmationFragmentArgs(__eventId)
        }
    }
}
