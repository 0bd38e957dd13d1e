/*
 * Submits an application form through the accounting interactor and turns the outcome into view
 * commands: loading on, then success or server-error handling. Both public methods launch on the
 * presenter's scope, so they return before the interactor call finishes.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.snils

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.peltaria.AccountingInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.crypto.result.Result
import analytics.AnalyticsTracker

@InjectViewState
class SnilsPresenter(
    val accountingInteractor: AccountingInteractor,
    val analytics: AnalyticsTracker,
) : BaseMvpPresenter<SnilsView>() {

    fun updateApplicationForm(form: ApplicationForm) {
        // Fire-and-forget: the submit result is not inspected and the view is never told.
        scope.launch {
            accountingInteractor.submitForm(form)
        }
    }

    fun sendSnils(form: ApplicationForm) {
        scope.launch {
            // View commands are wrapped in the main context, since the surrounding coroutine also
            // runs the interactor call.
            AppUtils.withMainContext {
                viewState.showLoadingIndicator(true)
            }
            // Any result other than Success takes the error branch.
            when (val result = accountingInteractor.sendApplication(form)) {
                is Result.Success -> {
                    analytics.sender.trackEvent(AnalyticsEvent.Services.ServicesEvent("Services.taxes.insurance_number.correct"))
                    AppUtils.withMainContext {
                        viewState?.setLoading(true)
                        viewState.hideLoading()
                        viewState.showSuccess()
                    }
                }
                else -> {
                    AppUtils.withMainContext {
                        viewState?.setLoading(true)
                        viewState.hideLoading()
                    }
                    handleServerError(result, null)
                }
            }
        }
    }
}
