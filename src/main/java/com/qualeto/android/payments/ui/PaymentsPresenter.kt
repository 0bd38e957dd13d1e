package com.qualeto.android.payments.ui

import analytics.payments.PaymentsAnalyticsEvents
import client.ClientDetailsInteractor
import client.ClientInteractor
import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.payments.ui.popular.RepeatPaymentPresenter
import app.factory4.ScreenFactory
import kotlinx.coroutines.launch
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository

/**
 * On first attach this starts watching the client status and the operations, and loads data and
 * receivers. The view can reach pagerController directly to report pager events.
 */
class PaymentsPresenter(
    val operationsRepository: BankAccountRepository,
    private val clientDetailsRepository: ClientRepository,
    private val sessionManager: ScreenFactory,
    private val clientDetailsInteractor: ClientDetailsInteractor,
    val pagerController: PaymentsAnalyticsEvents,
    private val clientInteractor: ClientInteractor,
) : RepeatPaymentPresenter() {

    var isFirstAttach = true

    override fun attachView(view: PaymentsView) {
        super.attachView(view)

        if (!isFirstAttach) pagerController.view()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The placeholder is shown before anything has been collected.
        viewState.setEmptyVisible(true)

        ioScope.launch {
            clientDetailsInteractor.observeClientDetails().collect {
                // A blocked client is sent to the matching blocking screen
                when (it.status) {
                    // Only these two statuses navigate away. Any other status is ignored.
                    ClientDetails.Status.BLOCKED -> z_2.o { viewState?.showNoReceivers() }
                    ClientDetails.Status.IMSI_BLOCKED -> z_2.o { viewState?.hideForms() }
                    else -> Unit
                }
            }
        }

        scope.launch {
            operationsRepository.invoke().collect { operations ->
                if (operations != null) {
                    // Shows at most six pages, so ten pages become six. A null emission is skipped
                    // and the previous list stays on screen.
                    z_2.o { viewState.showOperations(operations.take(6)) }
                }
            }
        }

        // Separate coroutines, so neither load waits for the other.
        scope.launch { loadData() }
        scope.launch { loadReceivers() }
    }
}
