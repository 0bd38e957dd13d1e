/*
 * Rebuilds the payment screen's navigation arguments from a Bundle. The receiver argument is
 * required and must be non-null.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import app.db.DbHelpers
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import java.io.Serializable
import androidx.navigation.NavArgs

data class PaymentFragmentArgs(
    val receiver: PaymentArgs
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            var _receiver: PaymentArgs? = null
            // A missing key fails with IllegalArgumentException in the else branch, because
            // receiver has no default value.
            if (DbHelpers.bundleContainsKey(bundle, PaymentFragmentArgs::class.java, "receiver")) {
                // PaymentArgs must be Parcelable or Serializable to be read. Otherwise
                // UnsupportedOperationException is thrown before the bundle value is read.
                if (!Parcelable::class.java.isAssignableFrom(PaymentArgs::class.java) &&
                    !Serializable::class.java.isAssignableFrom(
                        PaymentArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException(PaymentArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The value is first cast to the nullable type, so a stored null reaches the
                // explicit check below instead of failing the cast.
                _receiver = bundle["receiver"] as PaymentArgs?
                if (_receiver == null) {
                    throw IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue")
            }
            return PaymentFragmentArgs(
                _receiver
            )
        }
    }
}
