/*
 * Presents the outcome of a binding passed in as navigation arguments. On first attach it shows
 * success or failure with the QR's merchant name. Later taps either open the QR's redirect link or
 * fetch the bindings in a coroutine.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.binding.result

import android.net.Uri

import app.crypto.result.Result
import app.nav.binding.BindingResultFragmentArgs
import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import kotlinx.coroutines.launch

import moxy.InjectViewState

import app.sbp.facade.SbpFacade


@InjectViewState
class BindingResultPresenter(private val bindingRepository: SbpFacade,
                             private val bindingResult: BindingResultFragmentArgs) :
        BaseMvpPresenter<BindingResultView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        if (bindingResult.isSuccessfulBinded) {
            viewState?.showSuccess(merchantName = bindingResult.qr?.merchantName)
        } else {
            viewState?.showFailure(merchantName = bindingResult.qr?.merchantName)
        }
    }

    fun openRedirectUrl() {
        val redirectUrl = bindingResult.qr?.redirectUrl
        // Without a redirect link nothing is opened; only the progress is hidden.
        if (redirectUrl == null) viewState?.hideProgress()
        else viewState?.openRedirect(Uri.parse(redirectUrl))
    }

    fun onBindings() {
        scope.launch {
            val result = bindingRepository.fetchLimits()
            if (result is Result.Success) {
                // Null entries are dropped before the list becomes an array.
                AppUtils.withMainContext { viewState?.showBindings(result.data.filterNotNull().toTypedArray()) }
            } else {
                handleServerError(result, null)
            }
            // Runs after both branches, so loading is cleared whether the fetch succeeded or
            // failed.
            AppUtils.withMainContext { viewState?.setLoading(isShown = false) }
        }
    }
}
