/*
 * Runs setRecipients for the last-recipients screen once, when the view first attaches, in a
 * coroutine on the presenter's scope.
 */
package com.qualeto.android.presentation.presenter.card_payment.by_card_number.last_recipients

import android.content.Context

import recipients.RecipientsInteractor
import tracking.AnalyticsEventsTracker

import com.qualeto.android.presentation.view.card_payment.by_card_number.last_recipients.CardNumberLastRecipientsView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import kotlinx.coroutines.launch

class A2CLastRecipientsPresenter(
    val recipientsInteractor: RecipientsInteractor,
    private val androidContext: Context,
    private val recipientsRepository: AnalyticsEventsTracker
) : BaseMvpPresenter<CardNumberLastRecipientsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Launched rather than called directly, so the attach callback returns without waiting for
        // setRecipients.
        scope.launch { setRecipients() }
    }
}
