/*
 * Runs one of many fixed actions, chosen by an integer tag, against the single object it was built
 * with, so one Function0 type can carry many zero-argument actions. Each branch casts obj to the
 * type it expects and then acts on it: adding a lifecycle observer, launching a coroutine in a
 * presenter's scope, navigating, updating a view state, or building a presenter whose dependencies
 * come from Koin. Most branches return Unit. The card input branch returns its view binding, and
 * the presenter-building branches return the new presenter. If the tag and the type of obj do not
 * match, the cast fails with an exception.
 */
package app.savedstate

import analytics.AnalyticsEvent
import app.bridge.ReportSource
import app.concurrent.CoroutineBuilders
import org.koin.core.component.KoinScopeComponent as ScopeOwner
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.PaymentWithDetailsCreator
import app.payments.flow.RecommendedSrcAccountUseCase
import app.peltaria.PeltariaDataSource
import app.sbp.facade.SbpPaymentFacade
import app.search.ui.BaseSearchFragment
import app.ui.helpers.RecyclerViewUtils
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import analytics.AnalyticsTracker
import analytics.ProfileDependencies
import bank.repository.BankAccountRepository
import com.qualeto.android.R
import com.qualeto.android.core.analytics.EventPaymentsScenario
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.auth.kyc.KycFragment
import com.qualeto.android.feature.crypto.buying.address.WalletAddressFragment
import com.qualeto.android.feature.crypto.buying.address.WalletAddressPresenter
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationFragment
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationView
import com.qualeto.android.feature.crypto.buying.confirm.ToNetworkSelection
import com.qualeto.android.feature.crypto.wallet.main.ToBuyingDirections
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletPresenter
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletView
import com.qualeto.android.feature.home.fragment.accounts.AccountPresenter
import com.qualeto.android.feature.home.fragment.accounts.AccountView
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoicePresenter
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.OnRefreshContinuation
import com.qualeto.android.feature.ors.fragment.steps.StepsFragment
import com.qualeto.android.feature.ors.fragment.steps.ToKycVerificationAction
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending.SendingPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk.UfkPresenter
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cPaymentFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation.OtpConfirmationView
import com.qualeto.android.feature.payment.signature.ui.fragment.confirmation.OtpConfirmationFragment
import com.qualeto.android.feature.profile.level.LevelOfTrustFragment
import com.qualeto.android.feature.profile.level.LevelOfTrustPresenter
import com.qualeto.android.payments.ui.PaymentsFragment
import com.qualeto.android.payments.ui.PaymentsView
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentView
import com.qualeto.android.presentation.presenter.services.accounting.active.RefreshTask
import com.qualeto.android.presentation.presenter.services.accounting.payment.PaymentOfTaxesPresenter
import com.qualeto.android.presentation.presenter.services.accounting.payment.RetryWithDebtCoroutine
import com.qualeto.android.presentation.presenter.services.accounting_integrations.GetIntegrationsContinuation
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainFragment
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainPresenter
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.contacts.ListOfContactsFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.contacts.ListOfContactsPresenter
import com.qualeto.android.ui.fragment.profile.ProfileFragment
import com.qualeto.android.ui.fragment.services.accounting.active.ForTodayFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.AccountingIntegrationsFragment
import com.qualeto.core.ui.widget.input.BankCardInputView
import kotlin.Function0
import kotlin.jvm.internal.Reflection
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import profile.ProfileLevelSource
import org.koin.core.context.GlobalContext

/**
 * tag picks the branch and obj is its receiver. Any tag outside 0 to 28, including a negative one,
 * reaches the else branch, which expects a ListOfContactsFragment.
 */
class TaskDispatcher(val tag: Int, val obj:Any?): Function0<Any> {

    override fun invoke(): Any {
        when (tag) {
            // Registers a SavedStateObserver on the owner's lifecycle, passing the same owner in
            // as its argument.
            0 -> {
                (this.obj as SavedStateOwner).lifecycle.addObserver(
                        SavedStateObserver(this.obj))
                return Unit
            }
            1 -> {
                with((this.obj as ForTodayFragment).forTodayPresenter) {
                    // Starts RefreshTask in the presenter's own scope. Tags 4, 14 and 27 use the
                    // same launch call with a different task.
                    CoroutineBuilders.launch(scope, null, null, RefreshTask(this, null), 3)
                }
                return Unit
            }
            2 -> {
                (this.obj as CreateStatementsFragment).presenter.reload(true)
                return Unit
            }
            3 -> {
            // Card input check. Because any number longer than 16 characters already fails the
            // length test, the clear path runs for every such number whatever its Luhn result. For
            // example, 17 digits sets canActivate to false and notifies the listener, while 15
            // digits or a null number (treated as length 0) changes nothing here.
            with(this.obj as BankCardInputView) {
                val binding = views
                if (!isLuhnValid(cardNumber) || cardNumber?.length != 16 || hideDetailsEnabled) {
                    if ((cardNumber?.length ?: 0) > 16) {
                        canActivate = false
                        listener?.onCardNumberCleared()
                    }
                }
                // Moves the cursor to the end of the current text, or to 0 when the text is null.
                binding.editText.apply { setSelection(text?.length ?: 0) }
                // The form is validated only while the motion layout is in its card state, and the
                // binding is returned in every case.
                if (binding.motionLayout.currentState == R.id.card) {
                    validateForm()
                }
                return binding
            }
            }
            4 -> {
                with((this.obj as AccountingIntegrationsFragment).presenter) {
                    CoroutineBuilders.launch(scope, null, null, GetIntegrationsContinuation(this, null), 3)
                }
                return Unit
            }
            5 -> {
                with(this.obj as BaseSearchFragment) {
                    // A missing toolbar or a null search text is sent as an empty query, so the
                    // presenter always receives a non-null string.
                    presenter.onQueryChanged(toolbar?.searchText ?: "")
                }
                return Unit
            }
            6 -> {
                with(this.obj as CardManagementFragment) {
                    // The screen event is tracked before the navigation starts.
                    presenter.analytics.tracker.track(AnalyticsEvent.AccountEvents.ScreenEvent("Card.wallet"))
                    navigateSlide(ActionIdDirections(R.id.action_cardManagementFragment_to_nav_card_wallet))
                }
                return Unit
            }
            7 -> {
                with(this.obj as ProfileFragment) {
                    navigateSlide(ActionIdDirections(R.id.action_fragment_profile_to_deleteAccoountFragment))
                }
                return Unit
            }
            8 -> {
                with((this.obj as KycFragment).presenter) {
                    // Builds the bottom sheet directions from the presenter's accounts and hands
                    // them to its view state.
                    viewState.showBottomSheet(accounts.directions())
                }
                return Unit
            }
            9 -> {
                return with(this.obj as WalletAddressFragment) {
                    // A fragment that is a KoinScopeComponent resolves ReportSource from its own
                    // scope. Any other fragment falls back to the global root scope. Tags 23, 24,
                    // 28 and the else branch use the same lookup for each dependency.
                    WalletAddressPresenter(args, (if (this is ScopeOwner) scope else GlobalContext.get().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(ReportSource::class.java), null, null) as ReportSource)
                }
            }

            10 -> {
                val fragment = this.obj as ConfirmOperationFragment
                // The network selection sheet gets the mode, coin, external wallet and source
                // wallet from the args, plus the wallet currently selected in the presenter.
                with(fragment.presenter) {
                    ( viewState as ConfirmOperationView).showBottomSheet(
                        ToNetworkSelection(args.mode, args.coin, args.externalWallet, selectedWallet , args.srcWallet))
                }
                // The keyboard is hidden after the sheet is requested.
                fragment.hideKeyboard()
                return Unit
            }
            11 -> {
                with(this.obj as WalletPresenter) {
                    ( viewState as WalletView).showBottomSheet(ToBuyingDirections(Mode.BUYING))
                }
                return Unit
            }
            12 -> {
                with(this.obj as AccountPresenter) {
                    (viewState as AccountView).showHint(R.string.card_show_hint, null)
                }
                return Unit
            }

            13 -> {
                with(this.obj as CreateInvoicePresenter) {
                    // The flag must be cleared before createInvoice, so that call already sees it
                    // as false.
                    useInvoiceId = false
                    createInvoice()
                }
                return Unit
            }
            14 -> {
                with((this.obj as InvoicingListFragment).presenter) {
                    CoroutineBuilders.launch(scope, null, null, OnRefreshContinuation(this, null), 3)
                    return Unit
                }
            }
            15 -> {
                with(this.obj as RecyclerView) {
                    // Hands the list to the shared helper so it scrolls to the top when its data
                    // changes.
                    RecyclerViewUtils.scrollToTopOnDataChange(this)
                }
                return Unit
            }
            16 -> {
                with(this.obj as StepsFragment) {
                    // Uses the KYC Mode type, which differs from the crypto Mode imported at the
                    // top.
                    navigateSlideTop(ToKycVerificationAction(com.qualeto.android.domain.entity.kyc.Mode.FL))
                }
                return Unit
            }
            17 -> {
                with(this.obj as SendingPresenter) {
                    startLoading()
                }
                return Unit
            }
            18 -> {
                with(this.obj as UfkPresenter) {
                    // Switches the view to the first page, index 0.
                    viewState.showPage(( 0 ))
                    return Unit
                }
            }
            19 -> {
                with(this.obj as FromFile1cPaymentFragment) {
                    presenter.retry()
                }
                return Unit
            }
            20 -> {
                with ((this.obj as ByRequisitesFragment).presenter) {
                    // The state is read once, and its value is used for both fee and amount. A
                    // null amount is reported as 0.0.
                    val state = stateProvider()
                    val analytics = paymentAnalytics
                    analytics.setParams(false, state.value.fee.value, state.value.amount.value?.value ?: 0.0)
                    // Analytics are reported and the scenario is set before navigation, and
                    // onContinue runs last, after the navigate call.
                    analytics.report()
                    scenarioTracker.setScenario(EventPaymentsScenario.PAYMENTS)
                    // The destination is given as a raw resource id rather than a named constant.
                    // The arguments come from paymentData.
                    viewState.navigateTo(2131363482, false, paymentData.toArguments())
                    onContinue()
                }
                return Unit
            }
            21 -> {
                with (this.obj as OtpConfirmationPresenter) {
                    (viewState as OtpConfirmationView).hideProgress()
                }
                return Unit
            }
            22 -> {
                // Fully qualified because the imported SendingPresenter, used by tag 17, comes
                // from the budget package.
                with(this.obj as com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingPresenter) {
                    viewState.hideProgress()
                }
                return Unit
            }
            23 -> {
                return with(this.obj as OtpConfirmationFragment) {
                    // requireContext throws if the fragment is not attached to a context, so this
                    // branch must run while the fragment is attached.
                    com.qualeto.android.feature.payment.signature.ui.fragment.confirmation.OtpConfirmationPresenter(navArgs, requireContext(),
                            (if (this is ScopeOwner) scope else GlobalContext.get().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(PaymentSubmitter::class.java), null, null) as PaymentSubmitter,
                            (if (this is ScopeOwner) scope else GlobalContext.get().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(PaymentWithDetailsCreator::class.java), null, null) as PaymentWithDetailsCreator)
                }
            }
            24 -> {
                return with(this.obj as LevelOfTrustFragment) {
                    // Both dependencies are resolved from the fragment's scope, or from the root
                    // scope, before the presenter is built.
                    LevelOfTrustPresenter((if (this is ScopeOwner) scope else GlobalContext.get().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(domain.TrustLevelRepository::class.java), null, null) as domain.TrustLevelRepository,
                            (if (this is ScopeOwner) scope else GlobalContext.get().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(ProfileDependencies::class.java), null, null) as ProfileDependencies)
                }
            }
            25 -> {
                with((this.obj as PaymentsFragment).presenter) {
                    // The pager is reset before the next screen from the session manager is shown
                    // as a bottom sheet.
                    pagerController.reset()
                    (viewState as PaymentsView).showBottomSheet(sessionManager.nextScreen())
                }
                return Unit
            }
            26 -> {
                with (this.obj as PaymentPresenter) {
                    (viewState as PaymentView?)?.showTab(0, false)
                    showPartnerCountry()
                }
                return Unit
            }
            27 -> {
                with(this.obj as PaymentOfTaxesPresenter) {
                   // Retries through RetryWithDebtCoroutine, launched in the presenter's scope.
                   CoroutineBuilders.launch(scope, null, null, RetryWithDebtCoroutine(this, null), 3)
                }
                return Unit
            }
            28 -> {
                return with(this.obj as PeltariaMainFragment) {
                    // Builds the presenter from a data source and an analytics tracker, each found
                    // by the same scope lookup.
                    PeltariaMainPresenter((if (this is ScopeOwner) scope else GlobalContext.get().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(PeltariaDataSource::class.java), null, null) as PeltariaDataSource,
                            (if (this is ScopeOwner) scope else GlobalContext.get().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker::class.java), null, null) as AnalyticsTracker)
                }
            }
            else -> {
                // Needs three dependencies, resolved in argument order through the same
                // scope-or-root lookup.
                return with(this.obj as ListOfContactsFragment) {
                    ListOfContactsPresenter((if (this is ScopeOwner) scope else GlobalContext.get().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(SbpPaymentFacade::class.java), null, null) as SbpPaymentFacade,
                            (if (this is ScopeOwner) scope else GlobalContext.get().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(RecommendedSrcAccountUseCase::class.java), null, null) as RecommendedSrcAccountUseCase,
                            (if (this is ScopeOwner) scope else GlobalContext.get().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(BankAccountRepository::class.java), null, null) as BankAccountRepository);

                }
            }
        }
    }

}
