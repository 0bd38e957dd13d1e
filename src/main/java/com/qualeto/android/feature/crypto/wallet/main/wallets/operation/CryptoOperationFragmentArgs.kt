/*
 * Rebuilds the operation screen's navigation arguments from a Bundle: an operation object and an
 * id, each null when its key is absent, so a caller may pass either one or neither.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import app.db.DbHelpers
import java.io.Serializable

data class CryptoOperationFragmentArgs constructor(
    val operation: CryptoOperation.Operation? = null,
    val id: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CryptoOperationFragmentArgs {
            var operation: CryptoOperation.Operation? = null
            // The class check runs only when the key is present; an Operation type that is neither
            // Parcelable nor Serializable makes reading fail with an exception rather than a cast.
            if (DbHelpers.bundleContainsKey(bundle, CryptoOperationFragmentArgs::class.java, "operation")) {
                if (Parcelable::class.java.isAssignableFrom(CryptoOperation.Operation::class.java) || Serializable::class.java.isAssignableFrom(CryptoOperation.Operation::class.java)) {
                    operation = bundle["operation"] as CryptoOperation.Operation?
                } else {
                    throw UnsupportedOperationException(CryptoOperation.Operation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // A missing id key gives null, and so does a stored null string.
            val id = if (bundle.containsKey("id")) bundle.getString("id") else null
            return CryptoOperationFragmentArgs(operation, id)
        }
    }
}
