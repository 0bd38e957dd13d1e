/*
 * Checks a phone number, either picked from the contact list or typed into the search field. It
 * then either returns the number normalised to the view or shows an unsupported-number dialog.
 * Both onContactSelected and filterContacts pass into handlePhone, so typed text is checked as a
 * phone number here and not used to filter the list.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone

import com.qualeto.android.R
import app.ui.helpers.TextHelpers.formatPhoneNumber
import com.qualeto.android.domain.entity.phonebook.Contact
import com.qualeto.android.feature.common.phonebook.BasePhonebookPresenter

internal class PhonebookPresenter :
    BasePhonebookPresenter<PhonebookView>() {

    override val isSearchMode: Boolean
        get() = false
    override val hasNextPage: Boolean
        get() = false

    override fun onContactSelected(contact: Contact) {
        super.onContactSelected(contact)
        handlePhone(contact.number)
    }

    override fun filterContacts(query: String?) {
        handlePhone(query)
    }

    /**
     * A null phone does nothing. If formatting leaves 89123456789, the view receives 79123456789,
     * and 74951234567 shows the dialog.
     */
    fun handlePhone(phone: String?) {
        phone?.let { original ->
            // Digits only; the number is accepted when it starts with 79 or 89
            val transformPhone = original
                .formatPhoneNumber()
                .replace(Regex("\\D"), "")
            if (Regex("^(79|89)").containsMatchIn(transformPhone)) {
                // A leading 8 is the domestic prefix of the same +7 number.
                viewState?.returnPhoneResult(transformPhone.replaceFirst(Regex("^8"), "7"))
            } else {
                viewState.showInfoDialog(
                    titleRes = R.string.just_wrong_phone,
                    messageRes = R.string.just_phone_not_supported
                )
            }
        }
    }

}
