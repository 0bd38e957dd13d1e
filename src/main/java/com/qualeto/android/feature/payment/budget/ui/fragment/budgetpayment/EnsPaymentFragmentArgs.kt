/*
 * Holds the navigation arguments for the ENS payment screen and rebuilds them from a Bundle; the
 * only argument is an optional RepeatOperation, which stays null when the bundle has no
 * "operation" key.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import java.io.Serializable

data class EnsPaymentFragmentArgs(val operation: RepeatOperation? = null) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EnsPaymentFragmentArgs {
            // The class loader is set so the bundle can unparcel the app's RepeatOperation class.
            bundle.classLoader = EnsPaymentFragmentArgs::class.java.classLoader
            val operation: RepeatOperation?
            if (bundle.containsKey("operation")) {
                // This check runs only when the key is present, and it throws if RepeatOperation
                // is neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(RepeatOperation::class.java) &&
                    !Serializable::class.java.isAssignableFrom(RepeatOperation::class.java)
                ) {
                    throw UnsupportedOperationException(
                        RepeatOperation::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key with a null value also gives null, and a value of another type
                // throws ClassCastException.
                operation = bundle.get("operation") as RepeatOperation?
            } else {
                operation = null
            }
            return EnsPaymentFragmentArgs(operation)
        }
    }
}
