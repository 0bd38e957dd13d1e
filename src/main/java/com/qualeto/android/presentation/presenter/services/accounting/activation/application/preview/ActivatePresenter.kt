/*
 * Drives the activation preview screen by showing the activation steps on first attach and, on
 * request, asking for an SMS confirmation code. The step list is built from fixed string pairs,
 * then trimmed by the application form's income and tax answers. The same answers choose the
 * status values sent with the analytics event. A successful request passes the confirmation data
 * and the client's phone to the view. A failure goes to the shared server error handling and
 * switches loading off.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.preview

import accounting.activation.ActivateFragmentArgs
import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.ServicesStatusConfirming
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.peltaria.AccountingInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import bank.repository.ClientRepository
import app.crypto.result.Result
import app.showcase.ActivateData
import analytics.AnalyticsTracker

@InjectViewState
class ActivatePresenter(
    private val applicationFormStore: ActivateFragmentArgs,
    private val clientDetailsRepository: ClientRepository,
    private val otpSender: AccountingInteractor,
    private val analytics: AnalyticsTracker,
) : BaseMvpPresenter<ActivateView>() {
    /**
     * Kept mutable so onFirstViewAttach can remove an entry; removal is by position, so reordering
     * this list changes which step is dropped.
     */
    private val activationSteps = arrayListOf(
        ActivateData(R.string.send_to_verify, R.string.check_internet_to_docs),
        ActivateData(R.string.approve_in_with, R.string.accept_with_codes),
        ActivateData(R.string.income_certificate, R.string.need_income_certificate),
        ActivateData(R.string.tax_calculation, R.string.tax_accounting_scheme),
        ActivateData(R.string.signing_contract, R.string.sign_contract_and_go_to_main),
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        with(applicationFormStore.applicationForm) {
            // The third step is dropped only when both answers are explicitly "no"
            if (incomeInOtherBanks == false && paidTaxesInCurrentYear == false)
                // Index 2 is the income certificate pair only while the list keeps its current
                // order; a null answer keeps all five steps.
                activationSteps.removeAt(2)
        }

        viewState.showActivationSteps(activationSteps)
    }

    fun requestOtp() {
        presenterScope.launch {
            // If the client details or their phone are missing, the view receives an empty string.
            val phone = clientDetailsRepository.getClientDetails()?.phone ?: ""
            val result = otpSender.requestConfirmation(DeliveryOption.SMS)
            if (result is Result.Success) {
                // For example, only incomeInOtherBanks true gives [HadRevenues], and both true
                // gives [HadRevenues, HadTaxes]; false or null answers add nothing, and an empty
                // list becomes null, so the "status" param is then null.
                val statuses: ArrayList<ServicesStatusConfirming>? = arrayListOf<ServicesStatusConfirming>().apply {
                    if (applicationFormStore.applicationForm.incomeInOtherBanks == true) add(ServicesStatusConfirming.HadRevenues)
                    if (applicationFormStore.applicationForm.paidTaxesInCurrentYear == true) add(ServicesStatusConfirming.HadTaxes)
                }.takeIf { it.isNotEmpty() }

                analytics.sender.trackEvent(
                    AnalyticsEvent.ServicesEvents.ServicesEvent56("Services.taxes.confirming").apply {
                        params = mapOf("status" to statuses?.map { it.value })
                    }
                )

                // View calls are switched to the main context because this coroutine may not be
                // running on it.
                AppUtils.withMainContext {
                    viewState.showConfirmation(
                        confirmationData = result.data,
                        phone = phone,
                    )
                }
            } else {
                // Loading is reset only in this branch; on success the view is expected to move on
                // to the confirmation.
                handleServerError(result, null)
                AppUtils.withMainContext {
                    viewState.setLoading(false)
                }
            }
        }
    }
}
