/*
 * Packs unrelated UI actions into one function object that holds an integer selector and an
 * untyped target. invoke casts the target to the type the selected branch expects, then acts on
 * it. Branches 1, 6 and 10 return the presenter they build; all others return Unit. If the
 * selector doesn't match the target's type, the cast throws ClassCastException. Any selector other
 * than 0 to 11 falls through to the events-view branch.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants

import com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash.InactiveCashLinkView
import com.qualeto.android.core.analytics.IncomeInvoiceNoticeType
import com.qualeto.android.payments.ui.widget.PaginatorSection
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing.SigningOrderPresenter
import com.qualeto.android.presentation.presenter.business_account.management.opening.NewAccountPresenter
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_selection.FpsMe2MeBankSelectionPresenter
import com.qualeto.android.presentation.presenter.card_account.statements.create.CreateStatementsPresenter
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.signing.SigningOrderFragment
import com.qualeto.android.ui.fragment.business_account.management.opening.NewAccountFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.bank_selection.FpsMe2MeBankSelectionFragment
import com.qualeto.android.ui.fragment.card_account.statements.create.CreateStatementsFragment
import com.qualeto.android.ui.fragment.card_payment.me2me.PelleLiaOnRequestFragment
import com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash.InactiveCashLinkFragment
import com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash.InactiveCashLinkPresenter
import com.qualeto.android.ui.fragment.services.accounting.activation.application.confirmation.AccountingActivationOtpFragment
import com.qualeto.core.ui.widget.events.EventsView
import app.ui.ErrorRetryLayout
import androidx.navigation.ActionOnlyNavDirections
import kotlinx.coroutines.launch
import lambdas.ViewActionLambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.component.get
import uitools.FragmentNavigation
import uitools.ViewAnimations

// Runs one of several captured actions, chosen by index, on the captured target.
class MerchantsActionLambda(val action: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                FragmentNavigation.navigateBack(target as MerchantsFragment)
                Unit
            }
            1 -> {
                // The three dependencies come from Koin's get on the fragment and are resolved by
                // the presenter's constructor parameter types.
                val fragment = target as InactiveCashLinkFragment
                InactiveCashLinkPresenter(fragment.args, fragment.get(), fragment.get(), fragment.get())
            }
            2 -> {
                (target as InactiveCashLinkView).onCloseClick()
                Unit
            }
            3 -> {
                (target as PaymentByCardNumberPresenter).viewState.closeScreen()
                Unit
            }
            4 -> {
                val presenter: FpsMe2MeBankSelectionPresenter = (target as FpsMe2MeBankSelectionFragment).presenter
                // loadBanks is a suspend call, so it is launched in the presenter's own scope, and
                // invoke returns before the banks arrive.
                presenter.scope.launch { presenter.loadBanks() }
                Unit
            }
            5 -> {
                (target as ErrorRetryLayout).btnTryAgain.isEnabled = true
                Unit
            }
            6 -> {
                val fragment = target as CreateStatementsFragment
                CreateStatementsPresenter(fragment.get(), fragment.get(), fragment.get())
            }
            7 -> {
                val presenter: SigningOrderPresenter = (target as SigningOrderFragment).presenter
                // notice may be null; the event is still logged, with null for both id and isNew.
                val notice = presenter.notice
                presenter.analytics.logIncomeInvoiceNotice(notice?.id, IncomeInvoiceNoticeType.ORDER, notice?.isNew)
                Unit
            }
            8 -> {
                // The action carries no arguments, so the destination gets an empty argument set.
                FragmentNavigation.navigate(target as AccountingActivationOtpFragment, ActionOnlyNavDirections(2131363796))
                Unit
            }
            9 -> {
                val presenter: PelleLiaOnRequestPresenter = (target as PelleLiaOnRequestFragment).presenter
                // createScreen receives null for both parameters.
                presenter.viewState.openScreen(presenter.screens.createScreen(null, null))
                Unit
            }
            10 -> {
                val fragment = target as NewAccountFragment
                // Unlike branch 1, the second dependency comes from the fragment's Koin scope
                // rather than from plain get.
                NewAccountPresenter(fragment.args, fragment.getKoinScope().get(), fragment.get(), fragment.get())
            }
            11 -> {
                (target as PaginatorSection).onAllButtonClick?.invoke()
                Unit
            }
            else -> {
                val view = target as EventsView
                val binding = view.binding
                ViewAnimations.animate(binding.loadingView, 250L, null, 14)
                // Both views animate for 250 ms, but only the content animation is handed a
                // ViewActionLambda (selector 12, holding the view and its binding).
                ViewAnimations.animate(binding.contentView, 250L, ViewActionLambda(12, view, binding), 6)
                Unit
            }
        }
    }
}
