/*
 * Calls PeltariaInteractorImpl's suspend methods directly and checks both their Result values and
 * the contents of BackendStub's store. Before every test, start builds the interactor over a
 * signed-in Retrofit client, a ServicesInteractor from StandInClients and an error adapter from
 * ModuleFactory; stop then ends BackendStub. Each test begins with the merchant helper, which
 * makes the MCC, address and creation calls in that order.
 */
package com.qualeto.android.acquiring

import app.api.PeltaRiaApi
import app.crypto.result.Result
import app.factory.ModuleFactory
import app.model.service.CreateMerchantData
import app.model.service.EmployeeData
import app.model.service.Merchant as MerchantId
import app.model3.Address
import app.model3.Group2
import app.network.StandInClients
import app.peltaria.PeltariaInteractorImpl
import app.peltaria.ServicesInteractor
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.home.HomeStandIn
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub

/**
 * Area 21 merchant acquiring through the app's PeltariaInteractorImpl (the PeltariaDataSource the
 * screens' presenters use) against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AcquiringStandInTest {

    /**
     * Rebuilt in start before every test, so no state from the previous test reaches the next one.
     */
    private lateinit var source: PeltariaInteractorImpl

    @Before
    @Suppress("UNCHECKED_CAST")
    fun start() {
        BackendStub.start(0)
        val api = HomeStandIn.retrofit(HomeStandIn.signIn()).create(PeltaRiaApi::class.java)
        source = PeltariaInteractorImpl(
            api,
            StandInClients.inert(ServicesInteractor::class.java),
            ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>
        )
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    /** A merchant at the first suggested address, through the merchant form's calls. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun merchant(): Merchant {
        val mcc = source.getMcc() as Result.Success<List<Group2>>
        val code = mcc.data.first().codes!!.first().code
        val addresses = source.getPaymentHistory("Moscow, Tverskaya", 3) as Result.Success<List<Address>>
        val created = source.createMerchant(CreateMerchantData(addresses.data.first().id, null, code, "Cafe", "Coffee", false))
        // The Result's toString is the assertion message, so a Failure shows its error when the
        // test stops here.
        assertTrue(created.toString(), created is Result.Success<*>)
        return (created as Result.Success<*>).data as Merchant
    }

    // Jobs: activate payment acceptance, create a merchant (MCC, address) and see merchants.
    @Test
    @Suppress("UNCHECKED_CAST")
    fun activatesAndCreatesMerchant() = runBlocking {
        // The profile call succeeds before any merchant exists but must come back as a Failure
        // once one has been created, which pins down the order of these calls.
        assertTrue(source.getProfile() is Result.Success)
        val made = merchant()
        assertEquals(Merchant.MerchantStatus.ACTIVE, made.status)
        val all = source.getMerchants() as Result.Success<List<Merchant>>
        assertEquals(listOf(made.id), all.data.map { it.id })
        assertTrue(source.getProfile() is Result.Failure)
    }

    // Job: a payment link (QR) of the merchant, its details and its printable file.
    @Test
    @Suppress("UNCHECKED_CAST")
    fun showsPaymentLink() = runBlocking {
        val made = merchant()
        val links = source.createPaymentLink(made.id) as Result.Success<Pair<List<Link>, Boolean>>
        val link = links.data.first.single()
        val detail = source.getLink(link.id!!) as Result.Success<Link>
        assertEquals(made.id, detail.data.merchant?.id)
        // getMerchantId, called with the link id, returns a string that must be a key of the
        // store's files map.
        val file = source.getMerchantId(link.id!!) as Result.Success<String>
        assertTrue(BackendStub.store().files.containsKey(file.data))
    }

    // Job: add and remove cashier employees, but not yourself.
    @Test
    fun addsAndRemovesEmployee() = runBlocking {
        val made = merchant()
        val self = source.getEmployees(EmployeeData(listOf(MerchantId(made.id)), "Me", "+79001234567", null, false))
        // The first employee, named Me, must be refused with Error.CannotEmployeeYourself, while
        // the next one is added.
        assertTrue((self as Result.Failure).error is Error.CannotEmployeeYourself)
        val added = source.getEmployees(EmployeeData(listOf(MerchantId(made.id)), "Ann", "+79000000001", "Cashier", false))
        val id = (added as Result.Success).data.id!!
        assertEquals(1, BackendStub.store().peltariaEmployees.size)
        // getQrCode on the new employee's id must succeed and leave the store's employee map
        // empty.
        assertTrue(source.getQrCode(id) is Result.Success)
        assertTrue(BackendStub.store().peltariaEmployees.isEmpty())
    }

    // Job: suspend and resume acceptance; payments and revenue show in the merchant's income.
    @Test
    @Suppress("UNCHECKED_CAST")
    fun suspendsAndResumes() = runBlocking {
        val made = merchant()
        source.updateMerchantStatus(made.id, Merchant.MerchantStatus.STOPPED)
        // The status is stored in lowercase, so STOPPED appears as stopped.
        assertEquals("stopped", BackendStub.store().peltariaMerchants.getValue(made.id)["status"])
        source.updateMerchantStatus(made.id, Merchant.MerchantStatus.ACTIVE)
        // Exactly one link is in the store here, although this test never called
        // createPaymentLink.
        val link = BackendStub.store().peltariaLinks.values.single()
        link["status"] = "payed"
        link["amount"] = 250.0
        val shown = source.getMerchant(made.id) as Result.Success<Merchant>
        assertEquals(Merchant.MerchantStatus.ACTIVE, shown.data.status)
        // A link marked payed with an amount of 250.0 must show up as 250.0 in the day's income,
        // within 0.001; a null income turns into 0.0 and fails the assertion instead of throwing.
        assertEquals(250.0, shown.data.income?.day?.value ?: 0.0, 0.001)
    }
}
