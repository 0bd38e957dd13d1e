/*
 * Carries out one UI action on a single target, with the action chosen by an integer selector.
 * Calling the object runs `invoke`, which casts `target` to the type that branch expects, so a
 * selector paired with a target of another type throws ClassCastException. Several branches build
 * and return a presenter, taking its dependencies from a Koin scope. One branch builds a serial
 * descriptor, and the rest cause side effects such as navigation, coroutine launches or view
 * updates, then return Unit. Callers must cast the `Any` result to the type their selector
 * produces.
 */
package app.dispatch4

import analytics.AnalyticsEvent
import app.accounts.AccountsInteractor
import analytics.CardAnalytics as AnalyticsTracker
import app.budget.BudgetDocumentsRepository
import app.click.UiEventHandler
import app.company.CompanyRepository
import app.concurrent.CoroutineBuilders as Coroutines
import app.config.FeatureConfig
import app.counterparty.CounterpartyRepository
import org.koin.core.component.KoinScopeComponent as ScopeComponent
import org.koin.android.ext.android.getKoinScope
import app.errors.ErrorHandler
import app.navigation.SimpleDirections
import app.ors.forwarders.DeliveryRequester
import app.ors.forwarders.DigitalSignRequester
import app.payment.presenter.BasePaymentFragment
import app.presentation.sbppay.GetSbpPayStatusCoroutine
import qrscanner.QrScanFragment
import app.requisites.RecentRecipientsRepository
import app.requisites.RequisitesRepository
import app.resources.ResourceProvider
import app.serial.SerialBuilder
import app.serial.descriptors.ContextualDescriptor
import app.serial.descriptors.DescriptorBuilders
import app.serial.descriptors.DescriptorKind
import bottomsheet.ActionSheetFragment
import app.statements.StatementsRepository
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import bank.repository.BankAccountRepository
import kotlin.Function0 as Invokable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.kyc.Mode
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyFragment
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyPresenter
import com.qualeto.android.feature.crypto.auth.kyc.ActionToVerification
import com.qualeto.android.feature.crypto.auth.kyc.KycFragment
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import com.qualeto.android.feature.crypto.wallet.main.ToWithdrawDirections
import com.qualeto.android.feature.crypto.wallet.main.rates.ExchangeRatesTabFragment
import com.qualeto.android.feature.crypto.wallet.main.rates.LoadRatesCoroutine
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletPresenter
import com.qualeto.android.feature.crypto.withdraw.WithdrawalFragment
import com.qualeto.android.feature.feedback.success.FeedbackSuccessFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceCoroutine
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoicePresenter
import com.qualeto.android.feature.ors.fragment.document.otp.SigningDocumentOtpFragment
import com.qualeto.android.feature.ors.fragment.document.otp.SigningDocumentOtpPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.DocumentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.DocumentPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending.SendingPresenter
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cPaymentFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.recent.RequisitesRecentRecipientFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.recent.RequisitesRecentRecipientPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingPresenter as RequisitesSendingPresenter
import com.qualeto.android.payments.ui.PaymentsFragment
import com.qualeto.android.presentation.presenter.business_account.statements.create.CreateStatementsPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.RestartPaymentCoroutine
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment
import com.qualeto.android.ui.fragment.card_account.activation.active.CardActiveFragment
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment
import com.qualeto.android.ui.fragment.profile.ProfileFragment
import org.koin.core.context.GlobalContext
import moxy.presenterScope
import kotlinx.coroutines.launch

/**
 * Runs one of several UI actions, chosen by [selector], on [target].
 */
class ActionRunner(val selector: Int, val target: Any) : Invokable<Any> {

    /**
     * Fixes the selector at 1, so invoking the result makes the payment fragment call
     * `getAccountItem`.
     */
    constructor(fragment: BasePaymentFragment, operation: Operation) : this(1, fragment)

    /**
     * Each branch returns on its own: the factory branches return the object they build, and every
     * other branch returns Unit.
     */
    override fun invoke(): Any {
        // Any selector not matched below, including negative values or values above 28, falls into
        // the `else` branch and is treated as a PaymentPresenter target.
        when (selector) {
            0 -> {
                val handler = target as ItemHandler
                // Starts the handler's launcher with a null input; whatever registered the
                // launcher handles the result.
                handler.launcher.launch(null)
                return Unit
            }
            1 -> {
                val fragment = target as BasePaymentFragment
                fragment.getAccountItem()
                return Unit
            }
            2 -> {
                val fragment = target as CreateStatementsFragment
                // Dependencies come from the fragment's own scope if it has one, else from the root scope
                val scoped = fragment is ScopeComponent
                // Every constructor argument repeats the scope choice and resolves its own
                // instance, in the constructor's parameter order; Koin throws if a type has no
                // definition in the chosen scope.
                return CreateStatementsPresenter(
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(StatementsRepository::class, null, null) as StatementsRepository,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(AccountsInteractor::class, null, null) as AccountsInteractor,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(AnalyticsTracker::class, null, null) as AnalyticsTracker
                )
            }
            3 -> {
                val presenter = (target as CodewordFragment).presenter
                val designs = presenter.designs
                // When the presenter has no design list, nothing is changed and the view is not
                // updated.
                if (designs != null) {
                    // Clears the current selection before marking the chosen design; with designs
                    // A (selected) and B and a selected design named B, A ends unselected and B
                    // selected.
                    designs.firstOrNull { it.isSelected }?.isSelected = false
                    // If `selectedDesign` is null, this matches only a design whose name is null,
                    // so usually no design stays selected.
                    designs.firstOrNull { it.name == presenter.selectedDesign?.name }?.isSelected = true
                    // The whole list, with the changed flags, goes to the view, which may itself
                    // be absent.
                    presenter.viewState?.returnSelectedImages(designs)
                }
                return Unit
            }
            4 -> {
                val presenter = (target as SbpPayActivationFragment).presenter
                // Starts the SBP Pay status request through a helper built around this fragment's
                // presenter.
                GetSbpPayStatusCoroutine(presenter).getSbpPayStatus()
                return Unit
            }
            5 -> {
                (target as CardActiveFragment).navigateSlideTop(SimpleDirections(2131363849))
                return Unit
            }
            6 -> {
                val fragment = target as QrScanFragment
                // Asks for the camera permission; the permission launcher's own callback receives
                // the grant result.
                fragment.permissionLauncher.launch("android.permission.CAMERA")
                return Unit
            }
            7 -> {
                val fragment = target as CardManagementFragment
                val presenter = fragment.presenter
                // The analytics event is tracked before navigating, so it is recorded even though
                // the fragment then leaves the screen.
                presenter.analytics.tracker.track(AnalyticsEvent.Card.Requisites("Card.requisites"))
                fragment.navigateSlide(SimpleDirections(R.id.action_cardManagementFragment_to_cardRequisitesFragment))
                return Unit
            }
            8 -> {
                val fragment = target as SigningDocumentOtpFragment
                val scoped = fragment is ScopeComponent
                // The fragment's own `args` come first, followed by the two requesters, resolved
                // with the same scope choice as the other factory branches.
                return SigningDocumentOtpPresenter(
                    fragment.args,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(DigitalSignRequester::class, null, null) as DigitalSignRequester,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(DeliveryRequester::class, null, null) as DeliveryRequester
                )
            }
            9 -> {
                val fragment = target as CardIssueFragment
                fragment.loadCardIssueData()
                return Unit
            }
            10 -> {
                val sheet = target as ActionSheetFragment
                // The callback is optional: when it is null, the sheet is just dismissed without
                // reporting the TAX choice.
                sheet.onPartnerTypeSelected?.invoke(PartnerType.TAX)
                // Dismissal follows the callback, so the receiver gets the partner type while the
                // sheet is still attached.
                sheet.dismiss()
                return Unit
            }
            11 -> {
                val serializer = target as SerialBuilder
                // Builds an open-kind descriptor named for polymorphic serialization with no type
                // parameters, and hands the builder a UiEventHandler that wraps this same
                // serializer.
                val descriptor = DescriptorBuilders.build(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKind.Open,
                    arrayOf(),
                    UiEventHandler(12, serializer)
                )
                // Wraps the descriptor together with the serializer's base class, so the returned
                // descriptor is tied to that base type.
                return ContextualDescriptor(descriptor, serializer.baseClass)
            }
            12 -> {
                (target as ProfileFragment).navigateSlide(SimpleDirections(2131363899))
                return Unit
            }
            13 -> {
                val fragment = target as BaseOtpBindingFragment
                // Only shows the loading state; hiding it again is left to whatever code finishes
                // the work.
                fragment.showLoading()
                return Unit
            }
            14 -> {
                val fragment = target as CheckCounterpartyFragment
                val scoped = fragment is ScopeComponent
                // Seven dependencies are resolved one by one after `args`; their order must match
                // the presenter constructor exactly, because the positions decide which argument
                // each lands in.
                return CheckCounterpartyPresenter(
                    fragment.args,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(CounterpartyRepository::class, null, null) as CounterpartyRepository,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(RequisitesRepository::class, null, null) as RequisitesRepository,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(CompanyRepository::class, null, null) as CompanyRepository,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(BankAccountRepository::class, null, null) as BankAccountRepository,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(FeatureConfig::class, null, null) as FeatureConfig,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(ResourceProvider::class, null, null) as ResourceProvider,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(ErrorHandler::class, null, null) as ErrorHandler
                )
            }
            15 -> {
                val fragment = target as KycFragment
                val mode = Mode.CRYPTO
                // Opens verification in CRYPTO mode with the slide-from-top transition.
                fragment.navigateSlideTop(ActionToVerification(mode))
                return Unit
            }
            16 -> {
                val presenter = (target as ExchangeCryptoFragment).presenter
                val wallet = presenter.selectedWallet
                // The amount is shown only when a wallet is selected; with no wallet, the view
                // keeps its current value.
                if (wallet != null) {
                    presenter.viewState.showAmount(wallet.balance)
                }
                return Unit
            }
            17 -> {
                val fragment = target as LimitsFragment
                // Passes `true` to mark the limits as blocked through the presenter.
                fragment.presenter.setBlocked(true)
                return Unit
            }
            18 -> {
                val presenter = (target as ExchangeRatesTabFragment).presenter
                // The loading indicator is switched on before the launch, so it is visible while
                // rates are fetched asynchronously.
                presenter.viewState.showLoading(true)
                // The rate loading runs in the presenter's own coroutine scope, so its lifetime
                // follows that scope rather than this call.
                Coroutines.launch(presenter.presenterScope, null, null, LoadRatesCoroutine(presenter, null), 3)
                return Unit
            }
            19 -> {
                val viewState = (target as WalletPresenter).viewState
                val mode = com.qualeto.android.domain.entity.crypto.Mode.WITHDRAW
                // Asks the view to show payment methods for the WITHDRAW direction; no navigation
                // happens here.
                viewState.showPaymentMethods(ToWithdrawDirections(mode))
                return Unit
            }
            20 -> {
                val presenter = (target as WithdrawalFragment).presenter
                val wallet = presenter.wallet
                // The balance is pushed to the view only when the presenter holds a wallet.
                if (wallet != null) {
                    val balance = wallet.balance
                    presenter.viewState.showBalance(balance)
                }
                return Unit
            }
            21 -> {
                val fragment = target as FeedbackSuccessFragment
                // Asks the view to navigate back using a raw destination id.
                fragment.presenter.viewState.navigateBack(2131362648)
                return Unit
            }
            22 -> {
                val presenter = target as CreateInvoicePresenter
                // Invoice creation runs asynchronously in the presenter's scope; this call returns
                // before creation finishes.
                Coroutines.launch(presenter.presenterScope, null, null, CreateInvoiceCoroutine(presenter, null), 3)
                return Unit
            }
            23 -> {
                val fragment = target as DocumentFragment
                // Unlike the other factory branches, the repository is resolved through
                // `getKoinScope` on the fragment instead of the explicit scope-or-root check.
                return DocumentPresenter(
                    fragment.getKoinScope()
                        .get(BudgetDocumentsRepository::class, null, null) as BudgetDocumentsRepository
                )
            }
            24 -> {
                val presenter = target as SendingPresenter
                // Delegates entirely to the budget sending presenter's own start.
                presenter.startLoading()
                return Unit
            }
            25 -> {
                val presenter = (target as FromFile1cPaymentFragment).presenter
                // Uploads whatever the presenter currently holds as the selected file, read at
                // invoke time.
                presenter.uploadFile(presenter.selectedFile)
                return Unit
            }
            26 -> {
                val fragment = target as RequisitesRecentRecipientFragment
                val scoped = fragment is ScopeComponent
                // Four dependencies are resolved in constructor order, each through its own scope
                // check.
                return RequisitesRecentRecipientPresenter(
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(RecentRecipientsRepository::class, null, null) as RecentRecipientsRepository,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(RequisitesRepository::class, null, null) as RequisitesRepository,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(CompanyRepository::class, null, null) as CompanyRepository,
                    (if (scoped) (fragment as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                        .get(ErrorHandler::class, null, null) as ErrorHandler
                )
            }
            27 -> {
                val presenter = target as RequisitesSendingPresenter
                // Delegates to the requisites sending presenter; this is a different
                // SendingPresenter type from the one in selector 24.
                presenter.startSending()
                return Unit
            }
            28 -> {
                val presenter = (target as PaymentsFragment).presenter
                // The list is read directly on the calling thread, with no coroutine, before it is
                // passed to the view.
                val operations = presenter.operationsRepository.list()
                // The view receives the operations list fetched from operationsRepository.
                presenter.viewState.showOperations(operations)
                return Unit
            }
            else -> {
                val presenter = target as PaymentPresenter
                // Any running payment job is cancelled first, so the old run cannot overlap the
                // restarted one or write to data after it is cleared.
                val job = presenter.paymentJob
                job?.cancel(null)
                // Clearing the payment data before relaunching makes the restart begin without
                // state from the cancelled attempt.
                presenter.paymentData = null
                // The restart runs as a new coroutine in the presenter's scope, so a later
                // invocation of this branch will cancel it through the same path only if the
                // presenter stores it as its payment job.
                Coroutines.launch(presenter.presenterScope, null, null, RestartPaymentCoroutine(presenter, null, null), 3)
                return Unit
            }
        }
    }
}
