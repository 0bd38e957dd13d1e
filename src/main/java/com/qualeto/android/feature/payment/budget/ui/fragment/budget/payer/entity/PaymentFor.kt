package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.entity

import com.qualeto.android.feature.payment.budget.R

/**
 * Each option carries the view id that represents it in the layout.
 */
enum class PaymentFor(val id: Int) {
    THIRD_PARTY(R.id.third_person),
    SELF(R.id.own_person);

    companion object {
        /** The option whose toggle button has this view id. */
        fun requestById(id: Int) = entries.first { it.id == id }
    }
}
