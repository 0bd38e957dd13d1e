package com.qualeto.android.invoicing

import android.graphics.Bitmap
import android.graphics.Color
import app.api.InvoicingApi
import com.qualeto.android.AppStart
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragmentArgs
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.removeBackgroundCoroutine
import app.crypto.result.Result
import app.invoicing.InvoiceDeleter
import app.invoicing.InvoiceRestorer
import app.invoicing.InvoiceStateProvider
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragmentArgs
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoicePresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.InvoiceCreationView
import org.koin.core.parameter.parametersOf
import app.payment.api.PaymentRepository
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListView
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.BankSearchRequest
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.PartnersInvoicesListPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.PartnersInvoicesListView
import androidx.appcompat.app.AppCompatActivity
import com.qualeto.android.Screens
import com.qualeto.android.home.HomeStandIn
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView
import com.qualeto.android.payments.PaymentsStandIn
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragmentArgs
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductView
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search.SearchPayerFragmentArgs
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search.SearchPayerPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search.SearchPayerView
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub

/**
 * The invoicing jobs through the app's Koin modules, its invoicing repository and API client
 * (signed in as the demo client) against the back-end stand-in; a recording view stands for the
 * invoice list screen.
 */
@RunWith(RobolectricTestRunner::class)
class InvoicingJobsTest {

    @Before
    fun start() {
        BackendStub.start(0)
        val retrofit = HomeStandIn.retrofit(HomeStandIn.signIn())
        HomeStandIn.startAppKoin()
        loadKoinModules(module { single<InvoicingApi> { retrofit.create(InvoicingApi::class.java) } })
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    private val repository get() = GlobalContext.get().get<PaymentRepository>()

    /** A product (2 chairs at 750) and an invoice for LLC Northwind with it, as the creation screen saves them. */
    private fun createInvoice(number: String): Invoice = runBlocking {
        val product = repository.createReplenishment("", "Office chair", BigDecimal(2), "pcs", 750.0, 20)
        assertTrue(product.toString(), product is Result.Success<*>)
        val id = ((product as Result.Success<*>).data as Invoice.Product).id
        val created = repository.createPayment(number, Date(), "For the office", false, "", "LLC Northwind", "7701234567", "770101001", listOf(id))
        assertTrue(created.toString(), created is Result.Success<*>)
        (created as Result.Success<*>).data as Invoice
    }

    /** The list screen as Koin gives it to the fragment, with a recording view attached. */
    private fun openList(): HomeStandIn.Recorder<InvoicingListView> {
        val view = HomeStandIn.Recorder(InvoicingListView::class.java)
        PaymentsStandIn.attach(GlobalContext.get().get<InvoicingListPresenter>(), view.view)
        HomeStandIn.awaitOnMain { view.last("setFailedVisible") == listOf(false) && view.last("showInvoices") != null }
        return view
    }

    @Suppress("UNCHECKED_CAST")
    private fun shown(view: HomeStandIn.Recorder<InvoicingListView>) =
        (view.last("showInvoices")!![0] as List<Invoice>).map { it.number }

    /** The invoice list screen shows an invoice created for a partner: its number and payer. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun invoiceListScreenShowsTheCreatedInvoice() {
        createInvoice("17")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, InvoicingListFragment()).commitNow()
        // The rows come with the next frames (the clock has to move for the list's layout pass).
        AppStart.until { "LLC Northwind" in Screens.texts(activity) }
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).containsAll(listOf("17", "LLC Northwind")))
        Screens.save(activity, "invoice-list")
    }

    /** A deleted invoice leaves the list and comes back at its place when restored. */
    @Test
    fun deletedInvoiceIsRestored() {
        createInvoice("1")
        val second = createInvoice("2")
        val list = openList()
        // The load (the same one a pull-to-refresh runs) ends the refreshing.
        assertTrue(list.calls.toString(), list.last("hideRefreshing") != null)
        assertEquals(listOf("2", "1"), shown(list))
        runBlocking {
            val (deleted, index) = GlobalContext.get().get<InvoiceDeleter>().deleteInvoice(second.id) as Pair<*, *>
            assertTrue(deleted.toString(), deleted is Result.Success<*>)
            HomeStandIn.awaitOnMain { shown(list) == listOf("1") }
            val restored = GlobalContext.get().get<InvoiceRestorer>().invoke(second.id, index as Int)
            assertTrue(restored.toString(), restored is Result.Success<*>)
        }
        HomeStandIn.awaitOnMain { shown(list) == listOf("2", "1") }
    }

    /** The client's saved products are listed under their header, and a new one can be added. */
    @Test
    fun productsAreListed() {
        createInvoice("3")
        val view = HomeStandIn.Recorder(ProductListView::class.java)
        PaymentsStandIn.attach(GlobalContext.get().get<ProductListPresenter>(), view.view)
        HomeStandIn.awaitOnMain { view.last("setSubmitEnabled") != null }
        val rows = view.last("showProducts")!![0] as List<*>
        assertEquals(listOf("Office chair"), rows.filterIsInstance<Invoice.Product>().map { it.name })
        assertEquals(2, rows.size)
        assertEquals(listOf(true), view.last("setSubmitEnabled"))
    }

    /** The product screen saves an edited product only once it differs, and never with the custom VAT emptied (-1). */
    @Test
    fun editedProductIsSavedOnlyWhenChanged() {
        val chair = runBlocking { repository.createReplenishment("", "Office chair", BigDecimal(2), "pcs", 750.0, 20) }
        val koin = GlobalContext.get()
        val presenter = ProductPresenter(ProductFragmentArgs((chair as Result.Success<*>).data as Invoice.Product, isEdit = true),
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        val view = HomeStandIn.Recorder(ProductView::class.java)
        PaymentsStandIn.attach(presenter, view.view)
        HomeStandIn.awaitOnMain { view.last("setSaveEnabled") == listOf(false) }
        presenter.setPrice(800.0)
        HomeStandIn.awaitOnMain { view.last("setSaveEnabled") == listOf(true) }
        presenter.setVat(-1)
        HomeStandIn.awaitOnMain { view.last("setSaveEnabled") == listOf(false) }
    }

    /** A partner's screen lists, under the partner's name, only the invoices made out to that partner. */
    @Test
    fun partnerScreenListsOnlyItsInvoices() {
        val northwind = createInvoice("7")
        val harbor = runBlocking {
            repository.createPayment("8", Date(), "", false, "", "LLC Harbor", "7709876543", "770901001", listOf(northwind.products.first().id))
        }
        assertTrue(harbor.toString(), harbor is Result.Success<*>)
        val view = HomeStandIn.Recorder(PartnersInvoicesListView::class.java)
        val presenter = GlobalContext.get().get<PartnersInvoicesListPresenter> { parametersOf(BankSearchRequest(northwind.partner.id, "LLC Northwind")) }
        PaymentsStandIn.attach(presenter, view.view)
        HomeStandIn.awaitOnMain { view.last("showInvoices") != null }
        val rows = view.last("showInvoices")!![0] as List<*>
        assertEquals("LLC Northwind", rows.first())
        assertEquals(listOf("7"), rows.filterIsInstance<Invoice>().map { it.number })
    }

    /** The creation screen saves the draft its steps filled in (payer, products); the invoice is then listed. */
    @Test
    fun invoiceIsCreatedFromTheDraft() {
        val product = runBlocking { repository.createReplenishment("", "Desk", BigDecimal(1), "pcs", 9000.0, null) }
        GlobalContext.get().get<InvoiceStateProvider>()().value = CreateInvoiceObject(
            number = "5", partnerName = "LLC Northwind", partnerInn = "7701234567", partnerKpp = "770101001",
            withSign = false, products = mutableListOf((product as Result.Success<*>).data as Invoice.Product),
        )
        GlobalContext.get().get<CreateInvoicePresenter> { parametersOf(CreateInvoiceFragmentArgs()) }.createInvoice()
        // Once saved, the draft is cleared for the next invoice.
        HomeStandIn.awaitOnMain {
            BackendStub.store().invoices.values.any { it["number"] == "5" } &&
                GlobalContext.get().get<InvoiceStateProvider>()().value.number == null
        }
        assertEquals(listOf("5"), shown(openList()))
    }

    /** The payer's INN is checked as it is typed: a new payer is marked unknown, a malformed INN (the bank's validation error) resets the check. */
    @Test
    fun payerInnIsChecked() {
        fun check(inn: String): HomeStandIn.Recorder<InvoiceCreationView> {
            GlobalContext.get().get<InvoiceStateProvider>()().value = CreateInvoiceObject(number = "6", partnerName = "LLC Northwind", partnerInn = inn)
            val presenter = GlobalContext.get().get<CreateInvoicePresenter> { parametersOf(CreateInvoiceFragmentArgs()) }
            val view = HomeStandIn.Recorder(InvoiceCreationView::class.java)
            // The presenter applies the typed payer and asks the bank of a 10- or 12-character INN.
            PaymentsStandIn.attach(presenter, view.view)
            val checking = listOf(CounterPartyCheckingView.CheckingState.CHECKING, false)
            HomeStandIn.awaitOnMain {
                val states = view.calls.filter { it.first == "showCounterPartyChecking" }.map { it.second }
                checking in states && states.last() != checking
            }
            return view
        }
        val unknown = check("7701234567")
        assertEquals(listOf(CounterPartyCheckingView.CheckingState.RESULT_UNKNOWN, false), unknown.last("showCounterPartyChecking"))

        val malformed = check("770123456X")
        assertEquals(listOf(CounterPartyCheckingView.CheckingState.DEFAULT, false), malformed.last("showCounterPartyChecking"))
        assertTrue(malformed.last("showDialog").toString(), "Invalid INN" in malformed.last("showDialog").orEmpty())
    }
    /** A payer picked from the search results goes into the invoice with its INN and KPP. */
    @Test
    fun pickedPayerKeepsItsInnAndKpp() {
        createInvoice("9")
        val koin = GlobalContext.get()
        val presenter = SearchPayerPresenter(SearchPayerFragmentArgs(), koin.get(), koin.get())
        val view = HomeStandIn.Recorder(SearchPayerView::class.java)
        PaymentsStandIn.attach(presenter, view.view)
        presenter.onSearch("Northwind")
        HomeStandIn.awaitOnMain { view.last("showItems") != null }
        presenter.onSelectItem("LLC Northwind")
        val draft = { koin.get<InvoiceStateProvider>()().value }
        HomeStandIn.awaitOnMain { draft().partnerName == "LLC Northwind" }
        assertEquals("7701234567" to "770101001", draft().partnerInn to draft().partnerKpp)
    }

    /** A photo of the signature on paper: the paper turns transparent and the image is cut to the ink. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signaturePhotoLosesItsPaper() {
        val presenter = GlobalContext.get().get<SignatureAdditionPresenter> {
            parametersOf(SignatureAdditionFragmentArgs(SignatureAdditionFragment.AdditionType.SIGNATURE))
        }
        val photo = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(235, 235, 225))
            // The stroke: dark ink, and a lighter rim below it that goes with the paper.
            for (x in 10 until 50) setPixel(x, 14, Color.rgb(20, 20, 60))
            for (x in 10 until 50) setPixel(x, 15, Color.rgb(90, 90, 90))
        }
        val cleaned = presenter.removeBackgroundCoroutine(photo).getOrThrow()
        assertEquals(40 to 1, cleaned.width to cleaned.height)
        assertEquals(Color.rgb(20, 20, 60), cleaned.getPixel(0, 0))
    }
}
