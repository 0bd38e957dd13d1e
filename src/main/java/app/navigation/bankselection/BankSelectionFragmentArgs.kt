/*
 * Rebuilds the bank-selection screen's typed arguments from a navigation Bundle. fromBundle
 * requires country and receiver to be present and non-null, each of a Parcelable or Serializable
 * type. It reads is_selection_mode with a false default. The receiver and is_selection_mode key
 * strings are the same ones the action classes in this package write, so writers and this reader
 * must keep names and types in step.
 */
package app.navigation.bankselection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.sbp.global.Country
import java.io.Serializable
import app.db.DbHelpers

data class BankSelectionFragmentArgs(
    val country: Country,
    val receiver: PaymentArgs,
    val isSelectionMode: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BankSelectionFragmentArgs {
            // Presence of country is tested through DbHelpers.bundleContainsKey, and a false
            // result throws before anything is read.
            if (!DbHelpers.bundleContainsKey(bundle, BankSelectionFragmentArgs::class.java, "country")) {
                throw IllegalArgumentException("Required argument \"country\" is missing and does not have an android:defaultValue")
            }
            // The check runs on class objects, not on the stored value, so it gives the same
            // result on every call.
            if (!Parcelable::class.java.isAssignableFrom(Country::class.java) && !Serializable::class.java.isAssignableFrom(
                    Country::class.java
                )
            ) {
                throw UnsupportedOperationException("${Country::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // bundle.get gives null both for an absent value and an explicit null, and either
                // way the elvis throws, so country is non-null past here. A value of another type
                // makes the cast throw ClassCastException.
                val country = bundle.get("country") as Country?
                    ?: throw IllegalArgumentException("Argument \"country\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("receiver")) {
                    throw IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue")
                }
                if (!Parcelable::class.java.isAssignableFrom(PaymentArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                        PaymentArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${PaymentArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    val receiver = bundle.get("receiver") as PaymentArgs?
                        ?: throw IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.")
                    // An absent key yields false, and a key holding a non-boolean also reads as
                    // false through getBoolean's default.
                    val isSelectionMode = if (bundle.containsKey("is_selection_mode")) {
                        bundle.getBoolean("is_selection_mode")
                    } else {
                        false
                    }

                    return BankSelectionFragmentArgs(country, receiver, isSelectionMode)
                }
            }
        }
    }
}
