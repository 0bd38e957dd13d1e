package com.qualeto.android.profile

import org.robolectric.RuntimeEnvironment
import app.advisor.ManagerInfo
import app.api.SettingsApi
import app.api.SylaVelApi
import app.crypto.result.Result
import app.settings.SettingsRepositoryImpl
import app.state.AppStateHolder
import com.qualeto.android.domain.entity.common.Scenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.sylavel.QualityType
import com.qualeto.android.home.HomeStandIn
import device.identity.InstallIdStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub
import standin.backend.Store
import sylavel.repository.SylaVelRepositoryImpl

/**
 * Areas 24/25 through the app's settings repository (SettingsRepositoryImpl, the PaymentApi that
 * PaymentsRemoteSource forwards to) and family-office repository (SylaVelRepositoryImpl, the
 * Gateway behind the gateway3 use cases) against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileStandInTest {

    private lateinit var settings: SettingsRepositoryImpl
    private lateinit var family: SylaVelRepositoryImpl

    private fun client(): Store.Client = BackendStub.store().clientByPhone(Store.DEMO_PHONE)
        ?: BackendStub.store().clients.values.first()

    @Before
    fun start() {
        BackendStub.start(0)
        val retrofit = HomeStandIn.retrofit(HomeStandIn.signIn())
        settings = SettingsRepositoryImpl(retrofit.create(SettingsApi::class.java),
            InstallIdStore(RuntimeEnvironment.getApplication()), HomeStandIn.errors)
        family = SylaVelRepositoryImpl(retrofit.create(SylaVelApi::class.java), HomeStandIn.errors, AppStateHolder())
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    // Job: change the phone number (SMS code to the new number, then the code).
    @Test
    fun changesPhone() = runBlocking {
        val sent = settings.fetchOrganization("79005550011")
        assertTrue(sent.toString(), sent is Result.Success)
        assertEquals("79005550011", ((sent as Result.Success).data as ConfirmationData).phoneNumber)
        val code = BackendStub.store().lastCode("79005550011")!!
        assertTrue(settings.fetchPayment("79005550011", code) is Result.Success)
        assertEquals("79005550011", BackendStub.store().clients.values.first { it.phone == "79005550011" }.phone)
    }

    // Rule: a wrong SMS code does not change the phone.
    @Test
    fun wrongPhoneCodeFails() = runBlocking {
        settings.fetchOrganization("79005550012")
        assertTrue(settings.fetchPayment("79005550012", "0000x") is Result.Failure)
        assertTrue(BackendStub.store().clientByPhone("79005550012") == null)
    }

    // The password change runs through its screen in ProfileScreensTest.

    // Job: change or confirm the e-mail (a confirmation letter goes out; a bad address fails).
    @Test
    fun changesEmail() = runBlocking {
        assertTrue(settings.fetchScenario("me@example.org", Scenario.SETTINGS) is Result.Success)
        assertEquals("me@example.org", client().email)
        assertEquals("me@example.org", BackendStub.store().mailSent.last().to)
        assertTrue(settings.fetchScenario("not-an-email", Scenario.SETTINGS) is Result.Failure)
    }

    // Job: turn push and e-mail notifications on and off.
    @Test
    fun switchesNotifications() = runBlocking {
        assertTrue(settings.setNotifications(true) is Result.Success)
        assertTrue(client().pushEnabled)
        assertTrue(settings.updateFlag(false) is Result.Success)
        assertFalse(client().emailSubscribed)
        assertTrue(settings.setNotifications(false) is Result.Success)
        assertFalse(client().pushEnabled)
    }

    // Job: see the personal manager and rate the manager.
    @Test
    fun ratesManager() = runBlocking {
        val managers = family.fetchProfile()
        assertTrue(managers.toString(), managers is Result.Success)
        val id = (managers as Result.Success).data.first.first().managers.first().id
        val info = family.requestCode(id)
        assertTrue(info.toString(), info is Result.Success && (info.data as ManagerInfo).personalQualities.isNotEmpty())
        val sent = family.createOrder(id, null, 5, listOf(QualityType.POLITENESS), "Thanks", null)
        assertTrue(sent.toString(), sent is Result.Success)
        assertEquals(id, BackendStub.store().managerReviews.last()["manager_id"])
        assertTrue(family.requestCode("nobody") is Result.Failure)
    }
}
