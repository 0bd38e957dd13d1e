package com.qualeto.android.invoicing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose
import app.invoicing.InvoiceStateProvider
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheet
import java.math.BigDecimal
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
 * opens the form, whose payer field opens the payer search (the payer typed and picked); two
 * products are added through the product screen; the form's sign button adds the client's signature (a photo, its background taken
 * off, sent to the bank), and the form's create button saves the invoice with it at the stand-in;
 * the saved invoice's PDF opens in the viewer and is shared; the payer's row opens its invoices.
 * The other journeys: the list itself; an invoice edited, and one deleted and restored, from its
 * viewer's action sheet; a product of the invoice changed from the form (held once).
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
        // The payer was invoiced before (that invoice since deleted), so the bank's payer search knows it.
        pastInvoice("7", "LLC Northwind", "7701234567", "770101001")
        openInvoicesFromPush(activity)

        AppStart.screen(activity).findViewById<View>(2131362014).let { button ->
            // The list's create button.
            tap(button)
        }
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        Screens.save(activity, "invoice-form")

        // The payer field opens the payer search: the client types part of the name, searches
        // and picks the payer, then goes back to the form; the form shows the payer's name.
        val payerField = AppStart.screen(activity).findViewById<View>(R.id.id_7f0a032f)
        tap(payerField)
        assertTrue(AppStart.waitFor(activity, R.id.searchPayerFragment))
        val search = AppStart.screen(activity)
        // The empty search field says what it looks for (its own hint: getHint answers its layout's, which has none).
        val field = search.findViewById<com.qualeto.core.ui.widget.HiceToolbar>(R.id.id_7f0a08f1).editSearch!!
        assertEquals("Find a payer", TextView::class.java.getDeclaredField("mHint").apply { isAccessible = true }.get(field).toString())
        // Under it, before anything is looked up, a line says what to type.
        until { "Type the payer's name or INN" in Screens.texts(activity) }
        Screens.save(activity, "invoice-payer-search-empty")
        Screens.type(field, "north")
        // The search's next button (the secondary button or the bar's second button, whichever shows).
        lateinit var next: View
        until {
            listOf(search.findViewById<View>(R.id.id_7f0a010e), search.findViewById<View>(R.id.id_7f0a0170).findViewById<View>(R.id.btn_second))
                .firstOrNull { it.isShown && it.isEnabled }?.also { next = it } != null
        }
        tap(next)
        val found = search.findViewById<RecyclerView>(R.id.id_7f0a0684)
        until { found.adapter?.itemCount == 1 && found.findViewHolderForAdapterPosition(0) != null }
        Screens.save(activity, "invoice-payer-search")
        tap(Screens.row(found, 0))
        until { GlobalContext.get().get<InvoiceStateProvider>()().value.partnerName == "LLC Northwind" }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        until { "LLC Northwind" in Screens.texts(activity) }
        // The number, the payer's INN and KPP typed into the form.
        val form = AppStart.screen(activity)
        // Each field typed once the draft holds the one before, as a user sees the form take it (a redraw still
        // pending from the payer's pick can clear a value typed that instant).
        val draft = { GlobalContext.get().get<InvoiceStateProvider>()().value }
        Screens.typeHeld(form.findViewById<EditText>(2131362605), "42") { draft().number == "42" }
        Screens.typeHeld(form.findViewById<EditText>(2131362596), "7701234567") { draft().partnerInn == "7701234567" }
        Screens.typeHeld(form.findViewById<EditText>(2131362599), "770101001") { draft().partnerKpp == "770101001" }

        // The form's add-product button opens the saved products; their add button the product
        // screen, whose product is saved at the stand-in and joins the draft; two products.
        addProduct(activity, 2131362773, "Office chair", "2", 750)
        addProduct(activity, 2131361974, "Desk lamp", "1", 1200)
        val products = BackendStub.store().invoiceProducts.values
        assertEquals(setOf(listOf("Office chair", "pcs", 750.0, 22), listOf("Desk lamp", "pcs", 1200.0, 22)),
            products.map { listOf(it["name"], it["unit"], it["price"], it["vat"]) }.toSet())
        // The form's rows show each product's name, then its quantity and sum.
        val rows = AppStart.screen(activity).findViewById<RecyclerView>(2131363542)
        val shown = (0..1).map { i -> AppStart.all(Screens.row(rows, i)).filterIsInstance<TextView>().joinToString(" ") { it.text }.filterNot { it.isWhitespace() || it == '\u00a0' || it == '\u202f' } }
        assertTrue(shown.toString(), shown[0].startsWith("Officechair2pcs,1500") && shown[1].startsWith("Desklamp1pcs,1200"))
        // Their VAT to the kopeck: 1500 × 22 / 122 = 270,49 and 1200 × 22 / 122 = 216,39.
        assertTrue(shown.toString(), shown[0].contains("VAT22%270,49") && shown[1].contains("VAT22%216,39"))
        Screens.save(activity, "invoice-form-products")
        // The form's sign button: the client adds its signature, a photo whose background the
        // screen takes off (handed over as the image picker would), then sends it.
        tap(AppStart.screen(activity).findViewById<View>(2131362777))
        assertTrue(AppStart.waitFor(activity, R.id.signatureAdditionFragment))
        val addition = (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SignatureAdditionFragment
        val photo = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 10 until 50) setPixel(x, 15, Color.BLACK)
        }
        addition.onImagePicked(photo)
        // The screen shows the cleaned image on its toggle, the progress gone.
        val toggle = AppStart.screen(activity).findViewById<TextView>(R.id.toggleView)
        val progress = AppStart.screen(activity).findViewById<View>(R.id.progressBar)
        until { toggle.compoundDrawables[1] is android.graphics.drawable.BitmapDrawable && !progress.isShown }
        tap(toggle)
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        assertTrue(BackendStub.store().invoiceSignatures.values.any { "signature" in it })

        val create = AppStart.screen(activity).findViewById<View>(2131362086)
        until { create.isEnabled }
        assertTrue("create button enabled", create.isEnabled)
        tap(create)

        until { BackendStub.store().invoices.values.any { it["number"] == "42" } }
        val saved = BackendStub.store().invoices.values.single { it["number"] == "42" }
        assertEquals("42", saved["number"])
        assertEquals("LLC Northwind", (saved["partner"] as Map<*, *>)["name"])
        assertEquals("7701234567", (saved["partner"] as Map<*, *>)["inn"])
        assertEquals(listOf("Office chair", "Desk lamp"), (saved["products"] as List<*>).map { (it as Map<*, *>)["name"] })
        assertEquals(true, saved["with_sign"])

        // The saved invoice opens in the viewer: its file (the stand-in's invoice PDF) is fetched and
        // cached under the name the stand-in gave it, then its pages are laid out (showPages). Under
        // Robolectric the page step cannot open the file (the host JDK's FileDescriptor lacks
        // Android's owner id), so the route is followed up to that step.
        assertTrue(reachViewer(activity))
        val invoiceFile = BackendStub.store().files[saved["invoice_file"].toString()]!!
        assertTrue(java.io.File(activity.cacheDir, invoiceFile.name).readBytes().contentEquals(invoiceFile.bytes))
        // Once the file is there the share button hands it to another app.
        val share = AppStart.screen(activity).findViewById<View>(2131363097)
        var chooser: Intent? = null
        until { if (share.isShown && share.isEnabled) tap(share); chooser = AppStart.nextStarted(activity); chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The viewer's toolbar names the invoice.
        val viewerToolbar = AppStart.screen(activity).findViewById<View>(R.id.id_7f0a08f1)
        assertTrue(AppStart.all(viewerToolbar).any { it is TextView && it.isShown && it.text.toString() == "Invoice No. 42" })
        Screens.save(activity, "invoice-viewer")

        // The list again (from the push), where a tap on the invoice's payer opens that partner's
        // invoices.
        openInvoicesFromPush(activity)
        until { AppStart.all(AppStart.screen(activity)).any { it is TextView && it.text == "LLC Northwind" } }
        tap(AppStart.all(AppStart.screen(activity)).first { it is TextView && it.text == "LLC Northwind" })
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
        // Each row's sum reads as money, as the form's total does.
        assertEquals("1500 ₽", row(activity, "17").findViewById<TextView>(R.id.amount_text).text.toString().replace('\u00a0', ' '))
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
        tap(actionSheet(activity).requireView().findViewById<View>(R.id.button2))
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        until { Screens.texts(activity).contains("LLC Northwind") }
        val form = AppStart.screen(activity)
        val save = form.findViewById<View>(2131362086)
        // The note field (descriptionInput).
        Screens.type(form.findViewById<EditText>(2131362576), "Due by the 25th")
        until { GlobalContext.get().get<InvoiceStateProvider>()().value.comment == "Due by the 25th" && save.isEnabled }
        // The form says it edits the invoice.
        assertTrue(Screens.texts(activity).toString(), "Edit invoice" in Screens.texts(activity) && "New invoice" !in Screens.texts(activity))
        // The Comment label floats above the typed comment once its short move is over (the picture is taken then).
        Screens.idle(500)
        Screens.save(activity, "invoice-edit")
        tap(save)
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
        tap(actionSheet(activity).requireView().findViewById<View>(R.id.button1))
        until { BackendStub.store().invoices[id]?.get("deleted") == true }
        val restore = activity.getString(R.string.invoice_success_dialog_description)
        until { restore in Screens.texts(activity) }
        // The offer says what happened: the invoice is deleted, and the action restores it.
        assertTrue(Screens.texts(activity).toString(), "The invoice is deleted" in Screens.texts(activity) && restore == "Restore")
        Screens.save(activity, "invoice-deleted")
        // The offer's action text (its glitch view's main text; the mirrors show the same words).
        tap(AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.GlitchTextView>()
            .first { it.getTextView()?.text == restore }.getTextView()!!)
        until { BackendStub.store().invoices[id]?.containsKey("deleted") == false }
        // The restored invoice opens in the viewer again.
        assertTrue(reachViewer(activity))
    }

    /**
     * A product of the invoice is changed from the form: its row opens the product screen in edit
     * mode, which saves it in place at the stand-in; the invoice holds it once, changed.
     */
    @Test
    fun productIsEdited() {
        val activity = AppStart.signIn()
        openInvoicesFromPush(activity)
        tap(AppStart.screen(activity).findViewById<View>(2131362776))
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        addProduct(activity, 2131362773, "Office chair", "2", 750)
        val chair = BackendStub.store().invoiceProducts.values.single()["id"]
        // The product's row in the form's list.
        val rows = AppStart.screen(activity).findViewById<RecyclerView>(2131363542)
        until { rows.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        Screens.save(activity, "invoice-products")
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(AppStart.waitFor(activity, R.id.productFragment))
        val productForm = AppStart.screen(activity)
        until { productForm.findViewById<EditText>(R.id.nameInput).text.toString() == "Office chair" }
        Screens.type(productForm.findViewById<EditText>(R.id.quantityInput), "5")
        val save = productForm.findViewById<View>(R.id.saveButton)
        until { save.isEnabled }
        Screens.save(activity, "invoice-product-edit")
        tap(save)
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        until { (BackendStub.store().invoiceProducts.values.single()["quantity"] as BigDecimal).toInt() == 5 }
        val saved = BackendStub.store().invoiceProducts.values.single()
        assertEquals(listOf(chair, "Office chair", 750.0), listOf(saved["id"], saved["name"], saved["price"]))
        // The invoice holds the product once, with its new quantity.
        until { GlobalContext.get().get<InvoiceStateProvider>()().value.products.any { it.quantity.toInt() == 5 } }
        assertEquals(listOf(chair to 5), GlobalContext.get().get<InvoiceStateProvider>()().value.products.map { it.id to it.quantity.toInt() })
        Screens.save(activity, "invoice-product-saved")
    }

    /**
     * From the form: its add-product button ([button]) opens the saved products, whose add button
     * opens the product screen; the product typed there is saved and the form comes back.
     */
    private fun addProduct(activity: android.app.Activity, button: Int, name: String, quantity: String, price: Int) {
        val add = AppStart.screen(activity).findViewById<View>(button)
        until { add.isShown && add.isEnabled }
        tap(add)
        assertTrue(AppStart.waitFor(activity, R.id.productListFragment))
        val newProduct = AppStart.screen(activity).findViewById<View>(R.id.secondaryButton)
        until { newProduct.isShown && newProduct.isEnabled }
        tap(newProduct)
        assertTrue(AppStart.waitFor(activity, R.id.productFragment))
        val productForm = AppStart.screen(activity)
        // A new product starts blank: the product saved before keeps none of its values in the draft.
        Screens.idle(500)
        assertEquals("", productForm.findViewById<EditText>(R.id.quantityInput).text.toString())
        Screens.type(productForm.findViewById<EditText>(R.id.nameInput), name)
        Screens.type(productForm.findViewById<EditText>(R.id.quantityInput), quantity)
        Screens.type(productForm.findViewById<EditText>(R.id.unitInput), "pcs")
        Screens.type(productForm.findViewById<AmountInputEditTextWithPurpose>(R.id.priceInput).getEditText(), price.toString())
        tap(productForm.findViewById<View>(R.id.vat22Btn))
        // The price field tells the picked rate, no longer "VAT not charged".
        val priceText = productForm.findViewById<AmountInputEditTextWithPurpose>(R.id.priceInput).getEditText().text.toString()
        assertTrue(priceText, "VAT 22" in priceText)
        // The picked rate looks picked: its outline and fill, as drawn in its state, differ from an unpicked rate's.
        fun look(b: MaterialButton) = listOf(b.strokeColor, b.backgroundTintList).map { it?.getColorForState(b.drawableState, 0) }
        val (picked, other) = listOf(R.id.vat22Btn, R.id.vat10Btn).map { productForm.findViewById<MaterialButton>(it) }
        assertTrue(look(picked).toString(), picked.isChecked && !other.isChecked && look(picked) != look(other))
        val save = productForm.findViewById<View>(R.id.saveButton)
        until { save.isEnabled }
        Screens.save(activity, "invoice-product")
        // The quantity and unit typed (drawn shortened while another field has the focus) start where their labels do.
        for ((field, input) in listOf(R.id.quantityInputLayout to R.id.quantityInput, R.id.unitInputLayout to R.id.unitInput)) {
            val starts = inkStarts(productForm.findViewById(field), productForm.findViewById(input))
            assertTrue(starts.toString(), Math.abs(starts.first - starts.second) <= 4)
        }
        tap(save)
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        until { GlobalContext.get().get<InvoiceStateProvider>()().value.products.any { it.name == name } }
    }

    /**
     * The first inked column of a drawn text field [layout]: over its label's rows (above the text of
     * [edit], where the label stands) and over its value's rows; a few pixels apart at most, from the
     * letters' own margins.
     */
    private fun inkStarts(layout: View, edit: TextView): Pair<Int, Int> {
        val picture = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        layout.draw(android.graphics.Canvas(picture))
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val at = top(edit) - top(layout)
        fun start(rows: IntRange) = (0 until picture.width).first { x -> rows.any { y ->
            picture.getPixel(x, y).let { Color.alpha(it) > 128 && Color.red(it) + Color.green(it) + Color.blue(it) < 3 * 160 } } }
        val text = at + edit.extendedPaddingTop
        return start(at until text) to start(text until at + edit.height - edit.extendedPaddingBottom)
    }

    /** An invoice the client issued to [payer] earlier and deleted since, as the stand-in keeps it. */
    private fun pastInvoice(number: String, payer: String, inn: String, kpp: String) {
        val store = BackendStub.store()
        synchronized(store) {
            val id = store.nextId()
            store.invoices[id] = linkedMapOf<String, Any?>(
                "id" to id, "client_id" to store.clientByPhone(standin.backend.Store.DEMO_PHONE)!!.id,
                "number" to number, "date" to "2026-11-02", "with_sign" to false,
                "partner" to linkedMapOf("id" to "partner-$inn", "name" to payer, "inn" to inn, "kpp" to kpp),
                "products" to listOf<Any>(), "deleted" to true,
            )
        }
    }

    /** An invoice the client issued to [payer] earlier, one product on it, as the stand-in keeps it. */
    private fun issue(number: String, payer: String, inn: String): String =
        standin.backend.InvoicingEndpoints.issued(BackendStub.store(), BackendStub.store().clientByPhone(standin.backend.Store.DEMO_PHONE),
            number, java.time.LocalDate.now().toString(), payer, inn, "Office chair", BigDecimal(2), 750.0)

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
        tap(AppStart.all(AppStart.screen(activity)).first { it is TextView && it.text == payer })
        assertTrue(AppStart.waitFor(activity, R.id.partnersInvoicesListFragment))
        until { number in Screens.texts(activity) }
        tap(row(activity, number))
        assertTrue(reachViewer(activity))
        // The file is there once the actions button is shown.
        val actions = AppStart.screen(activity).findViewById<View>(2131362078)
        until { actions.isShown }
        tap(actions)
    }

    /**
     * AppStart.until, past the viewer's page count: PdfRenderer takes the descriptor's raw fd through
     * Android's libcore, which the JVM host lacks, so it fails once the file is shown, whenever that is.
     */
    private fun until(condition: () -> Boolean) {
        while (true) try { return AppStart.until(condition) } catch (e: NoSuchMethodError) {
            if (e.stackTrace.none { it.methodName == "showPages" }) throw e
            pagesShown = true
        }
    }

    /** Screens.tap, past the viewer's page step (see [until]) should it fail while the tap lets the app run. */
    private fun tap(view: View) {
        try { Screens.tap(view) } catch (e: NoSuchMethodError) {
            if (e.stackTrace.none { it.methodName == "showPages" }) throw e
            pagesShown = true
        }
    }

    /** Whether the page step was reached (during this wait or an earlier one) since the last viewer. */
    private var pagesShown = false

    /** Whether the viewer opened and went on up to its page step (which fails under Robolectric). */
    private fun reachViewer(activity: android.app.Activity): Boolean {
        until { pagesShown }
        return AppStart.waitFor(activity, R.id.invoiceFileViewerFragment).also { pagesShown = false }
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
     * handled on the home's next full refresh. At the home the client pulls it; elsewhere the
     * system back leads to the home, whose refresh runs again as it shows. The invoice list opens.
     */
    private fun openInvoicesFromPush(activity: android.app.Activity) {
        AppStart.newIntent(Intent(activity, com.qualeto.android.ui.activity.main.MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .putExtra("target_page", "INVOICE_CREATION"))
        val nav = AppStart.nav(activity)
        if (nav.currentDestination?.id == R.id.id_7f0a069a) {
            Screens.pull(activity, AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.refresh.RefreshHeaderView>().first().parent as View)
        } else {
            while (nav.currentDestination?.id != R.id.id_7f0a069a) {
                val from = nav.currentDestination?.id
                (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                until { nav.currentDestination?.id != from }
            }
        }
        assertTrue(AppStart.waitFor(activity, R.id.invoices_main))
    }
}
