/*
 * Dispatches one integer-coded action against an untyped target. invoke casts the target to the
 * type its branch expects. It then either calls into that object and returns Unit, or builds and
 * returns a new presenter or DAO. Factory branches take constructor arguments from lazily held
 * navigation args and from Koin lookups. The instance holds only the id and target given at
 * construction, so every invoke of a factory branch yields a fresh object. Each branch casts
 * before any side effect, so a target of the wrong type throws without changing anything.
 */
package app.dispatch2

import android.content.Context
import app.action.Action
import app.analytics.events.InvoiceEventsListener
import app.bridge.WalletOperationEditSource
import app.bankaccount.ClientDetailsDaoImpl
import app.contract.DisplayDataProvider
import app.docs.DocumentRepository
import app.exchange.controls.ElteRelRepository
import app.factory.ScreenFactory
import app.main.MainView
import app.model.service.Merchant
import app.ors.forwarders.AddressUpdater
import app.ors.forwarders.CompanyLookup
import app.ors.forwarders.MeetingTypeUpdater
import app.ors.forwarders.StateProvider
import app.peltaria.ServicesInteractor
import app.ui.helpers.ContextUtils
import app.util.AppUtils
import analytics.payments.PaymentsAnalyticsEvents
import analytics.AnalyticsTracker
import analytics.CardAnalytics
import analytics.OrsAnalytics
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import bank.repository.SessionStore
import bottomsheet.ActionSheetFragment
import device.identity.InstallIdStore
import events.EventsInteractor
import interactor.PaymentInteractor
import promocode.gateway.PromoCodeGateway
import qrscanner.QrScanFragment
import com.qualeto.android.data.db.provider.HiceDatabase_Impl
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.feature.crypto.limits.documentsexamples.DocumentsExamplesFragment
import com.qualeto.android.feature.crypto.limits.documentsexamples.DocumentsExamplesFragmentArgs
import com.qualeto.android.feature.crypto.limits.documentsexamples.DocumentsExamplesPresenter
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment
import com.qualeto.android.feature.crypto.wallet.add.AddWalletCoroutine
import com.qualeto.android.feature.crypto.wallet.main.rates.ExchangeRatesFragment2
import com.qualeto.android.feature.crypto.wallet.main.rates.ExchangeRatesPresenter
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.CryptoOperationFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.CryptoOperationFragmentArgs
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.CryptoOperationPresenter
import com.qualeto.android.feature.events.ixvilin.IxviLinPresenter
import com.qualeto.android.feature.feedback.success.FeedbackSuccessFragment
import com.qualeto.android.feature.feedback.success.FeedbackSuccessFragmentArgs
import com.qualeto.android.feature.feedback.success.FeedbackSuccessPresenter
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.android.feature.home.fragment.HomePresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListView
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.LoadInvoicesContinuation
import com.qualeto.android.feature.ors.fragment.meeting.address.SearchAddressFragment
import com.qualeto.android.feature.ors.fragment.meeting.address.SearchAddressPresenter
import com.qualeto.android.feature.ors.fragment.open.description.OpenAccountDescriptionFragment
import com.qualeto.android.feature.ors.fragment.open.description.OpenAccountDescriptionPresenter
import com.qualeto.android.feature.ors.fragment.steps.StepsFragment
import com.qualeto.android.feature.ors.fragment.steps.StepsView
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.RecipientFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending.SendingPresenter
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cPaymentFragment
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cPaymentFragmentArgs
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.RecipientPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentView
import com.qualeto.android.presentation.presenter.profile.onChat
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DirectBankControlPresenter
import com.qualeto.android.presentation.presenter.splash.SplashPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.OnRefreshLambda
import com.qualeto.android.ui.fragment.auth.flow.promocode.PromoCodeFragment
import com.qualeto.android.ui.fragment.auth.flow.promocode.PromoCodePresenter
import com.qualeto.android.ui.fragment.business_account.requisites.RequisitesFragment
import com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentFragment
import com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentFragmentArgs
import com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentPresenter
import com.qualeto.android.ui.fragment.profile.ProfileFragment
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

/**
 * Runs one of several screen callbacks or presenter factories, chosen by [actionId].
 * Dependencies come from the target's own Koin scope when it has one, else from the root scope.
 */
class ActionDispatcher4(
    val actionId: Int,
    val target: Any?,
) : () -> Any? {
    /**
     * Any id outside 0 to 28, negative ones included, falls through to the else branch. An unknown
     * id is therefore treated as the AccountIsAbsentFragment case and fails only if the target is
     * not that type. Callers must read the result by id: side-effect branches return Unit, the
     * others return the object they constructed.
     */
    override fun invoke(): Any? {
        when (actionId) {
            0 -> {
                (target as RequisitesFragment).initButtons()
                return Unit
            }

            1 -> {
                (target as SplashPresenter).retry()
                return Unit
            }

            2 -> {
                ContextUtils.openAppSettings((target as QrScanFragment).requireContext())
                return Unit
            }

            3 -> {
                // Wraps the given database instance in a new ClientDetailsDaoImpl, so repeated
                // calls give separate DAO objects over the same database.
                return ClientDetailsDaoImpl(target as HiceDatabase_Impl)
            }

            4 -> {
                val fragment = target as ActionSheetFragment
                val callback = fragment.viewModel
                // The callback is nullable. When it is absent, choosing PartnerType.OTHER is
                // skipped, but the sheet below is still dismissed in both cases.
                if (callback != null) {
                    callback.invoke(PartnerType.OTHER)
                }
                fragment.dismiss()
                return Unit
            }

            5 -> {
                val presenter = (target as ProfileFragment).presenter
                // onChat runs in a coroutine launched on the presenter's own scope, so this branch
                // returns at once and the chat work ends if that scope is cancelled.
                presenter.scope.launch { presenter.onChat() }
                return Unit
            }

            6 -> {
                val fragment2 = target as DocumentsExamplesFragment
                // The args are read through argsLazy.value, which creates them on first access.
                // The cast requires them to be DocumentsExamplesFragmentArgs.
                return DocumentsExamplesPresenter(fragment2.argsLazy.value as DocumentsExamplesFragmentArgs)
            }

            7 -> {
                val presenter2 = (target as AddWalletFragment).presenter
                // Loading is turned off before the branch, so the indicator is cleared whether the
                // presenter finishes or starts another attempt.
                presenter2.viewState.setLoading(false)
                if (presenter2.isDone) {
                    presenter2.finish()
                } else {
                    val walletName = presenter2.walletName
                    // The coroutine receives the current walletName and null as its third
                    // argument. Its Job is stored in presenter2.job, replacing any earlier one, so
                    // the presenter keeps only the latest launch.
                    presenter2.job = presenter2.scope.launch(block = AddWalletCoroutine(presenter2, walletName, null))
                }
                return Unit
            }

            8 -> {
                val fragment3 = target as ExchangeRatesFragment2
                // The safe cast gives null when the fragment is not a KoinScopeComponent, and the
                // fallback then calls GlobalContext.get(), which needs Koin to have been started.
                val scopeOwner = fragment3 as? KoinScopeComponent
                // The two dependencies come from different lookups. The repository comes from the
                // fragment's scope or the root scope. The display provider comes from the scope
                // that AppUtils.getOrCreateScope returns for the fragment.
                return ExchangeRatesPresenter((scopeOwner?.scope ?: GlobalContext.get().scopeRegistry.rootScope).get<ElteRelRepository>(), AppUtils.getOrCreateScope(fragment3).get<DisplayDataProvider>())
            }

            9 -> {
                val fragment4 = target as CryptoOperationFragment
                val scopeOwner2 = fragment4 as? KoinScopeComponent
                // The navigation args must be CryptoOperationFragmentArgs. The wallet edit source
                // comes from the same scope-or-root lookup as the other factory branches.
                return CryptoOperationPresenter(fragment4.navArgs.value as CryptoOperationFragmentArgs, (scopeOwner2?.scope ?: GlobalContext.get().scopeRegistry.rootScope).get<WalletOperationEditSource>())
            }

            10 -> {
                (target as IxviLinPresenter).viewState.hideProgress()
                return Unit
            }

            11 -> {
                val fragment5 = target as FeedbackSuccessFragment
                // Builds the presenter from navigation args alone, with no Koin lookup.
                return FeedbackSuccessPresenter(fragment5.navArgs.value as FeedbackSuccessFragmentArgs)
            }

            12 -> {
                val fragment6 = target as HomeFragment
                val scopeOwner3 = fragment6 as? KoinScopeComponent
                // The scope is resolved once and reused for all six lookups, so every
                // HomePresenter dependency comes from the same scope.
                val scope = scopeOwner3?.scope ?: GlobalContext.get().scopeRegistry.rootScope
                return HomePresenter(scope.get<BankAccountRepository>(), scope.get<ClientRepository>(), scope.get<InstallIdStore>(), scope.get<EventsInteractor>(), scope.get<MainView>(), scope.get<ScreenFactory>())
            }

            13 -> {
                val fragment7 = target as SignatureFragment
                fragment7.presenter.openAddition(SignatureAdditionFragment.AdditionType.SIGNATURE)
                return Unit
            }

            14 -> {
                val presenter3 = (target as InvoicingListFragment).presenter
                (presenter3.viewState as InvoicingListView).setFailedVisible(true)
                // The failed state is shown first, then loading restarts in a new coroutine. Its
                // Job is not kept here, so only the presenter's scope can cancel it.
                presenter3.scope.launch(block = LoadInvoicesContinuation(presenter3, null))
                return Unit
            }

            15 -> {
                val fragment8 = target as SearchAddressFragment
                val scopeOwner4 = fragment8 as? KoinScopeComponent
                val scope = scopeOwner4?.scope ?: GlobalContext.get().scopeRegistry.rootScope
                // As in case 12, one resolved scope supplies all five constructor arguments, in
                // the order the constructor takes them.
                return SearchAddressPresenter(scope.get<StateProvider>(), scope.get<AddressUpdater>(), scope.get<CompanyLookup>(), scope.get<MeetingTypeUpdater>(), scope.get<OrsAnalytics>())
            }

            16 -> {
                val fragment9 = target as OpenAccountDescriptionFragment
                val scopeOwner5 = fragment9 as? KoinScopeComponent
                return OpenAccountDescriptionPresenter((scopeOwner5?.scope ?: GlobalContext.get().scopeRegistry.rootScope).get<EventsInteractor>())
            }

            17 -> {
                val fragment10 = target as StepsFragment
                // fetchSteps(false) is called directly on the calling thread, and its result is
                // passed straight to showSteps.
                val stepsPresenter = fragment10.presenter
                (stepsPresenter.viewState as StepsView).showSteps(stepsPresenter.repository.fetchSteps(false))
                return Unit
            }

            18 -> {
                val fragment11 = (target as RecipientFragment)
                fragment11.presenter.submit()
                return Unit
            }

            19 -> {
                (target as SendingPresenter).checkRestrictions()
                return Unit
            }

            20 -> {
                val fragment12 = target as FromFile1cPaymentFragment
                val scopeOwner6 = fragment12 as? KoinScopeComponent
                val scope = scopeOwner6?.scope ?: GlobalContext.get().scopeRegistry.rootScope
                // The args must be FromFile1cPaymentFragmentArgs. The Android Context comes from
                // the Koin scope, not from the fragment.
                return FromFile1cPresenter(fragment12.args.value as FromFile1cPaymentFragmentArgs, scope.get<Context>(), scope.get<PaymentInteractor>(), scope.get<DocumentRepository>(), scope.get<InvoiceEventsListener>(), scope.get<PaymentsAnalyticsEvents>())
            }

            21 -> {
                // This is the requisites RecipientFragment, written in full because the imported
                // RecipientFragment is the budget one used by case 18.
                val fragment13 = target as com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.RecipientFragment
                val scopeOwner7 = fragment13 as? KoinScopeComponent
                // This StateProvider is the payment use-case type, not the ors forwarders
                // StateProvider imported for case 15.
                return RecipientPresenter((scopeOwner7?.scope ?: GlobalContext.get().scopeRegistry.rootScope).get<app.payment.usecase.StateProvider>())
            }

            22 -> {
                // This is the requisites SendingPresenter, distinct from the budget one in case
                // 19. Its viewState may be null, and then no message is shown.
                val viewState = (target as com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingPresenter).viewState
                if (viewState != null) {
                    viewState.showMessage(2131363482, false)
                }
                return Unit
            }

            23 -> {
                // Casting to the nullable PaymentView? lets a null viewState pass the cast, and
                // the check below then skips showTab.
                val viewState2 = (target as PaymentPresenter).viewState as PaymentView?
                if (viewState2 != null) {
                    viewState2.showTab(1, true)
                }
                return Unit
            }

            24 -> {
                (target as DirectBankControlPresenter).viewState.refresh()
                return Unit
            }

            25 -> {
                val fragment14 = target as AddingEmployeeFragment
                fragment14.presenter.save()
                return Unit
            }

            26 -> {
                val fragment15 = target as EmployeeFragment
                val presenter4 = fragment15.presenter
                // formState is read before filtering and replaced afterwards by a copy, so the
                // form changes in a single assignment.
                val formState = presenter4.formState
                val merchantSelection = presenter4.merchantSelection
                // Keep only the merchants that are switched on
                val selected = LinkedHashMap<String, Boolean>()
                // For example, a selection {a=true, b=false, c=true} keeps a and c in the source
                // map's iteration order. That yields [Merchant(a), Merchant(c)]. An empty or
                // all-false selection yields an empty list.
                for (entry in merchantSelection.entries) {
                    if (entry.value) {
                        selected.put(entry.key, entry.value)
                    }
                }
                // The capacity equals the number of selected entries, and each Merchant is built
                // from its key alone.
                val merchants = ArrayList<Merchant>(selected.size)
                for (entry in selected.entries) {
                    merchants.add(Merchant(entry.key))
                }
                // The filtered list is passed as the first argument of copy. updateSaveButton runs
                // after the assignment so it sees the new merchants.
                presenter4.formState = formState.copy(merchants)
                presenter4.updateSaveButton()
                return Unit
            }

            27 -> {
                val fragment16 = target as MerchantFragment
                val presenter5 = fragment16.presenter
                // A new OnRefreshLambda is built for this presenter on each call and invoked
                // inside a coroutine on the presenter's scope.
                presenter5.scope.launch { OnRefreshLambda(presenter5)() }
                return Unit
            }

            28 -> {
                val fragment17 = target as PromoCodeFragment
                val scopeOwner8 = fragment17 as? KoinScopeComponent
                // The gateway comes from the fragment's scope, or from the root scope when the
                // fragment has none.
                return PromoCodePresenter((scopeOwner8?.scope ?: GlobalContext.get().scopeRegistry.rootScope).get<PromoCodeGateway>())
            }

            else -> {
                val fragment18 = target as AccountIsAbsentFragment
                val scopeOwner9 = fragment18 as? KoinScopeComponent
                // The args must be AccountIsAbsentFragmentArgs. EventsInteractor comes from the
                // same scope-or-root lookup as in cases 12 and 16.
                return AccountIsAbsentPresenter(fragment18.args.value as AccountIsAbsentFragmentArgs, (scopeOwner9?.scope ?: GlobalContext.get().scopeRegistry.rootScope).get<EventsInteractor>())
            }
        }
    }
}
