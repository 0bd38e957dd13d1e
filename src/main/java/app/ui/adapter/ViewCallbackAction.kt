/*
 * Works like ViewBindingAction but for callbacks that take no parameter: kind picks a branch in
 * invoke, and target and argument are cast to what that branch uses. Instances are built as click
 * listeners or delayed actions; ViewBindingAction kinds 0 and 8, for example, create kinds 0 and 5
 * here. Each branch does one of three things: forwards an item or value to a handler, starts
 * presenter work in its coroutine scope, or resets a fragment's views. Every branch returns Unit,
 * and any kind not listed falls to the final branch, which passes a Detail to a
 * DetailClickHandler.
 */
package app.ui.adapter

import android.view.View
import com.qualeto.android.R
import com.qualeto.android.domain.entity.sbp.Detail
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment
import com.qualeto.android.ui.fragment.auth.recovery.send_email.SendEmailFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.status.FpsRequestStatusFragment
import com.qualeto.android.ui.fragment.card_payment.by_card_number.PaymentByCardNumberFragment
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment
import com.qualeto.android.ui.fragment.payment.payment_order.PaymentOrderFragment
import com.qualeto.core.ui.common.presentation.dialog.showInfoDialog
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.ZoomableImageView
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import com.qualeto.core.ui.widget.select_suggest.SelectSuggestView
import com.qualeto.core.ui.widget.select_suggest.SuggestView
import com.qualeto.core.ui.widget.services.PeltariaLinkItemView
import databinding.FragmentOperationDetailsBinding
import databinding.FragmentPaymentByCardNumberBinding
import databinding.FragmentPinCodeBinding
import databinding.FragmentSendEmailBinding
import app.ui.store.DelegateViewHolder
import app.dispatch2.DispatchingLambda
import kotlinx.coroutines.launch
import listcallbacks.SelectAnimationEnd
import sbpcallbacks.DetailClickHandler
import suggestanimation.UnselectAnimationEnd
import viewcallbacks.ZoomToggleAction
import viewextensions.applyIf
import viewextensions.applyPostDelayed
import app.ui.helpers.gone
import widgetbinding.PinCodeKeyboardBinding
import widgetbinding.ReplenishmentViewBinding

/** No-argument callback shared by several screens; [kind] selects the action. */
class ViewCallbackAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {

    @Suppress("CyclomaticComplexMethod")
    override fun invoke(): Any? = when (kind) {
        // The item is read from the holder when the callback runs, not when it was built.
        0 -> {
            (target as DispatchingLambda).invoke((argument as DelegateViewHolder<*, *>).item)
            Unit
        }
        1 -> {
            val fragment = target as OperationDetailsFragment
            val binding = argument as FragmentOperationDetailsBinding
            // A missing text or title is copied as an empty string.
            fragment.copyValue(
                binding.copyableItem.text.orEmpty(),
                binding.copyableItem.title.orEmpty()
            )
            Unit
        }
        2 -> {
            val view = target as SelectSuggestView
            val suggest = argument as SuggestView

            // Protect this method from being executed more than one time
            if (!view.isLocked) {
                // This branch never clears the lock. Further calls do nothing until other code
                // resets isLocked.
                view.isLocked = true
                // Tapping the selected suggestion unselects it. Tapping an unselected one first
                // unselects the other suggestion, then selects this one and marks the state as
                // touched.
                if (suggest.isSelected) {
                    suggest.unselect(onEnd = UnselectAnimationEnd(9, view))
                    view.state.selected = false
                } else {
                    (view.binding.otherSuggest as SuggestView).unselect()
                    suggest.select(onEnd = SelectAnimationEnd(8, view))
                    val state = view.state
                    state.selected = true
                    state.untouched = false
                }
            }
            Unit
        }
        3 -> {
            val view = target as PeltariaLinkItemView
            val link = argument as Link
            view.onLinkClick.invoke(link)
            Unit
        }
        4 -> {
            val view = target as ZoomableImageView
            val fragment = argument as PaymentOrderFragment
            // The toggle is scheduled only when mode equals 2, and runs 200 ms later on the
            // toolbar. If findToolbar returns null, nothing is scheduled.
            if (view.mode == 2) {
                fragment.findToolbar()?.applyPostDelayed(200L, ZoomToggleAction(4, view, fragment))
            }
            Unit
        }
        5 -> {
            (target as CallbackDispatcher).invoke((argument as DelegateViewHolder<*, *>).item)
            Unit
        }
        6 -> {
            val presenter = target as BetweenAccountsPresenter
            val amount = argument as Double
            // Conversion runs in the presenter's coroutine scope, so this call returns before it
            // finishes.
            presenter.coroutineScope.launch {
                presenter.convertAmount(amount)
            }
            Unit
        }
        7 -> {
            val fragment = target as ByRequisitesFragment
            val query = argument as String
            val presenter = fragment.presenter
            // Loading is shown synchronously, before the request is launched.
            presenter.viewState.showLoading(true)
            presenter.coroutineScope.launch {
                presenter.loadRequisites(query)
            }
            Unit
        }
        8 -> {
            val binding = target as FragmentPinCodeBinding
            val fragment = argument as PinCodeFragment
            val indicator = binding.indicator
            val keyboard: PinCodeKeyboardBinding = binding.keyboard
            // Resets the PIN screen. The indicator goes to index -1 and the animation is pinned to
            // progress 0. Input is then unlocked, the keyboard buttons follow the presenter's
            // visibility checks, and the entered code is cleared.
            indicator.currentIndex = -1
            val animationView = indicator.binding.animationView
            animationView.c()
            animationView.setAnimation(2131951635)
            animationView.setMinAndMaxProgress(0.0F, 0.0F)
            fragment.presenter.inputLocked = false
            keyboard.deleteButton.applyIf(fragment.presenter.isDeleteVisible())
            keyboard.biometricButton.applyIf(fragment.presenter.isBiometricVisible())
            fragment.presenter.enteredCode = ""
            Unit
        }
        9 -> {
            val fragment = target as SendEmailFragment
            val binding = argument as FragmentSendEmailBinding
            // Runs when isKeyboardVisible is true or null. Afterwards the flag is false, so
            // repeated calls change nothing.
            if (fragment.isKeyboardVisible != false) {
                fragment.isKeyboardVisible = false
                binding.headerImage.visibility = View.VISIBLE
                binding.backButton.visibility = View.VISIBLE
                binding.bottomButton.gone()
            }
            Unit
        }
        10 -> {
            val fragment = target as FpsRequestStatusFragment
            // argument is the text inserted into the balloon string.
            val message = fragment.getString(R.string.card_account__deposit_by_phone_copy_balloon, argument as String)
            fragment.showInfoDialog(
                title = R.string.card_account__sbp_deposit_status,
                subtitle = 2132018136,
                message = message
            )
            Unit
        }
        11 -> {
            val binding = target as FragmentPaymentByCardNumberBinding
            val fragment = argument as PaymentByCardNumberFragment
            val buttonBar: ButtonBar = binding.buttonBar
            val replenishmentView: ReplenishmentView = binding.replenishmentView
            // The button bar is hidden and the card number field may activate again before the
            // presenter is told that amount input closed.
            buttonBar.gone()
            binding.cardNumberView.setCanActivate(true)
            fragment.presenter.onAmountInputClosed()
            // This is an exact comparison with zero, so any nonzero amount, even 0.001, is
            // reported again through onAmountChange.
            if (replenishmentView.getAmount() != 0.00) {
                val replenishmentBinding: ReplenishmentViewBinding = replenishmentView.binding
                // The hint is hidden in every state except 3. The amount is reported in either
                // case.
                if (replenishmentView.state != 3) {
                    replenishmentBinding.hintText.visibility = View.INVISIBLE
                }
                replenishmentView.onAmountChange.invoke(replenishmentView.getAmount())
            }
            Unit
        }
        else -> {
            (target as DetailClickHandler).onDetailClick.invoke((argument as Detail))
            Unit
        }
    }
}
