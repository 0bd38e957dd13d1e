/*
 * Pushes the sum part of the payment state to the view: the amount, a subtitle only when the
 * purpose starts with "//" (null otherwise), and the full purpose as the description, empty when
 * the purpose is null.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum

import app.payment.model.PaymentData

internal fun SumPresenter.applyAccountViewState(state: PaymentData) {
    viewState.run {
        val data = state.sum
        showAmount(data.amount)
        val description = data.purpose
        showSubtitle(
            description
                ?.takeIf { it.startsWith("//") }
                ?.let { cut ->
                    val index = cut.indexOf("//")
                    val subtitle =
                        if (index != -1)
                            cut.substring(0, index)
                        else cut
                    subtitle + "//"
                }
        )
        showDescription(description.orEmpty())
    }
}
