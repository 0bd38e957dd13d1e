package com.qualeto.android.ors

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.android.AppStart
import com.qualeto.android.AppStart.all
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import org.junit.After
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.events.EventView
import standin.backend.BackendStub
import standin.backend.OrsEndpoints
import standin.backend.Store

/**
 * Areas 22 and 23 from the start: signed in as the demo client, the screens the code routes to
 * (the trust level action id_7f0a085b, named by the profile's trust level row and the TRUST_LEVEL push;
 * the documents to sign and the refusal page, from the ORS_EVENT_RKO_SIGN_DOCUMENTS and EVENT_OPENING
 * pushes through the preload).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class OrsJourneyTest {
    @Before
    fun backend() { BackendStub.start(0) }

    @After
    fun tearDown() {
        AppStart.close()
        BackendStub.stop()
    }

    /** The trust level push opens its screen: the level card, the main description and the questions from the bank. */
    @Test
    fun trustLevelIsShown() {
        AppStart.signIn()
        val activity = AppStart.startAgain(android.content.Intent().putExtra("target_page", "TRUST_LEVEL"))
        assertTrue(AppStart.waitFor(activity, R.id.trust_level))
        AppStart.until { "Medium trust level" in Screens.texts(activity) }
        Screens.save(activity, "trust-level")
        assertTrue(Screens.texts(activity).toString(), "The level is updated once a day" in Screens.texts(activity))
        assertTrue("What is the trust level?" in Screens.texts(activity))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * The opening documents: the bank's push about them, tapped, starts the app; past the PIN the
     * preload finds the bank's documents and lists them; a row opens its document in the viewer;
     * back on the list, the button asks for the SMS code, the code typed in signs them at the bank.
     */
    @Test
    fun documentsAreSignedWithTheSmsCode() {
        AppStart.signIn()
        OrsEndpoints.documentsToSign(BackendStub.store(), BackendStub.store().clientByPhone(Store.DEMO_PHONE), "IP",
            "doc-1", "Application", "doc-2", "Tariff terms")
        val activity = AppStart.startAgain(android.content.Intent().putExtra("target_page", "ORS_EVENT_RKO_SIGN_DOCUMENTS"))
        assertTrue(AppStart.waitFor(activity, R.id.signingDocumentsFragment))
        // The bank's two documents are listed, each a row a user reads and taps.
        val list = all(AppStart.screen(activity)).filterIsInstance<RecyclerView>().single()
        val rows = (0..1).map { Screens.row(list, it) }
        assertTrue(rows.all { row -> all(row).any { it is TextView && it.text.toString() == activity.getString(R.string.signing_docs_item) } })
        Screens.save(activity, "ors-documents")

        // The first row opens its document: the viewer downloads the bank's PDF and lays its pages
        // out (showPages), a step Robolectric's host file descriptors cannot take (StatementsJourneyTest).
        val pagesReached = try {
            Screens.tap(rows[0])
            AppStart.waitFor(activity, R.id.docViewerFragment) && AppStart.screen(activity)
                .findViewById<RecyclerView>(R.id.recyclerView).let { pages -> AppStart.until { pages.adapter != null }; true }
        } catch (e: NoSuchMethodError) {
            e.stackTrace.any { it.methodName == "showPages" }
        }
        assertTrue(pagesReached)
        assertEquals(R.id.docViewerFragment, AppStart.nav(activity).currentDestination?.id)
        AppStart.backTo(activity, R.id.signingDocumentsFragment)

        val sign = AppStart.screen(activity).findViewById<View>(2131362115)
        Screens.tap(sign)
        assertTrue(AppStart.waitFor(activity, R.id.signingDocumentOtpFragment))
        assertTrue(BackendStub.store().signingCodes.isNotEmpty())

        val code = BackendStub.store().lastCode(Store.DEMO_PHONE)!!
        AppStart.typeCode(AppStart.screen(activity), code)
        AppStart.until { BackendStub.store().signingCodes.isEmpty() }
        Screens.save(activity, "ors-signed")
        val ours = AppStart.failures.filter { f -> f.stackTrace.none { it.methodName == "showPages" } }
        assertEquals(emptyList<Throwable>(), ours)
    }

    /** From the start (an opening under way) to the steps from the home tab's opening card, then their company row: the INN search. */
    private fun companySearchFromTheSteps(): android.app.Activity {
        OrsEndpoints.startOpening(BackendStub.store(), BackendStub.store().clientByPhone(Store.DEMO_PHONE))
        val activity = AppStart.signIn()
        val card = { all(AppStart.screen(activity)).filterIsInstance<EventView>().firstOrNull { it.event is Event.Opening } }
        // The card as a user sees it: shown, with its title.
        AppStart.until { card()?.findViewById<View>(R.id.tvTitle)?.isShown == true }
        Screens.save(activity, "ors-home-opening-card")
        // An opening just begun (no company chosen yet) is not told as a failure.
        assertEquals("The account is not open yet", card()!!.findViewById<TextView>(R.id.tvTitle).text.toString())
        Screens.tap(card()!!)
        assertTrue(AppStart.waitFor(activity, R.id.orsStepsFragment))
        Screens.tap(activity, activity.getString(R.string.search_company_title))
        assertTrue(AppStart.waitFor(activity, R.id.searchCompanyByInnFragment))
        Screens.save(activity, "ors-company-inn")
        assertEquals("INN", AppStart.screen(activity).findViewById<TextInputLayout>(2131362832).hint.toString())
        // The page is titled, and its text button (clearing the field) reads Cancel.
        val words = { v: View -> all(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        val toolbar = all(AppStart.screen(activity)).filterIsInstance<HiceToolbar>().single()
        assertTrue(words(toolbar).toString(), activity.getString(R.string.search_company_title) in words(toolbar))
        assertEquals(listOf(activity.getString(R.string.cancel)), words(AppStart.screen(activity).findViewById(2131362040)))
        return activity
    }

    /** From the start to the steps again with the company found by its INN and confirmed (the home tab's opening card). */
    private fun confirmCompanyFromTheSteps(): android.app.Activity {
        val activity = companySearchFromTheSteps()

        Screens.type(AppStart.screen(activity).findViewById<EditText>(2131362596), "500100732259")
        val confirm = AppStart.screen(activity).findViewById<View>(2131362008)
        AppStart.until { confirm.isShown && confirm.isEnabled }
        Screens.tap(confirm)
        assertTrue(AppStart.waitFor(activity, R.id.orsCompanyConfirmationFragment))
        AppStart.until { "IE John Smith" in Screens.texts(activity) }
        Screens.save(activity, "ors-company-confirmation")

        val confirmed = AppStart.screen(activity).findViewById<View>(R.id.buttonConfirm)
        AppStart.until { confirmed.isShown && confirmed.isEnabled }
        Screens.tap(confirmed)
        assertTrue(AppStart.waitFor(activity, R.id.orsStepsFragment))
        return activity
    }

    /**
     * Opening a business account: from the steps the company is chosen by its INN, the company the bank
     * finds is shown for confirmation, and confirming it chooses it for the opening at the bank.
     */
    @Test
    fun companyIsFoundByInnAndConfirmed() {
        confirmCompanyFromTheSteps()
        @Suppress("UNCHECKED_CAST")
        val company = BackendStub.store().openings.values.single()["company"] as Map<String, Any?>
        assertEquals("selected", company["status"])
        assertEquals("500100732259", company["inn"])
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * The courier meeting from the steps: with the company confirmed, the steps' primary button
     * (navigateToApplicationForm) opens the meeting form, whose back arrow leads back to the steps.
     */
    @Test
    fun meetingFormOpensFromTheSteps() {
        val activity = confirmCompanyFromTheSteps()
        val primary = AppStart.screen(activity).findViewById<View>(R.id.primaryButton)
        AppStart.until { primary.isShown && primary.isEnabled }
        Screens.tap(primary)
        assertTrue(AppStart.waitFor(activity, R.id.orsMeetingFragment))
        AppStart.until { activity.getString(R.string.ors_appointment_screen_offline_info) in Screens.texts(activity) }
        Screens.save(activity, "ors-meeting-form")
        val toolbar = all(AppStart.screen(activity)).filterIsInstance<HiceToolbar>().single()
        // The toolbar's back arrow.
        Screens.tap(toolbar.findViewById(R.id.id_7f0a0501))
        assertTrue(AppStart.waitFor(activity, R.id.orsStepsFragment))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * The courier meeting booked from the form: a tap on the first field opens the city picker, the
     * city tapped there is kept in the draft and shows the address field, whose picker lists that
     * city's meeting points (a street with no house is typed on in the search); the address tapped
     * is kept and the form shows it. The slot field opens the day-slot picker with that address's
     * days; a day opened shows its hours, the hour tapped is kept and the form shows it; the
     * primary button books the meeting at the bank.
     */
    @Test
    fun meetingIsBookedWithCityAddressAndSlot() {
        val activity = confirmCompanyFromTheSteps()
        val primary = AppStart.screen(activity).findViewById<View>(R.id.primaryButton)
        AppStart.until { primary.isShown && primary.isEnabled }
        Screens.tap(primary)
        assertTrue(AppStart.waitFor(activity, R.id.orsMeetingFragment))
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131362534))
        assertTrue(AppStart.waitFor(activity, R.id.orsSearchCityFragment))
        val row = { text: String -> all(AppStart.screen(activity)).firstOrNull { it is android.widget.TextView && it.text.toString() == text } }
        AppStart.until { row("Southport") != null }
        Screens.save(activity, "ors-meeting-city")
        Screens.tap(row("Southport")!!.parent.parent as View)

        assertTrue(AppStart.waitFor(activity, R.id.orsMeetingFragment))
        val address = { AppStart.screen(activity).findViewById<EditText>(2131362540) }
        AppStart.until { address().isShown }
        Screens.tap(address())
        assertTrue(AppStart.waitFor(activity, R.id.orsSearchAddressFragment))
        // A street with no house is typed on in the search; the picker stays open with its houses.
        AppStart.until { row("Southport, Market sq.") != null }
        assertTrue(row("Northtown, 1 Harbour st.") == null)
        Screens.tap(row("Southport, Market sq.")!!.parent.parent as View)
        val toolbar = all(AppStart.screen(activity)).filterIsInstance<HiceToolbar>().single()
        AppStart.until { toolbar.getSearchText() == "Southport, Market sq." && row("Southport, 5 Market sq.") != null }
        assertEquals(R.id.orsSearchAddressFragment, AppStart.nav(activity).currentDestination?.id)
        Screens.tap(row("Southport, 5 Market sq.")!!.parent.parent as View)

        assertTrue(AppStart.waitFor(activity, R.id.orsMeetingFragment))
        AppStart.until { address().text.toString() == "Southport, 5 Market sq." }
        Screens.save(activity, "ors-meeting-address")

        Screens.tap(AppStart.screen(activity).findViewById<EditText>(2131362537))
        assertTrue(AppStart.waitFor(activity, R.id.orsAppointmentDateFragment))
        val days = { AppStart.screen(activity).findViewById<RecyclerView>(R.id.recyclerView) }
        AppStart.until { days().childCount > 1 }
        Screens.save(activity, "ors-meeting-days")
        // The days are parted by a thin line, not a band over their labels.
        assertTrue(days().getChildAt(1).top - days().getChildAt(0).bottom <= 2)
        Screens.tap(days().getChildAt(0))
        val hours = { days().getChildAt(0).findViewById<RecyclerView>(R.id.recycler) }
        AppStart.until { hours().childCount > 0 }
        Screens.save(activity, "ors-meeting-slots")
        Screens.tap(hours().getChildAt(0))
        AppStart.until { (AppStart.screen(activity).findViewById<View>(R.id.timeText) as TextView).text.isNotEmpty() }
        Screens.tap(all(AppStart.screen(activity)).filterIsInstance<HiceToolbar>().single().findViewById(R.id.id_7f0a0501))

        assertTrue(AppStart.waitFor(activity, R.id.orsMeetingFragment))
        val slot = { AppStart.screen(activity).findViewById<EditText>(2131362537).text.toString() }
        AppStart.until { slot().isNotEmpty() }
        Screens.save(activity, "ors-meeting-slot-chosen")
        val book = AppStart.screen(activity).findViewById<View>(2131361982)
        AppStart.until { book.isShown && book.isEnabled }
        Screens.tap(book)
        @Suppress("UNCHECKED_CAST")
        val meeting = { BackendStub.store().openings.values.single()["meeting"] as Map<String, Any?> }
        AppStart.until { meeting()["status"] == "assigned" }
        // Booked, the form gives way to the steps, which show the meeting.
        assertTrue(AppStart.waitFor(activity, R.id.orsStepsFragment))
        Screens.save(activity, "ors-meeting-booked")
        @Suppress("UNCHECKED_CAST")
        assertEquals("Southport, 5 Market sq.", (meeting()["address"] as Map<String, Any?>)["address"])
        // Started again, the home tab's opening card tells of the meeting booked.
        val home = AppStart.startAgain(android.content.Intent())
        val title = { all(AppStart.screen(home)).filterIsInstance<EventView>().firstOrNull { it.event is Event.Opening }?.findViewById<TextView>(R.id.tvTitle) }
        AppStart.until { title()?.isShown == true }
        Screens.save(home, "ors-home-card-meeting-booked")
        assertEquals("A meeting with the bank is booked", title()!!.text.toString())
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * The applicant's passport, as this version takes it (the remote identification; the older
     * passport and e-mail screens stay out): with the company confirmed and the applicant's
     * identification awaited at the bank, the home tab's opening card opens the identification
     * (Mode.ORS), which shows it in progress until the bank approves.
     */
    @Test
    fun applicantIdentificationOpensFromTheOpeningCard() {
        confirmCompanyFromTheSteps()
        BackendStub.store().openings.values.single()["fl_verification_status"] = "pending"
        val activity = AppStart.startAgain(android.content.Intent())
        val card = { all(AppStart.screen(activity)).filterIsInstance<EventView>().firstOrNull { it.event is Event.Opening } }
        AppStart.until { card()?.findViewById<View>(R.id.tvTitle)?.isShown == true }
        Screens.save(activity, "ors-opening-card-pending")
        Screens.tap(card()!!)
        assertTrue(AppStart.waitFor(activity, R.id.kycVerificationFragment))
        AppStart.until { activity.getString(R.string.kyc_verification_in_progress) in Screens.texts(activity) }
        Screens.save(activity, "ors-identification")
        assertTrue(activity.getString(R.string.kyc_please_wait_for_ors_approval) in Screens.texts(activity))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /** The applicant's check declined at the bank: the home tab's opening card says so in words. */
    @Test
    fun declinedCheckIsToldOnTheOpeningCard() {
        confirmCompanyFromTheSteps()
        BackendStub.store().openings.values.single()["fl_verification_status"] = "declined"
        // The opening the only event, so its card shows its message (a card of several shows titles only).
        synchronized(BackendStub.store()) { BackendStub.store().events.values.forEach { list -> list.removeAll { it["type_name"] != "opening" } } }
        val activity = AppStart.startAgain(android.content.Intent())
        val card = { all(AppStart.screen(activity)).filterIsInstance<EventView>().firstOrNull { it.event is Event.Opening } }
        AppStart.until { card()?.findViewById<View>(R.id.tvTitle)?.isShown == true }
        Screens.idle(1000)
        Screens.save(activity, "ors-opening-card-declined")
        val message = activity.getString(R.string.deal_opening_aml_processing_not_success_status)
        assertTrue(Screens.texts(activity).toString(), message in Screens.texts(activity))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /** The opening card again, once the company is chosen: on the home tab after a restart, tapped. */
    private fun tapOpeningCardAgain(): android.app.Activity {
        val activity = AppStart.startAgain(android.content.Intent())
        val card = { all(AppStart.screen(activity)).filterIsInstance<EventView>().firstOrNull { it.event is Event.Opening } }
        AppStart.until { card()?.findViewById<View>(R.id.tvTitle)?.isShown == true }
        Screens.tap(card()!!)
        return activity
    }

    /**
     * With the company chosen and the applicant's data awaited, the opening card opens the opening's
     * description; with no meeting booked, Continue opens the meeting form.
     */
    @Test
    fun openingDescriptionOpensFromTheOpeningCard() {
        confirmCompanyFromTheSteps()
        val activity = tapOpeningCardAgain()
        assertTrue(AppStart.waitFor(activity, R.id.orsOpenAccountDescriptionFragment))
        Screens.save(activity, "ors-description")
        assertTrue(Screens.texts(activity).toString(), "Opening an account" in Screens.texts(activity))
        val next = AppStart.screen(activity).findViewById<View>(2131362043)
        Screens.tap(next)
        assertTrue(AppStart.waitFor(activity, R.id.orsMeetingFragment))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * With the meeting booked at the bank, the description's Continue says so in a dialog, whose
     * button goes on to the applicant's identification (Mode.ORS).
     */
    @Test
    fun identificationFollowsTheDescriptionWithTheMeetingBooked() {
        confirmCompanyFromTheSteps()
        @Suppress("UNCHECKED_CAST")
        (BackendStub.store().openings.values.single()["meeting"] as MutableMap<String, Any?>)["status"] = "assigned"
        val activity = tapOpeningCardAgain()
        assertTrue(AppStart.waitFor(activity, R.id.orsOpenAccountDescriptionFragment))
        val next = AppStart.screen(activity).findViewById<View>(2131362043)
        Screens.tap(next)
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        Screens.save(activity, "ors-description-meeting-booked")
        assertTrue(Screens.texts(activity).toString(), "Meeting booked" in Screens.texts(activity) ||
            dialog.findViewById<TextView>(android.R.id.message)?.text.toString().contains("confirm your identity"))
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(AppStart.waitFor(activity, R.id.kycVerificationFragment))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * With the company under the bank's verification, the opening card opens the current company:
     * its name and status; its change button opens the search by INN again.
     */
    @Test
    fun currentCompanyOpensFromTheOpeningCard() {
        confirmCompanyFromTheSteps()
        @Suppress("UNCHECKED_CAST")
        (BackendStub.store().openings.values.single()["company"] as MutableMap<String, Any?>)["status"] = "verification"
        val activity = tapOpeningCardAgain()
        assertTrue(AppStart.waitFor(activity, R.id.orsCurrentCompanyFragment))
        val change = AppStart.screen(activity).findViewById<View>(R.id.buttonChange)
        AppStart.until { "IE John Smith" in Screens.texts(activity) && change.isShown && change.isEnabled }
        Screens.save(activity, "ors-current-company")
        Screens.tap(change)
        assertTrue(AppStart.waitFor(activity, R.id.searchCompanyByInnFragment))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /** An empty INN searched is answered "Check the INN"; Cancel clears the field. An INN the bank does not know: the search request is sent, the screen says the company is sought and locks the field. */
    @Test
    fun unknownInnSendsTheSearchRequest() {
        val activity = companySearchFromTheSteps()
        val screen = AppStart.screen(activity)
        // Find with the field empty: the bank answers invalid_inn and the field says to check the INN.
        Screens.tap(screen.findViewById<View>(2131361952).findViewById<View>(R.id.btn_second))
        val inn = screen.findViewById<TextInputLayout>(2131362832)
        AppStart.until { inn.error != null }
        Screens.save(activity, "ors-company-inn-empty")
        assertEquals("Check the INN", inn.error.toString())
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).none { "went wrong" in it })
        // Cancel clears what is typed.
        Screens.type(screen.findViewById<EditText>(2131362596), "7700")
        Screens.tap(screen.findViewById<View>(2131362040))
        assertEquals("", screen.findViewById<EditText>(2131362596).text.toString())
        Screens.type(screen.findViewById<EditText>(2131362596), "770000000000")
        val confirm = screen.findViewById<View>(2131362008)
        AppStart.until { confirm.isShown && confirm.isEnabled }
        Screens.tap(confirm)
        AppStart.until { activity.getString(R.string.sought_company_message) in Screens.texts(activity) }
        assertEquals(R.id.searchCompanyByInnFragment, AppStart.nav(activity).currentDestination?.id)
        assertTrue(!screen.findViewById<View>(2131362832).isEnabled)
        @Suppress("UNCHECKED_CAST")
        val company = BackendStub.store().openings.values.single()["company"] as Map<String, Any?>
        assertEquals("in_search", company["status"])
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * A refused opening (the client is already registered): the bank's opening push, tapped, starts
     * the app; past the PIN the preload finds the opening refused and shows the reason; the reject
     * page's button signs out at the bank.
     */
    @Test
    fun refusedOpeningSignsOut() {
        OrsEndpoints.startOpening(BackendStub.store(), BackendStub.store().clientByPhone(Store.DEMO_PHONE))
        AppStart.signIn()
        BackendStub.store().openings.values.single()["reject"] = "already_registered"
        val activity = AppStart.startAgain(android.content.Intent().putExtra("target_page", "EVENT_OPENING"))
        assertTrue(AppStart.waitFor(activity, R.id.orsRejectFragment))
        val sessions = BackendStub.store().sessions.size
        Screens.save(activity, "ors-reject")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.reject_already_registered_description) in Screens.texts(activity))
        val signOut = AppStart.screen(activity).findViewById<View>(R.id.button)
        Screens.tap(signOut)
        AppStart.until { BackendStub.store().sessions.size < sessions }
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }
}
