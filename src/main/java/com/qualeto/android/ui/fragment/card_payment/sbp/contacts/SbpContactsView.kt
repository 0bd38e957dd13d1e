/*
 * Declares the view for a contacts screen on top of PhonebookView: each command keeps only its
 * latest call for replay, but showContacts runs once and is never replayed to a reattached view.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.contacts

import com.qualeto.android.domain.entity.sbp.Detail
import com.qualeto.android.feature.common.phonebook.PhonebookView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SbpContactsView : PhonebookView {

    @OneExecution
    fun showContacts(
        phoneNumber: String,
        contacts: Array<Detail>?
    )
}
