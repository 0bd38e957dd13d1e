/*
 * ActionDispatcher3 is a function object: its invoke picks one of 29 numbered branches, or a
 * fallback, from the integer action and runs it against the single target it holds. Each branch
 * first casts target to the type it expects. A mismatched target throws ClassCastException before
 * anything runs. Some branches only trigger side effects on a fragment, presenter or view and
 * return Unit. Others build and return a new object: a presenter, a DAO, converters, or whatever
 * Q_2.c yields. Several of the builders resolve their dependencies through Koin, from the
 * component's own scope when it has one and otherwise from the global root scope.
 */
package app.dispatch2

import analytics.AccountAnalyticsInteractor
import analytics.CardAnalytics
import analytics.OrsAnalytics
import analytics.ScenarioAnalytics
import androidx.lifecycle.Q_2
import androidx.lifecycle.d0_2
import androidx.room.RoomDatabase
import bank.repository.BankAccountRepository
import bottomsheet.ActionSheetFragment
import android.content.Context
import app.company.CompanyRepository
import app.concurrent.CoroutineBuilders as Coroutines
import app.invoicing.ProductAdder
import org.koin.android.ext.android.getKoinScope
import app.search.ui.BaseSearchFragment
import app.ui.helpers.ViewHelper
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import card.activation.codeword.GetDesignsCoroutine
import certificate.CertificateRepository
import com.qualeto.android.R
import com.qualeto.android.data.db.provider.HiceDatabase_Impl
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.feature.crypto.buying.network.NetworkSelectionFragment
import com.qualeto.android.feature.crypto.buying.network.NetworkSelectionPresenter
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoPresenter
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import com.qualeto.android.feature.crypto.wallet.main.ToTransferDirections
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletPresenter
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletView
import com.qualeto.android.feature.events.ixvilin.FragmentIxviLin
import com.qualeto.android.feature.events.ixvilin.IxviLinPresenter
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.android.feature.home.fragment.accounts.AccountPresenter
import com.qualeto.android.feature.home.fragment.operations.OperationsFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.ToSignatureAdditionFragmentAction
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.ors.fragment.company.search.SearchCompanyFragment
import com.qualeto.android.feature.ors.fragment.company.search.SearchCompanyPresenter
import com.qualeto.android.feature.ors.fragment.meeting.MeetingPresenter
import com.qualeto.android.feature.ors.fragment.open.description.CheckMeetingCoroutine
import com.qualeto.android.feature.ors.fragment.open.description.OpenAccountDescriptionFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending.SendingPresenter
import com.qualeto.android.presentation.presenter.business_account.statements.create_certificate.CreateCertificatePresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.phonebook.PhonebookPresenter
import com.qualeto.android.presentation.presenter.services.accounting.active.refresh
import com.qualeto.android.presentation.presenter.splash.SplashPresenter
import com.qualeto.android.ui.fragment.business_account.requisites.RequisitesFragment
import com.qualeto.android.ui.fragment.business_account.statements.create_certificate.CreateCertificateFragment
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.city.CitySelectionFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.phonebook.PhonebookFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.profile.ProfileFragment
import com.qualeto.android.ui.fragment.services.accounting.active.PaidFragment
import com.qualeto.core.ui.widget.ButtonBar
import db.converter.DatabaseConverters
import org.koin.core.component.KoinScopeComponent as ScopeComponent
import events.EventsInteractor
import invoice.repository.ProductRepository
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import session.room.SessionDaoImpl
import ixvilin.IxviLinFirstAction
import ixvilin.IxviLinSecondAction
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.launch

/**
 * Runs one of several bundled callbacks, chosen by [action], against [target].
 */
class ActionDispatcher3(
    val action: Int,
    val target: Any,
) : () -> Any? {

    /**
     * Because the result is Any?, a caller must know from the action code whether it gets Unit or
     * a built object, and cast it accordingly. Nothing is cached between calls, so every
     * invocation reruns its branch and constructs fresh objects.
     */
    override fun invoke(): Any? {
        // Codes 0 to 28 have their own branches. Every other value, including negatives, falls to
        // the else branch, which expects the requisites SendingPresenter, not the budget one used
        // by code 28.
        return when (action) {
            0 -> {
                hideKeyboard((target as RequisitesFragment))
                Unit
            }
            1 -> PhonebookPresenter((target as PhonebookFragment).navArgs.value)
            2 -> {
                val fragment = target as PaymentFragment
                val presenter = fragment.presenter
                // Only step indexes 2 and 0 do anything. Any other step, for example 1, leaves the
                // presenter untouched, and the branch still returns Unit.
                when (presenter.stepIndex) {
                    2 -> {
                        presenter.getInfo()
                    }
                    0 -> {
                        presenter.preConfirm()
                    }
                }
                Unit
            }
            3 -> {
                val paidPresenter = (target as PaidFragment).paidPresenter
                // launch returns as soon as the coroutine is started on the presenter's scope, so
                // invoke finishes before refresh has run.
                paidPresenter.scope.launch { paidPresenter.refresh() }
                Unit
            }
            4 -> {
                val fragment = target as CreateCertificateFragment
                // args is read from the fragment before any lookup and becomes the presenter's
                // first constructor argument.
                val args = fragment.args
                // Resolve from the component's own scope when it has one, else from the global root scope.
                val component: Any = fragment
                // The scope check is done once and reused, so all four repositories and analytics
                // objects come from the same Koin scope.
                val scoped = component is ScopeComponent
                // Each lookup passes no qualifier and no parameters. Koin's get throws when no
                // definition is registered for the requested class.
                val bankAccountRepository = (if (scoped) (component as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(BankAccountRepository::class, null, null) as BankAccountRepository
                val certificateRepository = (if (scoped) (component as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(CertificateRepository::class, null, null) as CertificateRepository
                val accountAnalytics = (if (scoped) (component as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(AccountAnalyticsInteractor::class, null, null) as AccountAnalyticsInteractor
                val cardAnalytics = (if (scoped) (component as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(CardAnalytics::class, null, null) as CardAnalytics
                // The returned presenter is new on every call. It is not stored on the fragment
                // here.
                CreateCertificatePresenter(args, bankAccountRepository, certificateRepository, accountAnalytics, cardAnalytics)
            }
            5 -> {
                val presenter = (target as CodewordFragment).presenter
                // GetDesignsCoroutine is built around the presenter and started on the presenter's
                // own scope. The null arguments and the trailing 3 are passed through unchanged.
                Coroutines.launch(presenter.scope, null, null, GetDesignsCoroutine(presenter, null), 3)
                Unit
            }
            6 -> {
                (target as SplashPresenter).retry()
                Unit
            }
            7 -> {
                val searchFragment = (target as BaseSearchFragment)
                val groupEmpty = searchFragment.errorView
                // A visibility of 0 is View.VISIBLE. While the error group is shown, a full search
                // is rerun. In every other case, including a null errorView or groupError, only
                // the query-change path runs.
                if (groupEmpty?.groupError?.visibility == 0) {
                    // A missing toolbar or search text becomes an empty string, so the presenter
                    // always receives a non-null query.
                    searchFragment.presenter.onSearch(searchFragment.toolbar?.searchText ?: "")
                } else {
                    searchFragment.presenter.onQueryChanged(searchFragment.toolbar?.searchText ?: "")
                }
                Unit
            }
            // j is indexed with the DatabaseConverters class as the key. If the lookup yields
            // null, the cast to the non-null type throws.
            8 -> (target as RoomDatabase).j[DatabaseConverters::class] as DatabaseConverters
            9 -> {
                val presenter = (target as CitySelectionFragment).presenter
                // The search reruns with the query the presenter already holds, so its result
                // reflects the latest text and not a new one.
                presenter.searchCities(presenter.query, true)
                Unit
            }
            // A new SessionDaoImpl is created over the given database on each call.
            10 -> SessionDaoImpl((target as HiceDatabase_Impl))
            11 -> {
                val fragment = target as ActionSheetFragment
                (fragment).viewModel?.invoke(PartnerType.CUSTOMS)
                // The sheet is dismissed even when viewModel is null, in which case the CUSTOMS
                // choice is never delivered.
                fragment.dismiss()
                Unit
            }
            12 -> Q_2.c(target as d0_2)
            13 -> {
                // ActionOnlyNavDirections carries only the action id, with no argument bundle.
                navigateSlide((target as ProfileFragment), ActionIdDirections(2131364013))
                Unit
            }
            14 -> {
                val fragment = target as NetworkSelectionFragment
                val component: Any = fragment
                // Here the scope check is done inline, since only one dependency, the Context, is
                // resolved.
                val context = (if (component is ScopeComponent) component.scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(Context::class, null, null) as Context
                // The presenter takes the Koin-provided Context together with the fragment's
                // navigation arguments.
                NetworkSelectionPresenter(context, fragment.navArgs.value)
            }
            15 -> {
                (target as ExchangeCryptoPresenter).viewState?.navigate(R.id.ac_discrepancy_many_transaction, false)
                Unit
            }
            16 -> {
                (target as LimitsFragment).presenter.setBlocked(false)
                Unit
            }
            17 -> {
                ((target as WalletPresenter).viewState as WalletView).showBottomSheet(ToTransferDirections(Mode.TRANSFER))
                Unit
            }
            18 -> {
                ViewHelper.hideKeyboard(3, (target as ButtonBar), false)
                Unit
            }
            19 -> {
                // The constructor order is the navigation arguments first, then the events
                // interactor and the two ixvilin actions.
                val payment = target as FragmentIxviLin
                // Unlike the other presenter branches, dependencies here come from
                // getKoinScope() for the fragment, which is called once per dependency.
                IxviLinPresenter(
                    payment.navArgs.value,
                    payment.getKoinScope().get(EventsInteractor::class, null, null) as EventsInteractor,
                    payment.getKoinScope().get(IxviLinFirstAction::class, null, null) as IxviLinFirstAction,
                    payment.getKoinScope().get(IxviLinSecondAction::class, null, null) as IxviLinSecondAction
                )
            }
            20 -> {
                (target as HomeFragment).presenter.viewState?.setFilterEnabled(false)
                Unit
            }
            21 -> {
                (target as AccountPresenter).viewState.showHint(R.string.accounts_warn_new_account, null)
                Unit
            }
            22 -> {
                val presenter = (target as OperationsFragment).presenter
                // Nothing is shown when there is no bank account or its id is null. Otherwise the
                // router turns the id into directions, and those are shown as a bottom sheet.
                presenter.bankAccount?.id?.let { accountId -> presenter.viewState.showBottomSheet(presenter.router.toDetails(accountId)) }
                Unit
            }
            23 -> {
                val fragment = target as ProductListFragment
                val component: Any = fragment
                // The single scope check makes ProductAdder and ProductRepository come from the
                // same scope.
                val scoped = component is ScopeComponent
                val productAdder = (if (scoped) (component as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(ProductAdder::class, null, null) as ProductAdder
                val productRepository = (if (scoped) (component as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(ProductRepository::class, null, null) as ProductRepository
                ProductListPresenter(productAdder, productRepository)
            }
            24 -> {
                val fragment = target as SignatureFragment
                // Navigation to the signature addition screen starts first. The presenter's button
                // is disabled only afterwards.
                fragment.navigateSlideTop(ToSignatureAdditionFragmentAction(SignatureAdditionFragment.AdditionType.SIGNATURE))
                fragment.presenter.button.setEnabled(false)
                Unit
            }
            25 -> {
                val fragment = target as SearchCompanyFragment
                val component: Any = fragment
                // Four lookups run against the chosen scope, in the order shown. Only three of the
                // results reach the presenter's constructor.
                val scoped = component is ScopeComponent
                val eventsInteractor = (if (scoped) (component as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(EventsInteractor::class, null, null) as EventsInteractor
                val orsAnalytics = (if (scoped) (component as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(OrsAnalytics::class, null, null) as OrsAnalytics
                // Resolved but not handed to the presenter.
                (if (scoped) (component as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(ScenarioAnalytics::class, null, null) as ScenarioAnalytics
                val companyRepository = (if (scoped) (component as ScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get(CompanyRepository::class, null, null) as CompanyRepository
                // The constructor order is events interactor, ORS analytics, then company
                // repository.
                SearchCompanyPresenter(eventsInteractor, orsAnalytics, companyRepository)
            }
            26 -> {
                (target as MeetingPresenter).viewState.showBottomSheet(ActionIdDirections(2131364052))
                Unit
            }
            27 -> {
                val presenter = (target as OpenAccountDescriptionFragment).presenter
                // This follows the same pattern as code 5: CheckMeetingCoroutine, built around the
                // presenter, is started on the presenter's scope.
                Coroutines.launch(presenter.scope, null, null, CheckMeetingCoroutine(presenter, null), 3)
                Unit
            }
            28 -> {
                (target as SendingPresenter).viewState?.navigate(R.id.ac_paymentDetails_delete, false)
                Unit
            }
            else -> {
                (target as com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingPresenter).viewState.hideProgress()
                // The fallback calls hideProgress directly, without a null check on viewState.
                Unit
            }
        }
    }
}
