/*
 * Enables the bank section of the presenter's state only when isValid is true, using an atomic
 * update of the state flow.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient

import kotlinx.coroutines.flow.update

internal fun RecipientPresenter.validateCoroutine(isValid: Boolean) {
    stateProvider().update {
        it.copy(
            bank = it.bank.copy(isEnabled = isValid)
        )
    }
}
