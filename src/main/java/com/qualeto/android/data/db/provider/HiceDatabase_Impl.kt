/*
 * Concrete HiceDatabase that hands Room its DAO instances, migrations, schema delegate, table list
 * and converter requirements. Each DAO getter returns one lazily built implementation that
 * receives this database, so the same instance is reused after the first call. Opening goes
 * through HiceSchemaDelegate, which reaches the protected tracker setup via
 * initInvalidationTracker. clearAllTables and createInvalidationTracker name the same eight
 * tables, so a new entity table has to be added to both.
 */
package com.qualeto.android.data.db.provider

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.bankaccount.AccountRepository
import app.bankaccount.AccountDaoImpl
import app.bankaccount.BlockingRuleStore
import app.bankaccount.BlockingRuleDao
import app.bankaccount.ClientDetailsDao
import app.bankaccount.ClientDetailsDaoImpl
import app.bankaccount.OrganizationDao
import app.bankaccount.OrganizationDaoImpl
import app.converter.CompanyListConverters
import app.chat.data.MessageDao
import app.chat.data.MessageDaoImpl
import app.applicationform.ApplicationFormDao
import app.applicationform.ApplicationFormDaoImpl
import app.db.migrations.HiceSchemaDelegate
import app.db.migrations.Migration71To72
import app.db.migrations.Migration72To73
import app.db.migrations.Migration73To74
import app.db.migrations.Migration74To75
import file.dao.FileDao
import file.dao.FileDaoImpl
import session.room.SessionDao
import session.room.SessionDaoImpl
import kotlin.reflect.KClass
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

class HiceDatabase_Impl : HiceDatabase() {
	/**
	 * Kotlin's default lazy is synchronized, so concurrent first calls to a getter still build
	 * only one DAO for this database.
	 */
	private val _sessionDao: Lazy<SessionDao> = lazy {
		SessionDaoImpl(this)
	}

	private val _clientDetailsDao: Lazy<ClientDetailsDao> = lazy {
		ClientDetailsDaoImpl(this)
	}

	private val _blockingRuleDao: Lazy<OrganizationDao> = lazy {
		OrganizationDaoImpl(this)
	}

	private val _bankAccountDao: Lazy<AccountRepository> = lazy {
		AccountDaoImpl(this)
	}

	private val _organizationDao: Lazy<BlockingRuleStore> = lazy {
		BlockingRuleDao(this)
	}

	private val _applicationFormDao: Lazy<MessageDao> = lazy {
		MessageDaoImpl(this)
	}

	private val _messagesDao: Lazy<FileDao> = lazy {
		FileDaoImpl(this)
	}

	private val _hiceFileDao: Lazy<ApplicationFormDao> = lazy {
		ApplicationFormDaoImpl(this)
	}

	override fun getSessionDao(): SessionDao = _sessionDao.value

	override fun getClientDetailsDao(): ClientDetailsDao = _clientDetailsDao.value

	override fun getOrganizationDao(): OrganizationDao = _blockingRuleDao.value

	override fun getBankAccountDao(): AccountRepository = _bankAccountDao.value

	override fun getBlockingRuleDao(): BlockingRuleStore = _organizationDao.value

	override fun getApplicationFormDao(): ApplicationFormDao = _hiceFileDao.value

	override fun getMessagesDao(): MessageDao = _applicationFormDao.value

	override fun getHiceFileDao(): FileDao = _messagesDao.value

	/**
	 * Returns the fixed chain 71→72, 72→73, 73→74, 74→75 and never reads map. A database at
	 * version 71 is upgraded by running all four in order, and a new schema version needs its step
	 * appended here.
	 */
	override fun createAutoMigrations(map: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
			List<Migration> {
		val list = mutableListOf<Migration>()

		list += Migration71To72()
		list += Migration72To73()
		list += Migration73To74()
		list += Migration74To75()
		return list
	}

	/**
	 * The delegate is given this instance so it can call initInvalidationTracker during opening.
	 */
	override fun createOpenDelegate(): RoomOpenDelegate {
		return HiceSchemaDelegate(this)
	}

	/**
	 * HiceSchemaDelegate is a class of its own, so it reaches RoomDatabase's protected tracker
	 * setup through this.
	 */
	fun initInvalidationTracker(connection: SQLiteConnection) {
		internalInitInvalidationTracker(connection)
	}

	override fun clearAllTables() {
		super.performClear(false, "Session", "client_details", "Organization", "BankAccount",
				"messages", "HiceFile", "BlockingRule", "ApplicationForm")
	}

	/**
	 * Both maps are empty, so no table is shadowed and no view depends on a table; observers are
	 * notified only for the eight listed names.
	 */
	override fun createInvalidationTracker(): InvalidationTracker {
		val map = mutableMapOf<String, String>()
		val map1 = mutableMapOf<String, Set<String>>()
		return InvalidationTracker(this, map, map1,
				"Session", "client_details", "Organization", "BankAccount", "messages",
				"HiceFile", "BlockingRule", "ApplicationForm")
	}

	/**
	 * Only AccountRepository and MessageDao declare CompanyListConverters as required; the other
	 * six map to empty lists, and the LinkedHashMap keeps this insertion order.
	 */
	override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
		val _typeConvertersMap = linkedMapOf<KClass<*>, List<KClass<*>>>()
		_typeConvertersMap.put(SessionDao::class, emptyList())
		_typeConvertersMap.put(ClientDetailsDao::class, emptyList())
		_typeConvertersMap.put(OrganizationDao::class, emptyList())
		_typeConvertersMap.put(AccountRepository::class, listOf(CompanyListConverters::class))
		_typeConvertersMap.put(BlockingRuleStore::class, emptyList())
		_typeConvertersMap.put(MessageDao::class, listOf(CompanyListConverters::class))
		_typeConvertersMap.put(FileDao::class, emptyList())
		_typeConvertersMap.put(ApplicationFormDao::class, emptyList())
		return _typeConvertersMap
	}

	/**
	 * Empty because createAutoMigrations uses no AutoMigrationSpec.
	 */
	override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
		val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
		return _autoMigrationSpecsSet
	}
}
