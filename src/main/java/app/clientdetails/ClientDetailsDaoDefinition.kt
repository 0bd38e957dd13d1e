package app.clientdetails

import app.bankaccount.ClientDetailsDao
import com.qualeto.android.data.db.provider.HiceDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition (a factory, registered by StartupAction(5)): the client details DAO of the
 * database in the scope. kind is the decompiled lambda number; only 3 occurs.
 */
class ClientDetailsDaoDefinition(val kind: Int) : (Scope, ParametersHolder) -> ClientDetailsDao {
    override fun invoke(scope: Scope, params: ParametersHolder): ClientDetailsDao =
        scope.get<HiceDatabase>().getClientDetailsDao()
}
