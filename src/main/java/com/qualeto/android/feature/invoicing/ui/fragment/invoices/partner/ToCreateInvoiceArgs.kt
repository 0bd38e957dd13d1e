/*
 * Navigation directions to the create-invoice destination, carrying an optional Invoice under the
 * "invoice" key. Equality depends only on that invoice, so two directions with equal invoices
 * compare equal.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.feature.invoicing.R
import java.io.Serializable

class ToCreateInvoiceArgs(
    val args: Invoice? = null
) : NavDirections {

    override val actionId = R.id.toCreateInvoice

    override val arguments: Bundle
        get() = Bundle().apply {
            // The bundle is rebuilt on each read. Invoice is stored as Parcelable if it implements
            // that, otherwise as Serializable, and if neither applies the bundle stays empty.
            when {
                Parcelable::class.java.isAssignableFrom(Invoice::class.java) -> {
                    putParcelable("invoice", args)
                }
                Serializable::class.java.isAssignableFrom(Invoice::class.java) -> {
                    putSerializable("invoice", args as Serializable?)
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToCreateInvoiceArgs) {
            return false
        }
        return args == other.args
    }

    override fun hashCode(): Int {
        // A null invoice hashes to 0, matching equals, where two null invoices are equal.
        return args?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ToCreateInvoice(invoice=$args)"
    }
}
