/*
 * Navigation action to the invoice form that carries an optional invoice under the key "invoice".
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.feature.invoicing.R
import java.io.Serializable

data class ToCreateInvoice(val invoice: Invoice? = null) : NavDirections {
    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The invoice is stored as Parcelable when the Invoice class implements it, otherwise
            // as Serializable. If it is neither, the bundle comes back empty. A null invoice is
            // still written under the key.
            if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
                result.putParcelable("invoice", this.invoice as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
                result.putSerializable("invoice", this.invoice as Serializable?)
            }
            return result
        }
    override val actionId: Int = R.id.action_invoices_to_invoices_form
}
