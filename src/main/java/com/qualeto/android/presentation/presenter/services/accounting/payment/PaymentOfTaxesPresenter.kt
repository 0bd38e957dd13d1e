/*
 * Drives the tax payment screen. On first attach the amount comes from the debt in
 * taxesDebtHolder, and the next button is enabled only while an account is selected. The pay
 * button shows progress and starts PaymentOfTaxesTransferCoroutine in the presenter's scope.
 * requestCommission makes sure service data is cached before asking for the payment, takes the
 * service id from that data, and reports an insufficient-funds failure to analytics.
 */
package com.qualeto.android.presentation.presenter.services.accounting.payment

import app.peltaria.AccountingInteractor
import android.content.Context
import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.ServicesRefillType
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import interactor.PaymentInteractor
import events.EventsInteractor
import app.events.model.Commission
import moxy.InjectViewState
import app.crypto.result.Result
import navargs.PaymentOfTaxesViewModel
import analytics.AnalyticsTracker
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch

@InjectViewState
class PaymentOfTaxesPresenter(
    val context: Context,
    val commissionRepository: PaymentInteractor,
    val accountingRepository: AccountingInteractor,
    val paymentInteractor: EventsInteractor,
    private val analytics: AnalyticsTracker,
    val taxesDebtHolder: PaymentOfTaxesViewModel,
) : BasePaymentPresenter<PaymentOfTaxesView>() {

    override fun updateSelectionState() {
        viewState.setNextButtonEnabled(selectedAccount != null)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // When there are no details, the amount stays null.
        amount = taxesDebtHolder.details?.debt
    }

    override suspend fun requestCommission(amount: Double?): Result<Commission> {
        // Service data is needed for the service id, so load it first if nothing is there yet
        if (accountingRepository.getServiceDataFlow().replayCache.toList().isEmpty()) {
            // Only an empty replay cache triggers this refresh. The cache is read again below, so
            // serviceId is the first entry's details account number, or null if nothing arrived.
            accountingRepository.refreshServiceData()
        }
        val result = commissionRepository.payFromAccount(
            amount = amount,
            dstAccCurrencyCode = selectedAccount?.currencyCode,
            dstAccountNumber = selectedAccount?.accNumber,
            serviceId = accountingRepository.getServiceDataFlow().replayCache.firstOrNull()?.details?.accountNumber
        )
        // The failure is only reported, not handled; the same result goes back to the caller
        // either way.
        if (result is Result.Failure && result.error is Error.InsufficientFunds) {
            // A CARD account maps to Card; any other type, or no selected account, maps to Ip.
            val refillType = when (selectedAccount?.accType) {
                AccountType.CARD -> ServicesRefillType.Card
                else -> ServicesRefillType.Ip
            }
            val event = AnalyticsEvent.Services.ServicesEvent59("Services.taxes.need_more_gold.refill")
            event.properties = mapOf("refill_type" to refillType.value)
            analytics.sender.track(event)
        }
        return result
    }

    /**
     * Tax payments offer no repeat operation.
     */
    override val repeatOperation: RepeatOperation?
        get() = null

    override val paymentFormType: PaymentForms.Type = PaymentForms.Type.ACCOUNTING

    /**
     * The pay button (case 2 of the click hub phonebook.ClickHandler): the button shows its
     * progress and the transfer runs in the presenter's scope.
     */
    fun onNextBtClicked() {
        viewState?.setProgressVisible(true)
        scope.launch { PaymentOfTaxesTransferCoroutine(this@PaymentOfTaxesPresenter).run() }
    }

}
