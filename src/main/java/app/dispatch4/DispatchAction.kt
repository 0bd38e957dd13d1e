/*
 * Runs one of many unrelated UI actions chosen by an integer code on a single untyped target
 * object. Each branch casts the target to the type it needs, then either performs a side effect
 * and returns Unit or builds and returns a value, usually a presenter. Factory branches get
 * dependencies from the target's own Koin scope when it has one, otherwise from the global root
 * scope. Holds no state of its own, so each call depends only on the two constructor values and
 * the target's current state.
 */
package app.dispatch4

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import org.koin.android.ext.android.get
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

import clients.AccountsInteractor
import clients.ClientInteractor
import coins.CoinsInteractor
import coins.RatesInteractor
import coins.WalletsInteractor
import app.analytics.CryptoAnalytics
import directions.CardDocumentsDirection
import analytics.AnalyticsEvent
import sylavel.SylaVelInteractor
import features.FeatureToggles
import app.ui.helpers.hideFocusedViewKeyboard as hideKeyboard
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import app.ui.helpers.navigateActionFinallyIfExists as navigateTo
import app.ui.helpers.navigateUp
import app.ui.helpers.openAppSettings
import invoiceanalytics.InvoiceAnalytics
import invoices.InvoiceDraftInteractor
import invoices.ProductsInteractor
import invoices.TaxRatesInteractor
import invoices.UnitsInteractor
import loans.LoanApplicationInteractor
import loans.LoansInteractor
import paymentanalytics.PaymentAnalytics
import repositories.AuthRepository
import repositories.SettingsRepository
import repositories.UserRepository
import requisites.BanksInteractor
import requisites.PaymentSender
import requisites.PaymentValidator
import requisites.RecipientsInteractor
import requisites.TemplatesInteractor
import screenstate.ScreenState
import startscreen.StartScreenStorage
import store.StateStore

import com.qualeto.android.core.analytics.CryptoScenario
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.feature.crypto.buying.BuyingCryptoFragment
import com.qualeto.android.feature.crypto.buying.CoinSelectionDirection
import com.qualeto.android.feature.crypto.buying.coin.CoinSelectionFragment
import com.qualeto.android.feature.crypto.buying.coin.CoinSelectionPresenter
import com.qualeto.android.feature.crypto.imex.webview.ImexConfirmationWebFragment
import com.qualeto.android.feature.crypto.imex.webview.ImexConfirmationWebPresenter
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import com.qualeto.android.feature.crypto.wallet.main.WalletDetailsDirection
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletsFragment
import com.qualeto.android.feature.crypto.withdraw.confirm.ConfirmWithdrawalFragment
import com.qualeto.android.feature.crypto.withdraw.confirm.ConfirmWithdrawalPresenter
import com.qualeto.android.feature.family.office.fragment.SylaVelFragment
import com.qualeto.android.feature.family.office.fragment.SylaVelPresenter
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureAdditionDirection
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.PartnersInvoicesListFragment
import com.qualeto.android.feature.kyc.verification.VerificationFragment
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment
import com.qualeto.android.feature.ors.fragment.selection.SelectionFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment
import com.qualeto.android.feature.startscreen.fragment.StartScreenFragment
import com.qualeto.android.feature.startscreen.fragment.StartScreenPresenter
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.services.loans.ApplicationPresenter
import com.qualeto.android.ui.fragment.auth.invalid_password.InvalidPasswordFragment
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment
import com.qualeto.android.ui.fragment.common.calendar.CalendarFragment
import com.qualeto.android.ui.fragment.common.card_index.RequirementsFragment
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui as UiEvent

/**
 * Shared callback that runs the action selected by [actionId] on [target].
 */
public final class DispatchAction(
    @JvmField val actionId: Int,
    @JvmField val target: Any
) : () -> Any? {
    /**
     * Picks the branch by actionId and casts target inside it, so a target of the wrong type fails
     * with ClassCastException only when invoked, not when constructed. Callers must know which
     * branch returns Unit and which returns a presenter or other value, because the declared
     * result is just Any?.
     */
    public override fun invoke(): Any? {
        // Every code from 0 to 28 has its own branch, and any other value, negative ones included,
        // falls to the final else branch.
        when(actionId) {
            // Asks for the camera permission through the sheet's own launcher, so the sheet
            // handles the result.
            0 -> {
                (target as FileSelectorSheet).permissionLauncher.launch("android.permission.CAMERA")
                return Unit
            }
            1 -> {
                // Clears the selection before closing, so the calendar does not close with a
                // half-made choice.
                val presenter = (target as CalendarFragment).presenter
                presenter.resetSelection()
                // viewState is nullable, so when no view is attached the selection is still reset
                // but nothing is closed.
                presenter.viewState?.closeCalendar()
                return Unit
            }
            2 -> {
                (target as RequirementsFragment).presenter.reload()
                return Unit
            }
            3 -> {
                val fragment = target as CardManagementFragment
                // Logs the documents screen event before navigating, so it is recorded even if
                // navigation does nothing.
                fragment.presenter.analytics.tracker.track(AnalyticsEvent.Card.Screen("Card.docs"))
                // The direction is always built with CompanyType.FL here, whatever the fragment is
                // showing.
                fragment.navigateTo(CardDocumentsDirection(CompanyType.FL))
                return Unit
            }
            4 -> {
                // Reads the store's current state at call time and requires it to be a
                // ScreenState, so each call returns the latest content rather than a cached value.
                return ((target as StateStore<*>).currentState() as ScreenState).content
            }
            5 -> {
                // The cast only checks the target's type; the presenter below is built from scope
                // lookups and not from the fragment.
                val fragment = target as ApplicationFragment
                // Scope of the component itself if it has one, otherwise the global root scope
                val scope = if (target is KoinScopeComponent) target.scope
                        else GlobalContext.get().scopeRegistry.rootScope
                // Returns a new presenter on each call, so the caller owns the instance and must
                // keep it if it should survive.
                return ApplicationPresenter(
                        scope.get<LoansInteractor>(),
                        scope.get<LoanApplicationInteractor>(),
                        scope.get<ClientInteractor>(),
                        scope.get<UserRepository>())
            }
            6 -> {
                // Takes only the first element, which must be a KType; an empty list throws
                // IndexOutOfBoundsException and extra elements are ignored.
                return ((target as List<*>)[0] as kotlin.reflect.KType).classifier
            }
            7 -> {
                (target as InvalidPasswordFragment).navigateUp()
                EventBus.post(UiEvent.NavigateToConfirmOtp())
                return Unit
            }
            8 -> {
                // Reuses the coin already in the presenter's arguments and opens coin selection in
                // BUYING mode.
                val presenter = (target as BuyingCryptoFragment).presenter
                val viewState = presenter.viewState
                val coin = presenter.args.coin
                viewState.navigate(CoinSelectionDirection(coin, Mode.BUYING))
                return Unit
            }
            9 -> {
                // The fragment's args go to the presenter unchanged, together with four scoped
                // dependencies.
                val fragment = target as CoinSelectionFragment
                val args = fragment.args
                val scope = if (target is KoinScopeComponent) target.scope
                        else GlobalContext.get().scopeRegistry.rootScope
                return CoinSelectionPresenter(
                        args,
                        scope.get<CoinsInteractor>(),
                        scope.get<WalletsInteractor>(),
                        scope.get<CryptoAnalytics>(),
                        scope.get<RatesInteractor>())
            }
            10 -> {
                // Needs no scope lookup, because this presenter is built from the fragment's
                // arguments alone.
                return ImexConfirmationWebPresenter((target as ImexConfirmationWebFragment).args)
            }
            11 -> {
                val fragment = target as LimitsFragment
                val fragmentManager = fragment.parentFragmentManager
                // The presenter's currently attached files are passed under SELECTED_FILES, so the
                // sheet opens with what is already attached.
                val selectedFiles = fragment.presenter.attachedFiles()
                val types = fragment.fileTypes
                val sheet = FileSelectorSheet()
                // Arguments are set before show, so the sheet has them when the fragment manager
                // creates it: multiple choice on, video off, at most 10 attachments.
                sheet.arguments = bundleOf(
                        Pair("IS_MULTICHOICE", true),
                        Pair("CAN_SELECT_VIDEO", false),
                        Pair("MAX_ATTACHMENTS", 10),
                        Pair("SELECTED_FILES", selectedFiles),
                        Pair("TYPES", types))
                sheet.show(fragmentManager, "FileSelectorBottomSheetDialogFragment")
                return Unit
            }
            12 -> {
                val presenter = (target as WalletsFragment).presenter
                val analytics = presenter.cryptoAnalytics
                // Analytics are reset first and the MENU scenario is set afterwards on the fresh
                // session; doing it the other way round would set the scenario before the reset.
                analytics.reset()
                analytics.session().scenario = CryptoScenario.MENU
                val viewState = presenter.viewState
                val wallet = presenter.wallet
                // When the presenter has no wallet, a null id goes into the direction instead of
                // failing here.
                viewState.navigate(WalletDetailsDirection(wallet?.id))
                return Unit
            }
            13 -> {
                val fragment = target as ConfirmWithdrawalFragment
                val args = fragment.args
                val scope = if (target is KoinScopeComponent) target.scope
                        else GlobalContext.get().scopeRegistry.rootScope
                // Needs only the fragment's args and crypto analytics from the chosen scope.
                return ConfirmWithdrawalPresenter(args, scope.get<CryptoAnalytics>())
            }
            14 -> {
                val fragment = target as SylaVelFragment
                // Resolves dependencies through the Koin Android get extension on the fragment
                // instead of the explicit scope choice used by the other factory branches.
                return SylaVelPresenter(
                        fragment.get<SylaVelInteractor>(),
                        fragment.get<FeatureToggles>(),
                        fragment.get<SettingsRepository>(),
                        fragment.get<ClientInteractor>())
            }
            15 -> {
                (target as HomeFragment).requireContext().openAppSettings()
                return Unit
            }
            16 -> {
                val fragment = target as CreateInvoiceFragment
                // The keyboard is hidden before saving, so it does not stay open over whatever the
                // save shows next.
                fragment.hideKeyboard()
                fragment.presenter.saveInvoice()
                return Unit
            }
            17 -> {
                val fragment = target as ProductFragment
                val args = fragment.args
                val scope = if (target is KoinScopeComponent) target.scope
                        else GlobalContext.get().scopeRegistry.rootScope
                // Forwards the fragment's args and five scoped dependencies in the order the
                // presenter's constructor expects.
                return ProductPresenter(
                        args,
                        scope.get<ProductsInteractor>(),
                        scope.get<UnitsInteractor>(),
                        scope.get<InvoiceDraftInteractor>(),
                        scope.get<TaxRatesInteractor>(),
                        scope.get<InvoiceAnalytics>())
            }
            18 -> {
                val fragment = target as SignatureFragment
                // Opens signature addition in STAMP mode with the slide-from-top transition.
                fragment.navigateSlideTop(
                        SignatureAdditionDirection(SignatureAdditionFragment.AdditionType.STAMP))
                // The signature state is marked edited right after navigation starts, whether or
                // not a stamp is added later.
                fragment.presenter.signatureState.setEdited(true)
                return Unit
            }
            19 -> {
                (target as PartnersInvoicesListFragment).presenter.loadInvoices(false)
                return Unit
            }
            20 -> {
                val presenter = (target as VerificationFragment).presenter
                // Navigates to the screen that the presenter's screens object gives for documents.
                presenter.viewState.navigate(presenter.screens.documentsScreen())
                return Unit
            }
            21 -> {
                (target as MeetingFragment).presenter.viewState.showDatePicker()
                return Unit
            }
            22 -> {
                (target as RecyclerView).U()
                return Unit
            }
            23 -> {
                val presenter = (target as SelectionFragment).presenter
                // Submits the selection the presenter already holds, so this action adds no input
                // of its own.
                presenter.submit(presenter.selection)
                return Unit
            }
            24 -> {
                // The presenter is passed as an argument to requestNewCode, which is called on the
                // class and not on the instance.
                OtpConfirmationPresenter.requestNewCode(target as OtpConfirmationPresenter)
                return Unit
            }
            25 -> {
                val fragment = target as SendingFragment
                // The context is read at call time, so the fragment must be attached when this
                // action runs.
                val context = fragment.requireContext()
                val scope = if (target is KoinScopeComponent) target.scope
                        else GlobalContext.get().scopeRegistry.rootScope
                // The fragment's context is the first argument, followed by eight scoped
                // dependencies for sending a payment.
                return SendingPresenter(
                        context,
                        scope.get<AccountsInteractor>(),
                        scope.get<BanksInteractor>(),
                        scope.get<RecipientsInteractor>(),
                        scope.get<PaymentValidator>(),
                        scope.get<PaymentSender>(),
                        scope.get<TemplatesInteractor>(),
                        scope.get<PaymentAnalytics>(),
                        scope.get<FeatureToggles>())
            }
            26 -> {
                (target as SumFragment).presenter.onContinueClicked()
                return Unit
            }
            27 -> {
                val fragment = target as StartScreenFragment
                // Only the start mode is taken from the fragment's args; the other arguments are
                // resolved from the scope.
                val startMode = fragment.args.startMode
                val scope = if (target is KoinScopeComponent) target.scope
                        else GlobalContext.get().scopeRegistry.rootScope
                return StartScreenPresenter(
                        startMode,
                        scope.get<AuthRepository>(),
                        scope.get<FeatureToggles>(),
                        scope.get<StartScreenStorage>())
            }
            28 -> {
                val presenter = (target as AllPaymentsFragment).presenter
                // Logs the TO_BUDGET click before moving to the budget payment screen.
                presenter.analytics.trackClick("TO_BUDGET")
                presenter.viewState.navigate(presenter.screens.budgetPaymentScreen())
                return Unit
            }
            else -> {
                // Every code without its own branch expects a PaymentPresenter, so an unexpected
                // code with another target fails on this cast.
                val viewState = (target as PaymentPresenter).viewState
                // Moves the view to step 1 with true as the second argument, and does nothing when
                // no view is attached.
                viewState?.setStep(1, true)
                return Unit
            }
        }
    }
}
