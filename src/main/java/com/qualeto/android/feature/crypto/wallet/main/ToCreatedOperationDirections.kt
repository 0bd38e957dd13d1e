/*
 * Navigation action to the created-operation screen that packs a CryptoOperation.Created into the
 * arguments along with two fixed values. Equality comes from the data class over its one property,
 * while the hand-written hashCode also folds in the fixed values.
 */
package com.qualeto.android.feature.crypto.wallet.main

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import java.io.Serializable

data class ToCreatedOperationDirections(
    val cryptoCreatedOperation: CryptoOperation.Created
) : NavDirections {
    override val actionId: Int = R.id.to_created_operation

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() = Bundle().apply {
            // The check runs on the declared class, not the instance; if Created implements
            // neither interface, reading arguments throws UnsupportedOperationException instead of
            // yielding an incomplete bundle.
            when {
                Parcelable::class.java.isAssignableFrom(CryptoOperation.Created::class.java) -> {
                    putParcelable("cryptoCreatedOperation", cryptoCreatedOperation)
                }
                Serializable::class.java.isAssignableFrom(CryptoOperation.Created::class.java) -> {
                    putSerializable("cryptoCreatedOperation", cryptoCreatedOperation as Serializable)
                }
                else -> throw UnsupportedOperationException(
                    CryptoOperation.Created::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum."
                )
            }
            // These two are not constructor parameters, so every instance sends isFromMain=true
            // and a null operation_id.
            putBoolean("isFromMain", true)
            putString("operation_id", null)
        }

    // Hash also covers the fixed isFromMain (true) and operationId (null) arguments.
    override fun hashCode(): Int = (cryptoCreatedOperation.hashCode() * 31 + true.hashCode()) * 31

    override fun toString(): String =
        "ToCreatedOperation(cryptoCreatedOperation=$cryptoCreatedOperation, isFromMain=true, operationId=null)"
}
