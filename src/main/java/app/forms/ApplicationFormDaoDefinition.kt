package app.forms

import app.applicationform.ApplicationFormDao
import com.qualeto.android.data.db.provider.HiceDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition (a factory, registered by StartupAction(5)): the application form DAO of the
 * database in the scope. kind is the decompiled lambda number; only 3 occurs.
 */
class ApplicationFormDaoDefinition(val kind: Int) : (Scope, ParametersHolder) -> ApplicationFormDao {
    override fun invoke(scope: Scope, params: ParametersHolder): ApplicationFormDao =
        scope.get<HiceDatabase>().getApplicationFormDao()
}
