/*
 * Navigation action from the contact list to the payment screen. It packs the bank list, the
 * repeat operation and an optional chosen bank into a Bundle that is rebuilt on each read of
 * arguments.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.contacts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.Detail
import java.io.Serializable

data class ToPayment(
        val details: Array<Detail>?,
        val operation: RepeatOperation,
        val bankDetails: Detail? = null
) : NavDirections {

    override val actionId: Int get() = R.id.action_list_of_contacts_to_payment

    override val arguments: Bundle get() {
        return Bundle().apply {
            // A null details array is stored as null under this key.
            putParcelableArray("details", details)
            // The class checks run at runtime and prefer Parcelable over Serializable; if
            // operation is neither, the getter throws.
            if (Parcelable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
                putParcelable("operation", operation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
                putSerializable("operation", operation as Serializable)
            } else {
                throw UnsupportedOperationException(RepeatOperation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike operation, a Detail of neither type is left out without error, and a null
            // bankDetails is stored as null.
            if (Parcelable::class.java.isAssignableFrom(Detail::class.java)) {
                putParcelable("bank_details", bankDetails as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Detail::class.java)) {
                putSerializable("bank_details", bankDetails as Serializable?)
            }
        }
    }
}
