/*
 * Navigates to the document viewer with one DocData under the "doc_data" key. arguments tries
 * Parcelable before Serializable and throws UnsupportedOperationException when DocData implements
 * neither. Equality and hash code depend only on docData, so two actions with equal data count as
 * the same action.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.feature.common.docviewer.entity.DocData
import java.io.Serializable

class ToDocViewerAction(val docData: DocData) : NavDirections {
  override val actionId: Int get() = R.id.to_doc_viewer

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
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

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToDocViewerAction) return false

    if (docData != other.docData) return false

    return true
  }

  override fun hashCode(): Int = docData.hashCode()

  override fun toString(): String = "ToDocViewer(docData=$docData)"
}
