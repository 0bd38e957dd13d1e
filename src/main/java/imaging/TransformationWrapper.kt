package imaging

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

/** A bitmap transformation handed to Glide's request options as it is. */
class TransformationWrapper(private val transformation: Transformation<Bitmap>) : Transformation<Bitmap> by transformation {
    override fun equals(other: Any?): Boolean = other is TransformationWrapper && other.transformation == transformation

    override fun hashCode(): Int = transformation.hashCode()
}
