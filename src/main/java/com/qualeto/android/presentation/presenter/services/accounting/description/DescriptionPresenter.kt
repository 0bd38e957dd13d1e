/*
 * Checks through the accounting interactor whether the terms are accepted, then either opens the
 * application form or shows one of several error screens. Success, unlisted failure codes and any
 * other result all end in onReadyToActivated, which logs an analytics event, refreshes service
 * data and hands the form to the view. Work runs in presenterScope coroutines, so each view call
 * is switched to the main context first.
 */
package com.qualeto.android.presentation.presenter.services.accounting.description

import app.peltaria.AccountingInteractor
import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import com.qualeto.core.data.entity.network.base.ResultCode
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import app.crypto.result.Result
import analytics.AnalyticsTracker
import app.navigation2.ToEmailConfirmationAction

@InjectViewState
class DescriptionPresenter(
    private val accountingRepository: AccountingInteractor,
    val analytics: AnalyticsTracker
) : BaseMvpPresenter<DescriptionView>() {

    fun isRegisteredInModulbank() {
        presenterScope.launch {
            val response = accountingRepository.checkTermsAccepted()

            // A result that is neither Success nor Failure goes to the final else branch, which
            // reports it and still opens the form.
            if (response is Result.Success) onReadyToActivated()
            else if (response is Result.Failure) {
                when (response.error.resultCode) {
                    ResultCode.TAXES_OPENED_IN_MODUL -> AppUtils.withMainContext { viewState?.showTaxesOpenedInModulbank() }
                    ResultCode.RESTRICTIONS -> AppUtils.withMainContext {
                        // The dialog's positive button moves on to email confirmation through
                        // mainStore.
                        viewState?.showInfoDialog(
                            titleRes = R.string.general_dialog_registration_title,
                            messageRes = R.string.general_dialog_registration_description_v2,
                            positiveButtonText = R.string.service_null,
                            positiveButtonAction = { mainStore.navigateSlide(ToEmailConfirmationAction()) }
                        )
                    }
                    ResultCode.CURRENCY_OPERATIONS -> AppUtils.withMainContext { viewState?.showCurrencyOperationsError() }
                    else -> {
                        // Failure codes not listed above are reported through handleError, and the
                        // flow still goes on to the form.
                        handleError(response)
                        onReadyToActivated()
                    }
                }
            } else {
                handleError(response)
                onReadyToActivated()
            }
        }
    }

    /** The currency operations note: the screen about currency operations is shown. */
    fun onCurrencyOperationsClicked() {
        viewState?.showCurrencyOperationsError()
    }

    private suspend fun onReadyToActivated() {
        analytics.sender.trackEvent(AnalyticsEvent.Services.EnterServiceScreen("Services.taxes.start"))
        val result = accountingRepository.refreshServiceData()

        // A null refresh result falls back to an empty ApplicationForm, so the view always gets a
        // non-null form.
        AppUtils.withMainContext { viewState?.showApplicationForm(result ?: ApplicationForm()) }
    }
}
