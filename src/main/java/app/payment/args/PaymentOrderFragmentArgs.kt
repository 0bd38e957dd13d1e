/*
 * Holds the optional Operation passed to the payment order screen through Navigation and rebuilds
 * it from a Bundle.
 */
package app.payment.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.operation.Operation
import java.io.Serializable

data class PaymentOrderFragmentArgs(val operation: Operation? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentOrderFragmentArgs {
            // The class loader is set before reading so that a parcelled Operation can be restored
            // with the app's own classes.
            bundle.classLoader = PaymentOrderFragmentArgs::class.java.classLoader
            val __operation : Operation?
            if (bundle.containsKey("operation")) {
                // The check looks at the Operation class itself, not the bundle's value, so for a
                // given build it either always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(Operation::class.java) ||
                    Serializable::class.java.isAssignableFrom(Operation::class.java)
                ) {
                    __operation = bundle.get("operation") as Operation?
                } else {
                    throw UnsupportedOperationException(
                        Operation::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum."
                    )
                }
            } else {
                // A missing key gives null, the same as the constructor's default.
                __operation = null
            }
            return PaymentOrderFragmentArgs(__operation)
        }
    }

}
