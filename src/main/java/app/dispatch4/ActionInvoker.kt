package app.dispatch4

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import analytics.AnalyticsEvent
import app.binding.item.ListScreenBinding
import app.binding.otp.OtpBinding
import app.binding.product.ProductBinding
import app.callbacks.ResultCallback
import app.callbacks.ValueCallback
import app.flow.PaymentToBeneficiaryBinding
import app.flow.PinBinding
import app.flow.SbpPayActivationBinding
import app.model.ItemModel
import app.presentation.sbppay.ActivateCoroutine
import app.presenter.cardaccount.RetryPaymentInnerCoroutine
import app.tasks.PendingAction
import app.ui.helpers.ViewHelper
import app.ui.store.DelegateViewHolder
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.request.FpsRequestReplenishmentPresenter
import com.qualeto.android.ui.fragment.card_account.activation.pin_code.PinCodeFragment
import com.qualeto.android.ui.fragment.card_account.management.change_pin_code.ChangePinCodeFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.payment.payment_otp.PaymentOtpFragment
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment
import com.qualeto.core.ui.widget.chat.InputChatWidget
import kotlinx.coroutines.launch

/**
 * Runs one of several small UI actions picked by kind. Target and argument are cast per branch, so
 * a pair that does not match the kind fails with ClassCastException when invoked, not when
 * constructed.
 */
class ActionInvoker(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // Every numbered branch returns Unit. Only the fallback returns a real value, whatever a()
        // gives back.
        return when (kind) {
            0 -> {
                ViewHelper.animateOnce(
                    view = (target as ListScreenBinding).container,
                    maxShift = (argument as FileSelectorSheet).resources.getDimensionPixelOffset(2131165450)
                )
                Unit
            }
            1 -> {
                val binding = target as SbpPayActivationBinding
                val fragment = argument as SbpPayActivationFragment
                val button = binding.activateButton.binding
                // Title is hidden, progress shown and the layout made unclickable before the
                // coroutine starts, so taps on the layout are ignored while activation runs.
                button.titleView.visibility = View.INVISIBLE
                button.progressBar.visibility = View.VISIBLE
                button.buttonLayout.isClickable = false
                val presenter = fragment.presenter
                presenter.scope.launch { ActivateCoroutine(presenter, false).activate() }
                Unit
            }
            2 -> {
                val fragment = target as ChatPageFragment
                val widget = argument as InputChatWidget
                fragment.presenter.analytics.tracker.track(AnalyticsEvent.Click.Element("Chat.attach"))
                FileSelectorSheet.newInstance(true, widget.attachmentsCount, widget.attachmentsURIs)
                    .show(fragment.parentFragmentManager, "FileSelectorBottomSheetDialogFragment")
                Unit
            }
            3 -> {
                val fragment = target as PinCodeFragment
                val binding = argument as PinBinding
                val presenter = fragment.presenter
                // Icon visibility is read only after isBlocked is cleared, so the icon reflects
                // the unblocked state.
                presenter.isBlocked = false
                presenter.isBlocked = false
                ViewHelper.setVisible(binding.pinLayout.iconView, presenter.isIconVisible())
                Unit
            }
            4 -> {
                val binding = target as PinBinding
                val fragment = argument as ChangePinCodeFragment
                val iconView: AppCompatImageView = binding.pinLayout.iconView
                ViewHelper.setVisible(iconView, fragment.presenter.isIconVisible())
                val presenter = fragment.presenter
                // Icon visibility is set once before clearing isBlocked and again after it, so the
                // icon ends up matching the unblocked state.
                presenter.isBlocked = false
                ViewHelper.setVisible(binding.pinLayout.iconView, presenter.isIconVisible())
                Unit
            }
            5 -> {
                val fragment: BaseOtpFragment = target as PaymentOtpFragment
                fragment.submitCode((argument as OtpBinding).codeInput.result, ResultCallback(8, fragment))
                Unit
            }
            6 -> {
                val fragment = target as PaymentToBeneficiaryFragment
                val binding = argument as PaymentToBeneficiaryBinding
                // Only the first call gets past this flag. Later calls neither update state nor
                // post again.
                if (fragment.isFocusHandled == false) {
                    fragment.isFocusHandled = true
                    fragment.updateState(true)
                    // View.post defers the action to the UI thread's queue, so it runs after the
                    // current state update has been applied.
                    binding.contentContainer.post(PendingAction(5, binding, fragment))
                }
                Unit
            }
            7 -> {
                (target as ValueCallback).invoke((argument as DelegateViewHolder<*, *>).item)
                Unit
            }
            8 -> {
                val binding = target as ProductBinding
                val fragment = argument as ProductFragment
                // The content is adjusted before submit, so the layout change is issued ahead of
                // the presenter's work.
                ViewHelper.hideKeyboard(3, binding.content, false)
                fragment.presenter.submit()
                Unit
            }
            9 -> {
                val presenter = target as FpsRequestReplenishmentPresenter
                // A null amount is passed through unchanged to the retry coroutine.
                val amount = argument as Double?
                presenter.scope.launch { RetryPaymentInnerCoroutine(presenter, amount)() }
                Unit
            }
            10 -> {
                (target as ResultHandler).invoke(((argument as DelegateViewHolder<*, *>).item as ItemModel).data)
                Unit
            }
            else -> (target as androidx.room.a_2.a_3).a(argument as String?)
        }
    }
}
