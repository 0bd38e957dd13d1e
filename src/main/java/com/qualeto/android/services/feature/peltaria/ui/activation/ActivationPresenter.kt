package com.qualeto.android.services.feature.peltaria.ui.activation

import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource
import analytics.AnalyticsTracker

@InjectViewState
class ActivationPresenter(
    val peltariaRepository: PeltariaDataSource,
    val analytics: AnalyticsTracker
) : BaseMvpPresenter<ActivationView>() {

    /**
     * Runs once per presenter, so the progress reset and the analytics event are not repeated when
     * a view reattaches.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // On the main thread: the button's progress, touched from another, stops the window's layout.
        scope.launch {
            AppUtils.withMainContext { viewState.setProgressVisible(false) }
        }
        // The service's words, its name a link to its terms, once the services list holds it.
        scope.launch { initScreenCollect(this@ActivationPresenter) }

        // Analytics
        analytics.trackPeltariaMain(peltariaRepository.getService())
    }
}
