/*
 * Checks that the app's Room database gives back what its DAOs and repositories save: application
 * forms, the session, bank accounts and blocking rules. Before each test, start() builds a private
 * Koin container. Each test takes its DAO or repository from that container, writes, reads back,
 * and often clears. After each test, stop() closes the HiceDatabase taken from the same container,
 * so a container must exist before any test body or teardown runs.
 */
package com.qualeto.android.data.db

import app.applicationform.ApplicationFormDao
import app.bankaccount.AccountRepository
import app.bankaccount.BlockingRuleStore
import app.data.model.ItemInfo
import app.di.StartupAction
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.data.network.response.company.AccountType
import com.qualeto.android.data.network.response.company.BankAccount
import com.qualeto.android.data.network.response.company.BankAccountStatus
import com.qualeto.android.data.network.response.company.BlockingRule
import com.qualeto.android.data.network.response.company.BlockingType
import com.qualeto.android.data.network.response.services.accounting.ApplicationForm
import com.squareup.moshi.Moshi
import dsl.Executors2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.room.SessionDao

/**
 * Round trips through the app's Room database, built the way the program builds it: by the Koin
 * definitions StartupAction(5) registers (the app module supplies Moshi the same way).
 */
@RunWith(RobolectricTestRunner::class)
class HiceDatabaseTest {
    /**
     * A new container is built for each test instance, so no resolved object carries from one test
     * to the next.
     */
    private lateinit var koin: Koin

    @Before
    fun start() {
        // koinApplication builds a container without registering it as the global Koin context, so
        // nothing has to be stopped in Koin afterwards.
        koin = koinApplication {
            // Definitions that need a Context get the Robolectric application.
            androidContext(RuntimeEnvironment.getApplication())
            // Moshi is given as a single here because the module from Executors2.buildModule
            // resolves it from the container instead of defining it.
            modules(module { single { Moshi.Builder().build() } }, Executors2.buildModule(StartupAction(5)))
        }.koin
    }

    /**
     * Only the database is released here; the container itself is dropped along with the test
     * instance.
     */
    @After
    fun stop() = koin.get<HiceDatabase>().close()

    /** An application form saved through its DAO comes back with the same answers; clear removes it. */
    @Test
    fun applicationFormRoundTrip() = runBlocking {
        val dao = koin.get<ApplicationFormDao>()
        // getForms returns one form or null rather than a list, which is why clear() is checked
        // with assertNull.
        dao.insert(ApplicationForm(primaryKey = 1, usn6 = true, employees = false, snils = "112-233-445 95"))
        // The expected value is built positionally (1, true, false) to match the named insert, so
        // the check depends on ApplicationForm's equals comparing field values.
        assertEquals(ApplicationForm(1, true, false, snils = "112-233-445 95"), dao.getForms())
        dao.clear()
        assertNull(dao.getForms())
    }

    /** With no session stored the app starts from ItemInfo(0); stored tokens are read back. */
    @Test
    fun sessionRoundTrip() = runBlocking {
        // Resolving ItemInfo before any insert must give code 0, the state the app starts from
        // when no session is stored.
        assertEquals(0, koin.get<ItemInfo>().code)
        val dao = koin.get<SessionDao>()
        dao.insert(ItemInfo(0, "access", "refresh", 300))
        // The !! makes the test fail at once if getSession returns nothing after the insert.
        val stored = dao.getSession()!!
        // The three stored fields are compared as one list, so a single failure message shows
        // every mismatch.
        assertEquals(listOf("access", "refresh", 300), listOf(stored.label, stored.description, stored.weight))
    }

    /** Accounts saved at login come back by number and by type; the blocking rules by type. */
    @Test
    fun accountsAndBlockingRulesRoundTrip() = runBlocking {
        val accounts = koin.get<AccountRepository>()
        // The constructor is positional: the second argument is the number that fetchAccount looks
        // up below, and AccountType.RKO is the type that fetchAccountByType matches.
        val account = BankAccount("a1", "40702810", "Main", AccountType.RKO, null, null, null, null, null, null, null,
            null, "RUB", null, null, null, null, null, 1500.0, null, BankAccountStatus.ACTIVE, null, null, null, null,
            null, emptyList(), null)
        accounts.saveAccounts(arrayListOf(account))
        assertEquals(listOf(account), accounts.fetchAccounts())
        assertEquals(account, accounts.fetchAccount("40702810"))
        assertEquals(account, accounts.fetchAccountByType(AccountType.RKO))
        // If no saved account has the requested type, the result is null rather than another
        // account.
        assertNull(accounts.fetchAccountByType(AccountType.CARD))
        val rules = koin.get<BlockingRuleStore>()
        // The rule is saved with the network-layer AccountType.RKO, but it is read back below with
        // the domain entity's AccountType.RKO. The test expects the store to match across the two
        // enums.
        rules.insertBlockingRules(arrayListOf(BlockingRule(null, AccountType.RKO, "40702810", BlockingType.FSSP, null)))
        // first() takes only the flow's first emission and then stops collecting, so the test does
        // not wait on a flow that may never complete.
        val stored = rules.observeBlockingRules(com.qualeto.android.domain.entity.organization.AccountType.RKO, BlockingType.FSSP).first()
        assertEquals(listOf("40702810"), stored.map { it.accNumber })
        // Only the accounts are cleared and checked afterwards; the blocking rule stored above is
        // left as it is.
        accounts.clearAccounts()
        assertEquals(emptyList<BankAccount>(), accounts.fetchAccounts())
    }
}
