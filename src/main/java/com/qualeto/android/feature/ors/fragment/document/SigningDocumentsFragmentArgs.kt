/*
 * Reads the signing screen's navigation arguments from a Bundle: a document array and a process
 * kind. Each of the two arguments is required and non-null, and a missing key or a null value
 * throws IllegalArgumentException.
 */
package com.qualeto.android.feature.ors.fragment.document

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.Document
import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.ProcessKind
import java.io.Serializable

data class SigningDocumentsFragmentArgs(
  val documents: Array<Document>,
  val processKind: ProcessKind
 ) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SigningDocumentsFragmentArgs {
      // Sets the class loader so that Document and ProcessKind instances can be unmarshalled from
      // the bundle.
      bundle.classLoader = SigningDocumentsFragmentArgs::class.java.classLoader
      val __documents : Array<Document>?
      if (bundle.containsKey("documents")) {
        val __array = bundle.getParcelableArray("documents")
        if (__array != null) {
          // Each element is cast to Document, so an element of another type throws
          // ClassCastException.
          __documents = __array.map{it as Document}.toTypedArray()
        } else {
          __documents = null
        }
      } else {
        // A missing key and a stored null are reported as separate errors below.
        throw IllegalArgumentException("Required argument \"documents\" is missing and does not have an android:defaultValue")
      }
      if (__documents == null) {
        throw IllegalArgumentException("Argument \"documents\" is marked as non-null but was passed a null value.")
      }
      val __processKind : ProcessKind?
      if (bundle.containsKey("process_kind")) {
        // A reflective check that ProcessKind can be stored in a bundle; otherwise reading it is
        // unsupported.
        if (Parcelable::class.java.isAssignableFrom(ProcessKind::class.java) || Serializable::class.java.isAssignableFrom(ProcessKind::class.java)) {
          // bundle.get returns whatever was stored under the key, and the cast assumes it is a
          // ProcessKind or null.
          __processKind = bundle.get("process_kind") as ProcessKind?
        } else {
          throw UnsupportedOperationException(ProcessKind::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__processKind == null) {
          throw IllegalArgumentException("Argument \"process_kind\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"process_kind\" is missing and does not have an android:defaultValue")
      }
      return SigningDocumentsFragmentArgs(__documents, __processKind)
    }
  }
}
