package com.qualeto.android

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import com.qualeto.core.ui.widget.HicePinView
import com.qualeto.android.ui.activity.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub

/**
 * Signing in as the demo client from the program's start: splash, start screen, phone, the SMS
 * code the stand-in sent, password, a new PIN entered twice, then the root with its bottom tabs
 * and the home tab showing the client's company from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class JourneyTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { BackendStub.start(0) }
        @AfterClass @JvmStatic fun backendOff() { BackendStub.stop() }
    }

    @After
    fun tearDown() = AppStart.close()

    /** The view of the screen the main graph shows now. */
    private fun screen(activity: MainActivity): View {
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment
        return (host.childFragmentManager.primaryNavigationFragment as Fragment).requireView()
    }

    private fun all(v: View): List<View> =
        if (!v.isShown) emptyList()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun demoClientSignsInAndSeesAccounts() {
        val activity = AppStart.launch()
        assertTrue(AppStart.waitFor(activity, R.id.auth_onboarding_fragment))
        activity.findViewById<View>(R.id.textButton).performClick()

        // The phone: its mask is attached once the field is laid out.
        assertTrue(AppStart.waitFor(activity, R.id.request_otp_fragment))
        Screens.idle(1000)
        screen(activity).findViewById<TextInputLayout>(R.id.layout).editText!!.setText("9001234567")
        screen(activity).findViewById<View>(R.id.btn_second).performClick()

        // The code the stand-in sent by "SMS", typed into the PIN view's fields.
        assertTrue(AppStart.waitFor(activity, R.id.confirm_otp_fragment))
        val code = BackendStub.store().lastCode("79001234567")
        val pin = all(screen(activity)).filterIsInstance<HicePinView>().first()
        all(pin).filterIsInstance<EditText>().sortedBy { it.tag as Int }.forEachIndexed { i, e -> e.setText(code[i].toString()) }

        assertTrue(AppStart.waitFor(activity, R.id.login_fragment))
        all(screen(activity)).filterIsInstance<EditText>().first().setText("demo1234")
        screen(activity).findViewById<View>(R.id.btn_second).performClick()

        // A new PIN, then the same again to confirm it.
        assertTrue(AppStart.waitFor(activity, R.id.lock_screen_fragment))
        Screens.save(activity, "journey-pin")
        repeat(2) {
            for (d in "1357") all(screen(activity)).first { it is TextView && it.text == d.toString() }.performClick()
            Screens.idle(1500)
        }

        assertTrue(AppStart.waitFor(activity, R.id.id_7f0a069a))
        Screens.idle(3000)
        assertTrue(all(activity.window.decorView).any { it is HiceBottomNavigationView })
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), "IE Demo Client" in texts)
        Screens.save(activity, "journey-home")
    }
}
