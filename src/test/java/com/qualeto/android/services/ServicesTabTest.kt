package com.qualeto.android.services

import app.json.moshi.ServiceItemRegistry
import com.qualeto.android.data.network.adapter.BigDecimalAdapter
import com.qualeto.android.data.network.adapter.DateAdapter
import com.qualeto.android.data.network.adapter.EnumTypeAdapters
import com.qualeto.android.data.network.response.services.ServiceItem
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.presentation.presenter.services.ServicesView
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub

/** Area 29, job 1: the services tab shows the bank's services and partners from the showcase. */
@RunWith(RobolectricTestRunner::class)
class ServicesTabTest {

    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    @Test
    fun servicesTabShowsTheShowcase() {
        val screen = HomeStandIn.Recorder(ServicesView::class.java)
        ServicesStandIn.presenter(HomeStandIn.signIn()).attachView(screen.view)
        HomeStandIn.awaitOnMain { (screen.last("showServices")?.get(0) as List<*>?).orEmpty().isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val shown = screen.last("showServices")!![0] as List<Service>
        // Only visible services reach the list; the empty state is hidden once it is filled.
        assertTrue(shown.map { it.type }.containsAll(listOf(Service.Type.CURRENCY_EXCHANGE, Service.Type.ACCOUNTING,
            Service.Type.ACCOUNTING_INTEGRATIONS, Service.Type.LOANS, Service.Type.PARTNERS)))
        assertEquals("Partner offers", shown.filterIsInstance<Service.Partners>().single().title)
        assertEquals(listOf(false), screen.last("showEmptyState"))
    }

    /** A service the app does not know, its description left null, is listed as unavailable and the next one still reads. */
    @Test
    fun unknownServiceWithoutDescriptionKeepsTheShowcase() {
        val adapter = Moshi.Builder().add(EnumTypeAdapters()).add(DateAdapter()).add(BigDecimalAdapter()).add(ServiceItemRegistry.create()).build()
            .adapter<List<ServiceItem>>(Types.newParameterizedType(List::class.java, ServiceItem::class.java))
        val items = adapter.fromJson("""[{"type":"insurance","title":"Insurance","description":null,"enabled":true},
            {"type":"leasing","title":"Leasing","description":"Cars","enabled":true}]""")!!
        assertEquals(listOf("Insurance", "Leasing"), items.map { (it as ServiceItem.Unavailable).title })
    }

    /** Without a session the showcase is refused: the tab shows its failed-to-load state. */
    @Test
    fun refusedShowcaseShowsTheErrorState() {
        val screen = HomeStandIn.Recorder(ServicesView::class.java)
        ServicesStandIn.presenter(null).attachView(screen.view)
        HomeStandIn.awaitOnMain { screen.last("showEmptyState") != null }
        assertEquals(listOf(true), screen.last("showEmptyState"))
        assertTrue(screen.calls.none { it.first == "showServices" && (it.second[0] as List<*>).isNotEmpty() })
    }
}
