/*
 * Serves bank accounts to the domain layer from the database's bank account DAO, converting stored
 * rows with transform. Account limits come from a state flow held by the service holder, not from
 * the database. Both update methods read, change and write in the same order. They fetch the
 * stored account by id, mutate it in place, then insert it again. When no account is found,
 * nothing is written.
 */
package app.events

import app.di.ServiceHolder
import app.gateway.AccountGateway
import app.network.errors.ErrorMapper
import app.ui.model.BankAccountBalance
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.data.network.response.company.CardStatus
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class BankAccountRepositoryImpl(
  val database: HiceDatabase,
  private val remoteSource: ServiceHolder,
  errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), AccountGateway {

  /**
   * The DAO's observing flow is passed to BankAccountNullableListFlow, which supplies the Flow of
   * domain accounts that the gateway returns.
   */
  override fun getAccountSettings(): Flow<List<BankAccount>> = BankAccountNullableListFlow(database.getBankAccountDao().observeAccounts())

  /**
   * The domain AccountType is matched to the network enum by name, and first() throws
   * NoSuchElementException if no name matches. Returns the accNumber of the first stored account
   * of that type, or null.
   */
  override suspend fun fetchAccountByType(accountType: AccountType): String? = database.getBankAccountDao().fetchAccountByType(com.qualeto.android.data.network.response.company.AccountType.values().first { it.name == accountType.name })?.accNumber

  /**
   * Returns null when no row has this id. Otherwise the row is converted by transform.
   */
  suspend fun findAccountById(accountId: String): BankAccount? = database.getBankAccountDao().fetchAccount(accountId)?.transform()

  /**
   * Uses the same name match as fetchAccountByType, so an unmatched type throws before the DAO is
   * queried. It returns the converted account instead of its number.
   */
  suspend fun referAccountByType(accountType: AccountType): BankAccount? = database.getBankAccountDao().fetchAccountByType(com.qualeto.android.data.network.response.company.AccountType.values().first { it.name == accountType.name })?.transform()

  /**
   * A null result from the DAO stays null and does not become an empty list.
   */
  suspend fun findAllAccounts(): List<BankAccount>? = database.getBankAccountDao().fetchAccounts()?.map { it.transform() }

  /**
   * The holder's service is returned through an unchecked cast, so it must be a StateFlow that
   * emits PaymentForms or null.
   */
  @Suppress("UNCHECKED_CAST")
  override fun getAccountLimits(): StateFlow<PaymentForms?> = remoteSource.service as StateFlow<PaymentForms?>

  /**
   * An account without card details is still written back unchanged, because the safe call on
   * cardDetails skips only the status assignment.
   */
  suspend fun updateCardStatus(accountId: String, cardState: CardState) {
    with(database.getBankAccountDao()) {
      fetchAccount(accountId)?.also { account ->
        account.cardDetails?.status = when (cardState) {
          CardState.BLOCK -> CardStatus.BLOCKED
          CardState.CLOSE -> CardStatus.CLOSED
          CardState.UNBLOCK -> CardStatus.ACTIVE
        }
      }?.let { insertAccount(it) }
    }
  }

  suspend fun updateAccount(payload: BankAccountBalance?) {
    // A null payload, or a payload with a null accountNumber, returns before anything is written.
    if (payload == null) return
    with(database.getBankAccountDao()) {
      fetchAccount(payload.accountNumber ?: return)?.also {
        // The balance is copied unconditionally. Cashback is set only if the account has card
        // details, and the account is inserted again either way.
        it.saldo = payload.balance
        it.cardDetails?.cashback = payload.cashback
      }?.let { insertAccount(it) }
    }
  }

}
