/*
 * Navigation directions to the budget search destination, carrying one partner type argument that
 * defaults to OTHER. Equality and hashing depend only on that type.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.recent

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.payment.PartnerType
import java.io.Serializable

class ToBudgetSearchDirections constructor(
    val partnerType: PartnerType = PartnerType.OTHER
) : NavDirections {

    /**
     * A new Bundle is built each time arguments is read.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // The type is stored under the key partnerType, as Parcelable when possible and
            // otherwise as Serializable. If it is neither, the bundle stays empty and no error is
            // raised.
            if (Parcelable::class.java.isAssignableFrom(PartnerType::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putParcelable("partnerType", partnerType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PartnerType::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putSerializable("partnerType", partnerType as Serializable)
            }
        }

    override val actionId = R.id.toBudgetSearch

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as ToBudgetSearchDirections

        if (partnerType != other.partnerType) return false

        return true
    }

    override fun hashCode(): Int = partnerType.hashCode()

    override fun toString(): String = "ToPaymentToBudgetSearch(partnerType=$partnerType)"
}
