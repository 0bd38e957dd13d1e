/*
 * Shows an IxviLin payment event with confirm and cancel actions. A Moxy presenter, built from
 * navigation args and three Koin-resolved dependencies, drives the screen through the IxviLinView
 * callbacks. Every callback casts the generic binding to SuspiciousPaymentBinding and does nothing
 * while it is null.
 */
package com.qualeto.android.feature.events.ixvilin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.domain.entity.event.Event
import databinding.SuspiciousPaymentBinding
import app.packageinfo.AppUtils.Companion.formatDate
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.helpers.applyBottomInsets
import app.ui.helpers.applyTopInsets
internal class FragmentIxviLin : BaseFragment<ViewBinding>(), IxviLinView {
    val navArgs by navArgs<IxviLinArgs>()
    /**
     * Koin resolves each get() by the type IxviLinPresenter expects at that parameter position.
     */
    val presenter by moxyPresenter {
        IxviLinPresenter(navArgs, get(), get(), get())
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return SuspiciousPaymentBinding.inflate(layoutInflater, parent, false)
    }

    override fun showPaymentEvent(event: Event.IxviLin) {
        val receiverBank = event.dstName
        val expiredDate = event.confirmationRequiredUntil
        (binding as SuspiciousPaymentBinding?)?.run {
            // When dstInn is present, the INN is inserted between the bank name and the deadline;
            // otherwise the template without it is used, and both format the deadline as "HH:mm, d
            // MMMM".
            event.dstInn?.let {
                statusView.setDescription(getString(R.string.suspicious_payment_description_template, receiverBank, it, expiredDate.formatDate("HH:mm, d MMMM")))
            } ?: run {
                statusView.setDescription(getString(R.string.suspicious_payment_description_template_not_inn, receiverBank, expiredDate.formatDate("HH:mm, d MMMM")))
            }

            // Listeners are replaced on every call, so clicks always send the most recently shown
            // event.
            paymentButton.setOnClickListener { presenter.paymentRequest(event) }
            cancelButton.setOnClickListener { presenter.cancelRequest(event) }
        }
    }

    override fun setCancelEnabled(enabled: Boolean) {
        (binding as SuspiciousPaymentBinding?)?.cancelButton?.isEnabled = enabled
    }

    /**
     * The flag fades errorLayout in or out rather than toggling a button's enabled state.
     */
    override fun setPaymentButtonEnabled(enabled: Boolean) {
        (binding as SuspiciousPaymentBinding?)?.errorLayout?.setFadeVisible(enabled)
    }

    /**
     * All four arguments are unused; the call only turns on errorLayout's progress bar.
     */
    override fun showProgress(progress: Int, max: Int, indeterminate: Boolean, horizontal: Boolean) {
        (binding as SuspiciousPaymentBinding?)?.errorLayout?.setVisibleProgressBar(true)
    }

    override fun showLoading(loading: Boolean) {
        (binding as SuspiciousPaymentBinding?)?.cancelButton?.setVisibleLoader(loading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as SuspiciousPaymentBinding?)?.run {
            toolbar.setOnNavClickListener { presenter.onBackClick() }
            // Insets go to the top toolbar and the bottom cancel button.
            toolbar.applyTopInsets()
            cancelButton.applyBottomInsets()
        }
    }
}
