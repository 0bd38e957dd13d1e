package com.qualeto.android.cards

import androidx.core.widget.doAfterTextChanged
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.android.feature.home.fragment.accounts.AccountFragment
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.widget.GlitchTextView
import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStub
import standin.backend.Store

/**
 * The card jobs from the program's start: the demo client signs in, opens the card screen from the
 * home tab's card account (its action button, ScreenFactory.getCardsScreen), removes the watch
 * holding its VISA card's token in the pay settings (the settings item), sees the card number
 * on the secure details screen, orders a plastic card (city and address pickers, a wrong SMS code
 * refused, then the right one) and tracks its delivery at once, blocks
 * the card with the SMS code the stand-in sent and is back on the card screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class CardsJourneyTest {
    // Each job starts from the seeded card (a fresh stand-in), whatever the order of the tests.
    @Before
    fun backend() { BackendStub.start(0) }

    @After
    fun tearDown() {
        AppStart.close()
        BackendStub.stop()
    }

    private val card get() = BackendStub.store().let { it.cardOf(it.clientByPhone(Store.DEMO_PHONE).id) }

    @Test
    fun cardDetailsThenBlockTheCard() {
        // The home tab's card account page: its action button opens the card graph above the tabs.
        synchronized(BackendStub.store()) {
            BackendStub.store().plasticPrice = java.math.BigDecimal("500.00")
            // The client's card is a VISA one: its settings item opens the pay settings.
            BackendStub.store().cardDesigns.add(linkedMapOf("name" to "sky", "front" to "/_stub/card/5DADE2/sky-front.png",
                "back" to "/_stub/card/5DADE2/sky-back.png", "pay_system" to "visa",
                "requisites_color" to "#FFFFFF", "requisites_position" to "bottom"))
            card.design = "sky"
        }
        val activity = openCard()
        Screens.save(activity, "cards-management")

        // Pay settings (the VISA card's settings item): the watch that holds the card's token,
        // removed with the sheet's action.
        val settings = AppStart.screen(activity).findViewById<View>(R.id.id_7f0a05f5)
        AppStart.until { settings.isShown && settings.isEnabled }
        Screens.tap(settings)
        waitFor(activity, R.id.paySettingsFragment)
        AppStart.until { "Mir Pay" in Screens.texts(activity) }
        Screens.save(activity, "cards-pay-settings")
        Screens.tap(AppStart.all(activity.window.decorView).first { it.id == R.id.walletIcon })
        AppStart.until { AppStart.all(activity.window.decorView).any { it.id == R.id.actionView } }
        Screens.tap((AppStart.all(activity.window.decorView).first { it.id == R.id.actionView } as GlitchTextView).getTextView()!!)
        AppStart.until { card.walletDevices.isEmpty() && "Mir Pay" !in Screens.texts(activity) }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(activity, R.id.cardManagementFragment)

        // Details: number and CVV on a window that screenshots cannot capture.
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a05e9))
        waitFor(activity, R.id.cardDataFragment)
        AppStart.until { "2200 7000 0000 1234" in Screens.texts(activity) }
        // Its button to show the details says so.
        assertTrue(activity.getString(R.string.card_show_details_button_show) in Screens.texts(activity))
        // No empty text field stands under the toolbar.
        assertTrue(AppStart.all(AppStart.screen(activity)).none { it is EditText && it.isShown && it.text.isEmpty() })
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        Screens.save(activity, "cards-details")
        activity.onBackPressedDispatcher.onBackPressed()

        // Order a plastic card: the action item opens the order form; the city and address
        // pickers search the stand-in's delivery cities and streets and fill the form.
        waitFor(activity, R.id.cardManagementFragment)
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a00ca))
        waitFor(activity, R.id.cardIssueFragment)
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a02e6))
        waitFor(activity, R.id.citySelectionFragment)
        pick(activity, "Mos", "Moscow")
        waitFor(activity, R.id.cardIssueFragment)
        AppStart.until { "Moscow" in Screens.texts(activity) }
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a02e4))
        waitFor(activity, R.id.addressSelectionFragment)
        pick(activity, "Tverskaya 7", "Tverskaya street, 7")
        waitFor(activity, R.id.cardIssueFragment)
        AppStart.until { Screens.texts(activity).any { "Tverskaya street" in it } }
        Screens.save(activity, "cards-issue-order")
        // The form's end, scrolled to: its own button lies above the bar's, not under it.
        val own = AppStart.screen(activity).findViewById<View>(R.id.id_7f0a011f).also { Screens.reach(it) }
        val ownArea = android.graphics.Rect().also { own.getGlobalVisibleRect(it) }
        val barArea = android.graphics.Rect().also { AppStart.screen(activity).findViewById<View>(R.id.id_7f0a0170).getGlobalVisibleRect(it) }
        assertTrue("$ownArea $barArea", !android.graphics.Rect.intersects(ownArea, barArea))
        Screens.save(activity, "cards-issue-order-end")
        // Submit, confirm in the dialog, and the SMS code places the order: its delivery status.
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a0170).findViewById<View>(R.id.btn_second))
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog }
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitFor(activity, R.id.cardIssueConfirmationFragment)
        // A wrong code first: the bank refuses it, the screen stays with its field cleared.
        val client = BackendStub.store().clientByPhone(Store.DEMO_PHONE).id
        AppStart.typeCode(AppStart.screen(activity), AppStart.wrongCode(BackendStub.store().lastCode(Store.DEMO_PHONE)!!))
        AppStart.until { synchronized(BackendStub.store()) { BackendStub.store().cardCodes[client]?.wrongAttempts == 1 } }
        AppStart.until { AppStart.codeCleared(AppStart.screen(activity)) }
        assertEquals(R.id.cardIssueConfirmationFragment, AppStart.nav(activity).currentDestination?.id)
        assertTrue(card.plasticStatus != "ordered")
        assertEquals(emptyList<Throwable>(), AppStart.failures)
        enterCode(activity)
        waitFor(activity, R.id.cardIssueStatusFragment)
        assertEquals("ordered", card.plasticStatus)
        assertTrue(activity.getString(R.string.card_issue_status_title) in Screens.texts(activity))
        Screens.save(activity, "cards-issue-status")
        activity.onBackPressedDispatcher.onBackPressed()

        // Tracked in the same session: the card screen shows the account charged for the plastic,
        // and its action item now opens the delivery status of the order.
        waitFor(activity, R.id.cardManagementFragment)
        AppStart.until { "24 500,00 ₽" in Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') } }
        val action = AppStart.screen(activity).findViewById<View>(R.id.id_7f0a00ca)
        Screens.tap(action)
        waitFor(activity, R.id.cardIssueActivationStatusFragment)
        AppStart.until { Screens.texts(activity).any { "The courier will call you" in it && "Moscow" in it } }
        Screens.save(activity, "cards-delivery-status")
        // Its heading first, above the subtitle.
        val top = { id: Int -> IntArray(2).also { AppStart.screen(activity).findViewById<View>(id).getLocationInWindow(it) }[1] }
        assertTrue(top(R.id.tvTitle) < top(R.id.tvSubtitle))
        assertTrue(activity.getString(R.string.card_issue_activation_confirmation_title) in Screens.texts(activity))
        activity.onBackPressedDispatcher.onBackPressed()

        // Block: the code screen opens once the stand-in sent the code; the code blocks the card.
        waitFor(activity, R.id.cardManagementFragment)
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a03d6))
        waitFor(activity, R.id.cardBlockUnblockFragment)
        enterCode(activity)
        AppStart.until { card.status == "blocked" }
        waitFor(activity, R.id.cardManagementFragment)
        Screens.save(activity, "cards-blocked")

        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /** Job "unblock a card": the blocked card's unblock button, the SMS code, and the card is active again. */
    @Test
    fun unblockTheCard() {
        synchronized(BackendStub.store()) { card.status = "blocked" }
        val activity = openCard(blocked = true)
        AppStart.until { AppStart.screen(activity).findViewById<View>(R.id.id_7f0a03d7).isShown }
        Screens.save(activity, "cards-card-blocked")
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a03d7))
        waitFor(activity, R.id.cardBlockUnblockFragment)
        enterCode(activity)
        AppStart.until { card.status == "active" }
        waitFor(activity, R.id.cardManagementFragment)
        AppStart.until { AppStart.screen(activity).findViewById<View>(R.id.id_7f0a03d6).isShown }
        Screens.save(activity, "cards-unblocked")
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /** Job "set or change the PIN": the PIN item, a new PIN typed twice on the keypad, set on the card. */
    @Test
    fun changeThePin() {
        val activity = openCard()
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a05f1))
        waitFor(activity, R.id.changePinCodeFragment)
        Screens.save(activity, "cards-pin")
        typePin(activity, "2580")
        AppStart.until { card.pinCode == "2580" }
        waitFor(activity, R.id.cardManagementFragment)
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * A repeat that differs (5193, then 5139): the mismatch words show while the repeat's digits are gone, then the
     * keypad starts over (the first prompt again, nothing set); a new PIN typed twice is then set.
     */
    @Test
    fun changeThePinAfterAMismatchedRepeat() {
        val activity = openCard()
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a05f1))
        waitFor(activity, R.id.changePinCodeFragment)
        typePin(activity, "5193", times = 1)
        typePin(activity, "513", times = 1)
        // The last digit's dot fades out, then the repeat is checked.
        val prompt = AppStart.all(AppStart.screen(activity)).first { it is TextView && it.text.toString() == activity.getString(2132018783) } as TextView
        // The words show while the error animation runs (about a third of a second), beside the repeat's red digits:
        // the screen is saved then, before the keypad starts over.
        var shown = false
        prompt.doAfterTextChanged { if (!shown && it.toString() == activity.getString(2132018766)) { shown = true; prompt.post { Screens.save(activity, "cards-pin-mismatch") } } }
        key(activity, '9', settle = 0)
        AppStart.until { shown }
        val pin = AppStart.screen(activity).findViewById<View>(R.id.id_7f0a064b)
        val digits = listOf(R.id.text_one, R.id.text_two, R.id.text_three, R.id.text_four).map { pin.findViewById<TextView>(it) }
        AppStart.until { frames(activity); activity.getString(2132018760) in Screens.texts(activity) }
        assertTrue(digits.none { it.isShown })
        Screens.save(activity, "cards-pin-again")
        assertEquals(null, card.pinCode?.takeIf { it == "5193" || it == "5139" })
        typePin(activity, "2580")
        AppStart.until { card.pinCode == "2580" }
        waitFor(activity, R.id.cardManagementFragment)
        Screens.save(activity, "cards-pin-set")
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * Job "reissue a card": the reissue item shows the new card's design, whose picture opens the
     * design picker (each design its own colour), where another design is picked; confirming sends the SMS
     * code, the code gives the card a new number in that design, then the new card's PIN is set and it is active.
     */
    @Test
    fun reissueTheCard() {
        val oldPan = card.pan
        val activity = openCard()
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a05f4))
        waitFor(activity, R.id.cardReissueFragment)
        val confirm = { AppStart.screen(activity).findViewById<View>(R.id.confirmButton) }
        AppStart.until { confirm().isEnabled && AppStart.screen(activity).findViewById<View>(R.id.progress)?.isShown != true }
        val image = { AppStart.screen(activity).findViewById<View>(R.id.designImage) }
        AppStart.until { Color.alpha(centre(image())) == 255 }
        val shown = centre(image())
        Screens.save(activity, "cards-reissue")
        Screens.tap(image())
        waitFor(activity, R.id.cardDesignFragment)
        val designs = AppStart.screen(activity).findViewById<RecyclerView>(R.id.list)
        val colours = { (0 until designs.childCount).map { centre(designs.getChildAt(it).findViewById(R.id.icon)) } }
        AppStart.until { designs.childCount == 3 && colours().toSet().size == 3 && shown in colours() }
        Screens.tap(designs.getChildAt(2))
        Screens.save(activity, "cards-reissue-design")
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.button))
        waitFor(activity, R.id.cardReissueFragment)
        AppStart.until { centre(image()) != shown && confirm().isEnabled }
        Screens.tap(confirm())
        waitFor(activity, R.id.cardReissueOtpFragment)
        enterCode(activity)
        AppStart.until { card.reissues == 1 }
        assertTrue(card.pan != oldPan)
        assertEquals(synchronized(BackendStub.store()) { BackendStub.store().cardDesigns[2]["name"] }, card.design)
        waitFor(activity, R.id.pinCodeFragment)
        typePin(activity, "3690")
        AppStart.until { card.pinCode == "3690" }
        waitFor(activity, R.id.cardActiveFragment)
        Screens.save(activity, "cards-reissued")
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * Jobs "set a codeword" and "activate a card": the home ribbon's "activate the card" event opens
     * the codeword screen, whose card image picks the design; the codeword sends the SMS code, the
     * code creates the digital card in that design, its PIN is set and the card is active; the event
     * has left the client's events; Next closes the screen.
     */
    @Test
    fun activateTheCardFromTheRibbon() {
        val store = BackendStub.store()
        val client = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE).id }
        synchronized(store) {
            store.events.getOrPut(client) { ArrayList() }
                .add(linkedMapOf("id" to "card-activation-1", "type_name" to "card_activation", "is_codeword_set" to false))
        }
        val activity = AppStart.signIn() as MainActivity
        val ribbon = { AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.events.EventView>().firstOrNull { it.event is Event.CardActivation } }
        AppStart.until { ribbon() != null }
        Screens.save(activity, "cards-activation-ribbon")
        Screens.tap(ribbon()!!)
        waitFor(activity, R.id.codewordFragment)
        val codeword = { (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as CodewordFragment }
        // Its card image opens the design picker with the stand-in's designs once they have come (the
        // screen shows nothing till then: a user taps it again); the tapped design comes back to the
        // codeword screen.
        val image = AppStart.screen(activity).findViewById<View>(R.id.designImage)
        var tapped = 0L
        AppStart.until {
            if (AppStart.nav(activity).currentDestination?.id == R.id.codewordFragment && System.currentTimeMillis() - tapped > 2000) {
                Screens.tap(image)
                tapped = System.currentTimeMillis()
            }
            AppStart.nav(activity).currentDestination?.id == R.id.cardDesignFragment
        }
        waitFor(activity, R.id.cardDesignFragment)
        val designs = AppStart.screen(activity).findViewById<RecyclerView>(R.id.list)
        AppStart.until { designs.childCount > 1 }
        Screens.tap(designs.getChildAt(designs.childCount - 1))
        Screens.save(activity, "cards-design")
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.button))
        waitFor(activity, R.id.codewordFragment)
        val picked = synchronized(store) { store.cardDesigns.last()["name"] }
        AppStart.until { codeword().isResumed }
        Screens.type(AppStart.screen(activity).findViewById<EditText>(R.id.codewordInput), "Lighthouse")
        Screens.type(AppStart.screen(activity).findViewById<EditText>(R.id.additionalInput), "A tower by the sea")
        Screens.idle(300)
        Screens.save(activity, "cards-codeword")
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.button))
        waitFor(activity, R.id.cardActivationOtpFragment)
        assertEquals("Lighthouse", card.secretWord)
        enterCode(activity)
        AppStart.until { synchronized(store) { store.events[client]!!.none { it["type_name"] == "card_activation" } } }
        waitFor(activity, R.id.pinCodeFragment)
        typePin(activity, "4826")
        AppStart.until { card.pinCode == "4826" }
        waitFor(activity, R.id.cardActiveFragment)
        assertEquals(picked, card.design)
        Screens.save(activity, "cards-activated")

        // Next closes the screen, back to the card screen.
        val next = AppStart.screen(activity).findViewById<View>(R.id.id_7f0a0131)
        Screens.tap(next)
        waitFor(activity, R.id.cardManagementFragment)
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * Types [pin] twice (or [times]) on the screen's keypad (a new PIN and its repeat). Each digit's dot fades
     * out (a view animation, which runs on the device's drawn frames) before the next step.
     */
    private fun typePin(activity: MainActivity, pin: String, times: Int = 2) {
        repeat(times) {
            for (d in pin) {
                key(activity, d)
                repeat(3) { frames(activity); Screens.idle(100) }
            }
            Screens.idle(1000)
        }
    }

    /** Taps the keypad's key [d]. */
    private fun key(activity: MainActivity, d: Char, settle: Long = 1000) =
        Screens.tap(AppStart.all(AppStart.screen(activity)).first { it is TextView && it.hasOnClickListeners() && it.text.toString() == d.toString() }, settle = settle)

    /**
     * Lets the running view animations of the window reach their end, as the frames drawn meanwhile would
     * (a frame also runs the window's pre-draw listeners, where a delayed transition starts).
     */
    private fun frames(activity: MainActivity) {
        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        val t = android.os.SystemClock.uptimeMillis()
        AppStart.all(activity.window.decorView).mapNotNull { it.animation }.filter { !it.hasEnded() }.forEach { a ->
            if (!a.hasStarted()) a.getTransformation(t, android.view.animation.Transformation())
            a.getTransformation(t + a.duration + a.startOffset + 1, android.view.animation.Transformation())
        }
    }

    /** The colour at the middle of [view] as drawn (a loaded picture, or nothing there yet). */
    private fun centre(view: View): Int = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        .also { view.draw(Canvas(it)) }.let { it.getPixel(it.width / 2, it.height / 2) }

    /** Types the SMS code the stand-in sent into the screen's code field. */
    private fun enterCode(activity: MainActivity) {
        AppStart.typeCode(AppStart.screen(activity), BackendStub.store().lastCode(Store.DEMO_PHONE)!!)
    }

    /** Types [query] into the picker's search and taps the row that shows [row]. */
    private fun pick(activity: MainActivity, query: String, row: String) {
        Screens.type(AppStart.screen(activity).findViewById<HiceToolbar>(R.id.toolbar).getEditSearch()!!, query)
        AppStart.until { row in Screens.texts(activity) }
        Screens.save(activity, "cards-issue-pick-${query.take(3)}")
        val list = AppStart.screen(activity).findViewById<RecyclerView>(R.id.recyclerView)
        Screens.tap(AppStart.all(list).first { it is TextView && it.text.toString() == row }.let { if (it.hasOnClickListeners()) it else it.parent.parent as View })
    }
}

/** Signs in and opens the card screen from the home tab's card account, swiped to (also the wallet journeys'). */
internal fun openCard(blocked: Boolean = false): MainActivity {
    val activity = AppStart.signIn() as MainActivity
    AppStart.until { cardAction(activity)?.isEnabled == true }
    // A blocked card: the home tab says so in a dialog, answered OK.
    if (blocked) {
        AppStart.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val ok = AppStart.all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.toString() == activity.getString(R.string.ok) }
        Screens.tap(generateSequence(ok) { it.parent as? View }.first { it.hasOnClickListeners() })
    }
    val accounts = AppStart.all(activity.window.decorView).first { it.id == R.id.vpAccounts }
    AppStart.until { cardAction(activity)!!.getGlobalVisibleRect(android.graphics.Rect()) || false.also { Screens.swipeLeft(activity, accounts) } }
    Screens.tap(cardAction(activity)!!)
    waitFor(activity, R.id.cardManagementFragment)
    return activity
}

/** The action button of the home tab's card account page (AccountFragment, page 1). */
internal fun cardAction(activity: MainActivity): View? =
    AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
        ?.childFragmentManager?.fragments?.filterIsInstance<AccountFragment>()
        ?.firstOrNull { it.accountPresenter.accountKind == 1 }?.view?.findViewById(R.id.id_7f0a00e0)

/** Lets the app run until the activity's graph shows [destination]. */
internal fun waitFor(activity: MainActivity, destination: Int) =
    assertTrue("shows ${AppStart.nav(activity).currentDestination}", AppStart.waitFor(activity, destination))
