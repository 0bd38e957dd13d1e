/*
 * Navigation action that carries the uploaded file info to the part-of-payments destination, under
 * the key uploaded_file_info.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.payment.Parse1cFile
import java.io.Serializable

data class ToPartOfPaymentsDirections(val uploadedFileInfo: Parse1cFile): NavDirections {
    override val actionId: Int = R.id.toPartOfPayments

    /**
     * A new Bundle is built on each read. The runtime checks prefer Parcelable over Serializable.
     * If Parse1cFile is neither, reading arguments throws UnsupportedOperationException;
     * constructing the action does not.
     */
    @Suppress("SpellCheckingInspection")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Parse1cFile::class.java)) {
                result.putParcelable("uploaded_file_info", this.uploadedFileInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Parse1cFile::class.java)) {
                result.putSerializable("uploaded_file_info", this.uploadedFileInfo as Serializable)
            } else {
                throw UnsupportedOperationException(Parse1cFile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ToPartOfPayments(uploadedFileInfo=$uploadedFileInfo)"

}
