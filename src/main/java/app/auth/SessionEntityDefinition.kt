package app.auth

import app.data.model.ItemInfo
import app.db.migrations.provideSession
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.room.SessionDao

/**
 * Koin definition (a single, registered by StartupAction(5)) of the session that holds the tokens:
 * the stored row, or an empty ItemInfo(0) when none is stored. It is read once, when first asked
 * for. kind is the decompiled lambda number; only 5 occurs.
 */
class SessionEntityDefinition(val kind: Int) : (Scope, ParametersHolder) -> ItemInfo {
    override fun invoke(scope: Scope, params: ParametersHolder): ItemInfo =
        runBlocking { provideSession(scope.get<SessionDao>()) }
}
