/*
 * Navigation action to the doc viewer with one required DocData, stored under the doc_data key
 * that InvoiceFileViewerFragmentArgs.fromBundle reads. Parcelable takes precedence over
 * Serializable. If DocData is neither, arguments throws UnsupportedOperationException, whereas
 * ToCreateInvoice leaves its key out.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.feature.common.docviewer.entity.DocData
import java.io.Serializable

public data class ToDocViewer(
  public val docData: DocData,
) : NavDirections {
  public override val actionId: Int = R.id.to_doc_viewer

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DocData::class.java)) {
        // The cast is non-null because docData cannot be null here.
        result.putParcelable("doc_data", this.docData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DocData::class.java)) {
        result.putSerializable("doc_data", this.docData as Serializable)
      } else {
        throw UnsupportedOperationException(DocData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
