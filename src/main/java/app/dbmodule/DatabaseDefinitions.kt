package app.dbmodule

import android.content.Context
import androidx.room.Room
import app.bankaccount.BlockingRuleStore
import app.bankaccount.OrganizationDao
import app.converter.CompanyListConverters
import app.db.migrations.DatabaseMigrations
import com.qualeto.android.data.db.provider.HiceDatabase
import com.squareup.moshi.Moshi
import file.dao.FileDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.room.SessionDao

/*
 * Koin definitions of the Room database and four of its DAOs, registered by StartupAction(5).
 * kind is the number the decompiled lambda had; each class has only the one StartupAction passes.
 */

/**
 * The database itself (a single). The file is "hice_db"; versions below 71 migrate through
 * DatabaseMigrations, 71 to 75 through the steps HiceDatabase_Impl lists, and a version without a
 * path is recreated empty. CompanyListConverters is the converter the DAOs look up on the database.
 */
class HiceDatabaseDefinition(val kind: Int) : (Scope, ParametersHolder) -> HiceDatabase {
    override fun invoke(scope: Scope, params: ParametersHolder): HiceDatabase {
        val context = scope.get<Context>()
        val moshi = scope.get<Moshi>()
        return Room.databaseBuilder(context, HiceDatabase::class.java, "hice_db")
            .addTypeConverter(CompanyListConverters(moshi))
            .fallbackToDestructiveMigration(false)
            .addMigrations(
                DatabaseMigrations.MIGRATION_49_50,
                DatabaseMigrations.MIGRATION_50_51,
                DatabaseMigrations.MIGRATION_51_52,
                DatabaseMigrations.MIGRATION_52_53,
                DatabaseMigrations.MIGRATION_53_54,
                DatabaseMigrations.MIGRATION_54_55,
                DatabaseMigrations.MIGRATION_55_56,
                DatabaseMigrations.MIGRATION_56_57,
                DatabaseMigrations.MIGRATION_57_58,
                DatabaseMigrations.MIGRATION_58_59,
                DatabaseMigrations.MIGRATION_59_60,
                DatabaseMigrations.MIGRATION_60_61,
                DatabaseMigrations.MIGRATION_61_62,
                DatabaseMigrations.MIGRATION_62_63,
                DatabaseMigrations.MIGRATION_63_64,
                DatabaseMigrations.MIGRATION_64_65,
                DatabaseMigrations.MIGRATION_65_66,
                DatabaseMigrations.MIGRATION_66_67,
                DatabaseMigrations.MIGRATION_67_68,
                DatabaseMigrations.MIGRATION_68_69,
                DatabaseMigrations.MIGRATION_69_70,
                DatabaseMigrations.MIGRATION_70_71
            )
            .build()
    }
}

/** The session DAO of the database in the scope (a factory). */
class SessionDaoDefinition(val kind: Int) : (Scope, ParametersHolder) -> SessionDao {
    override fun invoke(scope: Scope, params: ParametersHolder): SessionDao =
        scope.get<HiceDatabase>().getSessionDao()
}

/** The organization DAO of the database in the scope (a factory). */
class OrganizationDaoDefinition(val kind: Int) : (Scope, ParametersHolder) -> OrganizationDao {
    override fun invoke(scope: Scope, params: ParametersHolder): OrganizationDao =
        scope.get<HiceDatabase>().getOrganizationDao()
}

/** The blocking-rule DAO of the database in the scope (a factory). */
class BlockingRuleStoreDefinition(val kind: Int) : (Scope, ParametersHolder) -> BlockingRuleStore {
    override fun invoke(scope: Scope, params: ParametersHolder): BlockingRuleStore =
        scope.get<HiceDatabase>().getBlockingRuleDao()
}

/** The file DAO of the database in the scope (a factory). */
class FileDaoDefinition(val kind: Int) : (Scope, ParametersHolder) -> FileDao {
    override fun invoke(scope: Scope, params: ParametersHolder): FileDao =
        scope.get<HiceDatabase>().getHiceFileDao()
}
