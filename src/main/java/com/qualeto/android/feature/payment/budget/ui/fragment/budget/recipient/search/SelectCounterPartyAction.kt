/*
 * Copies a chosen counterparty's name, inn and kpp into the presenter's shared payment state,
 * resets the treasury data and then notifies the presenter.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search

import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import app.payment.model.PaymentData

internal class SelectCounterPartyAction(
    private val presenter: SearchRecipientPresenter,
    private val party: CounterParty
) {

    fun invoke() {
        val dataHolder = presenter.stateHolder()

        // A true isChanged stays true. Otherwise it turns true if any of name, inn or kpp differs;
        // for example, the same name and inn with a new kpp gives true.
        val isChanged = when (dataHolder.value.receiver.isChanged) {
            true -> true
            false -> {
                dataHolder.value.receiver.dstName != party.name ||
                        dataHolder.value.receiver.dstInn != party.inn ||
                        dataHolder.value.receiver.dstKpp != party.kpp
            }
        }

        // Treasury becomes a fresh PaymentData.Treasury() on every selection, even one that
        // matches the current receiver.
        dataHolder.value = dataHolder.value.copy(
            receiver = dataHolder.value.receiver.copy(
                dstName = party.name,
                dstInn = party.inn,
                dstKpp = party.kpp,
                isChanged = isChanged
            ),
            treasury = PaymentData.Treasury()
        )
        // Runs only after the new state is written.
        presenter.onRecipientChanged()
    }
}
