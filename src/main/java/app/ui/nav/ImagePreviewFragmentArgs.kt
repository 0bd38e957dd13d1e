/*
 * Rebuilds an image preview's navigation arguments from a Bundle, throwing when the "file" key is
 * missing, its value is null, or HiceFile implements neither Parcelable nor Serializable.
 */
package app.ui.nav

import android.os.Bundle
import android.os.Parcelable
import app.db.DbHelpers
import androidx.navigation.NavArgs
import com.qualeto.android.data.db.entity.file.HiceFile
import java.io.Serializable

data class ImagePreviewFragmentArgs(
    @JvmField val file: HiceFile
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagePreviewFragmentArgs {
            val __file : HiceFile?
            if (DbHelpers.bundleContainsKey(bundle, ImagePreviewFragmentArgs::class.java, "file")) {
                // The check is on the HiceFile class rather than the stored value, so it gives the
                // same answer on every call.
                if (Parcelable::class.java.isAssignableFrom(HiceFile::class.java) ||
                    Serializable::class.java.isAssignableFrom(HiceFile::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of another type.
                    __file = bundle.get("file") as HiceFile?
                } else {
                    throw UnsupportedOperationException( HiceFile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            return ImagePreviewFragmentArgs(__file)
        }
    }
}
