/*
 * Describes a navigation action to the document viewer that carries one DocData under the
 * "doc_data" key. The arguments Bundle is rebuilt on every read: the data is stored as Parcelable
 * when its class allows, otherwise as Serializable, otherwise UnsupportedOperationException is
 * thrown. Because actionId is constant, equality and hashing depend only on docData.
 */
package app.feature.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.feature.common.docviewer.entity.DocData
import java.io.Serializable

class ToDocViewerDirections(@JvmField val docData: DocData) : NavDirections {
    override val actionId: Int get() = 2131363883
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first, so a class implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(DocData::class.java)) {
                result.putParcelable("doc_data", docData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocData::class.java)) {
                result.putSerializable("doc_data", docData as Serializable)
            } else {
                throw UnsupportedOperationException(DocData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToDocViewerDirections) return false
        if (this.docData != other.docData) return false
        return true
    }

    override fun hashCode(): Int = docData.hashCode()
    override fun toString(): String = "ToDocViewer(docData=$docData)"
}
