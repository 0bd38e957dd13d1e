/*
 * Navigation directions that carry a document and an invoice to the toInvoicingDocViewer
 * destination. The arguments getter builds a new Bundle on every read, storing each value under
 * its key as Parcelable if its declared class implements Parcelable, else as Serializable, and
 * throwing UnsupportedOperationException if neither applies.
 */
package app.nav.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.feature.common.docviewer.entity.DocData
import java.io.Serializable

data class ToInvoiceFileViewer(
    val docData: DocData,
    val invoice: Invoice,
) : NavDirections {
    override val actionId: Int get() = R.id.toInvoicingDocViewer
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a class implementing both interfaces is stored with
            // putParcelable; the test reads the declared class, so the outcome is the same for
            // every instance.
            if (Parcelable::class.java.isAssignableFrom(DocData::class.java)) {
                result.putParcelable("doc_data", docData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocData::class.java)) {
                result.putSerializable("doc_data", docData as Serializable)
            } else {
                throw UnsupportedOperationException(DocData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
                result.putParcelable("invoice", invoice as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
                result.putSerializable("invoice", invoice as Serializable)
            } else {
                throw UnsupportedOperationException(Invoice::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
