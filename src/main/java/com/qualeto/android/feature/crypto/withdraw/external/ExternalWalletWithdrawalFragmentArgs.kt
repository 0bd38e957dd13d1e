/*
 * Holds the navigation arguments of the external withdrawal screen and rebuilds them from a
 * Bundle. fromBundle requires cryptoCreatedOperation to be present and non-null. It defaults
 * isFromMain to false and operationId to null when their keys are absent. The operation id is read
 * from the key "operation_id", not from the property name.
 */
package com.qualeto.android.feature.crypto.withdraw.external

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import java.io.Serializable

data class ExternalWalletWithdrawalFragmentArgs(
    val cryptoCreatedOperation: CryptoOperation.Created,
    val isFromMain: Boolean = false,
    val operationId: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExternalWalletWithdrawalFragmentArgs {
            // Sets the class loader so that the bundle can unmarshal the app's own Parcelable or
            // Serializable operation class.
            bundle.setClassLoader(ExternalWalletWithdrawalFragmentArgs::class.java.classLoader)
            val __cryptoCreatedOperation: CryptoOperation.Created?
            if (bundle.containsKey("cryptoCreatedOperation")) {
                // Checks the declared class at runtime; a type that is neither Parcelable nor
                // Serializable is rejected with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CryptoOperation.Created::class.java) || Serializable::class.java.isAssignableFrom(CryptoOperation.Created::class.java)) {
                    __cryptoCreatedOperation = bundle.get("cryptoCreatedOperation") as CryptoOperation.Created?
                } else {
                    throw UnsupportedOperationException(CryptoOperation.Created::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cryptoCreatedOperation\" is missing and does not have an android:defaultValue")
            }

            // A key that is present but holds null is rejected here, apart from the earlier
            // missing-key case.
            if (__cryptoCreatedOperation == null) {
                throw IllegalArgumentException("Argument \"cryptoCreatedOperation\" is marked as non-null but was passed a null value.")
            }

            val __isFromMain: Boolean
            if (bundle.containsKey("isFromMain")) {
                __isFromMain = bundle.getBoolean("isFromMain")
            } else {
                __isFromMain = false
            }

            val __operationId: String?
            if (bundle.containsKey("operation_id")) {
                // A present key with a null value still yields null, which is the same as the
                // default.
                __operationId = bundle.getString("operation_id")
            } else {
                __operationId = null
            }

            return ExternalWalletWithdrawalFragmentArgs(__cryptoCreatedOperation, __isFromMain, __operationId)
        }
    }
}
