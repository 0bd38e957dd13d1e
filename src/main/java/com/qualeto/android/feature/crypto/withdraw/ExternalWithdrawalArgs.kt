/*
 * Packages the navigation action to external withdrawal: a Bundle, built on each read of
 * arguments, carrying the created crypto operation, an isFromMain flag fixed at false and an
 * optional operation id, with equality, hashing and toString covering the same values.
 */
package com.qualeto.android.feature.crypto.withdraw

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.crypto.CryptoOperation.Created
import androidx.navigation.NavDirections
import java.io.Serializable

class ExternalWithdrawalArgs(
    val cryptoCreatedOperation: Created,
    val operationId: String?,
) : NavDirections {
    override val actionId: Int get() = 2131363897 // R.id.toExternalWithdrawal

    override val arguments: Bundle get() {
        val `result` : Bundle = Bundle()
        // The operation is stored as a Parcelable if Created implements it, else as a
        // Serializable; if neither holds, reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Created::class.java)) {
            result.putParcelable("cryptoCreatedOperation",
                    this.cryptoCreatedOperation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Created::class.java)) {
            result.putSerializable("cryptoCreatedOperation",
                    this.cryptoCreatedOperation as Serializable)
        } else {
            throw UnsupportedOperationException(Created::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // isFromMain is not a property, so every instance writes false here.
        result.putBoolean("isFromMain", false)
        // A null operationId is written as a null string under operation_id.
        result.putString("operation_id", this.operationId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalWithdrawalArgs) return false
        return cryptoCreatedOperation == other.cryptoCreatedOperation && operationId == other.operationId
    }

    // 1237 is the hash of the always-false isFromMain flag.
    override fun hashCode(): Int =
        (cryptoCreatedOperation.hashCode() * 31 + 1237) * 31 + (operationId?.hashCode() ?: 0)

    override fun toString(): String =
        "ToExternalWithdrawal(cryptoCreatedOperation=" + cryptoCreatedOperation + ", isFromMain=false, operationId=" + operationId + ")"
}
