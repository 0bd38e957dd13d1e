/*
 * Hides both the loading and progress indicators on the preload presenter's view state when
 * started.
 */
package app.deeplink.preload

import com.qualeto.android.presentation.presenter.common.deep_linking.preload.PreloadPresenter

class NavigateUpCoroutine(private val presenter: PreloadPresenter) {

    fun start() {
        presenter.viewState.hideLoading()
        presenter.viewState.hideProgress()
    }
}
