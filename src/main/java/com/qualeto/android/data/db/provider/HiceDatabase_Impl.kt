package com.qualeto.android.data.db.provider

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.bankaccount.AccountRepository
import app.bankaccount.AccountRepository_Impl
import app.bankaccount.BlockingRuleStore
import app.bankaccount.BlockingRuleStore_Impl
import app.bankaccount.ClientDetailsDao
import app.bankaccount.ClientDetailsDao_Impl
import app.bankaccount.OrganizationDao
import app.bankaccount.OrganizationDao_Impl
import app.converter.CompanyListConverters
import app.chat.data.MessageDao
import app.chat.data.MessageDao_Impl
import app.applicationform.ApplicationFormDao
import app.applicationform.ApplicationFormDao_Impl
import app.db.migrations.HiceSchemaDelegate
import app.db.migrations.Migration71To72
import app.db.migrations.Migration72To73
import app.db.migrations.Migration73To74
import app.db.migrations.Migration74To75
import file.dao.FileDao
import file.dao.FileDao_Impl
import session.room.SessionDao
import session.room.SessionDao_Impl
import kotlin.reflect.KClass
import u1.k_2

/**
 * Each DAO is built on first use and reused afterwards. Default lazy is synchronized, so
 * concurrent callers get the same instance.
 */
class HiceDatabase_Impl : HiceDatabase() {
	private val _sessionDao: Lazy<SessionDao> = lazy {
		SessionDao_Impl(this)
	}

	private val _clientDetailsDao: Lazy<ClientDetailsDao> = lazy {
		ClientDetailsDao_Impl(this)
	}

	private val _blockingRuleDao: Lazy<OrganizationDao> = lazy {
		OrganizationDao_Impl(this)
	}

	private val _bankAccountDao: Lazy<AccountRepository> = lazy {
		AccountRepository_Impl(this)
	}

	private val _organizationDao: Lazy<BlockingRuleStore> = lazy {
		BlockingRuleStore_Impl(this)
	}

	private val _applicationFormDao: Lazy<MessageDao> = lazy {
		MessageDao_Impl(this)
	}

	private val _messagesDao: Lazy<FileDao> = lazy {
		FileDao_Impl(this)
	}

	private val _hiceFileDao: Lazy<ApplicationFormDao> = lazy {
		ApplicationFormDao_Impl(this)
	}

	override fun getSessionDao(): SessionDao = _sessionDao.value

	override fun getClientDetailsDao(): ClientDetailsDao = _clientDetailsDao.value

	override fun getOrganizationDao(): OrganizationDao = _blockingRuleDao.value

	override fun getBankAccountDao(): AccountRepository = _bankAccountDao.value

	override fun getBlockingRuleDao(): BlockingRuleStore = _organizationDao.value

	override fun getApplicationFormDao(): MessageDao = _applicationFormDao.value

	override fun getMessagesDao(): FileDao = _messagesDao.value

	override fun getHiceFileDao(): ApplicationFormDao = _hiceFileDao.value

	/**
	 * Each migration advances exactly one version, so a database at 71 reaches 75 by running all
	 * four in list order.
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

	override fun createOpenDelegate(): k_2 {
		return HiceSchemaDelegate(this)
	}

	/**
	 * The two empty maps mean no shadow tables and no views. Observers are keyed by these table
	 * names, which must equal the entities' tableName values, such as "HiceFile".
	 */
	override fun createInvalidationTracker(): InvalidationTracker {
		val map = mutableMapOf<String, String>()
		val map1 = mutableMapOf<String, Set<String>>()
		return InvalidationTracker(this, map, map1,
				"Session", "client_details", "Organization", "BankAccount", "messages",
				"HiceFile", "BlockingRule", "ApplicationForm")
	}

	/**
	 * Per-DAO type converter classes; only AccountRepository and MessageDao need
	 * CompanyListConverters. LinkedHashMap keeps this declaration order.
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
	 * No AutoMigrationSpec classes are required.
	 */
	override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
		val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
		return _autoMigrationSpecsSet
	}
}
