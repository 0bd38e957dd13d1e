/*
 * Bundles many unrelated screen callbacks into one no-argument function: the integer kind picks a
 * branch, and the untyped target is cast to whatever that branch needs. Callers must pair each
 * kind with a target of the matching type. Branches that build a presenter or a DAO return the new
 * object, and every other branch returns Unit. Navigation goes through the app.ui.helpers
 * extensions, while presenter work goes through each presenter's view state or retry method.
 */
package app.navigation.actions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.ActionOnlyNavDirections
import app.chat.data.MessageDaoImpl
import app.navigation2.ToChatAction
import app.ui.helpers.navigateUp as navigateBack
import app.ui.helpers.navigateActionFinallyIfExists as navigateTo
import app.ui.helpers.navigateUp
import com.qualeto.android.core.analytics.ChatScenario
import com.qualeto.android.data.db.provider.HiceDatabase_Impl
import com.qualeto.android.feature.crypto.buying.address.WalletAddressFragment
import com.qualeto.android.feature.crypto.buying.recent.RecentWalletsFragment
import com.qualeto.android.feature.crypto.buying.recent.RecentWalletsPresenter
import com.qualeto.android.feature.crypto.imex.confirmation.ImexConfirmationFragment
import com.qualeto.android.feature.crypto.imex.confirmation.ImexConfirmationPresenter
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import com.qualeto.android.feature.crypto.limits.LimitsPresenter
import com.qualeto.android.feature.crypto.wallet.list.WalletListFragment
import com.qualeto.android.feature.crypto.wallet.list.WalletListPresenter
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletPresenter
import com.qualeto.android.feature.feedback.success.FeedbackSuccessFragment
import com.qualeto.android.feature.ors.fragment.meeting.city.SearchCityFragment
import com.qualeto.android.feature.ors.fragment.meeting.city.SearchCityPresenter
import com.qualeto.android.feature.ors.fragment.meeting.start.MeetingStartScreenFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.reason.ReasonFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.reason.ReasonPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.EnsPaymentPresenter
import com.qualeto.android.feature.payment.file1c.fragment.error.FailedToCreatePaymentsFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.confirmation.OtpConfirmationPresenter
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.CardToCardPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.bank.BankSelectionPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.services.currency_exchange.LoadRatesCoroutine
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address.AddressSelectionFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend.SuspendPaymentsFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment
import com.qualeto.android.ui.fragment.home.search.SearchFragment
import com.qualeto.android.ui.fragment.payment.payment_otp.PaymentOtpFragment
import com.qualeto.android.ui.fragment.services.currency_exchange.ExchangeRatesFragment
import com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.android.ext.android.get as getFromKoinScope

/**
 * Runs one of several screen actions selected by [kind] on [target];
 * some actions return a newly created presenter or DAO instead of [Unit].
 */
class ViewAction(val kind: Int, val target: Any?) : Function0<Any> {
    /**
     * Any kind outside 0 to 27, negatives included, falls to the last branch. A target of the
     * wrong type makes that branch's cast throw ClassCastException.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val presenter = (target as ExchangeRatesFragment).exchangeRatesPresenter
                // Starts rate loading in the presenter's coroutine scope and returns without
                // waiting for it to finish.
                presenter.coroutineScope.launch(block = LoadRatesCoroutine(presenter, null))
            }
            1 -> {
                // Asks the input method to show the keyboard for this view with SHOW_IMPLICIT,
                // which marks the request as not coming directly from the user.
                val view = target as View
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            2 -> {
                val purpose = target as AmountInputEditTextWithPurpose
                // The callback is invoked first and the flag cleared afterwards. A callback that
                // sets the flag again is therefore undone, and one that throws leaves the flag
                // set.
                if (purpose.hasPendingCallback) {
                    purpose.pendingCallback.invoke()
                    purpose.hasPendingCallback = false
                }
            }
            // Navigates with a fixed action id and no arguments through the
            // navigateActionFinallyIfExists helper.
            3 -> (target as CardIssueFragment).navigateTo(ActionOnlyNavDirections(2131363833))
            4 -> (target as MeetingStartScreenFragment).navigateUp()
            5 -> {
                val presenter = (target as SearchFragment).presenter
                // Repeats the search with the presenter's current query, and a null query is
                // searched as the empty string.
                presenter.search(presenter.query ?: "")
            }
            // Turns user swiping back on for the tab pager.
            6 -> (target as TabProgressGroup).viewPager.isUserInputEnabled = true
            // Returns a new DAO over the given database on every call, with nothing cached here.
            7 -> return MessageDaoImpl(target as HiceDatabase_Impl)
            8 -> {
                val fragment = target as PaymentOtpFragment
                // If the fragment is no longer added, neither the analytics event nor the
                // navigation happens. Otherwise the chat open is tracked before navigating to
                // chat.
                if (fragment.isAdded) {
                    fragment.presenter.chatAnalytics.trackChatOpen(ChatScenario.BLOCKING, false)
                    fragment.navigateTo(ToChatAction(false))
                }
            }
            // If viewState is null, nothing is shown.
            9 -> (target as CardToCardPresenter).viewState?.showTransferDone()
            10 -> {
                val presenter = (target as WalletAddressFragment).presenter
                // The error is hidden before the retry starts.
                presenter.viewState.showError(false)
                presenter.retry()
            }
            11 -> {
                val fragment = target as RecentWalletsFragment
                // Each get() resolves from Koin by the type inferred from its constructor
                // parameter, so the argument order must match the constructor. A new presenter is
                // returned on each call.
                return RecentWalletsPresenter(fragment.args, fragment.get(), fragment.get(), fragment.get())
            }
            12 -> {
                val fragment = target as ImexConfirmationFragment
                return ImexConfirmationPresenter(fragment.args, fragment.get())
            }
            13 -> {
                val fragment = target as LimitsFragment
                return LimitsPresenter(
                    fragment.get(),
                    fragment.args,
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get()
                )
            }
            14 -> {
                val fragment = target as WalletListFragment
                return WalletListPresenter(
                    fragment.args,
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get()
                )
            }
            15 -> {
                val fragment = target as WalletFragment
                // Unlike the wallet list and limits presenters, this one takes no fragment args,
                // only resolved dependencies.
                return WalletPresenter(
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get(),
                    fragment.get()
                )
            }
            16 -> (target as FeedbackSuccessFragment).navigateUp()
            17 -> {
                val fragment = target as SearchCityFragment
                return SearchCityPresenter(fragment.get(), fragment.get(), fragment.get())
            }
            18 -> {
                val fragment = target as ReasonFragment
                // Resolves through the Android Koin extension imported as getFromKoinScope, not
                // the KoinComponent get used by the other presenter branches.
                return ReasonPresenter(fragment.getFromKoinScope(), fragment.getFromKoinScope())
            }
            19 -> (target as SumFragment).presenter.retry()
            20 -> (target as EnsPaymentPresenter).retry()
            21 -> (target as FailedToCreatePaymentsFragment).navigateUp()
            // Navigates with a fixed destination id and false as the second argument, and nothing
            // happens if viewState is null.
            22 -> (target as OtpConfirmationPresenter).viewState?.navigate(2131363482, false)
            23 -> {
                val presenter = (target as AllPaymentsFragment).presenter
                // The payment type is logged before the phone transfer screen opens with
                // parameters built by the interactor.
                presenter.analytics.logPaymentType("PHONE2PHONE")
                presenter.viewState.openPhoneTransfer(presenter.paymentsInteractor.createPhoneTransferParams())
            }
            24 -> (target as BankSelectionPresenter).viewState.showSbpProviderDialog()
            // Passes the presenter to the showPartnerCountry function declared on
            // PaymentPresenter.
            25 -> PaymentPresenter.showPartnerCountry(target as PaymentPresenter)
            // navigateBack is the navigateUp helper under an import alias, so this acts like kinds
            // 4, 16, 21 and the last branch.
            26 -> (target as AddingEmployeeFragment).navigateBack()
            27 -> (target as AddressSelectionFragment).presenter.retry()
            else -> (target as SuspendPaymentsFragment).navigateUp()
        }
        // Reached by every branch that does not return early, so side-effect-only actions give
        // callers Unit.
        return Unit
    }
}
