/*
 * Wraps one of several unrelated UI follow-ups as a no-argument function. The constructor fixes a
 * numeric kind and a target, and each invoke casts the target to the type that kind expects and
 * acts on it. Kinds 0 to 8 each have their own branch, and any other value falls through to the
 * bank-selection branch. A target of the wrong type fails its cast with ClassCastException.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.android.services.feature.peltaria.ui.payments.accepting.AcceptingFragment
import com.qualeto.android.ui.fragment.auth.recovery.send_email.SendEmailFragment
import com.qualeto.android.ui.fragment.auth.request_otp.RequestOtpFragment
import com.qualeto.android.ui.fragment.card_account.management.reissue.preview.CardReissueFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.CardReplenishmentFragment
import com.qualeto.android.ui.fragment.card_account.requisites.RequisitesFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentPresenter
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.bank.BankSelectionFragment
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui as UiEvent
import fp.l0_2
import fp.m0_2
import kotlinx.coroutines.launch
import app.ui.helpers.navigateToStartDestinationFinally as navigateToHome
import app.ui.helpers.navigateUp
import app.ui.helpers.popBackStack as popBackStackTo
// Shared action; [kind] selects what is done with [target].
internal class PaymentOtpAction(
    private val kind: Int,
    private val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val presenter = target as PaymentOtpPresenter
                // Only starts the handler on the presenter's scope, so invoke returns before the
                // handler finishes.
                presenter.scope.launch { presenter.signErrorHandler.handle() }
                Unit
            }
            1 -> {
                (target as AcceptingFragment).navigateToHome()
                Unit
            }
            2 -> {
                val presenter = target as SbpPaymentPresenter
                // Clears the busy flag, hides loading and redraws the view from the presenter's
                // current state.
                presenter.inProgress = false
                presenter.viewState.hideLoading()
                presenter.viewState.render(presenter.state)
                Unit
            }
            // This is the only branch that returns a value: the result of l0_2.b on the mapped
            // descriptors, or on null when b is null.
            3 -> l0_2.b((target as m0_2).b?.typeParametersSerializers()?.map { it.descriptor })
            4 -> {
                val presenter = (target as CardReissueFragment).presenter
                val designs = presenter.designs
                if (designs != null) {
                    // Moves the selection: clears the first selected design, marks the first
                    // design whose name equals the selected design's name, then shows the list.
                    // With no designs nothing happens.
                    designs.firstOrNull { it.isSelected }?.isSelected = false
                    designs.firstOrNull { it.name == presenter.selectedDesign?.name }?.isSelected = true
                    presenter.viewState?.showDesigns(designs)
                }
                Unit
            }
            5 -> {
                val presenter = (target as CardReplenishmentFragment).presenter
                presenter.coroutineScope.launch { presenter.transferCurrentCard() }
                Unit
            }
            6 -> {
                (target as SendEmailFragment).navigateUp()
                // The confirm-OTP navigation event is posted only after this fragment has
                // navigated up.
                EventBus.post(UiEvent.NavigateToConfirmOtp())
                Unit
            }
            7 -> {
                (target as RequestOtpFragment).showMessage(2132017287, null)
                Unit
            }
            8 -> {
                (target as RequisitesFragment).actionMode?.finish()
                Unit
            }
            else -> {
                val fragment = target as BankSelectionFragment
                // Falls back to exit() when popping back to that destination returns false.
                if (!fragment.popBackStackTo(2131363563, false)) {
                    fragment.exit()
                }
                Unit
            }
        }
    }
}
