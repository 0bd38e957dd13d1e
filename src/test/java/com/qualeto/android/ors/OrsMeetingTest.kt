/*
 * Drives the city search, address search and appointment date presenters in turn, as a user
 * booking a courier meeting would, with every forwarder built over a single OrsRepositoryImpl so
 * each choice lands in its sessionStore draft for the next screen to use. Each screen is a
 * HomeStandIn.Recorder view. After PaymentsStandIn.attach, the test waits on the main thread for a
 * recorded call, then launches the next step in that presenter's scope. Two other tests check that
 * times with six fraction digits parse to the right millisecond, and one checks the empty-search
 * messages.
 */
package com.qualeto.android.ors

import analytics.OrsAnalytics
import analytics3.ScenarioAnalytics
import app.analytics.AnalyticsTracker
import app.api.OrsApi
import app.ors.continuation.OrsRepositoryImpl
import app.ors.forwarders.AddressUpdaterImpl
import app.ors.forwarders.CityUpdaterImpl
import app.ors.forwarders.CompanyLookupImpl
import app.ors.forwarders.DateUpdaterImpl
import app.ors.forwarders.KeyedLoaderImpl
import app.ors.forwarders.MeetingTypeUpdaterImpl
import app.ors.forwarders.PageLoaderImpl
import app.ors.forwarders.StateProviderImpl
import com.qualeto.android.data.network.response.event.opening.Meeting
import com.qualeto.android.data.network.response.ors.MeetingSlotsResponse
import com.qualeto.android.data.network.response.ors.SlotResponse
import com.qualeto.android.domain.entity.ors.Address
import com.qualeto.android.domain.entity.ors.MeetingDraft
import com.qualeto.android.feature.ors.fragment.meeting.address.OnChangeAddressCoroutine
import com.qualeto.android.feature.ors.fragment.meeting.address.SearchAddressPresenter
import com.qualeto.android.feature.ors.fragment.meeting.address.SearchAddressView
import com.qualeto.android.feature.ors.fragment.meeting.city.CityView
import com.qualeto.android.feature.ors.fragment.meeting.city.SearchCityPresenter
import com.qualeto.android.feature.ors.fragment.meeting.city.changeCity
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDatePresenter
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDateView
import com.qualeto.android.feature.ors.fragment.meeting.date.SlotConfirmationCoroutine
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import dayslots.DaySlot
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub

/**
 * Area 22: booking the courier meeting through the city, address and day-slot presenters, whose
 * forwarders share one OrsRepositoryImpl (it keeps the meeting draft), against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OrsMeetingTest {

    /**
     * Rebuilt in start() for every test, so a draft left in sessionStore never carries from one
     * test into the next.
     */
    private lateinit var repository: OrsRepositoryImpl
    /**
     * All three presenters report to a Recorder view whose recorded calls no test reads.
     */
    private val analytics = OrsAnalytics(ScenarioAnalytics(HomeStandIn.Recorder(AnalyticsTracker::class.java).view))

    @Before
    fun start() {
        // The stub starts before the repository and its sign-in are created, and stop() shuts it
        // after each test.
        BackendStub.start(0)
        repository = OrsRepositoryImpl(HomeStandIn.retrofit(HomeStandIn.signIn()).create(OrsApi::class.java), HomeStandIn.errors)
    }

    @After
    fun stop() = BackendStub.stop()

    // Job: book a meeting with a courier - the city, then an address in it, then a day slot.
    @Test
    fun booksCityAddressAndSlot() {
        val cityScreen = HomeStandIn.Recorder(CityView::class.java)
        // The city and page forwarders write to and read from the same repository that later
        // screens read.
        val cities = SearchCityPresenter(CityUpdaterImpl(repository), PageLoaderImpl(repository), analytics)
        PaymentsStandIn.attach(cities, cityScreen.view)
        // Attaching starts the first load, and the wait ends once any showCities call has been
        // recorded.
        HomeStandIn.awaitOnMain { cityScreen.last("showCities") != null }
        @Suppress("UNCHECKED_CAST")
        val city = (cityScreen.last("showCities")!![0] as List<MeetingDraft>).first()
        // changeCity is launched in the presenter's own scope, so the test cannot join it; the
        // closeScreen call is taken as its end.
        cities.scope.launch { cities.changeCity(city) }
        HomeStandIn.awaitOnMain { cityScreen.last("closeScreen") != null }
        // The city chosen on the first screen must already be in the shared draft before the
        // address screen starts.
        assertEquals(city.cityId, repository.sessionStore.value.cityId)

        val addressScreen = HomeStandIn.Recorder(SearchAddressView::class.java)
        val addresses = SearchAddressPresenter(
            StateProviderImpl(repository), AddressUpdaterImpl(repository), CompanyLookupImpl(repository),
            MeetingTypeUpdaterImpl(repository), analytics,
        )
        PaymentsStandIn.attach(addresses, addressScreen.view)
        // Only a non-empty address list ends the wait, so first() below cannot fail on an empty
        // call.
        HomeStandIn.awaitOnMain { (addressScreen.last("showAddresses")?.get(0) as? List<*>)?.isNotEmpty() == true }
        val address = (addressScreen.last("showAddresses")!![0] as List<*>).first() as Address
        addresses.scope.launch { OnChangeAddressCoroutine(addresses, address).run() }
        // hideProgress marks the end of the address change, because the launched job is not
        // awaited.
        HomeStandIn.awaitOnMain { addressScreen.last("hideProgress") != null }

        val dateScreen = HomeStandIn.Recorder(AppointmentDateView::class.java)
        // Unlike the other two screens, this presenter also gets the repository itself, besides
        // its two forwarders.
        val dates = AppointmentDatePresenter(repository, DateUpdaterImpl(repository), KeyedLoaderImpl(repository), analytics)
        PaymentsStandIn.attach(dates, dateScreen.view)
        HomeStandIn.awaitOnMain { dateScreen.last("showAvailableDates") != null }
        @Suppress("UNCHECKED_CAST")
        val days = dateScreen.last("showAvailableDates")!![0] as List<DaySlot>
        assertTrue(days.isNotEmpty())
        // Throws if the first day has no slots; only the day list is asserted non-empty.
        val slot = days.first().slots.first()
        dates.scope.launch { SlotConfirmationCoroutine(dates, slot).confirm() }
        HomeStandIn.awaitOnMain { dateScreen.last("hideProgress") != null }
        // Confirming the slot must keep the address token written one screen earlier, so the draft
        // is updated in place and not replaced.
        assertEquals(address.token, repository.sessionStore.value.addressToken)
        assertEquals(slot.token, repository.sessionStore.value.slotToken)
    }

    // Rule: a slot time with the bank's six fraction digits (microseconds) keeps its minute.
    @Test
    fun slotMicrosecondsKeepTheTime() {
        // single() also requires the response to produce exactly one slot. Read as microseconds,
        // the fraction 250000 is 250 ms. Read as milliseconds it would add 250000 ms, or 4 min 10
        // s, moving the time to 10:04:10.
        val slot = MeetingSlotsResponse("success", listOf(SlotResponse("t", "2026-03-02T10:00:00.250000+0300"))).transform().single()
        // The expected pattern has no zone, so SimpleDateFormat parses it in the JVM default time
        // zone.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse("2026-03-02T10:00:00.250"), slot.startAt)
    }

    // Rule: the booked meeting's time with the bank's six fraction digits keeps its minute.
    @Test
    fun meetingMicrosecondsKeepTheTime() {
        // Meeting.parseDate must give the same Date as the slot parsing above.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse("2026-03-02T10:00:00.250"),
            Meeting.parseDate("2026-03-02T10:00:00.250000+0300"))
    }

    // Rule: a typed city that matches nothing empties the list and shows the no-results text.
    @Test
    fun unknownCityShowsNoResults() {
        val cityScreen = HomeStandIn.Recorder(CityView::class.java)
        val cities = SearchCityPresenter(CityUpdaterImpl(repository), PageLoaderImpl(repository), analytics)
        PaymentsStandIn.attach(cities, cityScreen.view)
        // Waits for the first non-empty page, so the empty list awaited below can only come from
        // the search.
        HomeStandIn.awaitOnMain { (cityScreen.last("showCities")?.get(0) as? List<*>)?.isNotEmpty() == true }
        cities.onSearchTextChanged("atlantis")
        // Only an empty list ends this wait; a non-empty one recorded in between does not.
        HomeStandIn.awaitOnMain { (cityScreen.last("showCities")?.get(0) as? List<*>)?.isEmpty() == true }
        // last gives the argument list, so the expected value is a one-element list holding the
        // presenter's own empty-text resource.
        assertEquals(listOf<Any?>(cities.getEmptyTextRes()), cityScreen.last("setMessageText"))
        assertEquals(listOf<Any?>(true), cityScreen.last("setEmptyTextVisible"))
    }
}
