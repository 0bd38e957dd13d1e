/*
 * Navigation directions to the budget payment screen, used for the alert shown outside select
 * mode. arguments stores partnerType as Parcelable or Serializable, whichever PartnerType
 * implements, and throws if it is neither; paymentId and operation are always put as null. equals
 * and hashCode look only at partnerType, so two instances with the same type are equal.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.payment.PartnerType
import java.io.Serializable

class ToPaymentToBudgetDirections(private val partnerType: PartnerType) : NavDirections {
    private val paymentId: String? = null
    private val operation: String? = null

    public override val actionId get() = R.id.action_to_payment_to_budget

    public override val arguments: Bundle get() {
        val result = Bundle()
        // The test is on the PartnerType class, not on the value, so every call takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(PartnerType::class.java)) {
            result.putParcelable("partnerType", partnerType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PartnerType::class.java)) {
            result.putSerializable("partnerType", partnerType as Serializable)
        } else {
            throw UnsupportedOperationException(PartnerType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("paymentId", paymentId)
        result.putString("operation", operation)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToPaymentToBudgetDirections) return false

        return partnerType == other.partnerType
    }

    /**
     * Built only from partnerType, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return 961 * partnerType.hashCode()
    }

    override fun toString(): String {
        return "ToPaymentToBudget(partnerType=$partnerType, paymentId=$paymentId, operation=$operation)"
    }
}
