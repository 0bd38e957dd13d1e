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
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HandleExtras
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub

/**
 * Creating an invoice from the program's start: signed in, the client taps the "create an
 * invoice" push (TargetPage.INVOICE_CREATION), which opens the invoice list; its create action
 * opens the form; its sign button adds the client's signature (a photo, its background taken
 * off, sent to the bank), and the form's create button saves the invoice with it at the stand-in;
 * the saved invoice's PDF opens in the viewer and is shared; the payer's row opens its invoices.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class InvoicingJourneyTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { BackendStub.start(0) }
        @AfterClass @JvmStatic fun backendOff() { BackendStub.stop() }
    }

    @After
    fun tearDown() = AppStart.close()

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
        AppStart.until { save.isEnabled }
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
        AppStart.until { addition.presenter.signatureBitmap != null }
        AppStart.screen(activity).findViewById<View>(R.id.toggleView).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        assertTrue(BackendStub.store().invoiceSignatures.values.any { "signature" in it })

        val create = AppStart.screen(activity).findViewById<View>(2131362086)
        AppStart.until { create.isEnabled }
        assertTrue("create button enabled", create.isEnabled)
        create.performClick()

        AppStart.until { BackendStub.store().invoices.isNotEmpty() }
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
        val started = org.robolectric.Shadows.shadowOf(activity)
        AppStart.until { share.performClick(); started.peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, started.nextStartedActivity.action)
        Screens.save(activity, "invoice-viewer")

        // The list again (from the push), where a tap on the invoice's payer opens that partner's
        // invoices.
        openInvoicesFromPush(activity)
        AppStart.until { AppStart.all(AppStart.screen(activity)).any { it is TextView && it.text == "LLC Northwind" } }
        AppStart.all(AppStart.screen(activity)).first { it is TextView && it.text == "LLC Northwind" }.performClick()
        assertTrue(AppStart.waitFor(activity, R.id.partnersInvoicesListFragment))
        AppStart.until { "42" in Screens.texts(activity) }
        assertTrue(Screens.texts(activity).toString(), "LLC Northwind" in Screens.texts(activity))
        Screens.save(activity, "invoice-partner")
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
