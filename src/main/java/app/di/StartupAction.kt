/*
 * Runs one of several small startup and data-access jobs chosen by an integer kind: registering
 * fragment lifecycle callbacks on an activity, reading the fixed session row or the client details
 * row from a SQLite connection, registering the database, session and DAO definitions in a
 * dependency module, and testing a file's id. Each branch casts the single input to the type it
 * needs, so a caller must pair each kind with the matching input. The row readers resolve every
 * column index before stepping and close the prepared statement in all cases.
 */
package app.di

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.accounts.AccountRepositoryDefinition
import app.applicationform.ApplicationFormDao
import app.auth.SessionEntityDefinition
import app.bankaccount.AccountRepository
import app.bankaccount.BlockingRuleStore
import app.bankaccount.ClientDetailsDao
import app.bankaccount.ClientDetailsDaoImpl
import app.bankaccount.OrganizationDao
import app.chat.data.MessageDao
import chat.message.ChatMessage
import app.clientdetails.ClientDetailsDaoDefinition
import app.dbmodule.BlockingRuleStoreDefinition
import app.dbmodule.FileDaoDefinition
import app.dbmodule.HiceDatabaseDefinition
import app.dbmodule.OrganizationDaoDefinition
import app.dbmodule.SessionDaoDefinition
import file.dao.FileDao
import app.forms.ApplicationFormDaoDefinition
import app.data.model.ItemInfo
import session.room.SessionDao
import app.ui.adapter.MessageDaoDefinition
import com.qualeto.android.data.db.entity.auth.ClientDetailsEntity
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.domain.entity.common.HiceFile
import org.koin.core.definition.Kind
import androidx.room.util.getColumnIndexOrThrow
import app.di.scope.ScopeQualifiers
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.FactoryInstanceFactory

/**
 * The kind is fixed when the object is built and never changes; any value other than 0 to 6 falls
 * through to the last branch.
 */
class StartupAction(val kind: Int) : Function1<Any?, Any?> {

    // Used by the client details DAO for its query
    constructor(dao: ClientDetailsDaoImpl) : this(3)

    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            // A plain Activity that is not a FragmentActivity makes the safe cast null, so nothing
            // is registered; a non-Activity input throws ClassCastException.
            val fragmentActivity = (input as Activity) as? FragmentActivity
            // Passing false limits the callbacks to fragments held directly by this activity's
            // manager, not their child fragments.
            fragmentActivity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(FragmentTextColorCallbacks(), false)
            Unit
        }
        1 -> {
            // The id is fixed at 0, so the session is a single row; step is called once, giving an
            // ItemInfo or null when no such row exists.
            val statement = (input as androidx.sqlite.SQLiteConnection).prepare("SELECT * FROM Session WHERE id = 0")
            try {
                // Indices are looked up by name, so column order in the table does not matter; a
                // missing column throws before any row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val accessTokenIndex = getColumnIndexOrThrow(statement, "accessToken")
                val refreshTokenIndex = getColumnIndexOrThrow(statement, "refreshToken")
                val sessionTimeoutIndex = getColumnIndexOrThrow(statement, "sessionTimeout")
                if (statement.step()) {
                    val id = statement.getLong(idIndex).toInt()
                    val accessToken = if (statement.isNull(accessTokenIndex)) null else statement.getText(accessTokenIndex)
                    val refreshToken = if (statement.isNull(refreshTokenIndex)) null else statement.getText(refreshTokenIndex)
                    // isNull is checked first so an absent timeout becomes null rather than a
                    // number.
                    val sessionTimeout = if (statement.isNull(sessionTimeoutIndex)) null else statement.getLong(sessionTimeoutIndex).toInt()
                    ItemInfo(id, accessToken, refreshToken, sessionTimeout)
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement whether mapping returns a row, returns
                // null or throws.
                statement.close()
            }
        }
        2 -> {
            (input as View)
            Unit
        }
        3 -> {
            // There is no WHERE clause, but step runs only once, so only the first row returned is
            // mapped and an empty table yields null.
            val statement = (input as androidx.sqlite.SQLiteConnection).prepare("SELECT * FROM client_details")
            try {
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val emailIndex = getColumnIndexOrThrow(statement, "email")
                val clientIdIndex = getColumnIndexOrThrow(statement, "clientId")
                val isEmailVerifiedIndex = getColumnIndexOrThrow(statement, "isEmailVerified")
                val emailSubscribedIndex = getColumnIndexOrThrow(statement, "emailSubscribed")
                val phoneIndex = getColumnIndexOrThrow(statement, "phone")
                val pushEnabledIndex = getColumnIndexOrThrow(statement, "pushEnabled")
                val statusIndex = getColumnIndexOrThrow(statement, "status")
                val chatStatusIndex = getColumnIndexOrThrow(statement, "chatStatus")
                val reviewAllowedIndex = getColumnIndexOrThrow(statement, "reviewAllowed")
                if (statement.step()) {
                    val id = statement.getLong(idIndex).toInt()
                    val email = if (statement.isNull(emailIndex)) null else statement.getText(emailIndex)
                    val clientId = statement.getText(clientIdIndex)
                    // Booleans are stored as integers; any non-zero value maps to true, so 0 gives
                    // false while 1 or 2 give true.
                    val isEmailVerified = statement.getLong(isEmailVerifiedIndex).toInt() != 0
                    val emailSubscribed = statement.getLong(emailSubscribedIndex).toInt() != 0
                    val phone = statement.getText(phoneIndex)
                    val pushEnabled = statement.getLong(pushEnabledIndex).toInt() != 0
                    // Status text is the constant name, as the DAO stores it; an unknown name throws.
                    val status = ClientDetailsEntity.Status.valueOf(statement.getText(statusIndex))
                    val chatStatus = ClientDetailsEntity.ChatStatus.valueOf(statement.getText(chatStatusIndex))
                    val reviewAllowed = statement.getLong(reviewAllowedIndex).toInt() != 0
                    ClientDetailsEntity(id, email, clientId, isEmailVerified, emailSubscribed, phone, pushEnabled, status, chatStatus, reviewAllowed)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        4 -> {
            (input as Boolean)
            Unit
        }
        5 -> {
            // The input must be the Koin module being built; every definition below is indexed
            // under its own class with the root scope qualifier.
            val module = input as Module
            // Database and ItemInfo are singletons, created once per container.
            val singleKind = Kind.Singleton
            val rootQualifier = ScopeQualifiers.root
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, HiceDatabase::class, definition = HiceDatabaseDefinition(2), kind = singleKind)))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, ItemInfo::class, definition = SessionEntityDefinition(5), kind = singleKind)))
            val factoryKind = Kind.Factory
            // Factory definitions create a fresh DAO or repository on every lookup instead of
            // caching one.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SessionDao::class, definition = SessionDaoDefinition(5), kind = factoryKind)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ClientDetailsDao::class, definition = ClientDetailsDaoDefinition(3), kind = factoryKind)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OrganizationDao::class, definition = OrganizationDaoDefinition(7), kind = factoryKind)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AccountRepository::class, definition = AccountRepositoryDefinition(3), kind = factoryKind)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, BlockingRuleStore::class, definition = BlockingRuleStoreDefinition(4), kind = factoryKind)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, MessageDao::class, definition = MessageDaoDefinition(4), kind = factoryKind)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, FileDao::class, definition = FileDaoDefinition(3), kind = factoryKind)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ApplicationFormDao::class, definition = ApplicationFormDaoDefinition(3), kind = factoryKind)))
            Unit
        }
        // Unlike the other branches, which give Unit or a mapped row, this one returns a Boolean.
        6 -> (input as HiceFile).id == 101L
        else -> {
            (input as ChatMessage)
            Unit
        }
    }
}
