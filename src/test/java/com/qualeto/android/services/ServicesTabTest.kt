package com.qualeto.android.services

import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.presentation.presenter.services.ServicesView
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
