/*
 * Implements MainView by turning each screen action into either work launched on the repository's
 * coroutine scope or one analytics event sent through the router. Every track method builds an
 * event with a fixed name, fills its attributes map, and calls trackEvent once. The account-add
 * events take scenario and currency from state.additionalAccountData, the same object getViewState
 * returns. startPayment and repeatTransaction first write payment fields of store.state, and
 * startPayment also stamps a fresh label on state.feedState that becomes both the payment id and
 * the event's scenario_id.
 */
package app.main

import analytics.AnalyticsEvent
import analytics.AnalyticsRouter
import analytics3.FeedTransactionJob
import analytics3.MainAnalyticsRepository
import analytics3.MainScenarioJob
import analytics3.PaymentsTracker
import analytics3.transactionClose
import analytics3.transactionCopy
import analytics3.transactionInfo
import analytics3.transactionRepeat
import analytics3.transactionView
import app.account.util.nameOf
import app.analytics.data.AdditionalAccountData
import com.qualeto.android.core.analytics.AccountsOpeningError
import com.qualeto.android.core.analytics.Directing
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.MainScenario
import com.qualeto.android.core.analytics.MainSwipeState
import com.qualeto.android.core.analytics.PaymentDirection
import com.qualeto.android.core.analytics.PaymentScenario
import com.qualeto.android.core.analytics.PaymentsScenario
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import java.util.ArrayList
import java.util.UUID

/**
 * The router receives every event; the repository supplies the coroutine scope, feed state and
 * account-add data; the tracker's state holds the payment flow fields.
 */
class MainPresenter2(
    private val analytics: AnalyticsRouter,
    private val state: MainAnalyticsRepository,
    private val store: PaymentsTracker
) : KoinComponent, MainView {

    /**
     * launch returns at once, so transactionInfo runs on state.scope after this method has
     * returned and callers cannot wait on it.
     */
    override fun loadAccounts() {
        state.scope.launch {
            state.transactionInfo()
        }
    }

    /**
     * Hands out the repository's additionalAccountData, whose scenario and currency also feed the
     * account-add events below.
     */
    override fun getViewState(): AdditionalAccountData {
        return state.additionalAccountData
    }

    /**
     * The AccountType goes to account_type via nameOf, and a null one leaves account_type null;
     * transactionState goes to currency lowercased, so "USD" is sent as "usd".
     */
    override fun trackFilter(currency: AccountType?, transactionState: String?) {
        val event = AnalyticsEvent.MainEvents.MainFilter("Main.filter")
        event.attributes = mapOf(
            "account_type" to currency?.let { nameOf(it) },
            "currency" to transactionState?.lowercase()
        )
        analytics.trackEvent(event)
    }

    override fun trackSearchRequest(
        currency: AccountType,
        query: String?,
        result: Boolean, transactionState: String?
    ) {
        // search_result stays a Boolean and search_query is sent as given, without lowercasing.
        val event = AnalyticsEvent.MainEvents.MainSearchRequest("Main.search.request")
        event.attributes = mapOf(
            "account_type" to nameOf(currency),
            "search_query" to query,
            "search_result" to result,
            "currency" to transactionState?.lowercase()
        )
        analytics.trackEvent(event)
    }

    /**
     * Same fire-and-forget pattern as loadAccounts, running transactionCopy.
     */
    override fun reloadOperations() {
        state.scope.launch {
            state.transactionCopy()
        }
    }

    override fun trackScrollTransactions(
        currency: AccountType,
        returnedObjects: Int, transactionState: String?
    ) {
        // returned_objects carries the Int count unchanged.
        val event = AnalyticsEvent.MainEvents.MainScrollTransactionsList("Main.scroll_transactions_list")
        event.attributes = mapOf(
            "account_type" to nameOf(currency),
            "returned_objects" to returnedObjects,
            "currency" to transactionState?.lowercase()
        )
        analytics.trackEvent(event)
    }

    /**
     * Launches transactionView on state.scope without waiting for it.
     */
    override fun loadHistory() {
        state.scope.launch {
            state.transactionView()
        }
    }

    override fun trackRefresh(currency: AccountType, transactionState: String?) {
        val event = AnalyticsEvent.MainEvents.MainRefresh("Main.refresh")
        event.attributes = mapOf(
            "account_type" to nameOf(currency),
            "currency" to transactionState?.lowercase()
        )
        analytics.trackEvent(event)
    }

    /**
     * Same attribute rules as trackFilter, under the incoming filter event name.
     */
    override fun trackIncomingFilter(currency: AccountType?, transactionState: String?) {
        val event = AnalyticsEvent.MainEvents.MainFilterIncoming("Main.filter.incoming")
        event.attributes = mapOf(
            "account_type" to currency?.let { nameOf(it) },
            "currency" to transactionState?.lowercase()
        )
        analytics.trackEvent(event)
    }

    /**
     * Each account name is lowercased, so ["USD", "EUR"] becomes ["usd", "eur"]; an empty list is
     * sent as an empty list.
     */
    override fun trackTaxDependencyAdd(accounts: List<String>) {
        val event = AnalyticsEvent.MainEvents.MainAccountsAddTaxDependency("Main.accounts.add.tax_dependency")
        // scenario and currency are read from state.additionalAccountData when the event is built, so they reflect
        // whatever the repository holds at that moment.
        event.attributes = mapOf(
            "scenario" to state.additionalAccountData.scenario?.value,
            "currency" to state.additionalAccountData.currency,
            "currency_to_add" to accounts.map(String::lowercase)
        )
        analytics.trackEvent(event)
    }

    override fun trackSearchOpen(currency: AccountType, transactionState: String?) {
        val event = AnalyticsEvent.MainEvents.MainSearch("Main.search")
        event.attributes = mapOf(
            "account_type" to nameOf(currency),
            "currency" to transactionState?.lowercase()
        )
        analytics.trackEvent(event)
    }

    /**
     * A new MainScenarioJob is created per call with the repository and the chosen scenario, and
     * is run inside the launched coroutine.
     */
    override fun openScenario(scenario: MainScenario) {
        state.scope.launch {
            MainScenarioJob(state, scenario).run()
        }
    }

    /**
     * The state attribute is MainSwipeState.FEED when refreshing is true and DEFAULT otherwise,
     * sent as that constant's value.
     */
    override fun trackSwipe(currency: AccountType, transactionState: String?, refreshing: Boolean) {
        val event = AnalyticsEvent.MainEvents.MainSwipe("Main.swipe")
        event.attributes = mapOf(
            "account_type" to nameOf(currency),
            "currency" to transactionState?.lowercase(),
            "state" to (if (refreshing) MainSwipeState.FEED else MainSwipeState.DEFAULT).value,
        )
        analytics.trackEvent(event)
    }

    /**
     * The tracker fields are written before the event is sent, so anything reading store.state
     * after this call sees this payment; isRepeat is reset to false here, while repeatTransaction
     * leaves it unchanged.
     */
    override fun startPayment(account: BankAccount?, isCard: Boolean?) {
        store.state.directing = Directing.FORWARD
        // label names state.feedState, and its label field is written through it.
        val label = state.feedState
        // Takes a random UUID, drops the dashes and keeps the first 8 hex characters, so
        // "3f2a9c1e-..." yields "3f2a9c1e".
        label.label = UUID.randomUUID().toString().replace("-", "").take(8)
        // paymentId receives the same string, so it matches the scenario_id attribute sent below.
        store.state.paymentId = label.label
        // Only an account whose accType is CARD selects MAIN_CARD; a null account or any other
        // type selects MAIN_RKO.
        store.state.paymentsScenario = if (account?.accType == AccountType.CARD) PaymentsScenario.MAIN_CARD else PaymentsScenario.MAIN_RKO
        store.state.cardEnabled = isCard
        store.state.accountType = account?.accType
        store.state.isRepeat = false

        val event = AnalyticsEvent.MainEvents.MainPayments()
        // Here account_type is the enum name lowercased rather than nameOf, and payment_direction
        // is OUTGOING_PAYMENTS only when isCard is true, CARD_REFILLING when it is false or null;
        // a null account sends null account_type and currency.
        event.attributes = mapOf(
            "\$event_trigger" to EventTrigger.INTERACTION.value,
            "account_type" to account?.accType?.name?.lowercase(),
            "payment_direction" to (if (isCard == true) PaymentDirection.OUTGOING_PAYMENTS else PaymentDirection.CARD_REFILLING).value,
            "currency" to account?.currencyCode?.lowercase(),
            "scenario_id" to label.label
        )
        analytics.trackEvent(event)
    }

    /**
     * Only toggles feedState.enabled; no event is sent.
     */
    override fun setProgressVisible(progressVisible: Boolean) {
        state.feedState.enabled = progressVisible
    }

    /**
     * Each element is cast to String before lowercasing, so a non-String element throws
     * ClassCastException and no event is sent.
     */
    override fun trackAccountAdded(accounts: ArrayList<*>) {
        val event = AnalyticsEvent.MainEvents.MainAccountsAddSuccess("Main.accounts.add.success")
        event.attributes = mapOf(
            "scenario" to state.additionalAccountData.scenario?.value,
            "currency" to state.additionalAccountData.currency,
            "currency_to_add" to accounts.map { (it as String).lowercase() }
        )
        analytics.trackEvent(event)
    }

    /**
     * currency_to_add here is a single lowercased name, not a list.
     */
    override fun trackAccountSelected(currencyName: String) {
        val event = AnalyticsEvent.MainEvents.MainAccountsAddSelect("Main.accounts.add.select")
        event.attributes = mapOf(
            "scenario" to state.additionalAccountData.scenario?.value,
            "currency" to state.additionalAccountData.currency,
            "currency_to_add" to currencyName.lowercase()
        )
        analytics.trackEvent(event)
    }

    /**
     * reason carries the error's value alongside the same three account-add attributes.
     */
    override fun trackAccountError(accounts: List<String>, error: AccountsOpeningError) {
        val event = AnalyticsEvent.MainEvents.MainAccountsAddError("Main.accounts.add.error")
        event.attributes = mapOf(
            "scenario" to state.additionalAccountData.scenario?.value,
            "currency" to state.additionalAccountData.currency,
            "currency_to_add" to accounts.map(String::lowercase),
            "reason" to error.value
        )
        analytics.trackEvent(event)
    }

    /**
     * Launches transactionClose on state.scope without waiting for it.
     */
    override fun resetAccounts() {
        state.scope.launch {
            state.transactionClose()
        }
    }

    /**
     * The same String cast as trackAccountAdded applies to every element.
     */
    override fun trackAccountConfirmed(accounts: ArrayList<*>) {
        val event = AnalyticsEvent.MainEvents.MainAccountsAddConfirm("Main.accounts.add.confirm")
        event.attributes = mapOf(
            "scenario" to state.additionalAccountData.scenario?.value,
            "currency" to state.additionalAccountData.currency,
            "currency_to_add" to accounts.map { (it as String).lowercase() }
        )
        analytics.trackEvent(event)
    }

    /**
     * Both scenario fields are set synchronously before the launch, so they are already in place
     * when transactionRepeat runs in the coroutine.
     */
    override fun repeatTransaction() {
        store.state.paymentScenario = PaymentScenario.REPEAT_TRANSACTION
        store.state.paymentsScenario = PaymentsScenario.REPEAT_TRANSACTION
        state.scope.launch {
            state.transactionRepeat()
        }
    }

    /**
     * Same attributes as trackTaxDependencyAdd, under the confirm event name.
     */
    override fun trackTaxDependencyConfirmed(accounts: List<String>) {
        val event = AnalyticsEvent.MainEvents.MainAccountsAddTaxDependencyConfirm("Main.accounts.add.tax_dependency.confirm")
        event.attributes = mapOf(
            "scenario" to state.additionalAccountData.scenario?.value,
            "currency" to state.additionalAccountData.currency,
            "currency_to_add" to accounts.map(String::lowercase)
        )
        analytics.trackEvent(event)
    }

    override fun trackTaxDependencyCancelled(accounts: List<String>) {
        val event = AnalyticsEvent.MainEvents.MainAccountsAddTaxDependencyCancel("Main.accounts.add.tax_dependency.cancel")
        event.attributes = mapOf(
            "scenario" to state.additionalAccountData.scenario?.value,
            "currency" to state.additionalAccountData.currency,
            "currency_to_add" to accounts.map(String::lowercase)
        )
        analytics.trackEvent(event)
    }

    /**
     * A new FeedTransactionJob wraps the repository and the given operation and runs inside the
     * launched coroutine.
     */
    override fun openOperation(operation: Operation) {
        state.scope.launch {
            FeedTransactionJob(state, operation).run()
        }
    }

    /**
     * Same attribute rules as trackFilter, under the outgoing filter event name.
     */
    override fun trackOutcomingFilter(currency: AccountType?, transactionState: String?) {
        val event = AnalyticsEvent.MainEvents.MainFilterOutcoming("Main.filter.outcoming")
        event.attributes = mapOf(
            "account_type" to currency?.let { nameOf(it) },
            "currency" to transactionState?.lowercase()
        )
        analytics.trackEvent(event)
    }
}
