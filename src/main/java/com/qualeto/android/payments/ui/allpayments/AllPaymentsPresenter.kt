/*
 * On each attach, calls onRetry on the analytics events object and then collects the business
 * account flow. For every emitted account it switches to the main context and tells the view
 * whether to show content.
 */
package com.qualeto.android.payments.ui.allpayments

import analytics.payments.PaymentsAnalyticsEvents
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import interactor.PaymentInteractor
import kotlinx.coroutines.launch
import bank.repository.BankAccountRepository

class AllPaymentsPresenter(
    val interactor: PaymentInteractor,
    val refresher: PaymentsAnalyticsEvents,
    val accountsSource: BankAccountRepository
) : BaseMvpPresenter<AllPaymentsView>() {

    override fun attachView(view: AllPaymentsView?) {
        super.attachView(view)

        // This runs on every attachView, so each reattach, such as after the screen is recreated,
        // records it again.
        refresher.onRetry()

        scope.launch {
            accountsSource.getBusinessAccountFlow().collect { account ->
                AppUtils.withMainContext {
                    viewState.setContentVisible(
                        account?.status == BankAccount.BankAccountStatus.ACTIVE
                    )
                }
            }
        }
    }
}
