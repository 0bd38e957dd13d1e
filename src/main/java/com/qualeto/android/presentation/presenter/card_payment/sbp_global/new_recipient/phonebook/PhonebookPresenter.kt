/*
 * Turns a picked contact or a typed search query into a digits-only partner phone. Depending on
 * the selection-mode flag in the screen args, it either hands back the bare phone or puts it into
 * the payment args shown next.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.phonebook

import com.qualeto.android.domain.entity.phonebook.Contact
import com.qualeto.android.feature.common.phonebook.BasePhonebookPresenter
import moxy.InjectViewState
import phonebook.PhonebookFragmentArgs
import java.util.regex.Pattern

@InjectViewState
class PhonebookPresenter(
    private val recipientState: PhonebookFragmentArgs
) : BasePhonebookPresenter<PhonebookView>() {
    override val isSearchMode = true
    override val hasNextPage = true

    override fun onContactSelected(contact: Contact) {
        super.onContactSelected(contact)
        // Example: "+7 (900) 123-45-67" becomes "79001234567".
        val unmaskedNumber = Pattern.compile("[^\\d]").matcher(contact.number).replaceAll("")
        updatePartnerPhone(unmaskedNumber)
    }

    override fun filterContacts(query: String?) {
        // A null query is ignored. Any other query, even one without digits, sets the phone,
        // possibly to an empty string.
        if (query != null) {
            val strippedQuery = Pattern.compile("[^\\d]").matcher(query).replaceAll("")
            updatePartnerPhone(strippedQuery)
        }
    }

    private fun updatePartnerPhone(phone: String) {
        if (recipientState.isSelectionMode) {
            viewState?.showPartnerPhone(phone)
        } else {
            val paymentArgs = recipientState.receiver
            // Sets the phone on the receiver object held by the args before passing it to the
            // view.
            paymentArgs.partnerPhone = phone
            viewState?.showPaymentArgs(paymentArgs)
        }
    }
}
