/*
 * Shows the progress bar and clears the loading flag on the presenter's view state.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

class DownloadProgressViewUpdate(private val presenter: SignaturePresenter) {

    suspend operator fun invoke() {
        with(presenter.getViewState()) {
            showProgress(true)
            setLoading(false)
        }
    }
}
