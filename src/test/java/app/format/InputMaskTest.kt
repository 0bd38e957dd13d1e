package app.format

import app.ui.helpers.TextHelpers
import com.redmadrobot.inputmask.helper.b_2
import em.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The input-mask stand-in formats and extracts text the way the payment and phone fields use it. */
@RunWith(RobolectricTestRunner::class)
class InputMaskTest {

    // What MaskTextWatcher does on each keystroke: caret at the end, leaning forward.
    private fun type(mask: String, text: String): b_2.c_3 =
        b_2.b_3.a(mask, emptyList()).c(a_2(text, text.length, a_2.a_3.b_2(true)))

    @Test
    fun phoneIsFormattedAsTheOtpScreenShowsIt() {
        assertEquals("+7 999 123-45-67", TextHelpers.applyInputMask("9991234567", "+7 [000] [000]-[00]-[00]"))

        val typed = type("+7 ([000]) [000]-[00]-[00]", "9991234567")
        assertEquals("+7 (999) 123-45-67", typed.a.a)
        assertEquals("9991234567", typed.b)
        assertTrue(typed.d)
    }

    @Test
    fun accountNumberIsGroupedAndExtracted() {
        val mask = "[00000] [000] [0] [0000] [0000000]"
        val typed = type(mask, "40702810900000012345")
        assertEquals("40702 810 9 0000 0012345", typed.a.a)
        assertEquals("40702810900000012345", typed.b)
        assertTrue(typed.d)

        val partial = type(mask, "40702x81")
        assertEquals("4070281", partial.b)
        assertFalse(partial.d)
    }
}
