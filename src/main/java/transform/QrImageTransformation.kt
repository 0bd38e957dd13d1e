/*
 * Resizes each bitmap Glide passes in to the exact target size with filtering off. equals,
 * hashCode and the disk cache key all come from the one ID constant, so Glide treats any two
 * instances as the same transformation.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Scales a QR code's picture to the view without smoothing, so its modules stay sharp. */
class QrImageTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, false)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Changing ID changes the cache key, so bitmaps cached under the old key stop being hit.
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is QrImageTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "transform.QrImageTransformation"
    }
}
