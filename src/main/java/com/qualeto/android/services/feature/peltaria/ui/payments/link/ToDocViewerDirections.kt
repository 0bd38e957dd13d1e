/*
 * Navigation action to the document viewer that carries DocData under the "doc_data" key;
 * LinkDetailFragment.showDocument navigates with it.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.feature.common.docviewer.entity.DocData
import java.io.Serializable

data class ToDocViewerDirections(
    val docData: DocData
) : NavDirections {
    override val actionId: Int
        get() = 2131363883
    override val arguments: Bundle
        get() {
            // Rebuilt on each read; Parcelable is tried before Serializable, so DocData
            // implementing both is stored as Parcelable, and DocData with neither throws only when
            // navigation reads the arguments.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(DocData::class.java)) {
                result.putParcelable("doc_data", this.docData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocData::class.java)) {
                result.putSerializable("doc_data", this.docData as Serializable)
            } else {
                throw UnsupportedOperationException(DocData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ToDocViewer(docData=$docData)"
}
