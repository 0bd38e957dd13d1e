package app.checkable

import androidx.recyclerview.widget.m_2
import app.events.model.PaymentOperation

/**
 * a matches items on the ready flag only. b matches items on id only.
 */
class SelectionDiffCallback : m_2.e_2<PaymentOperation>() {

    override fun a(
        oldItem: PaymentOperation,
        newItem: PaymentOperation,
    ) = oldItem.ready == newItem.ready

    override fun b(
        oldItem: PaymentOperation,
        newItem: PaymentOperation,
    ) = oldItem.id == newItem.id
}
