/*
 * Feeds PDF pages as bitmaps to a paged list. Each requested range is rendered synchronously
 * through PdfPageRenderer, using the width, background colour and file given at construction, and
 * the result goes to whichever paging callback was supplied.
 */
package app.pdf

import android.graphics.Bitmap
import androidx.paging.PositionalDataSource
import androidx.paging.PositionalDataSource.LoadInitialCallback
import androidx.paging.PositionalDataSource.LoadRangeCallback
import app.modules.ItemFactory
import java.io.File

class PdfPageSource(val width: Int, val backgroundColor: Int, val file: File, val listener: ItemFactory) : PositionalDataSource<Bitmap>() {
    /**
     * params.loadSize is the page count and params.startPosition the first page index.
     */
    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: LoadRangeCallback<Bitmap>) {
        loadPages(this, params.loadSize, params.startPosition, initialCallback = callback)
    }

    /**
     * Here the count comes from params.pageSize, while the start is params.requestedStartPosition.
     */
    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: LoadInitialCallback<Bitmap>) {
        // The reported position is the requested start, not one adjusted to the page count.
        loadPages(this, params.pageSize, params.requestedStartPosition, callback = callback)
    }

    companion object {
        fun loadPages(source: PdfPageSource, count: Int, startIndex: Int,
                      initialCallback: LoadRangeCallback<Bitmap>? = null,
                      callback: LoadInitialCallback<Bitmap>? = null) {
            // When rendering fails the renderer returns null, and neither callback is called.
            PdfPageRenderer.renderPages(source.file, source.width, source.backgroundColor, count, startIndex)?.let {
                // Each override passes exactly one callback, so only that one's onResult runs. The
                // initial load also reports startIndex as the list position.
                initialCallback?.onResult(it)
                callback?.onResult(it, startIndex)
            }
        }
    }
}
