/*
 * Gives the paging library a new PdfPageSource on each request, passing along the fixed page
 * width, height, PDF file and renderer.
 */
package com.qualeto.android.feature.common.docviewer

import android.graphics.Bitmap
import androidx.paging.DataSource
import app.modules.ItemFactory
import app.pdf.PdfPageSource
import java.io.File

class BitmapPageDataSourceFactory(
    private val width: Int,
    private val height: Int,
    private val file: File,
    private val renderer: ItemFactory,
) : DataSource.Factory<Int, Bitmap>() {

    /**
     * Paging asks for a new source after each invalidation, so none is cached here.
     */
    override fun create(): DataSource<Int, Bitmap> =
        PdfPageSource(width, height, file, renderer)
}
