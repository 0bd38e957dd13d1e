package app.ui.adapter

import app.chat.data.MessageDao
import com.qualeto.android.data.db.provider.HiceDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition (a factory, registered by StartupAction(5)): the chat message DAO of the database
 * in the scope. kind is the decompiled lambda number; only 4 occurs.
 */
class MessageDaoDefinition(val kind: Int) : (Scope, ParametersHolder) -> MessageDao {
    override fun invoke(scope: Scope, params: ParametersHolder): MessageDao =
        scope.get<HiceDatabase>().getMessagesDao()
}
