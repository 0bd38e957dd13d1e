/*
 * OTP screen for confirming card activation, reusing BaseOtpBindingFragment with
 * CardIssueActivationConfirmationPresenter supplied as otpPresenter. The presenter, built from the
 * nav args, leads to one of two exits. A successful code slides to the activation process screen,
 * while showConfirmationCompleted slides to the already-activated screen.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.activation.confirmation

import activation.CardIssueActivationConfirmationFragmentArgs
import app.navigation.activation.ToAlreadyActivated
import app.navigation.activation.ToCardActivationProcess
import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.presenter.card_account.management.issue.activation.confirmation.CardIssueActivationConfirmationPresenter
import com.qualeto.android.presentation.view.card_account.management.issue.activation.confirmation.IssueActivationConfirmationView
import app.ui.helpers.navigateWithSlideTop
import moxy.presenter.InjectPresenter

class CardIssueActivationConfirmationFragment : BaseOtpBindingFragment(), IssueActivationConfirmationView {

    @InjectPresenter
    lateinit var presenter: CardIssueActivationConfirmationPresenter

    /**
     * The binder reads these args when it builds the presenter, so the fragment needs its
     * arguments set before that happens.
     */
    val args by navArgs<CardIssueActivationConfirmationFragmentArgs>()

    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter

    /** The code is accepted: the activation is under way. */
    override fun flashPinSuccess() {
        super.flashPinSuccess()
        navigateToActivationProcess()
    }

    /**
     * Called by the presenter instead of the OTP success path. Both exits pass true to their
     * destination.
     */
    override fun showConfirmationCompleted() = navigateToCardAlreadyActivated()

    fun navigateToActivationProcess() {
        navigateWithSlideTop(ToCardActivationProcess(true))
    }

    fun navigateToCardAlreadyActivated() {
        navigateWithSlideTop(ToAlreadyActivated(true))
    }

}
