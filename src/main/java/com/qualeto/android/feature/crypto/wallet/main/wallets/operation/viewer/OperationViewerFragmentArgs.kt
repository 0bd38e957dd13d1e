/*
 * Navigation arguments carrying the single required operation for the viewer. fromBundle reads it
 * under the key "operation", checking in turn that the key exists, that the type is Parcelable or
 * Serializable, and that the value is non-null, and throws on the first check that fails.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import java.io.Serializable

data class OperationViewerFragmentArgs(
    val operation: CryptoOperation.Operation
) : NavArgs {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OperationViewerFragmentArgs {
            // Set before reading so the bundle unmarshals the operation with a class loader that
            // knows its class.
            bundle.classLoader = OperationViewerFragmentArgs::class.java.classLoader
            val __operation: CryptoOperation.Operation?
            if (bundle.containsKey("operation")) {
                // Reached only when the key exists, so a missing key throws
                // IllegalArgumentException before this type check could throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CryptoOperation.Operation::class.java) ||
                    Serializable::class.java.isAssignableFrom(CryptoOperation.Operation::class.java)
                ) {
                    __operation = bundle.get("operation") as CryptoOperation.Operation?
                } else {
                    throw UnsupportedOperationException(CryptoOperation.Operation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__operation == null) {
                    throw IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operation\" is missing and does not have an android:defaultValue")
            }
            return OperationViewerFragmentArgs(
                operation = __operation
            )
        }
    }
}
