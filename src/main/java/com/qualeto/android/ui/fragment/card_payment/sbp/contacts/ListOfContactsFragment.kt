/*
 * Phonebook screen in search mode whose presenter turns a chosen or typed number into SBP bank
 * details, then navigates on to payment.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.contacts

import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.Detail
import moxy.ktx.moxyPresenter
import app.ui.helpers.navigateWithSlideTop
import org.koin.android.ext.android.get
import phonebook.PhonebookFragment2

class ListOfContactsFragment : PhonebookFragment2(), SbpContactsView {

    override fun isSearchEnabled(): Boolean = true

    private val presenter by moxyPresenter { ListOfContactsPresenter(get(), get(), get()) }

    override fun createPresenter(): ListOfContactsPresenter = presenter

    override fun showContacts(phoneNumber: String, banks: Array<Detail>?) {
        // Carries the digits-only number and the bank list, which may be null, into the payment
        // destination.
        navigateWithSlideTop(ToPayment(banks, RepeatOperation(phoneNumber = phoneNumber)))
    }
}
