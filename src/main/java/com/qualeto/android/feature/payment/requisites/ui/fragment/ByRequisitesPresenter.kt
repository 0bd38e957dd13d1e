/*
 * Presenter for the requisites flow. On first attach it logs an analytics action, opens the page
 * that matches the sending mode, and keeps the enabled tabs in step with the shared payment state
 * through PaymentStateCollector. On destroy it either runs onCompleted or marks the sum as
 * changed, depending on the mode and forceClear.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import com.qualeto.android.R
import analytics.payments.PaymentsAnalyticsEvents
import android.content.Context
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import app.factory.ScreenFactory
import app.analytics.events.InvoiceEventsListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.payment.usecase.AttachmentUploader
import app.payment.usecase.ActionRunner
import app.payment.usecase.StateProvider

class ByRequisitesPresenter(
    val args: ByRequisitesFragmentArgs,
    private val context: Context,

    val dataStore: AttachmentUploader,
    val config: EventsInteractor,
    val paymentsRepository: ScreenFactory,

    val stateFlowProvider: StateProvider,
    val onCompleted: ActionRunner,

    val flagsProvider: InvoiceEventsListener,
    private val analytics: PaymentsAnalyticsEvents,
) : BaseMvpPresenter<ByRequisitesView>() {

    /**
     * Read only in onDestroy: in repeat or edit mode, true marks the sum as changed instead of
     * running onCompleted.
     */
    var forceClear = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val analyticsEvent = "REQUISITES"

        analytics.onAction(
            analyticsEvent.lowercase(),
            context.getString(R.string.analytics_copy)
        )
        val request = stateFlowProvider.invoke().value.sending

        // Repeat is checked first, so it wins if both flags are set; in edit mode a negative
        // args.position, such as -1, falls back to page 3.
        when {
            request.isRepeatPayment -> {
                viewState.showTitle(2)
            }

            request.isEditPayment -> {
                viewState.showTitle(args.position.takeIf { it >= 0 } ?: 3)
            }

            else -> {
                viewState.showTitle(0)
            }
        }

        // Each emitted state goes to PaymentStateCollector, which posts showStep on the main
        // thread.
        scope.launch {
            stateFlowProvider.invoke().collect(PaymentStateCollector(presenter = this@ByRequisitesPresenter))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        val paymentStateFlow = stateFlowProvider.invoke()
        val sendingState = paymentStateFlow.value.sending

        if (sendingState.isRepeatPayment || sendingState.isEditPayment) {
            if (forceClear) paymentStateFlow.update {
                it.copy(sum = it.sum.copy(isChanged = true))
            } else onCompleted.invoke()
        } else {
            paymentStateFlow.update {
                it.copy(sum = it.sum.copy(isChanged = true))
            }
        }
    }
}
