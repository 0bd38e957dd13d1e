/*
 * Routes one-argument callbacks from many screens through a single class. Each instance pairs a
 * case number with a target (a fragment, presenter or callback), and invoke picks a branch that
 * casts both target and argument and then navigates, updates presenter state, launches presenter
 * work or tracks analytics. Branches that call presenter methods inside presenter.scope.launch
 * only start that work, so it can still be running after invoke returns. There is no branch for
 * 22, so 22 goes to the else branch like any other unmatched id. Each instance must be built with
 * a target whose type matches its case.
 */
package app.callbacks

import app.bank.Code
import app.delegates.DelegateCallback
import app.flow.CardIssueBinding
import app.nav.card.CardNavAction
import app.requisites.BankListItem
import app.runnables.DeferredAction
import app.ui.closable.ClosableFragment
import app.ui.helpers.consumeTouch
import app.ui.helpers.navigateUp as navigateBack
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import app.ui.helpers.navigateUp
import app.ui.store.DelegateViewHolder
import app.crypto.result.Result
import app.ui.levels.ItemModel
import ui.base.BaseScreenFragment
import analytics.AnalyticsEvent
import navigation.args.ToOperationDetailsArgs
import com.qualeto.android.R
import com.qualeto.android.core.analytics.StartScenario
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.ors.MeetingDraft
import com.qualeto.android.feature.crypto.buying.BuyingCryptoFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment
import com.qualeto.android.feature.home.fragment.operations.OperationsPresenter
import com.qualeto.android.feature.ors.fragment.meeting.city.SearchCityFragment
import com.qualeto.android.feature.payment.file1c.fragment.part.PartOfPaymentsFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankFragment
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionFragment
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionView
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting.DeletingEmployeeFragment
import com.qualeto.android.ui.fragment.auth.recovery.reset_password.ResetPasswordFragment
import com.qualeto.android.ui.fragment.auth.request_otp.RequestOtpFragment
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.contract.TalvoRoFragment
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.signing.SigningOrderFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment
import com.qualeto.android.ui.fragment.home.search.SearchFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire.QuestionnaireFragment
import com.qualeto.android.ui.fragment.services.accounting.description.currency_operations.CurrencyOperationsFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.activation.DirectBankActivationFragment
import com.qualeto.android.ui.fragment.services.currency_exchange.ExchangeRatesFragment
import com.qualeto.core.ui.common.presentation.BaseView
import kotlinx.coroutines.launch

// Single-argument callback whose behaviour is chosen by caseId; any unknown id falls through to the last case.
class ActionDispatcher(val caseId: Int, val target: Any) : (Any?) -> Any? {
    /**
     * Each case casts target and arg to its own types, so a caseId paired with the wrong objects
     * throws ClassCastException. Every case returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                (target as QuestionnaireFragment).navigateUp()
            }
            1 -> {
                (target as ViewActionHandler).invoke((arg as Code).value)
            }
            // The callback is not called here; it is stored as the holder's bind action and later
            // receives the same holder. Case 8 does the same with a DelegateCallback.
            2 -> {
                val holder = arg as DelegateViewHolder<*, *>
                (target as DispatchingCallback).also { callback ->
                    holder.setBindAction { callback(holder) }
                }
            }
            3 -> {
                (target as CurrencyOperationsFragment).navigateUp()
            }
            4 -> {
                (target as DirectBankActivationFragment).navigateUp()
            }
            5 -> {
                // Accounts-loaded tracking runs first, then the screen is left.
                val fragment = target as ExchangeRatesFragment
                fragment.exchangeRatesPresenter.trackAccountsLoaded()
                fragment.navigateUp()
            }
            6 -> {
                val fragment = target as CardIssueFragment
                val booleanValue = arg as Boolean
                // The binding is cast as nullable; when it is null, for example with no view, the
                // branch does nothing.
                val cardIssueBinding = fragment.binding as CardIssueBinding?
                if (cardIssueBinding != null) {
                    val scrollView = cardIssueBinding.scrollView
                    // True adds bottom padding from a dimension resource, queues DeferredAction(2,
                    // fragment) and makes the bottom panel consume touches. False queues
                    // CardNavAction instead. setPadding also sets left, top and right padding to
                    // 0.
                    if (booleanValue) {
                        scrollView.setPadding(0, 0, 0, fragment.resources.getDimensionPixelOffset(R.dimen.space_session_expired_page))
                        // post puts the runnable on the view's message queue, so it runs after
                        // this callback returns, not inline.
                        scrollView.post(DeferredAction(2, fragment))
                        cardIssueBinding.bottomPanel.consumeTouch()
                    } else {
                        scrollView.post(CardNavAction(0, fragment, cardIssueBinding))
                    }
                }
            }
            7 -> {
                val operation = arg as Operation
                (target as SearchFragment).navigateSlideTop(ToOperationDetailsArgs(operation))
            }
            8 -> {
                val holder = arg as DelegateViewHolder<*, *>
                (target as DelegateCallback).also { callback ->
                    holder.setBindAction { callback(holder) }
                }
            }
            9 -> {
                (target as ClosableFragment).navigateUp()
            }
            10 -> {
                (target as BuyingCryptoFragment).navigateUp()
            }
            11 -> {
                val item = arg as ItemModel
                val presenter = (target as WalletFragment).presenter
                // The currency change runs in the presenter's coroutine scope, so invoke returns
                // before it completes.
                presenter.scope.launch { presenter.changeCurrency(item) }
            }
            12 -> {
                val result = arg as Result
                val presenter = target as OperationsPresenter
                presenter.scope.launch { presenter.dataSourceLoad(result) }
            }
            13 -> {
                val fragment = target as SearchCityFragment
                val city = arg as MeetingDraft
                val presenter = fragment.presenter
                // selectCity is only launched, while the analytics event below is sent
                // synchronously. The event can therefore be tracked before the city selection has
                // finished.
                presenter.scope.launch { presenter.selectCity(city) }
                val orsAnalytics = presenter.orsAnalytics
                val cityName = city.name
                val tracker = orsAnalytics.analytics.tracker
                val event: AnalyticsEvent = AnalyticsEvent.OrsEvents.Named("ORS.appointment.city.confirmed")
                // The event carries a single parameter holding the chosen city's name.
                event.params = mapOf("appointment_city" to cityName)
                tracker.track(event)
            }
            14 -> {
                (target as PartOfPaymentsFragment).navigateUp()
            }
            15 -> {
                val fragment = target as SearchBankFragment
                val bank = arg as BankListItem.RecentBank
                val presenter = fragment.presenter
                // stateProvider returns a mutable state holder, and assigning value replaces the
                // whole state object. correspondentAccount and address are copied too but do not
                // count toward isChanged. For example, a bank differing only in address gives
                // isChanged false.
                val stateFlow = presenter.stateProvider.invoke()
                // Only the bank fields change; copy keeps the rest of the state. isChanged is true
                // when any of bic, name or inn differs from the current bank.
                stateFlow.value = stateFlow.value.copy(
                    bank = stateFlow.value.bank.copy(
                        bic = bank.bic,
                        name = bank.name,
                        correspondentAccount = bank.correspondentAccount,
                        address = bank.address,
                        inn = bank.inn,
                        isChanged = stateFlow.value.bank.bic != bank.bic ||
                            stateFlow.value.bank.name != bank.name ||
                            stateFlow.value.bank.inn != bank.inn,
                    ),
                )
                // The view is notified only after the new state has been assigned, so it reads the
                // updated bank.
                presenter.viewState.onBankSelected()
            }
            16 -> {
                val name = arg as PaymentForms.CategoryName
                val presenter = (target as AccountSelectionFragment).presenter
                val scope = presenter.scope
                // PAYMENTS and TAXES launch presenter coroutines. CURRENCY navigates at once on
                // the calling thread, and nothing happens there if viewState is null.
                when (name) {
                    PaymentForms.CategoryName.PAYMENTS -> {
                        scope.launch { presenter.openPayments() }
                    }
                    PaymentForms.CategoryName.CURRENCY -> {
                        val viewState: BaseView? = presenter.viewState as AccountSelectionView?
                        viewState?.navigate(presenter.screens.currencyPayments())
                    }
                    PaymentForms.CategoryName.TAXES -> {
                        scope.launch { presenter.openTaxes() }
                    }
                }
            }
            17 -> {
                (target as CantEmployYourselfFragment).presenter.viewState.backAction()
            }
            18 -> {
                (target as DeletingEmployeeFragment).navigateUp()
            }
            19 -> {
                (target as BaseScreenFragment).onDataReset(arg)
            }
            20 -> {
                (target as ResetPasswordFragment).navigateUp()
            }
            21 -> {
                val fragment = target as RequestOtpFragment
                fragment.navigateBack()
                fragment.navigateUp()
                // The start scenario is set to PHONE_INPUT after the navigation calls above.
                fragment.presenter.use.analytics.session.startScenario = StartScenario.PHONE_INPUT
            }
            // Case 23 has its own branch, but 22 has none and reaches else.
            23 -> {
                (target as TalvoRoFragment).navigateUp()
            }
            else -> {
                (target as SigningOrderFragment).navigateUp()
            }
        }
        return Unit
    }
}
