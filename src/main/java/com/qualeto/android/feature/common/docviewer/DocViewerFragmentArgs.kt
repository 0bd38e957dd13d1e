/*
 * Holds the doc viewer's single navigation argument and rebuilds it from a Bundle. A missing key,
 * an argument type that is neither Parcelable nor Serializable, and a null value each raise their
 * own exception.
 */
package com.qualeto.android.feature.common.docviewer

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.feature.common.docviewer.entity.DocData
import app.db.DbHelpers
import androidx.navigation.NavArgs
import java.io.Serializable

data class DocViewerFragmentArgs(
    val docData: DocData,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocViewerFragmentArgs {
            // Key presence is checked first, so an absent "doc_data" fails before any type check
            // or read.
            val docData = if (!DbHelpers.bundleContainsKey(bundle, DocViewerFragmentArgs::class.java, "doc_data")) {
                throw IllegalArgumentException("Required argument \"doc_data\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(DocData::class.java) &&
                !Serializable::class.java.isAssignableFrom(DocData::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${DocData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // A present key holding null casts to null and becomes an
                // IllegalArgumentException, so the returned args always carry a non-null DocData.
                bundle.get("doc_data") as DocData?
                    ?: throw IllegalArgumentException("Argument \"doc_data\" is marked as non-null but was passed a null value.")
            }

            return DocViewerFragmentArgs(docData)
        }
    }
}
