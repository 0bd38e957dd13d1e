/*
 * Sends the questionnaire for an eligibility check and shows the outcome, with a loading indicator
 * shown around the call. Every view call goes through AppUtils.withMainContext, so the function
 * can run off the main thread.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire

import app.callbacks.QuestionnaireFragmentArgs
import app.crypto.result.Result
import analytics.AnalyticsEvent

import app.util.AppUtils
import com.qualeto.core.data.entity.network.base.Error

import java.util.Calendar

/**
 * Метод, предназначенный для отправки ответов пользователя из анкеты.
 *
 * @param formState Информация с формы, заполненная пользователем.
 */
internal suspend fun QuestionnairePresenter.sentResult(formState: QuestionnaireFragmentArgs) {
    // Загрузка показывается на время проверки анкеты
    AppUtils.withMainContext { viewState.showLoading() }
    // A success carries a Boolean in data: true shows the success message and false the error
    // message, and the analytics event is sent first in both cases.
    when (val eligible = repository.isEligible(formState.applicationForm)) {
        is Result.Success -> {
            AppUtils.withMainContext {
                val formData = formState.applicationForm
                val event: AnalyticsEvent = AnalyticsEvent.Services.ServicesTaxesEvent("Services.taxes.form.send")
                // The attributes copy the form answers and add the year as an Int.
                event.attributes = mapOf(
                    "form_simplified_6" to formData.usn6,
                    "form_employees" to formData.employees,
                    "form_acquiring" to formData.acquiring,
                    "form_currency" to formData.currencyOperations,
                    "form_patent" to formData.taxPatent,
                    "form_year" to Calendar.getInstance().get(Calendar.YEAR),
                    "form_pay_taxes" to formData.paidTaxesInCurrentYear,
                    "form_other_banks" to formData.incomeInOtherBanks
                )
                analytics.sender.trackEvent(event)
                if (eligible.data) {
                    viewState.showSuccessMessage()
                } else {
                    viewState.showErrorMessage()
                }
            }
        }
        is Result.Failure -> {
            // A currency-operations error gets its own message; any other failure or other result
            // goes to handleServerError.
            if (eligible.error is Error.CurrencyOperations) {
                AppUtils.withMainContext { viewState?.showCurrencyOperationsError() }
            } else handleServerError(eligible, null)
        }
        else -> handleServerError(eligible, null)
    }
    // Reached after every branch unless an exception escapes, so the loading shown above is
    // hidden.
    AppUtils.withMainContext { viewState.hideLoading() }
}
