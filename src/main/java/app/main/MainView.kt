/*
 * Declares the screen actions MainPresenter2 implements: methods that launch repository work or
 * change payment and feed state, getViewState for the account-add data, and track methods that
 * each send one analytics event.
 */
package app.main

import app.analytics.data.AdditionalAccountData
import com.qualeto.android.core.analytics.AccountsOpeningError
import com.qualeto.android.core.analytics.MainScenario
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import java.util.ArrayList

interface MainView {

	fun loadHistory()

	fun loadAccounts()

	fun resetAccounts()

	fun reloadOperations()

	/**
	 * MainPresenter2 reads the second argument as a card flag: true gives an outgoing-payments
	 * direction, false or null gives card refilling.
	 */
	fun startPayment(account: BankAccount?, isRepeat: Boolean?)

	fun repeatTransaction()

	fun setProgressVisible(progressVisible: Boolean)

	fun getViewState(): AdditionalAccountData

	fun openScenario(scenario: MainScenario)

	fun openOperation(operation: Operation)

	/**
	 * Track methods taking an AccountType report it as account_type and lowercase transactionState
	 * into the currency attribute.
	 */
	fun trackRefresh(currency: AccountType, transactionState: String?)

	fun trackSearchOpen(currency: AccountType, transactionState: String?)

	fun trackSearchRequest(currency: AccountType, query: String?, result: Boolean, transactionState: String?)

	fun trackSwipe(currency: AccountType, transactionState: String?, refreshing: Boolean)

	fun trackFilter(currency: AccountType?, transactionState: String?)

	fun trackIncomingFilter(currency: AccountType?, transactionState: String?)

	fun trackOutcomingFilter(currency: AccountType?, transactionState: String?)

	fun trackScrollTransactions(currency: AccountType, returnedObjects: Int, transactionState: String?)

	fun trackAccountSelected(currencyName: String)

	/**
	 * MainPresenter2 casts each element of this untyped list to String, so callers must pass
	 * strings only.
	 */
	fun trackAccountConfirmed(accounts: ArrayList<*>)

	fun trackAccountError(accounts: List<String>, error: AccountsOpeningError)

	fun trackAccountAdded(accounts: ArrayList<*>)

	fun trackTaxDependencyConfirmed(accounts: List<String>)

	fun trackTaxDependencyCancelled(accounts: List<String>)

	fun trackTaxDependencyAdd(accounts: List<String>)
}
