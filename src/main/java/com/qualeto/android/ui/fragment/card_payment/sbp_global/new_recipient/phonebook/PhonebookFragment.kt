/*
 * Phonebook recipient screen with search turned off, driven by a presenter built from this
 * screen's navigation arguments. The presenter either hands back a phone number, which is posted
 * as a fragment result before going back, or hands over payment arguments, which open the payment
 * screen.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.phonebook

import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.phonebook.PhonebookPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.phonebook.PhonebookView
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.navigateUp
import moxy.ktx.moxyPresenter
import phonebook.PhonebookFragment2
import phonebook.PhonebookFragmentArgs
import phonebook.ToPaymentAction

class PhonebookFragment : PhonebookFragment2(), PhonebookView {

    val navArgs by navArgs<PhonebookFragmentArgs>()

    private val presenter by moxyPresenter { PhonebookPresenter(navArgs) }

    override fun createPresenter() = presenter

    override fun isSearchEnabled(): Boolean = false

    override fun showPartnerPhone(phone: String) {
        with(parentFragmentManager) {
            // PaymentFragment listens for the "SBP_GLOBAL_PAYMENT" key in onCreate and passes this
            // bundle on to its presenter.
            setFragmentResult("SBP_GLOBAL_PAYMENT", bundleOf("PHONE" to phone))
        }
        navigateUp()
    }

    override fun showPaymentArgs(args: PaymentArgs) {
        navigateWithSlideTop(ToPaymentAction(args))
    }
}
