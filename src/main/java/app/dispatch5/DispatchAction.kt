/*
 * Wraps many unrelated screen callbacks and presenter factories into one zero-argument action. The
 * constructor stores a numeric kind and one untyped argument. invoke casts that argument to the
 * type its kind expects and runs the matching step. Most kinds act on a fragment, presenter or
 * view group and return Unit, while kinds 7, 9, 11, 18 and 26 build and return a new object. Only
 * the caller keeps kind and argument type matched, and a mismatch fails with ClassCastException at
 * the cast.
 */
package app.dispatch5

import analytics.AnalyticsEvent
import analytics.payments.PaymentsAnalyticsEvents
import android.content.Context
import androidx.constraintlayout.widget.Group
import androidx.navigation.ActionOnlyNavDirections
import app.analytics.CryptoAnalytics
import app.bridge.CryptoWalletUseCase
import app.bank.Receiver
import app.bridge.TransactionSource
import app.bridge.TransferOrderSource
import app.bridge.TransferRequestSource
import app.chat.ChatPageCoroutine
import app.bankaccount.AccountDaoImpl
import events.EventsInteractor
import app.ors.forwarders.FlagUpdater
import app.ors.forwarders.KeyedLoader
import app.ors.forwarders.MeetingProvider
import app.ors.forwarders.MeetingSaver
import app.ors.forwarders.NoteUpdater
import app.ors.forwarders.StateProvider
import app.payment.model.PaymentItem
import app.sbp.ExchangeView
import analytics.OrsAnalytics
import app.ui.helpers.hideFocusedViewKeyboard
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.ViewHelper
import app.factory.ScreenFactory
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import com.qualeto.android.core.analytics.EventPaymentsScenario
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.TrustLevelScenario
import com.qualeto.android.data.db.provider.HiceDatabase_Impl
import com.qualeto.android.feature.crypto.auth.kyc.KycFragment
import com.qualeto.android.feature.crypto.auth.kyc.KycPresenter
import com.qualeto.android.feature.crypto.imex.confirmation.ImexConfirmationFragment
import com.qualeto.android.feature.crypto.imex.confirmation.ImexConfirmationPresenter
import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment
import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragmentArgs
import com.qualeto.android.feature.crypto.transfer.TransferCryptoPresenter
import com.qualeto.android.feature.crypto.withdraw.WithdrawalPresenter
import com.qualeto.android.feature.home.fragment.accounts.AccountPresenter
import com.qualeto.android.feature.home.fragment.accounts.AccountView
import com.qualeto.android.feature.home.fragment.operations.OperationsFragment
import com.qualeto.android.feature.home.fragment.operations.OperationsLoadCoroutine
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.LoadProductsCoroutine
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.ors.fragment.company.search.SearchCompanyPresenter
import com.qualeto.android.feature.ors.fragment.company.search.SearchCompanyView
import com.qualeto.android.feature.ors.fragment.company.search.inn.issue.CompanyNotFoundCardIssueFragment
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment
import com.qualeto.android.feature.ors.fragment.meeting.MeetingPresenter
import com.qualeto.android.feature.ors.fragment.meeting.address.SearchAddressPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.EnsPaymentPresenter
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsPresenter
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsPresenterCoroutine
import com.qualeto.android.feature.payment.signature.ui.fragment.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.signature.ui.fragment.confirmation.PhoneCodeCoroutine
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment
import com.qualeto.android.payments.ui.allpayments.AllPaymentsPresenter
import com.qualeto.android.presentation.presenter.business_account.management.closing.ClosingAccountPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentView
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DirectBankControlPresenter
import com.qualeto.android.presentation.presenter.splash.SplashPresenter
import com.qualeto.android.ui.fragment.business_account.statements.StatementsFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.common.deep_linking.preload.PreloadFragment
import com.qualeto.android.ui.fragment.profile.ProfileFragment
import com.qualeto.core.ui.common.presentation.DialogHelper
import kotlin.Unit
import moxy.presenterScope
import java.util.Collections
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

/**
 * Zero-argument action; [kind] selects what is done with [arg].
 */
class DispatchAction(val kind: Int, val arg: Any?) : Function0<Any> {
    /**
     * Returns Unit for the action kinds and the built object for the factory kinds, so a caller
     * that needs the instance must cast the result itself.
     */
    override fun invoke(): Any {
        val arg = this.arg
        when (kind) {
            0 -> {
                val fragment = arg as StatementsFragment
                // ActionOnlyNavDirections carries only an action id and an empty argument bundle,
                // so the destination gets no arguments from this call.
                fragment.navigateActionFinallyIfExists(ActionOnlyNavDirections(2131363872))
                return Unit
            }
            1 -> {
                val fragment = arg as PaymentFragment
                val presenter = fragment.presenter
                // Only the first item is looked at, and only if it is an ExchangeView; a null or
                // empty list, or a first item of another type, leaves selected null and nothing is
                // shown.
                var selected: ExchangeView? = null
                val list = presenter.items
                if (list != null) {
                    val elm = list.firstOrNull()
                    selected = elm as? ExchangeView
                }
                if (selected != null) {
                    val country = selected.country
                    // A null country also skips the call, so partner info appears only when the
                    // first item is an ExchangeView that has a country.
                    if (country != null) {
                        (presenter.viewState as PaymentView?)?.showPartnerInfo(country, presenter.paymentArgs.partner)
                    }
                }
                return Unit
            }
            2 -> {
                val fragment = arg as SbpPayActivationFragment
                fragment.hideFocusedViewKeyboard()
                return Unit
            }
            3 -> {
                val fragment = arg as ChatPageFragment
                val presenter = fragment.presenter
                // The coroutine is launched in presenterScope and its Job is not kept here, so its
                // lifetime is tied to the presenter's scope.
                presenter.presenterScope.launch(block = ChatPageCoroutine(presenter, null))
                return Unit
            }
            4 -> {
                val presenter = arg as SplashPresenter
                presenter.retry()
                return Unit
            }
            5 -> {
                val fragment = arg as CompanyNotFoundCardIssueFragment
                fragment.hideFocusedViewKeyboard()
                return Unit
            }
            6 -> {
                val fragment = arg as PreloadFragment
                fragment.presenter.navigateToTarget()
                return Unit
            }
            7 -> {
                val hiceDatabase_Impl = arg as HiceDatabase_Impl
                // A new DAO is built over the given database on every call, and nothing is cached
                // between calls.
                return AccountDaoImpl(hiceDatabase_Impl)
            }
            8 -> {
                val fragment = arg as ProfileFragment
                val presenter = fragment.presenter
                val profileAnalytics = presenter.profileAnalytics
                val scenario = TrustLevelScenario.PROFILE
                val trustLevelAnalytics = profileAnalytics.trustLevelAnalytics
                // The PROFILE scenario is written into the trust-level state before the event is
                // tracked, so it is already set when tracker.track runs.
                trustLevelAnalytics.state.scenario = scenario
                val tracker = trustLevelAnalytics.tracker
                val event: AnalyticsEvent = AnalyticsEvent.Profile.Action("Profile.trust_level")
                // The params are a single-entry immutable map that holds the interaction trigger
                // value under the $event_trigger key.
                event.params = Collections.singletonMap("\$event_trigger", EventTrigger.INTERACTION.value)
                tracker.track(event)
                // Navigation comes after tracking, so the event is sent whether or not the
                // navigation step then finds an action to run.
                fragment.navigateActionFinallyIfExists(ActionOnlyNavDirections(2131363931))
                return Unit
            }
            9 -> {
                val fragment = arg as KycFragment
                // The fragment's own scope if it has one, else the root scope
                val component: Any = fragment
                val scope = if (component is KoinScopeComponent) component.scope else GlobalContext.get().scopeRegistry.rootScope
                // Each dependency is resolved by class alone, with no qualifier or parameters, and
                // a missing definition makes scope.get throw; a new presenter is returned on every
                // call.
                return KycPresenter(scope.get(ScreenFactory::class, null, null) as ScreenFactory, scope.get(BankAccountRepository::class, null, null) as BankAccountRepository, scope.get(ClientRepository::class, null, null) as ClientRepository, scope.get(Receiver::class, null, null) as Receiver, scope.get(TransactionSource::class, null, null) as TransactionSource, scope.get(CryptoAnalytics::class, null, null) as CryptoAnalytics, scope.get(Context::class, null, null) as Context)
            }
            10 -> {
                val fragment = arg as ImexConfirmationFragment
                val presenter = fragment.presenter
                // The confirmation is read from the presenter when the action runs, not when it
                // was created.
                presenter.viewState.showConfirmation(presenter.confirmation)
                return Unit
            }
            11 -> {
                val fragment = arg as TransferCryptoFragment
                // Reading value from the fragment's args holder gives its navigation arguments,
                // and the cast requires them to be TransferCryptoFragmentArgs.
                val args = fragment.args.value as TransferCryptoFragmentArgs
                val component: Any = fragment
                // The scope is chosen the same way as in kind 9, with the fragment's own Koin
                // scope first and the root scope as fallback.
                val scope = if (component is KoinScopeComponent) component.scope else GlobalContext.get().scopeRegistry.rootScope
                val walletUseCase = scope.get(CryptoWalletUseCase::class, null, null) as CryptoWalletUseCase
                val orderSource = scope.get(TransferOrderSource::class, null, null) as TransferOrderSource
                val requestSource = scope.get(TransferRequestSource::class, null, null) as TransferRequestSource
                scope.get(Context::class, null, null) as Context
                // The presenter gets the parsed args first, followed by the three resolved
                // dependencies.
                return TransferCryptoPresenter(args, walletUseCase, orderSource, requestSource)
            }
            12 -> {
                val presenter = arg as WithdrawalPresenter
                presenter.viewState.hideProgress()
                return Unit
            }
            13 -> {
                // viewState is cast to a non-null AccountView, so a null or differently typed view
                // state throws here instead of being skipped.
                val presenter = arg as AccountPresenter
                (presenter.viewState as AccountView).showEmptyState()
                return Unit
            }
            14 -> {
                val fragment = arg as OperationsFragment
                val presenter = fragment.presenter
                val bankAccount = presenter.bankAccount
                // The previous job is read and passed to h before the new launch, and loadJob is
                // then overwritten, so it always holds the most recent launch; bankAccount is
                // captured before the launch and handed to the coroutine.
                val job = presenter.loadJob
                job?.h(null)
                presenter.loadJob = presenter.presenterScope.launch(block = OperationsLoadCoroutine(presenter, bankAccount, null))
                return Unit
            }
            15 -> {
                val fragment = arg as ProductListFragment
                val presenter = fragment.presenter
                // Progress is shown synchronously, before the coroutine is even launched.
                presenter.viewState.showProgress()
                presenter.presenterScope.launch(block = LoadProductsCoroutine(presenter, null))
                return Unit
            }
            16 -> {
                val fragment = arg as SignatureFragment
                // Passes the SIGNATURE addition type, so the presenter handles the selected image
                // as a signature.
                fragment.presenter.handleImageSelected(SignatureAdditionFragment.AdditionType.SIGNATURE)
                return Unit
            }
            17 -> {
                // As in kind 13, the non-null cast makes a null or differently typed view state
                // throw.
                val presenter = arg as SearchCompanyPresenter
                (presenter.viewState as SearchCompanyView).hideProgress()
                return Unit
            }
            18 -> {
                val fragment = arg as MeetingFragment
                val component: Any = fragment
                val scope = if (component is KoinScopeComponent) component.scope else GlobalContext.get().scopeRegistry.rootScope
                return MeetingPresenter(scope.get(StateProvider::class, null, null) as StateProvider, scope.get(EventsInteractor::class, null, null) as EventsInteractor, scope.get(MeetingProvider::class, null, null) as MeetingProvider, scope.get(KeyedLoader::class, null, null) as KeyedLoader, scope.get(FlagUpdater::class, null, null) as FlagUpdater, scope.get(NoteUpdater::class, null, null) as NoteUpdater, scope.get(MeetingSaver::class, null, null) as MeetingSaver, scope.get(OrsAnalytics::class, null, null) as OrsAnalytics)
            }
            19 -> {
                val presenter = arg as SearchAddressPresenter
                DialogHelper.Defaults.show(presenter.viewState, 2131363338, false, 6)
                return Unit
            }
            20 -> {
                val fragment = arg as BudgetPaymentFragment
                val presenter = fragment.presenter
                // The state is read once, and both the rate and the sum below come from that same
                // snapshot.
                val state = presenter.stateProvider.invoke()
                val analytics = presenter.paymentsAnalytics
                val rate = state.value.rateInput.content
                val sum = state.value.sumInput.content
                // A null sum content is sent as 0.0; for example, an empty sum field gives
                // prepare(false, rate, 0.0). The rate content is passed as read.
                analytics.prepare(false, rate, sum?.value ?: 0.0)
                analytics.send()
                // The order is analytics sent, then the scenario set to PAYMENTS, then the dialog
                // shown, and onCompleted is invoked last.
                presenter.scenarioTracker.setScenario(EventPaymentsScenario.PAYMENTS)
                // The dialog receives arguments that argsFactory builds fresh on this call.
                DialogHelper.Defaults.showWith(presenter.viewState, 2131363482, false, presenter.argsFactory.create(), 4)
                presenter.onCompleted.invoke()
                return Unit
            }
            21 -> {
                val sumFragment = arg as SumFragment
                val budgetPaymentFragment = sumFragment.parentFragment
                val baseFragment = (budgetPaymentFragment as? BudgetPaymentFragment)
                // If the parent fragment is null or is not a BudgetPaymentFragment, the binding is
                // null and the snackbar is shown with a null toolbar argument. It is always shown
                // as an error.
                val binding = baseFragment?.binding as PaymentItem?
                sumFragment.showSnackbarWithDefaults(2132019363, null, 2131231530, binding?.toolbar, marginRes = 2131166189, isError = true)
                return Unit
            }
            22 -> {
                val presenter = arg as EnsPaymentPresenter
                // With no view state attached, the action returns Unit and shows no dialog.
                val ensPaymentView = presenter.viewState ?: return Unit
                DialogHelper.Defaults.show(ensPaymentView, 2131363482, false, 4)
                return Unit
            }
            23 -> {
                val group = arg as Group
                ViewHelper.updateGroup(group)
                return Unit
            }
            24 -> {
                val presenter = arg as SignPaymentsPresenter
                // Launched in presenterScope without keeping the Job.
                presenter.presenterScope.launch(block = SignPaymentsPresenterCoroutine(presenter, null))
                return Unit
            }
            25 -> {
                val presenter = arg as OtpConfirmationPresenter
                // Launched in presenterScope without keeping the Job.
                presenter.presenterScope.launch(block = PhoneCodeCoroutine(presenter, null))
                return Unit
            }
            26 -> {
                val fragment = arg as AllPaymentsFragment
                val component: Any = fragment
                val scope = if (component is KoinScopeComponent) component.scope else GlobalContext.get().scopeRegistry.rootScope
                // Resolves three dependencies by class from the chosen scope and returns a new
                // presenter on every call.
                return AllPaymentsPresenter(scope.get(ScreenFactory::class, null, null) as ScreenFactory, scope.get(PaymentsAnalyticsEvents::class, null, null) as PaymentsAnalyticsEvents, scope.get(ClientRepository::class, null, null) as ClientRepository)
            }
            27 -> {
                val presenter = arg as ClosingAccountPresenter
                // The safe call means nothing is shown when no view is attached.
                presenter.viewState?.showClosed()
                return Unit
            }
            28 -> {
                val presenter = arg as PaymentPresenter
                (presenter.viewState as PaymentView?)?.showTab(0, false)
                // The cast to a nullable PaymentView lets a null view state skip showTab while
                // refresh still runs, but a non-null view of another type throws at the cast.
                PaymentPresenter.refresh(presenter)
                return Unit
            }
            else -> {
                // Every kind not matched above, including negative values and values above 28,
                // lands here and requires a DirectBankControlPresenter.
                val presenter = arg as DirectBankControlPresenter
                presenter.viewState.setProgressVisible(false)
                return Unit
            }
        }
    }
}
