/*
 * Sends the given payment ids to operationRepository.signDocuments and, on success, prunes those
 * payments from the selected account's entry in the cached event and from the operations list. On
 * any other result it drops the ids from the presenter's pending signatures, persists the event,
 * and lets the presenter report the server error.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import app.crypto.result.Result

/**
 * Deletes the given payments and removes them from the cached event.
 */
class DeletePaymentCoroutine(
    private val presenter: SignPaymentsPresenter,
    private val paymentsToDelete: ArrayList<String>
) {
    suspend operator fun invoke() {
        val eventInteractor = presenter.eventInteractor

        when (val result = presenter.operationRepository.signDocuments(paymentsToDelete)) {
            is Result.Success -> {
                // Remove deleted payments from the current account's event details
                val currentAccountNumber = presenter.findSelectedAccount()?.accNumber ?: ""
                // Both lookups use findLast on the same unchanged list, so they find the same
                // detail. If there is no detail for the account or its payments are null, the
                // method returns before any list is changed.
                val paymentsToRemove = eventInteractor.currentEvent?.details?.findLast {
                    it.accountNumber == currentAccountNumber
                }?.payments?.filter { paymentsToDelete.contains(it.id) } ?: return
                (eventInteractor.currentEvent?.details?.findLast {
                    it.accountNumber == currentAccountNumber
                }?.payments as? MutableList)?.removeAll(paymentsToRemove)
                // After pruning, the account's detail is dropped once it has no payments left. The
                // same rule is applied to the list from findOperations, so both views stay
                // consistent.
                eventInteractor.currentEvent?.details?.removeAll {
                    it.accountNumber == currentAccountNumber && it.payments.isNullOrEmpty()
                }
                eventInteractor.findOperations()?.removeAll {
                    it.accountNumber == currentAccountNumber && it.payments.isNullOrEmpty()
                }
            }
            else -> {
                presenter.pendingSignatures.removeAll(paymentsToDelete)
                eventInteractor.persistEvent()
                presenter.handleServerError(result, null)
            }
        }
    }
}
