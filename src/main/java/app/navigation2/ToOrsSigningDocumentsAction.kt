package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.Document
import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.ProcessKind
import java.io.Serializable

/**
 * Builds the navigation step to R.id.to_ors_signing_documents with a required array of Document
 * and a required ProcessKind. The array goes into the Bundle as a parcelable array and the kind as
 * Parcelable or Serializable. equals, hashCode and toString use the array's contents rather than
 * its identity.
 */
class ToOrsSigningDocumentsAction(
    public val documents: Array<Document>,
    public val processKind: ProcessKind
) : NavDirections {
    override val actionId: Int = R.id.to_ors_signing_documents

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Passing the array without a cast type-checks only because Document is Parcelable. An
            // empty array is stored as an empty array, not left out.
            result.putParcelableArray("documents", this.documents)
            // The kind is non-null, so a ProcessKind class that is neither kind throws
            // UnsupportedOperationException on every read of arguments.
            if (Parcelable::class.java.isAssignableFrom(ProcessKind::class.java)) {
                result.putParcelable("process_kind", this.processKind as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProcessKind::class.java)) {
                result.putSerializable("process_kind", this.processKind as Serializable)
            } else {
                throw UnsupportedOperationException(ProcessKind::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToOrsSigningDocumentsAction) return false

        // Arrays compare by reference with !=, so contentEquals is needed for two actions holding
        // equal documents in the same order to count as equal.
        if (!this.documents.contentEquals(other.documents)) return false
        if (this.processKind != other.processKind) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode matches contentEquals above, so equal actions hash the same. The array's
        // element order changes the result.
        var result = documents.contentHashCode()
        result = 31 * result + processKind.hashCode()
        return result
    }

    /**
     * contentToString prints each document; a plain array would print only its type and identity
     * hash.
     */
    override fun toString(): String =
        "ToOrsSigningDocuments(documents=${documents.contentToString()}, processKind=$processKind)"
}
