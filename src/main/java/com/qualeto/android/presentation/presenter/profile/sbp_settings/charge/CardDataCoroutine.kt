/*
 * Loads the card tail and the binding list for the charge screen and pushes each result to the
 * presenter's view on the main thread.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.charge

import app.util.AppUtils

class CardDataCoroutine(private val presenter: ChargeManagementPresenter) {

    suspend fun run() {
        val card = presenter.cardGateway.syncCards()?.cardDetails
        val cardNumber = card?.panTail

        AppUtils.withMainContext {
            presenter.viewState?.showCardNumber(cardNumber)
        }

        val bindings = presenter.bindingHolder.bindings

        if (bindings.isEmpty()) {
            AppUtils.withMainContext {
                presenter.viewState?.showProgress(true)
            }
        } else {
            // The card tail, which may be null, goes at index 0 and the bindings follow, so the
            // list is typed Any?. For example, two bindings give three items.
            presenter.bindingList = bindings.toMutableList<Any?>().apply { add(0, cardNumber) }

            AppUtils.withMainContext {
                presenter.viewState.showBindings(presenter.bindingList)
            }
        }
    }
}
