/*
 * Wraps parameterless callbacks whose behavior depends on a variant number and two captured
 * values, first and second, which each branch casts to the types it expects. The branches open a
 * chat file, refresh a biometric button, forward a view holder's bound item to a function, or show
 * a validation error. Others store a recipient's partner type and navigate on, or start promo-code
 * and email-request jobs on a presenter's coroutine scope. Any variant outside 0 to 5 runs the
 * login branch, so a mismatch between variant and captured values surfaces as a ClassCastException
 * when the callback is invoked.
 */
package app.net.progress

import app.flow.PinBinding
import app.flow.PromoCodeBinding
import app.concurrent.CoroutineBuilders
import app.payment.PaymentData
import app.payment.PaymentMapperKt
import app.presenter.login.RequestSendEmailCoroutine
import app.ui.helpers.textOf
import app.ui.helpers.ViewHelper
import app.ui.store.DelegateViewHolder
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.RecipientPresenter
import com.qualeto.android.ui.fragment.auth.flow.promocode.OnInputPromoCodeContinuation
import com.qualeto.android.ui.fragment.auth.flow.promocode.PromoCodeFragment
import com.qualeto.android.ui.fragment.auth.login.LoginFragment
import com.qualeto.android.ui.fragment.card_account.activation.pin_code.PinCodeFragment
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpView

// Several unrelated callbacks share this class; the variant selects which one runs.
class DispatchAction(val variant: Int, val first: Any?, val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (variant) {
            0 -> (first as ChatPageFragment).openFile(second as HiceFile)
            1 -> {
                val binding = first as PinBinding
                val fragment = second as PinCodeFragment
                ViewHelper.setVisible(binding.keyboard.biometricButton, fragment.presenter.canUseBiometrics())
                val presenter = fragment.presenter
                // Visibility is set once before and once after this flag is cleared, so the button
                // ends up matching what canUseBiometrics returns with biometricsPending false.
                presenter.biometricsPending = false
                ViewHelper.setVisible(binding.keyboard.biometricButton, presenter.canUseBiometrics())
            }
            // Here first must be a one-argument function; it receives the item currently bound to
            // the view holder, and its return value is discarded.
            2 -> (first as (Any?) -> Any?).invoke((second as DelegateViewHolder<*, *>).boundItem())
            3 -> {
                val presenter = first as OtpConfirmationPresenter
                val error = second as ValidationError
                presenter.viewState.showError(error.description())
                // The entered code is cleared after the error is shown, so it has to be typed
                // again from scratch.
                presenter.viewState.clearCode()
            }
            4 -> {
                val account = first as Error.TreasuryAccount
                val presenter = second as RecipientPresenter
                val partnerType = account.partnerType
                // Map the network partner type onto the domain one by name
                val type = if (partnerType != null) {
                    // A name with no matching PartnerType constant falls back to OTHER, just like
                    // a null partner type.
                    PartnerType.values().firstOrNull { it.name == partnerType.name } ?: PartnerType.OTHER
                } else {
                    PartnerType.OTHER
                }
                // The current payment data is read, given the resolved partner type, and written
                // back to the same holder before navigate is called.
                presenter.paymentState.invoke().value =
                    PaymentMapperKt.withPartnerType(presenter.paymentState.invoke().value as PaymentData, type)
                // The destination arguments are built from the same resolved type, so they agree
                // with the payment data just stored.
                BaseMvpView.Defaults.navigate(
                    presenter.viewState, 2131363374, true,
                    presenter.screenFactory.createArgs(type), 4
                )
            }
            5 -> {
                val fragment = first as PromoCodeFragment
                val binding = second as PromoCodeBinding
                val presenter = fragment.presenter
                val code = binding.promoCodeInput.textOf()
                // Loading is shown before the job is launched, and the code is read from the input
                // at call time, so later edits do not change this request.
                presenter.viewState.showLoading(true)
                CoroutineBuilders.launch(
                    presenter.coroutineScope, null, null,
                    OnInputPromoCodeContinuation(presenter, code, null), 3
                )
            }
            else -> {
                // This branch is reached by any variant other than 0 to 5.
                val fragment = first as LoginFragment
                val login = second as String
                val presenter = fragment.presenter
                CoroutineBuilders.launch(
                    presenter.coroutineScope, null, null,
                    RequestSendEmailCoroutine(presenter, login, null), 3
                )
            }
        }
    }
}
