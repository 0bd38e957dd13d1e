/*
 * Phonebook view with returnPhoneResult, which Moxy delivers once and does not replay to a
 * re-attached view.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone

import com.qualeto.android.feature.common.phonebook.PhonebookView as BasePhonebookView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
internal interface PhonebookView : BasePhonebookView {

    fun returnPhoneResult(phone: String?)

}
