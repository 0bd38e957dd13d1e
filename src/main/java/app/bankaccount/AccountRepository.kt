/*
 * Declares the contract for storing and reading bank accounts. Suspend functions do one-shot reads
 * and writes, and functions returning Flow give results that can emit again as the data changes.
 * Accounts can be looked up by id, by one type, by a list of types or by account number.
 */
package app.bankaccount

import com.qualeto.android.data.network.response.company.AccountType
import com.qualeto.android.data.network.response.company.BankAccount
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    suspend fun fetchAccounts(): List<BankAccount>
    fun observeAccounts(): Flow<List<BankAccount>>

    suspend fun fetchAccount(id: String): BankAccount?
    fun observeAccount(id: String): Flow<BankAccount?>

    fun observeAccountsByType(type: AccountType): Flow<List<BankAccount>>

    suspend fun insertAccount(account: BankAccount)
    suspend fun saveAccounts(accounts: ArrayList<BankAccount>)
    /**
     * The first stored account of the type, or null when there is none.
     */
    suspend fun fetchAccountByType(type: AccountType): BankAccount?
    suspend fun clearAccounts()

    fun observeAccountList(accTypes: ArrayList<AccountType>): Flow<List<BankAccount>>
    fun observeAccountNumber(accountNumber: String): Flow<BankAccount?>
}
