package com.qualeto.android.ors

import app.api.OrsApi
import app.crypto.result.Result
import app.ors.forwarders.DateUpdaterImpl
import app.ors.forwarders.PageLoaderImpl
import booking.Slot
import java.util.Date
import app.ors.continuation.OrsRepositoryImpl
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.home.HomeStandIn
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
 * Area 22 account opening through the app's OrsRepositoryImpl (bound as BankApi) against the
 * back-end stand-in: the meeting cities, the account scenario and the kept meeting draft
 * (signing the documents runs through its presenter in OrsPresentersTest).
 */
@RunWith(RobolectricTestRunner::class)
class OrsStandInTest {

    private lateinit var repository: OrsRepositoryImpl

    @Before
    fun start() {
        BackendStub.start(0)
        val api = HomeStandIn.retrofit(HomeStandIn.signIn()).create(OrsApi::class.java)
        repository = OrsRepositoryImpl(api, HomeStandIn.errors)
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    // Job: look up the cities where the opening meeting can be held.
    @Test
    fun findsMeetingCities() = runBlocking {
        val result = repository.getTransactionHistory("north", 10, 0)
        assertTrue(result.toString(), result is Result.Success)
        val cities = (result as Result.Success).data
        assertEquals(1, cities.size)
        assertEquals(OpeningDetails.Meeting.Type.OFFLINE, cities.first().meetingType)
    }

    // Job: choose the account scenario for the company type.
    @Test
    fun setsRkoScenario() = runBlocking {
        val result = repository.getCompanyDetails(CompanyType.IP)
        assertTrue(result.toString(), result is Result.Success)
    }

    // Rule: an order replaces the kept meeting draft whole; a session refresh puts back a fresh one.
    @Test
    fun keepsAndResetsMeetingDraft() = runBlocking {
        repository.createOrder(AssignMeetingDetails(cityId = "c1", addressToken = "a1"))
        assertEquals("a1", repository.sessionStore.value.addressToken)
        repository.refreshSession()
        assertEquals(AssignMeetingDetails(), repository.sessionStore.value)
    }

    // Job: pick a meeting date (the chosen slot goes into the draft the meeting is assigned from).
    @Test
    fun keepsChosenSlot() = runBlocking {
        val start = Date(1_800_000_000_000L)
        DateUpdaterImpl(repository).updateDate(Slot("s1", start, null))
        assertEquals("s1", repository.sessionStore.value.slotToken)
        assertEquals(start, repository.sessionStore.value.meetingStartAt)
    }

    // Job: page through the meeting cities as the city search screen does.
    @Test
    fun pagesMeetingCities() = runBlocking {
        val page = PageLoaderImpl(repository).loadPage("", 2, 1)
        assertEquals(2, ((page as Result.Success).data).size)
    }

    // Job: find the entrepreneur by INN; a malformed INN, or a company's 10 digits, is refused.
    @Test
    fun findsCompanyByInn() = runBlocking {
        val opening = (repository.deleteCard("500100732259") as Result.Success).data
        assertEquals("IE John Smith", opening.company?.name)
        assertEquals(OpeningDetails.Company.Status.SUGGESTED, opening.openingDetails?.company?.status)
        assertTrue(repository.deleteCard("123") is Result.Failure)
        assertTrue(repository.deleteCard("7701234567") is Result.Failure)
    }

    // Job: choose the company, then book the meeting at an address and time the stand-in offers.
    @Test
    fun choosesCompanyAndBooksMeeting() = runBlocking {
        val token = (repository.deleteCard("500100732259") as Result.Success).data.company!!.token
        assertEquals(OpeningDetails.Company.Status.SELECTED, (repository.cancelPayment(token) as Result.Success).data.company.status)
        val address = (repository.confirmDelivery("north", 5, "c1") as Result.Success).data.first()
        val slot = (repository.changePassword(address.token, "1") as Result.Success).data.first()
        val booked = repository.updateContactDetails(false, address.token, slot.token, "ring twice")
        assertEquals(OpeningDetails.Meeting.Status.ASSIGNED, (booked as Result.Success).data.meeting.status)
        // A second booking without allow_update is refused.
        assertTrue(repository.updateContactDetails(false, address.token, slot.token, null) is Result.Failure)
    }
}
