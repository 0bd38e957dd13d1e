/*
 * Bundles many unrelated small actions into one callable: each instance holds an integer selector
 * and one captured object, and invoke() casts that object to whatever type the chosen branch
 * expects before acting on it. Some branches build and return a new presenter from a fragment's
 * arguments plus dependencies resolved through Koin. Others launch a coroutine in a presenter's
 * scope, navigate, or push view-state updates, and these return Unit. Whoever constructs an
 * instance must pair kind and payload correctly, because a mismatch shows up only as a
 * ClassCastException when invoke() runs.
 */
package app.dispatch

import android.os.CountDownTimer
import analytics.AnalyticsEvent
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.setupToolbar
import app.ui.listener.MultiRunnable
import com.qualeto.android.common.notification.TargetPage
import com.qualeto.android.feature.crypto.auth.description.DescriptionLoadCoroutine
import com.qualeto.android.feature.crypto.auth.description.ServiceDescriptionFragment
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationFragment
import com.qualeto.android.feature.crypto.buying.confirm.ToCoinSelection
import com.qualeto.android.feature.crypto.transfer.SelectSrcWalletLambda
import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsFragment
import com.qualeto.android.feature.crypto.wallet.main.operations.GetOperationsCoroutine
import com.qualeto.android.feature.crypto.withdraw.external.ExternalWalletWithdrawalFragment
import com.qualeto.android.feature.crypto.withdraw.external.ExternalWalletWithdrawalPresenter
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositFragment
import com.qualeto.android.feature.home.fragment.deposit.loadDataCoroutine
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.InvoiceFileViewerFragment
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.InvoiceFileViewerPresenter
import com.qualeto.android.feature.kyc.verification.VerificationFragment
import com.qualeto.android.feature.kyc.verification.VerificationPresenter
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDatePresenter
import com.qualeto.android.feature.ors.fragment.steps.StepsFragment
import com.qualeto.android.feature.ors.fragment.steps.StepsRefreshCoroutine
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending.SendingFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.AwaitThenHideProgress
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsPresenter
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignCurrencyPaymentFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.PaymentPreviewLoadCoroutine
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.EmployeesFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.EmployeesPresenter
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment
import com.qualeto.android.ui.fragment.profile.ProfileFragment
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui as UiEvent
import com.qualeto.core.ui.widget.select_suggest.SelectSuggestView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import org.koin.android.ext.android.get as getFromComponentScope
import org.koin.core.component.get
import moxy.presenterScope

/**
 * Runs one of several small lambda bodies, selected by [kind], against the captured [payload].
 */
class ActionDispatcher(
    val kind: Int,
    val payload: Any
) : kotlin.jvm.functions.Function0<Any?> {

    /**
     * Each branch evaluates to its last expression. Kinds 1, 13, 15, 16, 17, 20, 21, 22 and the
     * else branch return a new presenter instance, and every other kind returns Unit, so callers
     * that need the presenter must cast the Any? result themselves.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // The cast is unchecked for the lambda's return type, and the trailing Unit makes this
            // branch return Unit whatever the lambda itself yields.
            @Suppress("UNCHECKED_CAST")
            (payload as () -> Unit)()
            Unit
        }
        1 -> {
            val fragment = payload as PaymentFragment
            // Each bare get() resolves the type of the constructor parameter at its position, so
            // reordering the arguments or the constructor's parameters changes what Koin injects
            // into each slot.
            PaymentPresenter(
                fragment.args,
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get()
            )
        }
        2 -> {
            val fragment = payload as RateFragment
            val binding = fragment.binding
            // A null binding, for example once the fragment's view is gone, skips the post, as
            // does an input that does not currently hold focus.
            if (binding != null && binding.rateInput.binding.editText.isFocused) {
                // The runnable is posted to the layout's message queue instead of running
                // immediately, so it executes after the current pass of UI work.
                binding.rateLayout.post(MultiRunnable(1, binding, fragment))
            }
            Unit
        }
        3 -> {
            val fragment = payload as CardManagementFragment
            // The click is tracked before navigation starts, and the action id is passed through
            // as a raw resource id.
            fragment.presenter.analytics.tracker.track(AnalyticsEvent.Button.Clicked("Card.rerelease"))
            fragment.navigateSlide(ActionIdDirections(2131363846))
            Unit
        }
        4 -> {
            // The timer is read from the shared reference at invoke time, so a timer stored after
            // this dispatcher was created is still cancelled. A null element means nothing is
            // cancelled.
            val timer = (payload as Ref.ObjectRef<*>).element as CountDownTimer?
            timer?.cancel()
            Unit
        }
        5 -> {
            val view = payload as SelectSuggestView
            // The callback receives the item selected at invoke time. The pending flag is cleared
            // only after the callback returns, so the callback still sees it as true.
            view.onItemSelected.invoke(view.selectedItem)
            view.isSuggestionPending = false
            Unit
        }
        6 -> {
            val activity = payload as MainActivity
            // The read event is posted unconditionally, before the destination check below decides
            // whether to refresh.
            EventBus.post(UiEvent.MessageWasRead())
            val presenter = activity.mMainPresenter
            val navigator = presenter.navigator
            // Only refresh when neither this destination nor the chat is on screen.
            if (navigator.currentDestinationId() != 2131363154 &&
                navigator.currentDestinationId() != TargetPage.CHAT.destinationId
            ) {
                // When no view is attached, viewState is null and the refresh is skipped.
                presenter.viewState?.updateUnreadMessages()
            }
            Unit
        }
        7 -> {
            (payload as PaymentToBeneficiaryFragment).fillPaymentData()
            Unit
        }
        8 -> {
            (payload as ProfileFragment).navigateSlide(ActionIdDirections(2131364043))
            Unit
        }
        9 -> {
            val fragment = payload as ServiceDescriptionFragment
            val presenter = fragment.presenter
            // Loading is shown before the coroutine is launched, so the indicator is already
            // visible while the description loads.
            presenter.viewState.showLoading(true)
            presenter.presenterScope.launch(block = DescriptionLoadCoroutine(presenter, null))
            Unit
        }
        10 -> {
            val fragment = payload as ConfirmOperationFragment
            val presenter = fragment.presenter
            // The sheet is built from the presenter's launch arguments, and the keyboard is hidden
            // afterwards so it does not cover the sheet.
            presenter.viewState.showBottomSheet(
                ToCoinSelection(presenter.args.mode, presenter.args.internalWallet)
            )
            fragment.hideKeyboard()
            Unit
        }
        11 -> {
            val fragment = payload as TransferCryptoFragment
            val presenter = fragment.presenter
            // A null wallet list means it has not been loaded yet, so a coroutine fetches it.
            // Otherwise the cached list is shown at once, with an empty list as fallback if the
            // property is read as null on the second access.
            if (presenter.internalWallets == null) {
                presenter.presenterScope.launch { SelectSrcWalletLambda(presenter)() }
            } else {
                presenter.viewState.showInternalWallets(
                    presenter.args.coin,
                    presenter.internalWallets ?: emptyList()
                )
            }
            Unit
        }
        12 -> {
            val fragment = payload as CryptoOperationsFragment
            val presenter = fragment.presenter
            // Any previous load is cancelled before the new job is stored, so at most one job
            // started here is tracked in loadJob at a time.
            presenter.loadJob?.cancel()
            presenter.loadJob = presenter.presenterScope.launch(block = GetOperationsCoroutine(presenter, null, false))
            Unit
        }
        13 -> {
            val fragment = payload as ExternalWalletWithdrawalFragment
            ExternalWalletWithdrawalPresenter(fragment.args, fragment.get())
        }
        14 -> {
            val fragment = payload as PendingDepositFragment
            val presenter = fragment.presenter
            // Progress is shown first, and the suspend load then runs in the presenter's scope.
            presenter.viewState.showProgress()
            presenter.presenterScope.launch { presenter.loadDataCoroutine() }
            Unit
        }
        15 -> {
            val fragment = payload as SignatureAdditionFragment
            // Unlike most presenters built here, this one takes its launch arguments as the last
            // parameter rather than the first.
            SignatureAdditionPresenter(
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.args
            )
        }
        16 -> {
            val fragment = payload as InvoiceFileViewerFragment
            InvoiceFileViewerPresenter(
                fragment.args,
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get()
            )
        }
        17 -> {
            val fragment = payload as VerificationFragment
            VerificationPresenter(
                fragment.args,
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get()
            )
        }
        18 -> {
            (payload as AppointmentDatePresenter).viewState.navigate(2131363338)
            Unit
        }
        19 -> {
            val fragment = payload as StepsFragment
            val presenter = fragment.presenter
            presenter.presenterScope.launch { StepsRefreshCoroutine(presenter)() }
            Unit
        }
        20 -> {
            val fragment = payload as BudgetPaymentFragment
            BudgetPaymentPresenter(
                fragment.args,
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get()
            )
        }
        21 -> {
            val fragment = payload as BudgetDetailsFragment
            // Dependencies are resolved with the Koin Android extension get, aliased here, rather
            // than the KoinComponent get used by the other presenter branches. Each call still
            // resolves the type of its parameter position.
            DetailsPresenter(
                fragment.getFromComponentScope(),
                fragment.getFromComponentScope(),
                fragment.getFromComponentScope(),
                fragment.getFromComponentScope()
            )
        }
        22 -> {
            val fragment = payload as PayerFragment
            PayerPresenter(
                fragment.getFromComponentScope(),
                fragment.getFromComponentScope(),
                fragment.getFromComponentScope()
            )
        }
        23 -> {
            (payload as SendingFragment).presenter.sendPayment()
            Unit
        }
        24 -> {
            (payload as OtpConfirmationPresenter).resetOtpState()
            Unit
        }
        25 -> {
            val fragment = payload as SumFragment
            // The toolbar comes from the parent only when the parent is a ByRequisitesFragment
            // with a live binding; otherwise null is passed to setupToolbar.
            val toolbar = (fragment.parentFragment as? ByRequisitesFragment)?.binding?.toolbar
            fragment.setupToolbar(
                titleRes = 2132019362,
                navigationIconRes = 2131231530,
                toolbar = toolbar,
                elevationRes = 2131166189,
                showNavigationIcon = true
            )
            Unit
        }
        26 -> {
            val presenter = payload as SignPaymentsPresenter
            // The coroutine is launched in the presenter's own scope, so it is tied to that
            // presenter's lifetime.
            presenter.presenterScope.launch(block = AwaitThenHideProgress(presenter, null))
            Unit
        }
        27 -> {
            val fragment = payload as ForeignCurrencyPaymentFragment
            val presenter = fragment.presenter
            // The preview load is started without any progress call here, unlike kinds 9 and 14.
            presenter.presenterScope.launch(block = PaymentPreviewLoadCoroutine(presenter, null))
            Unit
        }
        28 -> {
            val presenter = payload as PaymentPresenter
            // Progress is reset to zero and hidden before reload(), and is skipped when no view is
            // attached.
            presenter.viewState?.updateProgress(0, false)
            presenter.reload()
            Unit
        }
        else -> {
            // Every kind not matched above, including any value outside 0 to 28, lands here, so an
            // unexpected kind fails with a ClassCastException unless the payload happens to be an
            // EmployeesFragment.
            val fragment = payload as EmployeesFragment
            EmployeesPresenter(
                fragment.args.merchantId,
                fragment.get(),
                fragment.get(),
                fragment.get()
            )
        }
    }
}
