package com.qualeto.android.profile

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.qualeto.android.AppStart
import com.qualeto.android.AppStart.all
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import device.identity.InstallIdStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import standin.backend.BackendStub
import standin.backend.ProfileEndpoints
import standin.backend.Store

/**
 * Area 24 from the start: signed in as the demo client, the profile tab's settings rows lead to
 * the jobs (ProfileScreensTest runs the screens' other rules on their presenters).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class ProfileJourneyTest {
    @Before
    fun backend() { BackendStub.start(0) }

    @After
    fun tearDown() {
        AppStart.close()
        BackendStub.stop()
    }

    /** Profile tab, the trust level row: the level card, the main description and the questions from the bank. */
    @Test
    fun trustLevelOpensFromTheProfileTab() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        Screens.tap(activity.findViewById(R.id.trustLevelButton))
        assertTrue(AppStart.waitFor(activity, R.id.trust_level))
        AppStart.until { "Medium trust level" in Screens.texts(activity) }
        Screens.save(activity, "profile-trust-level")
        assertTrue(Screens.texts(activity).toString(), "The level is updated once a day" in Screens.texts(activity))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * Profile tab, notification settings: the push switch turns push notifications on at the bank;
     * then the profile tab's SBP row opens the SBP settings (on the main graph) and their default bank row.
     */
    @Test
    fun pushNotificationsAreTurnedOn() {
        val client = BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!
        client.pushEnabled = false
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        Screens.tap(activity.findViewById(R.id.id_7f0a0a81))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.notificationsFragment }
        Screens.idle(1000)
        val push = activity.findViewById<SwitchMaterial>(R.id.id_7f0a0795)
        assertFalse(push.isChecked)
        Screens.tap(push)
        AppStart.until { client.pushEnabled }
        Screens.save(activity, "profile-push-on")

        // Back on the profile tab (the toolbar's back arrow), its SBP row: the SBP settings open on
        // the main graph, where their default bank row leads.
        Screens.tap(AppStart.all(AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView())
            .filterIsInstance<com.qualeto.core.ui.widget.HiceToolbar>().first().findViewById(2131363073))
        AppStart.until { activity.findViewById<View>(2131362985)?.isShown == true }
        Screens.idle(1000)
        Screens.tap(activity.findViewById(2131362985))
        assertTrue(AppStart.waitFor(activity, R.id.sbpSettingsFragment))
        Screens.tap(activity.findViewById(R.id.id_7f0a05eb))
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.mainBankFragment }
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * Profile tab, notification settings: with a confirmed e-mail the e-mail switch is open; it turns
     * e-mail notifications on and off again at the bank, and the push switch turns pushes off.
     */
    @Test
    fun emailNotificationsAreTurnedOnAndOffAndPushOff() {
        val client = BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!
        client.pushEnabled = true
        client.emailSubscribed = false
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        Screens.tap(activity.findViewById(R.id.id_7f0a0a81))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.notificationsFragment }
        AppStart.until { activity.findViewById<SwitchMaterial>(R.id.id_7f0a0795)?.isChecked == true }
        val email = activity.findViewById<SwitchMaterial>(R.id.id_7f0a0794)
        val push = activity.findViewById<SwitchMaterial>(R.id.id_7f0a0795)
        assertTrue(email.isEnabled)
        assertFalse(email.isChecked)

        Screens.tap(email)
        AppStart.until { client.emailSubscribed }
        assertTrue(email.isChecked)
        Screens.tap(email)
        AppStart.until { !client.emailSubscribed }
        assertFalse(email.isChecked)

        Screens.tap(push)
        AppStart.until { !client.pushEnabled }
        Screens.idle(500)
        Screens.save(activity, "profile-email-off-push-off")
        assertFalse(push.isChecked || email.isChecked)
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * Rule: with the e-mail not confirmed, e-mail notifications can't be switched; the note shown in
     * their place opens the chat with the bank.
     */
    @Test
    fun emailNotificationsWaitForAConfirmedEmail() {
        BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!.emailVerified = false
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        Screens.tap(activity.findViewById(R.id.id_7f0a0a81))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.notificationsFragment }
        AppStart.until { activity.findViewById<View>(R.id.id_7f0a0962)?.visibility == View.VISIBLE }
        assertFalse(activity.findViewById<SwitchMaterial>(R.id.id_7f0a0794).isEnabled)
        Screens.tap(activity.findViewById(R.id.id_7f0a0962))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.chatFragment }
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * Profile tab, sign-in settings: the e-mail row marks the address unconfirmed; the e-mail screen
     * sends its confirmation letter, the client opens the link, and once the home tab is pulled to
     * refresh the row shows the address confirmed.
     */
    @Test
    fun emailIsConfirmedByItsLetter() {
        val client = BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!
        client.emailVerified = false
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        Screens.tap(activity.findViewById(R.id.id_7f0a0960))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.signInSettingsFragment }
        AppStart.until { activity.getString(R.string.two_spaces_before, "demo@example.com") in Screens.texts(activity) }
        Screens.save(activity, "profile-sign-in-settings")

        Screens.tap(activity.findViewById(R.id.id_7f0a05ed))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.emailConfirmationFragment }
        AppStart.until { activity.findViewById<View>(R.id.id_7f0a013d)?.visibility == View.VISIBLE }
        Screens.tap(activity.findViewById(R.id.id_7f0a013d))
        // The screen's "link sent" message lasts a moment; the letter at the stand-in is what stays.
        AppStart.until { synchronized(BackendStub.store()) { BackendStub.store().mailSent.any { it.to == "demo@example.com" } } }
        Screens.save(activity, "profile-email-letter-sent")

        // The link in the letter, then the home tab pulled to refresh: the bank's client data again.
        assertTrue(ProfileEndpoints.openEmailConfirmation(BackendStub.store(), "demo@example.com"))
        AppStart.tapTab(activity, R.id.menuDashboard)
        Screens.idle(2000)
        Screens.pull(activity, all(activity.window.decorView).filterIsInstance<RefreshHeaderView>().first().parent as View)
        Screens.idle(2000)
        AppStart.tapTab(activity, R.id.menuProfile)
        // The e-mail screen learns the address is confirmed: its buttons go and it says so.
        AppStart.until { activity.getString(R.string.email_confirmation_timer_message_paragraph) in Screens.texts(activity) }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.id_7f0a013d).visibility)
        // The message slid in under the toolbar.
        Screens.idle(300)
        Screens.save(activity, "profile-email-confirmed")
        // Back (the system back) on the sign-in settings, the e-mail row shows the address as confirmed.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.signInSettingsFragment }
        AppStart.until { "demo@example.com" in Screens.texts(activity) }
        assertFalse(activity.getString(R.string.two_spaces_before, "demo@example.com") in Screens.texts(activity))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * The confirmation letter's link, opened in mail: the bank confirms the address and hands the app
     * its link (what-happened=email-confirmed), which the manifest's filter gives the app; past the
     * PIN the e-mail screen opens with the address confirmed (no letter to send again).
     */
    @Test
    fun emailConfirmationLinkOpensTheEmailScreen() {
        val client = BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!
        client.emailVerified = false
        AppStart.signIn()
        // The letter's link, at the bank: the address is confirmed there.
        client.emailVerified = true
        val activity = AppStart.startAgain(AppStart.linkIntent("https://test.bank.example/email/confirm?what-happened=email-confirmed"))
        assertTrue(AppStart.waitFor(activity, R.id.emailConfirmationFragment))
        // The confirmed address, with no button to send a letter again.
        AppStart.until { "demo@example.com" in Screens.texts(activity) }
        Screens.idle(1000)
        assertFalse(activity.findViewById<View>(R.id.id_7f0a013d).isShown)
        Screens.save(activity, "profile-email-link")
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /** The letter's link when the bank could not confirm the address (email-confirm-failed): past the PIN, the start screen. */
    @Test
    fun failedEmailConfirmationLinkOpensTheStartScreen() {
        AppStart.signIn()
        val activity = AppStart.startAgain(AppStart.linkIntent("https://test.bank.example/email/confirm?what-happened=email-confirm-failed"))
        assertTrue(AppStart.waitFor(activity, R.id.auth_onboarding_fragment))
        Screens.idle(1000)
        Screens.save(activity, "profile-email-link-failed")
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).isNotEmpty())
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /** Profile tab, sign-in settings, the phone row: the new number, its SMS code, the status page; then the e-mail row. */
    @Test
    fun phoneIsChangedWithTheSmsCode() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        Screens.tap(activity.findViewById(R.id.id_7f0a0960))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.signInSettingsFragment }
        Screens.idle(1000)
        Screens.tap(activity.findViewById(R.id.id_7f0a05f2))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.changePhoneRequestOtpFragment }
        Screens.idle(1000)

        // The new number (its mask adds the country code), then the request button.
        val phone = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextInputLayout>(R.id.layout)
        Screens.type(phone.editText!!, "9005550031")
        Screens.idle(500)
        Screens.save(activity, "profile-new-phone")
        assertEquals("Phone number", phone.hint.toString())
        Screens.tap(activity.findViewById(R.id.btn_second))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.changePhoneConfirmationFragment }
        Screens.idle(1000)

        // A wrong code first: the bank refuses it and the screen answers as to a wrong code (the
        // field cleared for another try), with no general failure.
        val code = BackendStub.store().lastCode("79005550031")!!
        AppStart.typeCode(activity.window.decorView, AppStart.wrongCode(code))
        AppStart.until { AppStart.codeCleared(activity.window.decorView) }
        Screens.idle(1500)
        Screens.save(activity, "profile-phone-wrong-code")
        assertEquals(R.id.changePhoneConfirmationFragment, AppStart.tabs(activity).currentDestination?.id)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).none { it.startsWith("Something went wrong") })
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        // The code the stand-in sent to the new number, typed into the PIN view.
        AppStart.typeCode(activity.window.decorView, code)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.phoneNumberChangeStatusFragment }
        Screens.idle(1000)
        Screens.save(activity, "profile-phone-changed")

        assertTrue(Screens.texts(activity).toString(), "Phone number changed" in Screens.texts(activity))
        assertTrue(BackendStub.store().clients.values.any { it.phone == "79005550031" })

        // Back (the system back) on the sign-in settings, the e-mail row: a new e-mail, which the bank stores unconfirmed.
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.idle(1000)
        Screens.tap(activity.findViewById(R.id.id_7f0a05ed))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.emailConfirmationFragment }
        Screens.idle(1000)
        Screens.type(activity.findViewById<EditText>(R.id.id_7f0a02ea), "new.mail@example.com")
        Screens.idle(1000)
        Screens.save(activity, "profile-email-new")
        Screens.tap(activity.findViewById(R.id.id_7f0a013d))
        val client = BackendStub.store().clients.values.first { it.phone == "79005550031" }
        AppStart.until { client.email == "new.mail@example.com" && !client.emailVerified }
        Screens.save(activity, "profile-email-changed")
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * Profile tab, sign-in settings, the password row: the new password typed twice, then the PIN on
     * the lock screen sends it to the bank and the root tabs show; signed out, the new password signs in.
     */
    @Test
    fun passwordIsChangedFromTheSignInSettings() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        Screens.tap(activity.findViewById(R.id.id_7f0a0960))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.signInSettingsFragment }
        Screens.idle(1000)
        assertEquals("Password", activity.findViewById<View>(R.id.id_7f0a05f0).findViewById<android.widget.TextView>(R.id.title).text.toString())
        Screens.tap(activity.findViewById(R.id.id_7f0a05f0))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.newPasswordFragment }
        Screens.idle(1000)
        all(activity.window.decorView).filterIsInstance<EditText>().take(2).forEach { Screens.type(it, "Changed42") }
        Screens.idle(500)
        Screens.save(activity, "profile-new-password")
        // The strength bar fills by the typed password's met conditions.
        assertTrue(all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.password_validation.CreatePasswordInput>().first().findViewById<android.widget.ProgressBar>(R.id.progressBar).let { !it.isIndeterminate && it.isShown && it.progress > 0 })
        assertEquals(listOf("Come up with a password", "Repeat the password"), all(activity.window.decorView).filterIsInstance<TextInputLayout>().filter { it.isShown }.map { it.hint.toString() })
        // The button that fills both fields with a generated password says so.
        assertTrue(all(activity.window.decorView).any { it is android.widget.TextView && it.text.toString() == activity.getString(R.string.cp_generate_password) && it.getGlobalVisibleRect(android.graphics.Rect()) })
        // One Save: the bar above the keyboard stands for the form's while a field has the focus.
        assertEquals(1, Screens.texts(activity).count { it == "Save" })
        Screens.tap(activity, "Save")
        assertTrue(AppStart.waitFor(activity, R.id.lock_screen_fragment))
        AppStart.typePin(activity, "1357")
        assertTrue(AppStart.waitFor(activity, R.id.id_7f0a069a))
        assertEquals("Changed42", BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!.password)
        Screens.save(activity, "profile-password-changed")
        assertEquals(emptyList<Throwable>(), AppStart.failures)

        // Signed out from the profile tab, the app starts again at the start screen: the new password signs in.
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        Screens.tap(activity.findViewById(R.id.id_7f0a0a02))
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog }
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.until { activity.isFinishing }
        AppStart.close()
        AppStart.signIn(password = "Changed42")
    }

    /**
     * Profile tab, sign-in settings: this device has no biometrics, so the biometrics switch stays
     * hidden; the bank's set-PIN push, tapped, opens the lock screen past the PIN, where a new PIN typed
     * twice is kept for unlocking.
     */
    @Test
    fun newPinIsSetFromTheSignInSettings() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        Screens.tap(activity.findViewById(R.id.id_7f0a0960))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.signInSettingsFragment }
        Screens.idle(1000)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.id_7f0a0792).visibility)

        // The bank's set-PIN push (TargetPage.EVENT_SET_PIN), tapped: past the PIN, the lock screen for a new PIN.
        val again = AppStart.startAgain(android.content.Intent().putExtra("target_page", "EVENT_SET_PIN"))
        AppStart.until { AppStart.nav(again).currentBackStackEntry?.arguments?.get("type")?.toString() == "NEW_CODE" }
        assertTrue(AppStart.waitFor(again, R.id.lock_screen_fragment))
        repeat(2) {
            AppStart.typePin(again, "2468")
            Screens.idle(1500)
        }
        assertTrue(AppStart.waitFor(again, R.id.id_7f0a069a))
        Screens.save(again, "profile-new-pin")
        assertEquals("2468", InstallIdStore(again).getDevicePreferences().getString("PIN_CODE", null))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }
}
