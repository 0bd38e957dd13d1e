package com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone

import androidx.core.os.bundleOf
import app.ui.helpers.navigateUp
import com.qualeto.android.feature.common.phonebook.BasePhonebookPresenter
import moxy.ktx.moxyPresenter
import phonebook.PhonebookFragment2

internal class PhonebookFragment : PhonebookFragment2(),
    PhonebookView {

    override fun isSearchEnabled(): Boolean = true

    private val presenter: PhonebookPresenter by moxyPresenter {
        PhonebookPresenter()
    }

    /**
     * Returns the phone under result key PHONEBOOK_DATA and bundle key phone (what the adding form reads), then
     * closes this screen.
     */
    override fun returnPhoneResult(phone: String?) {
        val bundle = bundleOf("phone" to phone)
        parentFragmentManager.setFragmentResult("PHONEBOOK_DATA", bundle)
        navigateUp()
    }

    override fun createPresenter(): BasePhonebookPresenter<*> {
        return presenter
    }
}
