/*
 * Navigation action to the document viewer that packs one DocData into the argument bundle under
 * "doc_data".
 */
package com.qualeto.android.feature.ors.fragment.document

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.feature.ors.R
import java.io.Serializable

data class ToDocViewer(
    val docData: DocData,
) : NavDirections {

    /**
     * Resolved against the navigation graph when navigating.
     */
    override val actionId: Int = R.id.to_doc

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable; if DocData implements neither, building the
            // arguments throws.
            if (Parcelable::class.java.isAssignableFrom(DocData::class.java)) {
                result.putParcelable("doc_data", this.docData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocData::class.java)) {
                result.putSerializable("doc_data", this.docData as Serializable)
            } else {
                throw UnsupportedOperationException(DocData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
