/*
 * Dispatches a numbered action to one of many screens. Each branch of invoke casts target to the
 * one type that branch expects, so pairing a kind with a target of another type fails with
 * ClassCastException. Most branches reach a fragment's presenter and call its view state, its
 * analytics tracker or a coroutine launched on a presenter or interactor scope, then return Unit.
 * Other branches build a presenter from Koin-resolved dependencies and return it, or compute a
 * value: a projected type, a created cache directory or a case-insensitive regex. Beyond the kind
 * and target fixed at construction, the class keeps no state between calls.
 */
package app.callbacks

import analytics.AnalyticsEvent
import android.content.Context
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import chat.ChatRefreshCoroutine
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.crypto.buying.BuyingCryptoFragment
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationFragment
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationPresenter
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment
import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.android.feature.home.fragment.OnCryptoHubCoroutine
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDateFragment
import com.qualeto.android.feature.ors.fragment.meeting.date.AvailableAppointmentDateLoader
import com.qualeto.android.feature.ors.fragment.steps.StepsFragment
import com.qualeto.android.feature.ors.fragment.steps.StepsPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending.SendingFragment as BudgetSendingFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending.SendingPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk.UfkFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk.UfkPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch.UinSearchFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.GetOperationsCoroutine
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc.MccSelectionFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc.MccSelectionPresenter
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.SbpFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.SbpPresenter
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.profile.change_phone_number.request.RequestOtpFragment
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import navigation.MessageData
import org.koin.android.ext.android.getKoinScope
import org.koin.core.component.get
import profile.changephone.requestotp.RequestOtpCoroutine
import kotlin.reflect.KTypeProjection as TypeProjection
import app.factory.ScreenFactory

// Runs the action selected by [kind] against [target].
class ActionInvoker(val kind: Int, val target: Any?) : () -> Any? {
    /**
     * Any kind outside 0 to 28, negatives included, falls to the else branch. That branch returns
     * null when the message has no reg pattern, and otherwise a Regex compiled with IGNORE_CASE.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val presenter = (target as PaymentFragment).presenter
            // Opens account selection as the FROM side, using the presenter's account list and
            // current account. The result of openScreen is discarded and Unit is returned.
            presenter.viewState.openScreen(
                ScreenFactory.accountSelection(
                    presenter.accounts, presenter.currentAccount, AccountSelectionType.FROM, null, 12
                )
            )
            Unit
        }
        1 -> {
            val presenter = (target as ChatPageFragment).presenter
            val messagesInteractor = presenter.messagesInteractor
            val chatId = presenter.session.chatId
            // The ChatRefreshCoroutine object itself is the coroutine body, started on the
            // interactor's scope for the session's chat id. launch returns without waiting, so the
            // refresh event below is tracked before the refresh finishes.
            messagesInteractor.scope.launch(block = ChatRefreshCoroutine(messagesInteractor, chatId, null))
            presenter.analytics.tracker.track(AnalyticsEvent.Chat.Action("Chat.refresh"))
            Unit
        }
        2 -> {
            val fragment = target as CardManagementFragment
            // The event is tracked before navigating, so it is already recorded even if the slide
            // navigation below throws.
            fragment.presenter.analytics.tracker.track(AnalyticsEvent.Card.Action("Card.rerelease"))
            fragment.navigateSlide(ActionIdDirections(2131363847))
            Unit
        }
        // Reads the first projection in the list. An empty list throws IndexOutOfBoundsException,
        // and a star projection yields a null type.
        3 -> { ((target as ArrayList<*>)[0] as TypeProjection).type }
        4 -> {
            val presenter = (target as BuyingCryptoFragment).presenter
            val account = presenter.selectedAccount
            // The balance is shown only when both the selected account and its saldo are present;
            // otherwise the view is left unchanged.
            if (account != null) {
                val saldo = account.saldo
                if (saldo != null) {
                    presenter.viewState.showBalance(saldo.toDouble())
                }
            }
            Unit
        }
        5 -> {
            val fragment = target as ConfirmOperationFragment
            // Returns a new presenter instead of Unit. Each get() resolves one constructor
            // argument from Koin by the parameter type it must fill.
            ConfirmOperationPresenter(fragment.args, fragment.get(), fragment.get())
        }
        6 -> {
            (target as ExchangeCryptoFragment).presenter.reload(false)
            Unit
        }
        7 -> {
            val presenter = (target as TransferCryptoFragment).presenter
            val wallet = presenter.selectedWallet
            // Nothing is shown when no wallet is selected.
            if (wallet != null) {
                presenter.viewState.showBalance(wallet.balance)
            }
            Unit
        }
        8 -> {
            val presenter = (target as HomeFragment).presenter
            // The coroutine object is created and invoked inside the launched block, so its work
            // runs on the presenter's scope without blocking this call.
            presenter.scope.launch { OnCryptoHubCoroutine(presenter)() }
            Unit
        }
        9 -> {
            (target as PendingDepositFragment).navigateSlideTop(ActionIdDirections(2131364013))
            Unit
        }
        10 -> {
            (target as SignatureFragment).presenter.openAddition(SignatureAdditionFragment.AdditionType.SIGNATURE)
            Unit
        }
        11 -> {
            (target as MeetingFragment).presenter.viewState.closeSearch()
            Unit
        }
        12 -> {
            val presenter = (target as AppointmentDateFragment).presenter
            val appointment = presenter.appointment
            // Both dates are read before launch, so the loader gets the values current at
            // invocation. Both are null when there is no appointment.
            val fromDate = appointment?.fromDate
            val toDate = appointment?.toDate
            presenter.scope.launch { AvailableAppointmentDateLoader(fromDate, presenter, toDate).load() }
            Unit
        }
        13 -> {
            val fragment = target as StepsFragment
            // Four dependencies are resolved from Koin in constructor order, each by its parameter
            // type.
            StepsPresenter(fragment.get(), fragment.get(), fragment.get(), fragment.get())
        }
        14 -> {
            (target as OtpConfirmationPresenter).viewState?.popBackStack(2131363482, false)
            Unit
        }
        15 -> {
            (target as BudgetDetailsFragment).presenter.checkInputFields()
            Unit
        }
        16 -> {
            val fragment = target as BudgetSendingFragment
            // The fragment's context comes first and the seven remaining arguments are resolved
            // from Koin by type. requireContext throws IllegalStateException when the fragment is
            // not attached.
            SendingPresenter(
                fragment.requireContext(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get(),
                fragment.get()
            )
        }
        17 -> {
            val fragment = target as UfkFragment
            // Unlike the other presenter branches, these four dependencies are resolved through
            // the fragment's Koin scope rather than through get() on the fragment itself.
            UfkPresenter(
                fragment.getKoinScope().get(),
                fragment.getKoinScope().get(),
                fragment.getKoinScope().get(),
                fragment.getKoinScope().get()
            )
        }
        18 -> {
            (target as UinSearchFragment).presenter.search()
            Unit
        }
        19 -> {
            (target as com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation.OtpConfirmationPresenter)
                .resetOtpState()
            Unit
        }
        20 -> {
            (target as SendingFragment).presenter.send()
            Unit
        }
        21 -> {
            val fragment = target as SignPaymentsFragment
            // Progress is shown before the load is launched, so the view is already busy while the
            // coroutine runs.
            fragment.showProgress()
            val presenter = fragment.presenter
            presenter.scope.launch { GetOperationsCoroutine(presenter)() }
            Unit
        }
        22 -> {
            val presenter = (target as AllPaymentsFragment).presenter
            // The event is sent first, and only then is the bottom sheet filled with the
            // interactor's data.
            presenter.events.send("SBP_TG")
            presenter.viewState.showBottomSheet(presenter.interactor.getSbpData())
            Unit
        }
        23 -> {
            val presenter = target as PaymentPresenter
            // If viewState is null, the step switch is skipped but initScreen still runs.
            presenter.viewState?.showStep(0, false)
            presenter.initScreen()
            Unit
        }
        24 -> {
            val presenter = (target as PeltariaMainFragment).presenter
            presenter.viewState.showMerchantsList()
            val peltariaAnalytics = presenter.analytics.peltaria
            val tracker = peltariaAnalytics.tracker
            val event: AnalyticsEvent = AnalyticsEvent.Services.Action("Services.qr.main.merchants_list")
            val trigger = EventTrigger.INTERACTION.value
            // The params are assigned before track so they travel with the event. The escaped
            // dollar makes the key literally begin with $.
            event.params = mapOf(
                "\$event_trigger" to trigger,
                "scenario_id" to peltariaAnalytics.scenario.id
            )
            tracker.track(event)
            Unit
        }
        25 -> {
            val fragment = target as MccSelectionFragment
            MccSelectionPresenter(fragment.get(), fragment.get())
        }
        26 -> {
            val fragment = target as SbpFragment
            SbpPresenter(fragment.get(), fragment.get())
        }
        27 -> {
            val presenter = (target as RequestOtpFragment).presenter
            // As in the chat branch, the RequestOtpCoroutine object is passed directly as the
            // launched block.
            presenter.scope.launch(block = RequestOtpCoroutine(presenter, null))
            Unit
        }
        28 -> {
            // checkNotNull throws IllegalStateException with this message when the context has no
            // cache directory.
            val cacheDir = checkNotNull((target as Context).cacheDir) { "cacheDir == null" }
            // The mkdirs result is ignored, so cacheDir is returned whether the directory already
            // existed, was created or could not be made.
            cacheDir.mkdirs()
            cacheDir
        }
        else -> { (target as MessageData).reg?.let { Regex(it, RegexOption.IGNORE_CASE) } }
    }
}
