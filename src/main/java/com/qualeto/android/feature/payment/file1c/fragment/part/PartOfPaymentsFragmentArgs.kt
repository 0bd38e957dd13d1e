/*
 * Carries the uploaded file's parse result as the single required navigation argument of the
 * part-of-payments screen and rebuilds it from a Bundle. The key must be present and non-null.
 * Parse1cFile must be Parcelable or Serializable to be read back.
 */
package com.qualeto.android.feature.payment.file1c.fragment.part

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.payment.Parse1cFile
import java.io.Serializable

data class PartOfPaymentsFragmentArgs(
    val uploadedFileInfo: Parse1cFile
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PartOfPaymentsFragmentArgs {
            bundle.classLoader = PartOfPaymentsFragmentArgs::class.java.classLoader
            val __uploadedFileInfo : Parse1cFile?
            if (bundle.containsKey("uploaded_file_info")) {
                // bundle.get returns an untyped value, so reading is allowed only for types a
                // Bundle can hold. Any other type throws UnsupportedOperationException even when
                // the key is present.
                if (Parcelable::class.java.isAssignableFrom(Parse1cFile::class.java) ||
                        Serializable::class.java.isAssignableFrom(Parse1cFile::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of another type.
                    __uploadedFileInfo = bundle.get("uploaded_file_info") as Parse1cFile?
                } else {
                    throw UnsupportedOperationException(Parse1cFile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The property is non-null, so a key that is present but mapped to null is
                // rejected here and not passed on.
                if (__uploadedFileInfo == null) {
                    throw IllegalArgumentException("Argument \"uploaded_file_info\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uploaded_file_info\" is missing and does not have an android:defaultValue")
            }
            return PartOfPaymentsFragmentArgs(
                uploadedFileInfo = __uploadedFileInfo
            )
        }
    }
}
