/*
 * Rebuilds the invoice-creation screen's navigation arguments from a Bundle, using the constructor
 * defaults of no invoice and non-edit mode when a key is absent.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import android.os.Bundle
import android.os.Parcelable
import app.db.DbHelpers
import com.qualeto.android.domain.entity.invoicing.Invoice
import java.io.Serializable
import androidx.navigation.NavArgs

data class CreateInvoiceFragmentArgs(
    val invoice: Invoice? = null,
    val isEditMode: Boolean = false
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateInvoiceFragmentArgs {
            val invoice = if (DbHelpers.bundleContainsKey(bundle, CreateInvoiceFragmentArgs::class.java, "invoice")) {
                // The invoice is read back only if its class is Parcelable or Serializable;
                // otherwise an UnsupportedOperationException is thrown before the cast.
                if (!(Parcelable::class.java.isAssignableFrom(Invoice::class.java)) && !(Serializable::class.java.isAssignableFrom(Invoice::class.java))) {
                    throw UnsupportedOperationException(Invoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle["invoice"] as Invoice?
            } else {
                null
            }
            // A missing key yields false, matching the constructor default.
            val isEditMode = if (!bundle.containsKey("is_edit_mode")) {
                false
            } else {
                bundle.getBoolean("is_edit_mode")
            }
            return CreateInvoiceFragmentArgs(invoice, isEditMode)
        }
    }
}
