/*
 * Describes navigation to the image preview destination, carrying one HiceFile that the arguments
 * getter packs into a fresh Bundle under the key file each time it is read.
 */
package app.net.progress

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.data.db.entity.file.HiceFile
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToImagePreviewAction(
    val file: HiceFile
) : NavDirections {
    override val actionId: Int get() = R.id.toImagePreview

    @Suppress("CanBeVal", "Assigned")
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is made on the declared class, so the same branch is taken for every file, and
        // if HiceFile implements neither interface, every read of arguments throws.
        if (Parcelable::class.java.isAssignableFrom(HiceFile::class.java)) {
            result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HiceFile::class.java)) {
            result.putSerializable("file", this.file as Serializable)
        } else {
            throw UnsupportedOperationException(HiceFile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String = "ToImagePreview(file=$file)"
}
