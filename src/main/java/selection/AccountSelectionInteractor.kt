package selection

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.events.BankAccountFlowSource
import app.events.BankAccountRepositoryImpl
import app.events.OrganizationsRepositoryImpl
import androidx.datastore.preferences.core.edit
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import datastore.AccountsFlow
import datastore.PreferenceStore
import datastore.PreferenceFlow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Keeps track of which bank account is selected: the remembered selection flows, picking an
 * account by type (RKO) or currency, and selecting an account by bank number. Repositories
 * are resolved via Koin so the interactor stays a plain instantiable class.
 */
class AccountSelectionInteractor(
    private val dataStore: PreferenceStore,
) : KoinComponent {

    private val organizationsRepository: OrganizationsRepositoryImpl by inject()
    private val bankAccountRepository: BankAccountRepositoryImpl by inject()

    /** Flow of the remembered personal account id ([AccountsFlow]). */
    fun accountsFlow(): AccountsFlow = AccountsFlow(with(dataStore) { context.dataStore }.data, dataStore)

    /**
     * Select an account by bank account number, fetching organizations if the known
     * accounts do not contain it. Invokes [onSelected] on success.
     */
    suspend fun safeSelect(
        bankAccountNumber: String,
        onSelected: suspend () -> Unit,
    ) {
        // A null account list counts as known, so companies are fetched only when a loaded list
        // lacks the number.
        val known = bankAccountRepository.findAllAccounts()
            ?.any { it.accNumber == bankAccountNumber }
            ?: true
        if (!known) {
            organizationsRepository.fetchCompanies()
        }

        // If no account resolves for the number, return here: nothing is selected and onSelected
        // is not called.
        val bankAccount = BankAccountFlowSource(
                0,
                bankAccountRepository.database
                    .getBankAccountDao()
                    .observeAccountNumber(bankAccountNumber),
            )
            .firstOrNull() as BankAccount? ?: return

        select(bankAccount.id)
        // Runs only after the selection has been stored.
        onSelected()
    }

    /** Remember [accountId] as the current account, if it differs. */
    suspend fun select(accountId: String?) {
        val currentAccountId = PreferenceFlow(with(dataStore) { context.dataStore }.data, dataStore).firstOrNull()
        // A null id or the already selected id leaves the stored preference untouched.
        if (accountId == null || accountId == currentAccountId) return
        with(dataStore) { context.dataStore }.edit { preferences ->
            preferences[dataStore.selectedAccountKey] = accountId
        }
    }

    /** Select the first account with the given currency, if one exists. */
    suspend fun selectByCurrency(currencyCode: String) {
        // The first matching account in list order wins; a null list or no match changes nothing.
        bankAccountRepository
            .findAllAccounts()
            ?.find { it.currencyCode == currencyCode }
            ?.let { select(it.id) }
    }

    /** Remember [accountId] as the current personal account, if it differs. */
    suspend fun selectPersonal(accountId: String?) {
        // As in select, a null or unchanged id skips the write.
        if (accountId == accountsFlow().firstOrNull() || accountId == null) return
        with(dataStore) { context.dataStore }.edit { preferences ->
            preferences[dataStore.selectedPersonalAccountKey] = accountId
        }
    }

    /** Select the organization's RKO account, if one exists. */
    suspend fun selectRko() {
        val rkoAccountId = bankAccountRepository
            .referAccountByType(AccountType.RKO)
            ?.id
        // A missing RKO account yields null, which select ignores, so the current selection stays.
        select(rkoAccountId)
    }
}
