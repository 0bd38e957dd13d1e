/*
 * Loads the service description on first attach and reports the outcome to ServiceDescriptionView.
 * It records the registration event and shows progress, then awaits loadAuthDescription in a
 * coroutine on the presenter's scope, sending view calls through AppUtils.withMainContext.
 * Progress is hidden for any result. Success2 unfades the content and shows the data, and anything
 * else fades the content and goes to handleServerError.
 */
package com.qualeto.android.feature.crypto.auth.description

import app.analytics.CryptoAnalytics
import app.bridge.AuthDescriptionSource
import kotlinx.coroutines.launch
import app.crypto.model.CryptoServiceInfo
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class ServiceDescriptionPresenter(
    private val descriptionRepository: AuthDescriptionSource,
    val analyticsTracker: CryptoAnalytics
) : BaseMvpPresenter<ServiceDescriptionView>() {
    public override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analyticsTracker.trackRegistration()
        viewState.setProgressVisible(true)
        scope.launch {
            val loadAuthDescription = descriptionRepository.loadAuthDescription()
            AppUtils.withMainContext { viewState.setProgressVisible(false) }
            // Only Result.Success2 counts as success, and its data is cast to CryptoServiceInfo
            // without a generic check.
            if ((loadAuthDescription is Result.Success2<*>)) {
                AppUtils.withMainContext {
                    viewState.setContentFaded(false)
                    viewState.showDescription((loadAuthDescription as Result.Success2<CryptoServiceInfo>).data)
                }
                return@launch
            }
            AppUtils.withMainContext {
                viewState.setContentFaded(true)
            }
            handleServerError(loadAuthDescription, null)
        }
    }
}
