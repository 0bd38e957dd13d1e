/*
 * Passes the given file to the presenter's view state to display as downloaded.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import java.io.File

class DownloadFileViewUpdate(private val presenter: SignaturePresenter, private val file: File) {

    suspend operator fun invoke() = presenter.getViewState().showDownloadedFile(file)
}
