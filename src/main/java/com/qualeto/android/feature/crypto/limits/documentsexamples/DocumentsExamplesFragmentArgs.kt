/*
 * Rebuilds the documents-examples screen's arguments from a Bundle. fromBundle reads the one
 * required example under "income_document_examples". It throws instead of returning when the key
 * is absent, when the stored value is null, or when the example type is neither Parcelable nor
 * Serializable.
 */
package com.qualeto.android.feature.crypto.limits.documentsexamples

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.crypto.IncomeDocumentExample
import java.io.Serializable

data class DocumentsExamplesFragmentArgs(
    val incomeDocumentExamples: IncomeDocumentExample
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentsExamplesFragmentArgs {
            // The Bundle needs this class loader to read back a parcelled value of the app's own
            // type.
            bundle.classLoader = DocumentsExamplesFragmentArgs::class.java.classLoader
            val __incomeDocumentExamples : IncomeDocumentExample?
            if (bundle.containsKey("income_document_examples")) {
                // This checks the declared type, not the stored object; a stored object of another
                // class fails at the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(IncomeDocumentExample::class.java) || Serializable::class.java.isAssignableFrom(IncomeDocumentExample::class.java)) {
                    __incomeDocumentExamples = bundle.get("income_document_examples") as IncomeDocumentExample?
                } else {
                    throw UnsupportedOperationException(IncomeDocumentExample::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__incomeDocumentExamples == null) {
                    throw IllegalArgumentException("Argument \"income_document_examples\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"income_document_examples\" is missing and does not have an android:defaultValue")
            }
            return DocumentsExamplesFragmentArgs(__incomeDocumentExamples)
        }
    }
}
