/*
 * Navigation directions to the payment screen, carrying a partner type and an integer position.
 * Both values go into the arguments bundle, and both count for equality and hashing.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.recent

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.payment.PartnerType
import java.io.Serializable

class ToPaymentDirections(
    val partnerType: PartnerType,
    val position: Int
) : NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(PartnerType::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putParcelable("partnerType", partnerType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PartnerType::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putSerializable("partnerType", partnerType as Serializable)
            } else {
                // Unlike the budget search directions, a partner type that is neither Parcelable
                // nor Serializable makes reading arguments throw.
                throw UnsupportedOperationException(PartnerType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Added whenever the partner type was stored. Values passed in include -1 from
            // onCreatePayment and 3 from the fragment's onDataReset.
            putInt("position", position)
        }

    override val actionId = R.id.toPayment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as ToPaymentDirections

        if (partnerType != other.partnerType) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = partnerType.hashCode()
        // Combines the two fields with a multiplier of 31, so a partner type hash of 7 with
        // position 3 gives 31 * 7 + 3 = 220.
        result = 31 * result + position
        return result
    }

    override fun toString(): String = "ToPayment(partnerType=$partnerType, position=$position)"
}
