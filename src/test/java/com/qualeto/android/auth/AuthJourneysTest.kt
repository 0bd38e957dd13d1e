package com.qualeto.android.auth

import android.content.ComponentCallbacks2
import android.content.DialogInterface
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.qualeto.android.AppStart
import com.qualeto.android.AppStart.all
import com.qualeto.android.AppStart.screen
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.pin.PinCodeIndicator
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
 * The other sign-in jobs from the start screen, as JourneyTest runs the log-in: registration of a
 * new client, recovery of a password the bank asks to renew, log out, demo.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class AuthJourneysTest {
    /** A fresh stand-in a test: recovery changes the demo client's password. */
    @Before
    fun backend() { BackendStub.start(0) }

    @After
    fun tearDown() {
        AppStart.close()
        BackendStub.stop()
    }

    /** From the start screen's [button] (and the [steps] before the phone): the phone, then ([atCode] on the code step) the code the stand-in sent last. */
    private fun phoneAndCode(button: Int, phone: String, atCode: (MainActivity) -> Unit = {}, steps: (MainActivity) -> Unit = {}): MainActivity {
        val activity = AppStart.launch()
        assertTrue(AppStart.waitFor(activity, R.id.auth_onboarding_fragment))
        Screens.tap(activity.findViewById<View>(button))
        steps(activity)
        assertTrue(AppStart.waitFor(activity, R.id.request_otp_fragment))
        Screens.idle(1000)
        Screens.type(screen(activity).findViewById<TextInputLayout>(R.id.layout).editText!!, phone.drop(1))
        Screens.tap(screen(activity).findViewById<View>(R.id.btn_second))
        assertTrue(AppStart.waitFor(activity, R.id.confirm_otp_fragment))
        atCode(activity)
        val code = BackendStub.store().lastCode(phone)
        AppStart.typeCode(screen(activity), code)
        return activity
    }

    /** The password and its confirmation on a create-password screen, both hidden as typed, then its one Save (the bar above the keyboard, the field focused). */
    private fun newPassword(activity: MainActivity, password: String) {
        val fields = all(screen(activity)).filterIsInstance<EditText>().take(2)
        fields.forEach { Screens.type(it, password) }
        Screens.idle(500)
        Screens.save(activity, "new-password-$password")
        assertTrue(fields.all { it.transformationMethod is PasswordTransformationMethod })
        Screens.tap(activity, "Save")
    }

    /**
     * Registration from the start screen: the promo code first (RKO_FL_PROMOCODE is on); an unknown
     * code leads to the e-mail form, where the client leaves its address; a known one to its
     * instructions and on to the phone, the code, and the new password.
     */
    @Test
    fun newClientRegistersAndSetsPassword() {
        val phone = "79005550101"
        val activity = phoneAndCode(R.id.secondaryButton, phone) { activity ->
            fun promoCode(code: String) {
                assertTrue(AppStart.waitFor(activity, R.id.promo_code_fragment))
                Screens.type(screen(activity).findViewById<EditText>(2131362613), code)
                Screens.idle(500)
                Screens.save(activity, "promo-code-$code")
                Screens.tap(screen(activity).findViewById<View>(2131362008))
            }
            promoCode("NOSUCH")
            assertTrue(AppStart.waitFor(activity, R.id.fl_email_fragment))
            Screens.type(screen(activity).findViewById<EditText>(R.id.emailInput), "new.client@example.com")
            Screens.idle(500)
            Screens.save(activity, "promo-code-email")
            Screens.tap(screen(activity).findViewById<View>(R.id.nextButton))
            AppStart.until { BackendStub.store().promoEmails.lastOrNull()?.get("email") == "new.client@example.com" }
            activity.onBackPressedDispatcher.onBackPressed()
            promoCode("WELCOME")
            assertTrue(AppStart.waitFor(activity, R.id.success_promo_code_fragment))
            // The bank's message over the code, and its description of what the code gives.
            AppStart.until { "Your promo code WELCOME is accepted." in Screens.texts(activity) }
            Screens.save(activity, "promo-code-success")
            assertTrue(Screens.texts(activity).toString(), "WELCOME" in Screens.texts(activity))
            assertTrue("Three months of free account service start once the account is open." in Screens.texts(activity))
            Screens.tap(screen(activity).findViewById<View>(2131362008))
        }
        assertTrue(AppStart.waitFor(activity, R.id.create_password_fragment))
        newPassword(activity, "Newpass42")
        assertTrue(AppStart.waitFor(activity, R.id.lock_screen_fragment))
        assertEquals("Newpass42", BackendStub.store().clientByPhone(phone).password)
    }

    /**
     * The login screen's "Forgot password?" (the button bar's first button, shown and enabled with the
     * password field): its dialog tells how to recover the password, and its button goes back a step.
     */
    @Test
    fun forgotPasswordOnTheLoginScreen() {
        // The code doesn't come: once the timer runs out, the line under it asks for a new one and a tap has the bank send it.
        val activity = phoneAndCode(R.id.textButton, Store.DEMO_PHONE, atCode = { activity ->
            val sent = BackendStub.store().smsSent.size
            Screens.idle(65_000)
            val resend = screen(activity).findViewById<TextView>(R.id.id_7f0a0a79)
            assertEquals("Send the code again", resend.text.toString())
            Screens.save(activity, "otp-timer-out")
            Screens.tap(resend)
            AppStart.until { BackendStub.store().smsSent.size == sent + 1 }
        })
        assertTrue(AppStart.waitFor(activity, R.id.login_fragment))
        val forgot = screen(activity).findViewById<TextView>(R.id.btn_first)
        assertTrue(forgot.isShown && forgot.isEnabled)
        assertEquals("Forgot password?", forgot.text.toString())
        Screens.save(activity, "login-forgot-password")
        Screens.tap(forgot)
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("To recover the password, go back and confirm your phone number with a new SMS code.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.until { AppStart.nav(activity).currentDestination?.id != R.id.login_fragment }
        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }

    /**
     * The login screen, titled "Sign in", marks a wrong password on its field; the third in a row blocks the
     * password at the bank, which mails a link to set a new one, and the app opens the blocked password's page,
     * whose "Send again" mails the link once more and whose Back returns to the login screen; once the link is
     * opened, the page leads on to the new password.
     */
    @Test
    fun wrongPasswordsBlockThePassword() {
        val activity = phoneAndCode(R.id.textButton, Store.DEMO_PHONE)
        assertTrue(AppStart.waitFor(activity, R.id.login_fragment))
        Screens.idle(500)
        assertTrue(Screens.texts(activity).toString(), "Sign in" in Screens.texts(activity))
        assertNoNames(Screens.texts(activity))
        val field = all(screen(activity)).filterIsInstance<TextInputLayout>().first()
        for (n in 1..3) {
            Screens.type(field.editText!!, "wrongpass$n")
            Screens.tap(screen(activity).findViewById<View>(R.id.btn_second))
            if (n < 3) AppStart.until { field.error?.toString() == "Wrong password" }
            if (n == 1) Screens.save(activity, "login-wrong-password")
        }
        assertTrue(AppStart.waitFor(activity, R.id.invalid_password_fragment))
        Screens.idle(1000)
        Screens.save(activity, "login-password-blocked")
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Password blocked", "Back",
            "The password was entered wrong too many times. We sent a link to set a new one to demo@example.com: open it on this phone.")))
        assertNoNames(texts)
        val mail = BackendStub.store().mailSent
        assertEquals("demo@example.com", mail.last().to)
        // "Send again" mails a second letter and says where it went.
        val sent = mail.size
        Screens.tap(activity, "Send again")
        AppStart.until { "We sent a link to set a new password to demo@example.com" in Screens.texts(activity) }
        Screens.save(activity, "login-password-blocked-sent-again")
        assertEquals(sent + 1, mail.size)
        assertEquals("demo@example.com", mail.last().to)
        Screens.tap(activity, "Back")
        assertTrue(AppStart.waitFor(activity, R.id.login_fragment))
        // Signed in again, the page comes back; once the letter's link is opened it leads on to the new password.
        Screens.type(all(screen(activity)).filterIsInstance<TextInputLayout>().first().editText!!, "wrongpass4")
        Screens.tap(screen(activity).findViewById<View>(R.id.btn_second))
        assertTrue(AppStart.waitFor(activity, R.id.invalid_password_fragment))
        assertTrue(BackendStub.store().openRecoveryLink("demo@example.com"))
        assertTrue(AppStart.waitFor(activity, R.id.reset_password_fragment))
        Screens.save(activity, "login-password-blocked-new-password")
    }

    /** No text shown reads out a string's resource name (three or more of its words, in its order). */
    private fun assertNoNames(texts: List<String>) {
        val names = R.string::class.java.fields.map { it.name.split('_') }
        for (text in texts) {
            val words = text.lowercase().split(Regex("[^a-z0-9]+")).filter { it.isNotEmpty() }
            if (words.size < 3) continue
            assertTrue(text, names.none { name -> name.fold(0) { i, w -> if (i < words.size && w == words[i]) i + 1 else i } == words.size })
        }
    }

    @Test
    fun passwordTheBankResetIsRecoveredByEmail() {
        val store = BackendStub.store()
        store.clientByPhone(Store.DEMO_PHONE).password = null
        val activity = phoneAndCode(R.id.textButton, Store.DEMO_PHONE)
        assertTrue(AppStart.waitFor(activity, R.id.send_email_fragment))
        // The field says what it takes; the bottom button, which this screen gives nothing to do, is not shown.
        val field = screen(activity).findViewById<TextInputLayout>(R.id.input_layout)
        assertEquals("E-mail", field.hint.toString())
        assertTrue(!screen(activity).findViewById<View>(R.id.bottomButton).isShown)
        // Every button it shows says what it does (Send, Back, the way to an SMS code without a letter).
        listOf(R.id.button_bar, R.id.button, R.id.txt_button, R.id.backButton).map { screen(activity).findViewById<View>(it) }
            .filter { it.isShown }.forEach { b -> assertTrue(b.toString(), all(b).any { it is TextView && it.text.isNotBlank() }) }
        assertTrue("Get a code by SMS" in Screens.texts(activity))
        Screens.save(activity, "recovery-email")
        Screens.type(all(screen(activity)).filterIsInstance<EditText>().first(), "demo@example.com")
        Screens.tap(screen(activity).findViewById<View>(R.id.btn_second))
        // The screen waits until the user opens the letter's link; the field's helper says where the letter went.
        Screens.idle(1000)
        assertEquals("Last email sent to this address", field.helperText.toString())
        assertEquals("Send again", screen(activity).findViewById<TextView>(R.id.btn_second).text.toString())
        Screens.save(activity, "recovery-email-sent")
        assertTrue(store.openRecoveryLink("demo@example.com"))
        assertTrue(AppStart.waitFor(activity, R.id.reset_password_fragment))
        newPassword(activity, "Recovered42")
        assertTrue(AppStart.waitFor(activity, R.id.lock_screen_fragment))
        assertEquals("Recovered42", store.clientByPhone(Store.DEMO_PHONE).password)
    }

    /** Signed in with a PIN set, the app starts again; "forgot the code" signs the client out. */
    @Test
    fun forgottenPinSignsOutToThePhoneStep() {
        val activity = phoneAndCode(R.id.textButton, Store.DEMO_PHONE)
        assertTrue(AppStart.waitFor(activity, R.id.login_fragment))
        Screens.type(all(screen(activity)).filterIsInstance<EditText>().first(), Store.DEMO_PASSWORD)
        Screens.tap(screen(activity).findViewById<View>(R.id.btn_second))
        assertTrue(AppStart.waitFor(activity, R.id.lock_screen_fragment))
        repeat(2) {
            for (d in "1357") Screens.tap(all(screen(activity)).first { it is TextView && it.text == d.toString() })
            Screens.idle(1500)
        }
        assertTrue(AppStart.waitFor(activity, R.id.id_7f0a069a))
        AppStart.close()
        val again = AppStart.launch()
        assertTrue(AppStart.waitFor(again, R.id.lock_screen_fragment))
        assertEquals(1, BackendStub.store().sessions.size)
        // The help under the pad; after the logout the start screen redirects to the phone.
        Screens.tap(screen(again).findViewById<View>(R.id.privacy_panel).findViewById<View>(R.id.id_7f0a0a06))
        assertTrue(AppStart.waitFor(again, R.id.request_otp_fragment))
        assertEquals(0, BackendStub.store().sessions.size)
    }

    /**
     * Signed in with a PIN set, the app starts again at the lock screen; its dots count the digits typed
     * (two of four), a wrong PIN turns them red; the PIN typed opens the root tabs.
     */
    @Test
    fun pinUnlocksTheAppStartedAgain() {
        AppStart.signIn()
        AppStart.close()
        val again = AppStart.launch()
        assertTrue(AppStart.waitFor(again, R.id.lock_screen_fragment))
        Screens.idle(1000)
        Screens.save(again, "lock-screen-started-again")
        val dots = screen(again).findViewById<PinCodeIndicator>(R.id.indicator).binding.animation
        AppStart.typePin(again, "24")
        Screens.idle(1000)
        Screens.save(again, "lock-screen-two-digits")
        assertEquals(0.5f, dots.progress, 0.01f)
        AppStart.typePin(again, "68")
        Screens.idle(3000)
        Screens.save(again, "lock-screen-wrong-pin")
        assertEquals(1f, dots.progress, 0.01f)
        for (d in "1357") Screens.tap(all(screen(again)).first { it is TextView && it.text == d.toString() })
        assertTrue(AppStart.waitFor(again, R.id.id_7f0a069a))
    }

    /** Signed in, "Sign out" on the profile tab ends the session at the bank; the app starts again at the start screen. */
    @Test
    fun profileSignOutReturnsToTheStartScreen() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        assertEquals(1, BackendStub.store().sessions.size)
        Screens.tap(activity.findViewById<View>(R.id.id_7f0a0a02))
        // The row opens LogoutDialog (nav_root's logoutDialog); its confirm button signs out
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog }
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.until { activity.isFinishing }
        assertEquals(0, BackendStub.store().sessions.size)
        AppStart.close()
        assertTrue(AppStart.waitFor(AppStart.launch(), R.id.auth_onboarding_fragment))
    }

    /** Signed in, the memory trimmed while in the background: the activity made anew ends the session at the lock screen. */
    @Test
    fun trimmedMemoryLocksTheAppWhenItIsMadeAnew() {
        val activity = AppStart.signIn()
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        assertTrue(AppStart.waitFor(AppStart.recreate(), R.id.lock_screen_fragment))
    }

    @Test
    fun demoStartsFromThePhoneStep() {
        val activity = AppStart.launch()
        assertTrue(AppStart.waitFor(activity, R.id.auth_onboarding_fragment))
        Screens.tap(activity.findViewById<View>(R.id.primaryButton))
        assertTrue(AppStart.waitFor(activity, R.id.request_otp_fragment))
        Screens.idle(1000)
        Screens.save(activity, "phone-step")
        assertEquals("Phone number", screen(activity).findViewById<TextInputLayout>(R.id.layout).hint.toString())
    }
}
