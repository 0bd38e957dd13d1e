package app.accounts

import app.bankaccount.AccountRepository
import com.qualeto.android.data.db.provider.HiceDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition (a factory, registered by StartupAction(5)): the bank account DAO of the database
 * in the scope. kind is the decompiled lambda number; only 3 occurs.
 */
class AccountRepositoryDefinition(val kind: Int) : (Scope, ParametersHolder) -> AccountRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountRepository =
        scope.get<HiceDatabase>().getBankAccountDao()
}
