/*
 * Opens a PDF read-only and draws a run of its pages into new fixed-width bitmaps. Any failure
 * along the way becomes a null result, and the descriptor, the renderer and each page are closed
 * on every path.
 */
package app.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import kotlin.math.min

object PdfPageRenderer {
    /**
     * Renders up to [count] pages starting at [startIndex], scaled to [width]; returns null on any failure.
     */
    fun renderPages(file: File, width: Int, backgroundColor: Int, count: Int, startIndex: Int): ArrayList<Bitmap>? {
        try {
            val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            val renderer: PdfRenderer
            // Closes the descriptor itself when construction fails, because no renderer exists yet
            // to close it.
            try {
                renderer = PdfRenderer(fd)
            } catch (e: Exception) {
                fd.close()
                throw e
            }
            try {
            val pageCount = renderer.pageCount
            val result = ArrayList<Bitmap>()

            // The end is clamped to the page count. For example, start 3 and count 5 on a 6-page
            // file renders pages 3 to 5, and a start at or past the end gives an empty list.
            for (i in startIndex until min(pageCount, startIndex + count)) {
                val page = renderer.openPage(i)
                try {
                // The height keeps the page's aspect ratio and is truncated: a width of 1080 for a
                // 612 x 792 page gives 1080 * 792 / 612 = 1397.6, so 1397.
                val bitmap = Bitmap.createBitmap(width, (width.toFloat() * page.height / page.width).toInt(), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(backgroundColor)
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                page.render(bitmap, null, null, 1)
                result.add(bitmap)
                } finally {
                    page.close()
                }
            }
            return result
            } finally {
                renderer.close()
            }
        } catch (e: Exception) {
            return null
        }
    }
}
