package com.qualeto.android.invoicing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose
import app.invoicing.InvoiceStateProvider
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HandleExtras
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import app.crypto.result.Result
import app.payment.api.PaymentRepository
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheet
import java.math.BigDecimal
import java.util.Date
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import standin.backend.BackendStub

/**
 * Creating an invoice from the program's start: signed in, the client taps the "create an
 * invoice" push (TargetPage.INVOICE_CREATION), which opens the invoice list; its create action
 * opens the form; its sign button adds the client's signature (a photo, its background taken
 * off, sent to the bank), and the form's create button saves the invoice with it at the stand-in;
 * the saved invoice's PDF opens in the viewer and is shared; the payer's row opens its invoices.
 * The other journeys: the list itself; an invoice edited, and one deleted and restored, from its
 * viewer's action sheet; a saved product changed from the form's products list.
 */
class InvoicingJourneyTest : AppJourney() {
    /** Each journey starts with no invoices, products or signatures at the stand-in. */
    @Before
    fun clean() {
        val store = BackendStub.store()
        synchronized(store) {
            store.invoices.clear()
            store.invoiceProducts.clear()
            store.invoiceSignatures.clear()
        }
    }

    @Test
    fun invoiceIsCreatedFromThePush() {
        val activity = AppStart.signIn()
        openInvoicesFromPush(activity)

        AppStart.screen(activity).findViewById<View>(2131362014).let { button ->
            // The list's create button.
            button.performClick()
        }
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        Screens.save(activity, "invoice-form")

        // The payer step writes the draft the form shows; here the draft gets a payer as it leaves it.
        runBlocking {
            GlobalContext.get().get<InvoiceStateProvider>()().emit(CreateInvoiceObject(
                number = "42", partnerName = "LLC Northwind", partnerInn = "7701234567", partnerKpp = "770101001",
            ))
        }
        // The form's add-product button opens the saved products; their add button the product
        // screen, whose product is saved at the stand-in and joins the draft.
        AppStart.screen(activity).findViewById<View>(2131362773).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.productListFragment))
        AppStart.screen(activity).findViewById<View>(R.id.secondaryButton).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.productFragment))
        val productForm = AppStart.screen(activity)
        productForm.findViewById<EditText>(R.id.nameInput).setText("Office chair")
        productForm.findViewById<EditText>(R.id.quantityInput).setText("2")
        productForm.findViewById<EditText>(R.id.unitInput).setText("pcs")
        productForm.findViewById<AmountInputEditTextWithPurpose>(R.id.priceInput).getEditText().setText("750")
        productForm.findViewById<View>(R.id.vat22Btn).performClick()
        val save = productForm.findViewById<View>(R.id.saveButton)
        until { save.isEnabled }
        Screens.save(activity, "invoice-product")
        save.performClick()
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        val product = BackendStub.store().invoiceProducts.values.single()
        assertEquals(listOf("Office chair", "pcs", 750.0, 22), listOf(product["name"], product["unit"], product["price"], product["vat"]))
        // The form's sign button: the client adds its signature, a photo whose background the
        // screen takes off (handed over as the image picker would), then sends it.
        AppStart.screen(activity).findViewById<View>(2131362777).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.signatureAdditionFragment))
        val addition = (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SignatureAdditionFragment
        val photo = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 10 until 50) setPixel(x, 15, Color.BLACK)
        }
        addition.onImagePicked(photo)
        until { addition.presenter.signatureBitmap != null }
        AppStart.screen(activity).findViewById<View>(R.id.toggleView).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        assertTrue(BackendStub.store().invoiceSignatures.values.any { "signature" in it })

        val create = AppStart.screen(activity).findViewById<View>(2131362086)
        until { create.isEnabled }
        assertTrue("create button enabled", create.isEnabled)
        create.performClick()

        until { BackendStub.store().invoices.isNotEmpty() }
        val saved = BackendStub.store().invoices.values.single()
        assertEquals("42", saved["number"])
        assertEquals("LLC Northwind", (saved["partner"] as Map<*, *>)["name"])
        assertEquals(true, saved["with_sign"])

        // The saved invoice opens in the viewer: its file (the stand-in's invoice PDF) is fetched and
        // cached under the name the stand-in gave it, then its pages are laid out (showPages). Under
        // Robolectric the page step cannot open the file (the host JDK's FileDescriptor lacks
        // Android's owner id), so the route is followed up to that step.
        val pagesReached = try {
            assertTrue(AppStart.waitFor(activity, R.id.invoiceFileViewerFragment))
            Screens.idle(10000)
            false
        } catch (e: NoSuchMethodError) {
            e.stackTrace.any { it.methodName == "showPages" }
        }
        assertTrue(pagesReached)
        val invoiceFile = BackendStub.store().files[saved["invoice_file"].toString()]!!
        assertTrue(java.io.File(activity.cacheDir, invoiceFile.name).readBytes().contentEquals(invoiceFile.bytes))
        // Once the file is there the share button hands it to another app.
        val share = AppStart.screen(activity).findViewById<View>(2131363097)
        var chooser: Intent? = null
        until { share.performClick(); chooser = AppStart.nextStarted(activity); chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        Screens.save(activity, "invoice-viewer")

        // The list again (from the push), where a tap on the invoice's payer opens that partner's
        // invoices.
        openInvoicesFromPush(activity)
        until { AppStart.all(AppStart.screen(activity)).any { it is TextView && it.text == "LLC Northwind" } }
        AppStart.all(AppStart.screen(activity)).first { it is TextView && it.text == "LLC Northwind" }.performClick()
        assertTrue(AppStart.waitFor(activity, R.id.partnersInvoicesListFragment))
        until { "42" in Screens.texts(activity) }
        assertTrue(Screens.texts(activity).toString(), "LLC Northwind" in Screens.texts(activity))
        Screens.save(activity, "invoice-partner")
    }

    /** The invoice list (from its push) shows the client's invoices, newest first, with their payers. */
    @Test
    fun invoicesAreListed() {
        val activity = AppStart.signIn()
        issue("17", "LLC Northwind", "7701234567")
        issue("18", "LLC Harbor", "7709876543")
        openInvoicesFromPush(activity)
        until { Screens.texts(activity).containsAll(listOf("17", "LLC Northwind", "18", "LLC Harbor")) }
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.indexOf("18") < texts.indexOf("17"))
        Screens.save(activity, "invoices-from-push")
    }

    /**
     * An invoice is edited from its viewer (the payer's invoices, the invoice, the action sheet's
     * edit): the form opens in edit mode and saves the changed note to the same invoice.
     */
    @Test
    fun invoiceIsEdited() {
        val activity = AppStart.signIn()
        val id = issue("21", "LLC Northwind", "7701234567")
        openViewer(activity, "LLC Northwind", "21")
        actionSheet(activity).requireView().findViewById<View>(R.id.button2).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        until { Screens.texts(activity).contains("LLC Northwind") }
        val form = AppStart.screen(activity)
        val save = form.findViewById<View>(2131362086)
        // The note field (descriptionInput).
        form.findViewById<EditText>(2131362576).setText("Due by the 25th")
        until { GlobalContext.get().get<InvoiceStateProvider>()().value.comment == "Due by the 25th" && save.isEnabled }
        Screens.save(activity, "invoice-edit")
        save.performClick()
        until { BackendStub.store().invoices[id]?.get("comment") == "Due by the 25th" }
        assertEquals(listOf("21"), BackendStub.store().invoices.values.map { it["number"] })
    }

    /**
     * An invoice deleted from its viewer's action sheet leaves the payer's invoices; the sheet's
     * offer to restore brings it back at the stand-in and opens it again.
     */
    @Test
    fun invoiceIsDeletedAndRestored() {
        val activity = AppStart.signIn()
        issue("31", "LLC Northwind", "7701234567")
        val id = issue("32", "LLC Northwind", "7701234567")
        openViewer(activity, "LLC Northwind", "32")
        actionSheet(activity).requireView().findViewById<View>(R.id.button1).performClick()
        until { BackendStub.store().invoices[id]?.get("deleted") == true }
        val restore = activity.getString(R.string.invoice_success_dialog_description)
        until { restore in Screens.texts(activity) }
        Screens.save(activity, "invoice-deleted")
        // The offer's action text (its glitch view's main text; the mirrors show the same words).
        AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.GlitchTextView>()
            .first { it.getTextView()?.text == restore }.getTextView()!!.performClick()
        until { BackendStub.store().invoices[id]?.containsKey("deleted") == false }
        // The restored invoice opens in the viewer again.
        assertTrue(reachViewer(activity))
    }

    /**
     * A saved product is changed from the form's products list: the product screen saves it in
     * place at the stand-in, and the form gets it.
     */
    @Test
    fun productIsEdited() {
        val activity = AppStart.signIn()
        val chair = product("Office chair", 750.0)
        openInvoicesFromPush(activity)
        AppStart.screen(activity).findViewById<View>(2131362776).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        AppStart.screen(activity).findViewById<View>(2131362773).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.productListFragment))
        until { "Office chair" in Screens.texts(activity) }
        Screens.save(activity, "invoice-products")
        row(activity, "Office chair").performClick()
        assertTrue(AppStart.waitFor(activity, R.id.productFragment))
        val productForm = AppStart.screen(activity)
        until { productForm.findViewById<EditText>(R.id.nameInput).text.toString() == "Office chair" }
        productForm.findViewById<EditText>(R.id.quantityInput).setText("3")
        // The product screen's presenter (ProductFragment is internal to the app's module).
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val presenter = screen.javaClass.getMethod("getPresenter").invoke(screen) as ProductPresenter
        val save = productForm.findViewById<View>(R.id.saveButton)
        until { presenter.productForm?.quantity?.toInt() == 3 && save.isEnabled }
        Screens.save(activity, "invoice-product-edit")
        save.performClick()
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        val saved = BackendStub.store().invoiceProducts.values.single()
        assertEquals(listOf(chair, "Office chair", 3, 750.0), listOf(saved["id"], saved["name"], (saved["quantity"] as BigDecimal).toInt(), saved["price"]))
        // The changed product joins the invoice's draft (the form's rows hold no views in this version).
        until { GlobalContext.get().get<InvoiceStateProvider>()().value.products.any { it.id == chair && it.quantity.toInt() == 3 } }
        Screens.save(activity, "invoice-product-saved")
    }

    /** A product saved at the stand-in through the app's invoicing repository (as the product screen saves it). */
    private fun product(name: String, price: Double): String = runBlocking {
        val result = GlobalContext.get().get<PaymentRepository>().createReplenishment("", name, BigDecimal(2), "pcs", price, 20)
        ((result as Result.Success<*>).data as Invoice.Product).id
    }

    /** An invoice for [payer] with one product, issued through the app's invoicing repository (as the form saves it). */
    private fun issue(number: String, payer: String, inn: String): String = runBlocking {
        val created = GlobalContext.get().get<PaymentRepository>()
            .createPayment(number, Date(), null, false, "", payer, inn, null, listOf(product("Office chair", 750.0)))
        assertTrue(created.toString(), created is Result.Success<*>)
        ((created as Result.Success<*>).data as Invoice).id
    }

    /** The row of a list that shows [text]. */
    private fun row(activity: android.app.Activity, text: String): View {
        var view: View = AppStart.all(AppStart.screen(activity)).first { it is TextView && it.text == text }
        while ((view.parent as View) !is RecyclerView) view = view.parent as View
        return view
    }

    /**
     * The invoice [number] of [payer] in the viewer, as a client reaches it: the invoice list from
     * its push, the payer's invoices, the invoice. The viewer's page step cannot open the file under
     * Robolectric (see invoiceIsCreatedFromThePush); the screen is used up to that step.
     */
    private fun openViewer(activity: android.app.Activity, payer: String, number: String) {
        openInvoicesFromPush(activity)
        until { AppStart.all(AppStart.screen(activity)).any { it is TextView && it.text == payer } }
        AppStart.all(AppStart.screen(activity)).first { it is TextView && it.text == payer }.performClick()
        assertTrue(AppStart.waitFor(activity, R.id.partnersInvoicesListFragment))
        until { number in Screens.texts(activity) }
        row(activity, number).performClick()
        assertTrue(reachViewer(activity))
        // The file is there once the actions button is shown.
        val actions = AppStart.screen(activity).findViewById<View>(2131362078)
        until { actions.isShown }
        actions.performClick()
    }

    /** Whether the viewer opened and went on up to its page step (which fails under Robolectric). */
    /**
     * AppStart.until, past the viewer's page count: PdfRenderer takes the descriptor's raw fd through
     * Android's libcore, which the JVM host lacks, so it fails once the file is shown, whenever that is.
     */
    private fun until(condition: () -> Boolean) {
        while (true) try { return AppStart.until(condition) } catch (e: NoSuchMethodError) {
            if (e.stackTrace.none { it.methodName == "showPages" }) throw e
        }
    }

    private fun reachViewer(activity: android.app.Activity): Boolean = try {
        AppStart.waitFor(activity, R.id.invoiceFileViewerFragment).also { Screens.idle(5000) }
    } catch (e: NoSuchMethodError) {
        e.stackTrace.any { it.methodName == "showPages" }
    }

    /** The invoice's action sheet the viewer's actions button opened. */
    private fun actionSheet(activity: android.app.Activity): ActionBottomSheet {
        val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment
        lateinit var sheet: ActionBottomSheet
        until { (host.childFragmentManager.findFragmentByTag("ActionBottomSheet") as? ActionBottomSheet)?.view?.let { sheet = host.childFragmentManager.findFragmentByTag("ActionBottomSheet") as ActionBottomSheet; true } ?: false }
        return sheet
    }

    /**
     * A tapped push with the app open: its extras join the main presenter's intent and are
     * handled when the home tab asks for them; the invoice list opens.
     */
    private fun openInvoicesFromPush(activity: android.app.Activity) {
        android.app.Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, Intent().putExtra("target_page", "INVOICE_CREATION"))
        EventBus.post(HandleExtras())
        assertTrue(AppStart.waitFor(activity, R.id.invoices_main))
    }
}
