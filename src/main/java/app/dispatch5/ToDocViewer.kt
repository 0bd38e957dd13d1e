/*
 * Navigation action to the document viewer, whose arguments getter builds a fresh Bundle with the
 * document data under "doc_data" each time it is read.
 */
package app.dispatch5

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.feature.common.docviewer.entity.DocData
import java.io.Serializable

public data class ToDocViewer(
    public val docData: DocData,
) : NavDirections {
  public override val actionId: Int = R.id.toDocViewer

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DocData::class.java)) {
        result.putParcelable("doc_data", this.docData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DocData::class.java)) {
        result.putSerializable("doc_data", this.docData as Serializable)
      } else {
        // If DocData is neither Parcelable nor Serializable, every read of arguments throws, so
        // navigation with this action fails.
        throw UnsupportedOperationException(DocData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
