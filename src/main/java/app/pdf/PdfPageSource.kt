package app.pdf

import android.graphics.Bitmap
import androidx.paging.f0_2
import androidx.paging.g0_2
import androidx.paging.h0_2
import app.modules.ItemFactory
import java.io.File

class PdfPageSource(val width: Int, val backgroundColor: Int, val file: File, val listener: ItemFactory) : f0_2<Bitmap>() {
    /**
     * params.b is the page count and params.a the first page index.
     */
    override fun e(params: f0_2.d_2, callback: h0_2<Bitmap>) {
        loadPages(this, params.b, params.a, initialCallback = callback)
    }

    /**
     * Here the count comes from params.c, while the start is still params.a.
     */
    override fun d(params: f0_2.b_2, callback: g0_2<Bitmap>) {
        loadPages(this, params.c, params.a, callback = callback)
    }

    companion object {
        /**
         * Only one of the two callbacks is expected; a given one receives the same list.
         */
        fun loadPages(source: PdfPageSource, count: Int, startIndex: Int,
                      initialCallback: h0_2<Bitmap>? = null,
                      callback: g0_2<Bitmap>? = null) {
            // When rendering fails, renderPages returns null and no callback is invoked.
            PdfPageRenderer.renderPages(source.file, source.width, source.backgroundColor, count, startIndex)?.let {
                initialCallback?.a(it)
                callback?.a(0, it)
            }
        }
    }
}
