/*
 * Adds two one-shot results to the shared phonebook view: the updated payment args or the bare
 * partner phone. Neither is replayed after reattach.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.phonebook

import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PhonebookView : com.qualeto.android.feature.common.phonebook.PhonebookView {
    @OneExecution
    fun showPaymentArgs(arg: PaymentArgs)

    @OneExecution
    fun showPartnerPhone(partnerPhone: String)
}
