/*
 * Navigation action to the crypto operation screen that passes an optional
 * CryptoOperation.Operation and an optional id string. Null values are written as null entries
 * under their keys, not skipped.
 */
package com.qualeto.android.feature.crypto.wallet.main

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import java.io.Serializable

data class ToCryptoOperationDirections(
    val operation: CryptoOperation.Operation?,
    val id: String?
) : NavDirections {
    override val actionId: Int = R.id.to_crypto_operation

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() = Bundle().apply {
            // The branch depends only on Operation's declared class, so a class that is neither
            // Parcelable nor Serializable throws UnsupportedOperationException when arguments is
            // read, even when operation is null.
            when {
                Parcelable::class.java.isAssignableFrom(CryptoOperation.Operation::class.java) -> {
                    putParcelable("operation", operation)
                }
                Serializable::class.java.isAssignableFrom(CryptoOperation.Operation::class.java) -> {
                    putSerializable("operation", operation as Serializable?)
                }
                else -> throw UnsupportedOperationException(
                    CryptoOperation.Operation::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum."
                )
            }
            // Written after the operation, so "id" is present in every bundle that gets built,
            // null included.
            putString("id", id)
        }

    override fun toString(): String = "ToCryptoOperation(operation=$operation, id=$id)"
}
