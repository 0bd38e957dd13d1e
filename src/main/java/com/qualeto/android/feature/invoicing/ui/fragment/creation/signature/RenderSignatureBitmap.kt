/*
 * Renders the PDF file through PdfPageRenderer with the accent color. On the main context, it then
 * shows the first bitmap and turns off both loading and progress.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import android.content.Context
import app.util.AppUtils
import com.qualeto.android.feature.invoicing.R
import app.pdf.PdfPageRenderer
import java.io.File

class RenderSignatureBitmap(private val file: File, private val size: Int, private val context: Context, private val presenter: SignaturePresenter) {

    suspend operator fun invoke() {
        val accentColor = context.getColor(R.color.accent_custom)
        // Only the first rendered bitmap is used. A null or empty result leaves the loading and
        // progress states unchanged.
        PdfPageRenderer.renderPages(file, size, accentColor, 1, 0)
            ?.firstOrNull()
            ?.let { bitmap ->
                AppUtils.withMainContext {
                    presenter.getViewState().showSignatureBitmap(bitmap)
                    presenter.getViewState().setLoading(false)
                    presenter.getViewState().showProgress(false)
                }
            }
    }
}
