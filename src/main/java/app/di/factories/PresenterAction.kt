/*
 * Runs one of several deferred UI actions, chosen by arity. Each action casts the stored receiver
 * and single argument to the types its case expects. Cases 0, 2 and 7 and the fallback pass a
 * DelegateViewHolder's item to a callback. The other cases drive presenters for restriction
 * errors, budget payment commission, bank navigation, address search and the PIN screen reset. A
 * wrong pairing of arity with receiver or argument types fails with ClassCastException when
 * invoked, not when constructed, and every branch yields Unit.
 */
package app.di.factories

import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.feature.common.payment.RestrictionsPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.EnsPaymentPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.BankPresenter
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address.AddressSelectionFragment
import com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.network.base.Error.Restrictions.Actions
import app.dispatch5.CallbackAdapter
import app.bank.BankArgs
import app.callbacks.DispatchingCallback
import app.flow.PinCodeBinding as FragmentPinCodeBinding
import app.ui.store.DelegateViewHolder
import app.payment.PaymentData
import app.payment.toRequest
import app.viewbinding.FragmentAddressSelectionBinding
import app.ui.helpers.setVisible
import kotlinx.coroutines.launch

class PresenterAction(@JvmField val arity: Int, @JvmField val receiver: Any?, @JvmField val arg0: Any?) :
    Function0<Unit> {
    override operator fun invoke(): Unit = when (arity) {
        0 -> {
            (receiver as DispatchingCallback).invoke((arg0 as DelegateViewHolder<*, *>).item)
            Unit
        }
        1 -> {

            val restrictions = receiver as Error.Restrictions?
            val presenter = arg0 as RestrictionsPresenter
            // Only the second element of the actions list decides the outcome; a null restriction,
            // a null or shorter list, or any other action falls to closeRestrictions.
            val actions = restrictions?.actions?.getOrNull(1)
            when (actions) {
                // viewState is nullable here, so with no view attached these three actions do
                // nothing and closeRestrictions is not called either.
                Actions.OPEN_SETTINGS -> presenter.viewState?.openSettings()
                Actions.PAYMENT_BLOCK -> presenter.viewState?.showPaymentBlocked()
                Actions.OPEN_CHAT -> presenter.viewState?.openChat()
                else -> presenter.closeRestrictions()
            }
            Unit
        }
        2 -> {
            (receiver as Function1<Any?, Unit>).invoke((arg0 as DelegateViewHolder<*, *>).item)
            Unit
        }
        3 -> {
            val presenter = receiver as EnsPaymentPresenter
            val amount = arg0 as Double?
            presenter.scope.launch { presenter.applyCommissionChange(amount) }
            Unit
        }
        4 -> {
            val type = receiver as Error.TreasuryAccount
            val presenter = arg0 as BankPresenter
            // The partner type is matched by enum name; for example a bank name with no
            // PartnerType counterpart, or a null partnerType, resolves to PartnerType.OTHER.
            val partnerType = type.partnerType?.let { bank ->
                PartnerType.values().firstOrNull { it.name == bank.name } ?: PartnerType.OTHER
            } ?: PartnerType.OTHER
            // The current state must hold PaymentData or the cast throws; it is converted with
            // toRequest using the resolved partner type and stored back before navigation starts.
            presenter.mutableState.invoke().value = (presenter.state.invoke().value as PaymentData).toRequest(partnerType)
            // The same partnerType goes into BankArgs with the presenter's requisites, so the
            // stored request and the navigation arguments agree.
            presenter.viewState.navigate(
                2131363374, true,
                BankArgs.create(presenter.requisites, partnerType)
            )
            Unit
        }
        5 -> {
            val screen = receiver as AddressSelectionFragment
            val binding = arg0 as FragmentAddressSelectionBinding
            // The search field's current text is handed to the presenter as a plain String on each
            // call.
            screen.presenter.search(binding.searchField.searchText.toString())
            Unit
        }
        6 -> {
            val screen = receiver as PinCodeFragment
            val binding = arg0 as FragmentPinCodeBinding
            // Input is unlocked first, then the indicator, its animation and the keyboard are
            // reset.
            screen.presenter.inputLocked = false
            val indicator = binding.pinIndicator
            val keyboard = binding.keyboard
            // Сброс индикатора введённых цифр
            indicator.filledCount = -1
            val animation = indicator.binding.animationView
            animation.c()
            animation.setAnimation(2131951635)
            // Setting both the minimum and maximum progress to 0 holds the newly set animation at
            // its first frame.
            animation.setMinAndMaxProgress(0f, 0f)
            // The visibility of the keyboard's action and icon is read again from the presenter
            // rather than kept from before the reset.
            keyboard.action.setVisible(screen.presenter.isActionVisible())
            keyboard.icon.setVisible(screen.presenter.isIconVisible())
            Unit
        }
        7 -> {
            (receiver as CallbackAdapter).invoke((arg0 as DelegateViewHolder<*, *>).item)
            Unit
        }
        else -> {
            (receiver as DispatchingCallback).invoke((arg0 as DelegateViewHolder<*, *>).item)
            Unit
        }
    }
}
