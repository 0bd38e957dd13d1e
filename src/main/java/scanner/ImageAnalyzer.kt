/*
 * Turns each camera frame into an InputImage and starts a detection task on it. JPEG frames are
 * decoded into a Bitmap and rotated by the frame's rotation. YUV_420_888 frames are wrapped
 * directly with their size and rotation. The task is given an ActionRunner of kind 0 through
 * ListenerDispatcher, and an ImageFailureListener holding the same frame.
 */
package scanner

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.os.SystemClock
import androidx.camera.core.F_2
import androidx.camera.core.j0_2
import com.google.mlkit.vision.common.InputImage
import com.qualeto.android.feature.common.scanner.core.GraphicOverlay
import app.debt.ActionDispatcher
import e5.n_2
import J5.k_2
import app.dispatch4.ListenerDispatcher

class ImageAnalyzer(
    val overlay: GraphicOverlay?,
    val listener: ActionDispatcher
) : F_2.a_2 {

    @SuppressLint("UnsafeOptInUsageError")
    override fun a(imageProxy: j0_2) {
        // Frames with no media image are closed and skipped.
        imageProxy.b.y1().also { if (it == null) imageProxy.close() }?.let { mediaImage ->
            val rotationDegrees = imageProxy.e.c()
            // The timestamp comes from the monotonic clock counted since boot and is passed to
            // InputImage.e.
            val detectionTimeMs = SystemClock.elapsedRealtime()
            InputImage.d(rotationDegrees)

            n_2.b(
                mediaImage.format == ImageFormat.YUV_420_888 || mediaImage.format == ImageFormat.JPEG,
                "Only JPEG and YUV_420_888 are supported now"
            )

            // Both vals are assigned exactly once, in whichever branch runs.
            val bufferSizeTotal: Int
            val inputImage: InputImage
            val planes = mediaImage.planes
            if (mediaImage.format == ImageFormat.JPEG) {
                bufferSizeTotal = mediaImage.planes[0].buffer.limit()
                n_2.b(
                    mediaImage.format == ImageFormat.JPEG,
                    "Only JPEG is supported now"
                )

                val jpegPlanes = mediaImage.planes
                // A JPEG frame with no planes or with more than one plane is rejected with
                // IllegalArgumentException.
                if (jpegPlanes == null || jpegPlanes.size != 1) {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
                val buffer = jpegPlanes[0].buffer
                // Rewinding makes remaining() cover the whole buffer up to its limit, even if it
                // was read before.
                buffer.rewind()
                val length = buffer.remaining()
                val imageInBuffer = ByteArray(length)
                buffer.get(imageInBuffer)
                val bitmapFormat = BitmapFactory.decodeByteArray(imageInBuffer, 0, length)

                val width = bitmapFormat.width
                val height = bitmapFormat.height

                // A zero rotation copies the bitmap unchanged. Any other rotation turns it, so a
                // 640x480 image at 90 degrees becomes 480x640.
                val bitmap: Bitmap = if (rotationDegrees == 0) {
                    Bitmap.createBitmap(bitmapFormat, 0, 0, width, height)
                } else {
                    val matrix = Matrix()
                    matrix.postRotate(rotationDegrees.toFloat())
                    Bitmap.createBitmap(bitmapFormat, 0, 0, width, height, matrix, true)
                }
                inputImage = InputImage(bitmap)
            } else {
                // YUV plane buffers are rewound so that reading starts at position zero. Null
                // buffers are skipped.
                for (plane in planes) {
                    plane.buffer?.rewind()
                }
                val width = mediaImage.width
                val height = mediaImage.height
                inputImage = InputImage(mediaImage, width, height, rotationDegrees)

                // The first plane's limit is multiplied by 3 before the integer division by 2, so
                // a limit of 1001 gives 1501.
                bufferSizeTotal = mediaImage.planes[0].buffer.limit() * 3 / 2
            }

            InputImage.e(
                mediaImage.format,
                5,
                detectionTimeMs,
                mediaImage.height,
                mediaImage.width,
                bufferSizeTotal,
                rotationDegrees
            )

            // The flags are ORed onto 256: 256 | 4096 | 16 gives 4368.
            val features = intArrayOf(4096, 16)

            var formats = 256
            for (feature in features) {
                formats = formats or feature
            }

            val task = W3.a_2.n(M7.b_2(formats)).d(inputImage)
            // The ActionRunner of kind 0 reads this analyzer, inputImage and imageProxy as its
            // first, second and third values.
            task.h(k_2.a, ListenerDispatcher(1, ActionRunner(this, inputImage, imageProxy, 0)))
            task.c(ImageFailureListener(this, mediaImage, imageProxy))
        }
    }
}
