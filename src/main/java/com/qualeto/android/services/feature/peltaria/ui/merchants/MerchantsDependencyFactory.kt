/*
 * Bundles several unrelated callbacks into one callable: invoke picks a body by id, casts target
 * to the type that body expects and runs it. Bodies either build a presenter from the fragment's
 * Koin lookups and return it, or start work or navigation on the target and return Unit, or return
 * an iterator. The id and target must be paired as the branches expect, since a mismatch makes the
 * as cast throw ClassCastException.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.ui.screen.BaseFragment
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend.SuspendPaymentsFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend.SuspendPaymentsPresenter
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailPresenter
import com.qualeto.android.ui.fragment.auth.login.LoginFragment
import com.qualeto.android.ui.fragment.auth.recovery.link_unavailable.LinkUnavailableFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.bank_selection.FpsMe2MeBankSelectionFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.request.FpsRequestReplenishmentFragment
import com.qualeto.android.ui.fragment.card_payment.me2me.PelleLiaOnRequestFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentFragment
import com.qualeto.android.ui.fragment.profile.new_password_confirmation.LockScreenFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.application.confirmation.AccountingActivationOtpFragment
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui as UiEvent
import analytics.AnalyticsEvent
import events.EventKind
import extensions.callSupport
import app.ui.helpers.navigateUp as closeScreen
import extensions.isDestination
import app.ui.helpers.navigateUp as navigateBack
import app.ui.helpers.navigateActionFinallyIfExists as navigateSimple
import app.ui.helpers.navigateActionFinallyIfExists as navigateTo
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Shared lambda bodies; [id] selects which one runs on [target].
 */
class MerchantsDependencyFactory(
    val id: Int,
    val target: Any,
) : () -> Any? {
    /**
     * Any id outside 0 to 12, negatives included, falls to the last branch, which expects a
     * PelleLiaOnRequestFragment.
     */
    override fun invoke(): Any? =
        when (id) {
            0 -> {
                val fragment = target as MerchantsFragment
                // Each get() resolves one constructor argument from Koin by the type expected at
                // that position.
                MerchantsPresenter(fragment.get(), fragment.get(), fragment.get())
            }
            1 -> {
                val fragment = target as SuspendPaymentsFragment
                // Here args fills the first parameter and in branch 2 the second, following each
                // presenter's constructor order.
                SuspendPaymentsPresenter(fragment.args, fragment.get(), fragment.get())
            }
            2 -> {
                val fragment = target as LinkDetailFragment
                LinkDetailPresenter(fragment.get(), fragment.args, fragment.get())
            }
            3 -> {
                val presenter = (target as SbpPaymentFragment).presenter
                // The launch returns at once; refresh runs later on the presenter's scope and is
                // not awaited.
                presenter.scope.launch { presenter.refresh() }
                Unit
            }
            4 -> {
                val fragment = target as LoginFragment
                val sender = fragment.presenter.analytics.sender
                val event: AnalyticsEvent = AnalyticsEvent.Auth.Action("Auth.password.recovery.phone")
                // The kind is set before send, so the sender receives the event already marked as
                // an action.
                event.kind = EventKind.ACTION
                sender.send(event)
                fragment.callSupport()
                Unit
            }
            5 -> {
                (target as LinkUnavailableFragment).closeScreen()
                // closeScreen is navigateUp under another name; the event is posted after the
                // screen is left.
                EventBus.post(UiEvent.NavigateToConfirmOtp())
                Unit
            }
            6 -> {
                val fragment: BaseFragment<*> = target as LockScreenFragment
                // Pops back to that destination and keeps it, since inclusive is false; the same
                // fragment then shows the message.
                fragment.findNavController().popBackStack(2131363657, false)
                fragment.showMessage(2132018762, null)
                Unit
            }
            7 -> {
                val presenter = target as PaymentByCardNumberPresenter
                // If the current destination matches the checked id, the first action is used,
                // otherwise the second; a missing account leaves accountId null in the bundle.
                presenter.viewState.navigate(
                    if (isDestination(presenter.currentDestination(), 2131362212)) 2131362182 else 2131362183,
                    false,
                    presenter.argsConverter.toBundle(BetweenAccountsArgs(accountId = presenter.account?.id)),
                )
                Unit
            }
            // navigateTo here and navigateSimple in branch 11 are both
            // navigateActionFinallyIfExists under different names.
            8 -> {
                (target as FpsMe2MeBankSelectionFragment).navigateTo(ActionOnlyNavDirections(2131363814))
                Unit
            }
            // navigateBack is the same navigateUp helper as closeScreen in branch 5.
            9 -> {
                (target as FpsRequestReplenishmentFragment).navigateBack()
                Unit
            }
            // Nothing happens when the presenter has no view state.
            10 -> {
                (target as PelleLiaOnRequestPresenter).viewState?.close()
                Unit
            }
            11 -> {
                (target as AccountingActivationOtpFragment).navigateSimple(ActionOnlyNavDirections(2131363891))
                Unit
            }
            // Returns the iterator itself, so only this branch and branches 0 to 2 give callers a
            // value other than Unit.
            12 -> (target as Iterable<*>).iterator()
            else -> {
                (target as PelleLiaOnRequestFragment).navigateBack()
                Unit
            }
        }
}
