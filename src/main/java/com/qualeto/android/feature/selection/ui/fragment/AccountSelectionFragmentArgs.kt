/*
 * Holds the navigation arguments of the account selection screen and rebuilds them from a Bundle.
 * fromBundle requires type, defaults selection_type to AccountSelectionType.ALL, and leaves key
 * and accountIds null when they are absent.
 */
package com.qualeto.android.feature.selection.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import java.io.Serializable

data class AccountSelectionFragmentArgs(
    val type: PaymentForms.Type, val selectionType: AccountSelectionType,
    val key: String? = null, val accountIds: Array<String>? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountSelectionFragmentArgs {
            // Setting the class loader first lets the bundle unparcel the app's own Parcelable or
            // Serializable values read below.
            bundle.classLoader = AccountSelectionFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // Only a type that is neither Parcelable nor Serializable fails here; enums are
            // Serializable, so enum types pass.
            if (!Parcelable::class.java.isAssignableFrom(PaymentForms.Type::class.java) &&
                !Serializable::class.java.isAssignableFrom(PaymentForms.Type::class.java)
            ) {
                throw UnsupportedOperationException(PaymentForms.Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A present key holding null throws here, and a value of another type fails the cast
            // with ClassCastException.
            val type = bundle.get("type") as PaymentForms.Type?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            // For example, a bundle with only type set yields selectionType ALL, key null and
            // accountIds null.
            val selectionType = if (bundle.containsKey("selection_type")) {
                if (!Parcelable::class.java.isAssignableFrom(AccountSelectionType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(AccountSelectionType::class.java)
                ) {
                    throw UnsupportedOperationException(AccountSelectionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("selection_type") as AccountSelectionType?
                    ?: throw IllegalArgumentException("Argument \"selection_type\" is marked as non-null but was passed a null value.")
            } else {
                AccountSelectionType.ALL
            }
            // A present key with a null value still gives null here, since both fields are
            // nullable.
            val accounts = if (bundle.containsKey("accountIds")) {
                bundle.getStringArray("accountIds")
            } else null
            val key = if (bundle.containsKey("key")) {
                bundle.getString("key")
            } else null
            return AccountSelectionFragmentArgs(type, selectionType, key, accounts)
        }
    }
}
