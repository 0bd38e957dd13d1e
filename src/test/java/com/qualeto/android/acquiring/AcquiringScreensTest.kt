/*
 * Drives the acquiring presenters and fragments under Robolectric against BackendStub, which every
 * test starts and then stops along with Koin. The source helper builds a ServicesInteractor2 and a
 * PeltariaInteractorImpl from one session, so the merchants, links and status changes a test
 * creates through them are what the screens load afterwards. A presenter is either attached
 * straight to a HomeStandIn.Recorder view, whose last recorded call arguments are read back, or
 * built by a fragment from a Koin module that the test must start before committing that fragment.
 * Results arrive asynchronously, so every check first waits in HomeStandIn.awaitOnMain.
 */
package com.qualeto.android.acquiring

import com.qualeto.android.Screens
import accounting.ItemHandler
import analytics.AnalyticsTracker
import analytics3.PeltariaEmployeeTracker
import analytics3.PropertiesHolder
import app.api.ClientApi
import app.api.PeltaRiaApi
import app.crypto.result.Result
import app.data.model.ItemInfo
import app.model.service.CreateMerchantData
import app.model3.Address
import app.model3.Group2
import app.model3.PeltariaMainEmployees
import app.model3.PeltariaMainMerchants
import app.peltaria.AccountingInteractor
import app.peltaria.PeltariaInteractorImpl
import app.peltaria.ServicesInteractor2
import com.qualeto.android.domain.entity.services.peltaria.MainReceivePayments
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.services.ServicesStandIn
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainPresenter
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainFragment
import app.list.ItemListAdapter
import app.list.ServiceItemDiffCallback
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsListView
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsPresenter
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailFragmentArgs
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailPresenter
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailView
import com.qualeto.android.domain.entity.services.peltaria.Link
import org.robolectric.RuntimeEnvironment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc.MccSelectionPresenter
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc.MccSelectionView
import kotlinx.coroutines.runBlocking
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.peltaria.PeltariaDataSource
import app.peltaria.ServicesInteractor
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.R
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.ToMerchantDirections
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantFragment
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import com.qualeto.core.ui.widget.services.PeltariaLinkItemView
import com.google.android.material.textview.MaterialTextView
import androidx.core.os.bundleOf
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub

/**
 * Area 21 screens' presenters (the acquiring main screen, the merchants list) on the app's data
 * source and the client's services, answered by the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AcquiringScreensTest {

    /**
     * One recorded AnalyticsTracker view is the sender for the tracker and both of its helpers, so
     * every event the screens log lands in the same recorder.
     */
    private val sender = HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java).view
    private val tracker = AnalyticsTracker(sender, PeltariaEmployeeTracker(sender), PropertiesHolder(sender))

    @Before
    fun start() {
        // Started before every test and stopped after it, so each test runs against its own
        // BackendStub run and its own counts of merchants and links.
        BackendStub.start(0)
    }

    @After
    fun stop() {
        // stopKoin also runs in tests that never called startKoin, so a module started by one test
        // cannot stay alive into the next test's startKoin.
        stopKoin()
        BackendStub.stop()
    }

    /**
     * The same session, or null for an unauthenticated client as in refusedMerchantsEndTheRefresh,
     * goes to both Retrofit clients; the services interactor is returned as well because
     * PeltariaInteractorImpl is built on it and the tests call getServices before any acquiring
     * call.
     */
    private fun source(session: ItemInfo?): Pair<ServicesInteractor2, PeltariaInteractorImpl> {
        val services = ServicesInteractor2(
            HomeStandIn.Recorder(AccountingInteractor::class.java).view,
            ItemHandler(ServicesStandIn.retrofit(session).create(ClientApi::class.java), HomeStandIn.errors)
        )
        return services to PeltariaInteractorImpl(HomeStandIn.retrofit(session).create(PeltaRiaApi::class.java), services, HomeStandIn.errors)
    }

    // Job: create a merchant and see merchants, on the main screen and in the merchants list.
    @Test
    @Suppress("UNCHECKED_CAST")
    fun mainAndMerchantsScreensShowTheNewMerchant() {
        // A signed-in session is needed because creating a merchant and reading it back both go
        // through the authenticated clients.
        val (services, source) = source(HomeStandIn.signIn())
        // The MCC screen lists the groups the merchant form picks its code from.
        val mccScreen = HomeStandIn.Recorder(MccSelectionView::class.java)
        // Attached directly, without Koin, so the recorder captures showItems and setLoading
        // exactly as the presenter calls them.
        MccSelectionPresenter(source, tracker).attachView(mccScreen.view)
        HomeStandIn.awaitOnMain { mccScreen.last("showItems") != null }
        val groups = mccScreen.last("showItems")!![0] as List<Group2>
        // The last setLoading call must carry two false arguments, so the loading state is fully
        // off once the groups are shown.
        assertEquals(listOf(false, false), mccScreen.last("setLoading"))
        // The interactor methods suspend, so the merchant is created inside runBlocking, before
        // any screen exists.
        val made = runBlocking {
            // The services tab has loaded the client's services, the acquiring one among them.
            services.getServices()
            // The MCC code comes from the first code of the first group the MCC screen showed; the
            // !! fails the test if that group has no codes.
            val code = groups.first().codes!!.first().code
            // The first address returned for the street query becomes the merchant's address id.
            val address = (source.getPaymentHistory("Moscow, Tverskaya", 3) as Result.Success<List<Address>>).data.first()
            (source.createMerchant(CreateMerchantData(address.id, null, code, "Cafe", "Coffee", false)) as Result.Success).data
        }
        // The acquiring main screen and the merchants screen, their presenters made from Koin as the
        // screens make them.
        startKoin {
            // Each binding hands out the same instances the test used, so the fragment's presenter
            // shares their session and sees the merchant just created; the factory resolves both
            // of its constructor arguments from these bindings.
            modules(module {
                single<ServicesInteractor> { services }
                single<PeltariaDataSource> { source }
                single { tracker }
                factory { PeltariaMainPresenter(get(), get()) }
            })
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow runs the transaction synchronously, so the fragment's view is already in place
        // when findViewById looks up the recycler.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PeltariaMainFragment()).commitNow()
        val rows = activity.findViewById<RecyclerView>(R.id.recycler)
        HomeStandIn.awaitOnMain { (rows.adapter?.itemCount ?: 0) > 0 }
        val items = (rows.adapter as ItemListAdapter).items
        // The single MainReceivePayments row must list exactly the one merchant made above, and
        // the single merchants row must count one.
        assertEquals(listOf(made.id), items.filterIsInstance<MainReceivePayments>().single().items.map { it.id })
        assertEquals(1, items.filterIsInstance<PeltariaMainMerchants>().single().count)

        // Replacing the main fragment puts the merchants list in the same container, and that
        // fragment builds its own presenter through Koin.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, MerchantsFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        HomeStandIn.awaitOnMain { list.adapter?.itemCount == 1 }
        assertEquals(listOf(made.id), (list.adapter as AsyncListDifferDelegationAdapter<Merchant>).items.map { it.id })
    }

    // The main screen's rows: a row of another type is another item, so an inserted row is inserted.
    @Test
    fun mainRowsOfAnotherTypeAreOtherItems() {
        // Both rows hold a count of 1, yet areItemsTheSame must still be false because their types
        // differ.
        assertFalse(ServiceItemDiffCallback().areItemsTheSame(PeltariaMainMerchants(1), PeltariaMainEmployees(1)))
    }

    // Job: a payment link (QR) of a merchant and its details screen.
    @Test
    @Suppress("UNCHECKED_CAST")
    fun linkScreenShowsTheLinkAndItsMerchant() {
        val (services, source) = source(HomeStandIn.signIn())
        val link = runBlocking {
            services.getServices()
            val code = (source.getMcc() as Result.Success<List<Group2>>).data.first().codes!!.first().code
            val address = (source.getPaymentHistory("Moscow, Tverskaya", 3) as Result.Success<List<Address>>).data.first()
            val made = (source.createMerchant(CreateMerchantData(address.id, null, code, "Cafe", "Coffee", false)) as Result.Success).data
            (source.createPaymentLink(made.id) as Result.Success<Pair<List<Link>, Boolean>>).data.first.single()
        }
        val screen = HomeStandIn.Recorder(LinkDetailView::class.java)
        // The presenter gets the link through LinkDetailFragmentArgs, as the fragment would pass
        // it from navigation.
        LinkDetailPresenter(RuntimeEnvironment.getApplication(), LinkDetailFragmentArgs(link), source).attachView(screen.view)
        // Waiting on showMerchant alone is enough here; showLink is then read from the recorder
        // and must carry the same link id.
        HomeStandIn.awaitOnMain { screen.last("showMerchant") != null }
        assertEquals(link.id, (screen.last("showLink")!![0] as Link).id)
        assertEquals(link.merchant?.id, (screen.last("showMerchant")!![0] as Merchant).id)
    }

    // Job: the link's details screen pulled to refresh: the link is asked again and the refresh ends.
    @Test
    @Suppress("UNCHECKED_CAST")
    fun linkScreenPulledToRefreshReloadsTheLink() {
        val (services, source) = source(HomeStandIn.signIn())
        val link = runBlocking {
            services.getServices()
            val code = (source.getMcc() as Result.Success<List<Group2>>).data.first().codes!!.first().code
            val address = (source.getPaymentHistory("Moscow, Tverskaya", 3) as Result.Success<List<Address>>).data.first()
            val made = (source.createMerchant(CreateMerchantData(address.id, null, code, "Cafe", "Coffee", false)) as Result.Success).data
            (source.createPaymentLink(made.id) as Result.Success<Pair<List<Link>, Boolean>>).data.first.single()
        }
        // Only the data source and tracker are bound, which is all this fragment resolves from
        // Koin.
        startKoin { modules(module { single<PeltariaDataSource> { source }; single { tracker } }) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The link is passed under the "link" key, the key the fragment reads its argument from.
        val screen = LinkDetailFragment().apply { arguments = bundleOf("link" to link) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val title = activity.findViewById<PeltariaLinkItemView>(R.id.linkItem).findViewById<MaterialTextView>(R.id.title)
        // The title must first show the original QR link, so that any later change can only come
        // from the refresh.
        HomeStandIn.awaitOnMain { title.text.toString() == link.qrLink }
        // The stored link is changed directly in BackendStub's store, so the new title can appear
        // only if the refresh fetches the link again.
        BackendStub.store().peltariaLinks.getValue(link.id!!)["qr_link"] = "https://qr.example.com/renewed"

        val refresh = activity.findViewById<RefreshHeaderView>(R.id.refresh)
        // Calling onStateChanged on the header starts the reload without a touch gesture.
        refresh.onStateChanged(2)

        HomeStandIn.awaitOnMain { title.text.toString() == "https://qr.example.com/renewed" }
        // A repeatCount of 0 on the header's animation shows that the refresh has ended.
        HomeStandIn.awaitOnMain { refresh.binding.animation.repeatCount == 0 }
    }

    // Job: suspend and resume acceptance, from the merchant screen (MerchantsFragment's to_merchant):
    // a stopped merchant's button reopens it at the stand-in.
    @Test
    fun merchantScreenResumesAStoppedMerchant() {
        val (services, source) = source(HomeStandIn.signIn())
        val stopped = runBlocking {
            services.getServices()
            val code = (source.getMcc() as Result.Success<List<Group2>>).data.first().codes!!.first().code
            val address = (source.getPaymentHistory("Moscow, Tverskaya", 3) as Result.Success<List<Address>>).data.first()
            val made = (source.createMerchant(CreateMerchantData(address.id, null, code, "Cafe", "Coffee", false)) as Result.Success).data
            (source.updateMerchantStatus(made.id, Merchant.MerchantStatus.STOPPED) as Result.Success).data
        }
        startKoin { modules(module { single<PeltariaDataSource> { source }; single { tracker } }) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The arguments come from ToMerchantDirections, so the merchant id reaches the fragment in
        // the same form that navigation gives it.
        val screen = MerchantFragment().apply { arguments = ToMerchantDirections(stopped.id).arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val button = activity.findViewById<IconButton>(R.id.button)
        // The tap waits until the button is enabled and titled reopen; tapping earlier could hit a
        // button that is still loading.
        HomeStandIn.awaitOnMain { button.isEnabled && button.getTitle().toString() == activity.getString(R.string.peltaria_merchant_reopen) }

        Screens.tap(button)

        HomeStandIn.awaitOnMain { button.getTitle().toString() == activity.getString(R.string.peltaria_merchant_stop) }
        // The backend is read back as well, so a passing test needs both the stop title on the
        // button and ACTIVE status at the server.
        val now = runBlocking { (source.getMerchant(stopped.id) as Result.Success<Merchant>).data }
        assertEquals(Merchant.MerchantStatus.ACTIVE, now.status)
    }

    /** Refused merchants (no session): the list ends its refresh and shows nothing. */
    @Test
    fun refusedMerchantsEndTheRefresh() {
        // A null session makes the calls fail, which sends the presenter down its error path.
        val (services, source) = source(null)
        val list = HomeStandIn.Recorder(MerchantsListView::class.java)
        MerchantsPresenter(services, source, tracker).attachView(list.view)
        HomeStandIn.awaitOnMain { list.last("hideContent") != null }
        // A showMerchants call with an empty list is still allowed; only a non-empty merchant list
        // fails the test.
        assertTrue(list.calls.none { it.first == "showMerchants" && (it.second[0] as List<*>).isNotEmpty() })
    }
}
