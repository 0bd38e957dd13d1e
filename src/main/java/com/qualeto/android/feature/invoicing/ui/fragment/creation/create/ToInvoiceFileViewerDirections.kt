/*
 * Navigation action to the invoice file viewer that carries the document data and the invoice as
 * Bundle arguments under "doc_data" and "invoice". A new Bundle is built on each read of
 * arguments, and each value is stored as Parcelable or Serializable according to its type.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.feature.common.docviewer.entity.DocData
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToInvoiceFileViewerDirections(
    val docData: DocData,
    val invoice: Invoice
) : NavDirections {
    
    override val actionId: Int = R.id.to_invoice_file_viewer
    
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is tried before Serializable, so a type that implements both is stored
            // with putParcelable. A type that implements neither makes reading arguments throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(DocData::class.java)) {
                bundle.putParcelable("doc_data", this.docData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocData::class.java)) {
                bundle.putSerializable("doc_data", this.docData as Serializable)
            } else {
                throw UnsupportedOperationException(DocData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
                bundle.putParcelable("invoice", this.invoice as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
                bundle.putSerializable("invoice", this.invoice as Serializable)
            } else {
                throw UnsupportedOperationException(Invoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

    /**
     * The text names the action rather than the class and lists both arguments.
     */
    override fun toString(): String = "ToInvoiceFileViewer(docData=$docData, invoice=$invoice)"
}
