/*
 * Holds the viewer's two required navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads doc_data first, then invoice. Each must be present, non-null and of a Parcelable or
 * Serializable type. A missing key or null value throws IllegalArgumentException, so a bad bundle
 * fails on the first problem in that order.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.feature.common.docviewer.entity.DocData
import java.io.Serializable

public data class InvoiceFileViewerFragmentArgs(
  public val docData: DocData,
  public val invoice: Invoice,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InvoiceFileViewerFragmentArgs {
      // The class loader is set before any get so that Bundle can unmarshal the app's own
      // Parcelable and Serializable classes.
      bundle.setClassLoader(InvoiceFileViewerFragmentArgs::class.java.classLoader)
      val __docData : DocData?
      if (bundle.containsKey("doc_data")) {
        // The check is on the declared class, not the stored value, so it passes whenever DocData
        // implements either interface.
        if (Parcelable::class.java.isAssignableFrom(DocData::class.java) ||
            Serializable::class.java.isAssignableFrom(DocData::class.java)) {
          __docData = bundle.get("doc_data") as DocData?
        } else {
          throw UnsupportedOperationException(DocData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null still fails.
        if (__docData == null) {
          throw IllegalArgumentException("Argument \"doc_data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"doc_data\" is missing and does not have an android:defaultValue")
      }
      val __invoice : Invoice?
      if (bundle.containsKey("invoice")) {
        if (Parcelable::class.java.isAssignableFrom(Invoice::class.java) ||
            Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
          __invoice = bundle.get("invoice") as Invoice?
        } else {
          throw UnsupportedOperationException(Invoice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__invoice == null) {
          throw IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"invoice\" is missing and does not have an android:defaultValue")
      }
      // This is reached only after both values have passed every check.
      return InvoiceFileViewerFragmentArgs(__docData, __invoice)
    }
  }
}
