/*
 * Updates the provided state flow, writing the treasury and payer enabled flags in one copy.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk

import kotlinx.coroutines.flow.update

/**
 * A null value leaves treasury.isEnabled unchanged, but value2 always replaces payer.isEnabled.
 */
internal fun UfkPresenter.setNextEnabled(value: Boolean?, value2: Boolean) {
    flowProvider.invoke().update {
        it.copy(
            treasury = it.treasury.copy(
                isEnabled = value ?: it.treasury.isEnabled
            ),
            payer = it.payer.copy(
                isEnabled = value2
            )
        )
    }
}
