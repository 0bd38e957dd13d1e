package analytics3

import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.first

/**
 * The stored account with this number, or null when there is none (or the accounts are not
 * loaded yet). The analytics events read its type.
 */
internal suspend fun BankAccountRepository.getAccountByNumber(number: String?): BankAccount? =
    getAccounts().first()?.firstOrNull { it.accNumber == number }
