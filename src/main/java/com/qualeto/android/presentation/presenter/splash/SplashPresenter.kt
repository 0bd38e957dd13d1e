/*
 * Drives the splash screen. On first attach and on each retry it launches a SplashLoadCoroutine in
 * the presenter's scope and hands it this presenter. handleError turns a failed load's status code
 * into one of three outcomes: a retry dialog, a direct navigation, or a generic network dialog.
 * reload leaves the screen by sending the action from DefaultActionFactory to mainStore, while
 * retry stays on the screen and loads again.
 */
package com.qualeto.android.presentation.presenter.splash

import app.auth.api.AuthApi
import com.qualeto.android.R
import com.qualeto.android.presentation.view.splash.SplashView
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState
import splash.SplashLoadCoroutine
import app.navigation2.DefaultActionFactory
import app.crypto.result.Result

@InjectViewState
class SplashPresenter(
    val splashInteractor: AuthApi,
) : BaseMvpPresenter<SplashView>() {

    /**
     * Cleared by retry before a new load starts and not assigned anywhere else in this class.
     */
    var loadJob: Result<*>? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState?.showStartError()
        scope.launch {
            SplashLoadCoroutine(this@SplashPresenter).load()
        }
    }

    override fun onRefreshRequired() {
    }

    override fun reload() {
        mainStore.navigateDirect(DefaultActionFactory.create())
    }


    fun retry() {
        loadJob = null

        viewState?.showRetry()

        scope.launch {
            SplashLoadCoroutine(this@SplashPresenter).load()
        }
    }

    /**
     * Example: statusCode 503 gives the dialog whose button calls retry, and 410 calls reload at
     * once. Any other code, such as 404, or a null error shows the network dialog, whose button
     * reloads instead of retrying.
     */
    fun handleError(e: Error?) {
        val statusCode: Int? = e?.statusCode
        if (statusCode != null && statusCode == 503) {
            viewState?.showInfoDialog(
                titleRes = R.string.sb_error,
                messageRes = R.string.sb_error_5xx,
                positiveButtonText = R.string.action_retry,
                positiveButtonAction = {
                    retry()
                }
            )
        } else {
            val statusCode2: Int? = e?.statusCode
            if (statusCode2 != null && statusCode2 == 410) {
                reload()
            } else {
                viewState?.showInfoDialog(
                    titleRes = R.string.sb_errorNetwork,
                    messageRes = R.string.sb_error_info,
                    positiveButtonText = R.string.action_retry,
                    positiveButtonAction = {
                        reload()
                    }
                )
            }
        }
    }
}
