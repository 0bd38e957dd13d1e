/*
 * Rebuilds the confirmation screen's navigation arguments from a Bundle, where the only entry read
 * is the optional "company" and its absence leaves company null.
 */
package com.qualeto.android.feature.ors.fragment.company.search.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.ors.Company
import java.io.Serializable

data class ConfirmationFragmentArgs(
    val company: Company? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationFragmentArgs {
            // The bundle gets this class's class loader before any value is read, so the stored
            // Company can be unmarshalled.
            bundle.classLoader = ConfirmationFragmentArgs::class.java.classLoader

            return ConfirmationFragmentArgs(
                bundle.let {
                    when {
                        it.containsKey("company") -> {
                            // Company must be Parcelable or Serializable before the raw value is
                            // cast, otherwise reading throws UnsupportedOperationException.
                            if (Parcelable::class.java.isAssignableFrom(Company::class.java) ||
                                Serializable::class.java.isAssignableFrom(Company::class.java)
                            ) {
                                // A key that is present but holds null still yields a null
                                // company.
                                it.get("company") as Company?
                            } else {
                                throw UnsupportedOperationException(
                                    "${Company::class.java.name} must implement Parcelable or " +
                                        "Serializable or must be an Enum."
                                )
                            }
                        }
                        else -> null
                    }
                }
            )
        }
    }
}
