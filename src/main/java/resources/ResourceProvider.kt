package resources

import android.content.Context
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The app's strings and the selected business account, as the statement-ordering and requisites
 * presenters read them (written from those callers: no file declares it).
 */
class ResourceProvider(
    private val context: Context,
    private val accounts: BankAccountRepository,
) {
    fun getText(resId: Int): String = context.getString(resId)

    /** The selected business account; null while none is selected. */
    fun accountFlow(): Flow<BankAccount?> = accounts.getBusinessAccountFlow()

    /** The selected business account, each time it changes. */
    fun observeAccount(): Flow<BankAccount> = accountFlow().filterNotNull()

    suspend fun getBankAccount(): BankAccount? = accountFlow().first()
}
