/*
 * Checks mask formatting for phone and account numbers in two ways. The one-shot path is
 * TextHelpers.applyInputMask. The keystroke path goes through CachedMask, whose result gives the
 * shown text, the extracted digits and whether every slot is filled.
 */
package app.format

import app.ui.helpers.TextHelpers
import com.qualeto.core.ui.widget.input.CachedMask
import com.qualeto.core.ui.widget.input.CaretText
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
    private fun type(mask: String, text: String): CachedMask.Formatted =
        CachedMask.getOrCreate(mask, emptyList())
            .apply(CaretText(text, text.length, CaretText.CaretGravity.Forward(true)))

    @Test
    fun phoneIsFormattedAsTheOtpScreenShowsIt() {
        assertEquals("+7 999 123-45-67", TextHelpers.applyInputMask("9991234567", "+7 [000] [000]-[00]-[00]"))

        // Parentheses and separators in the mask are literal text; only the ten bracketed digits
        // end up in extractedValue.
        val typed = type("+7 ([000]) [000]-[00]-[00]", "9991234567")
        assertEquals("+7 (999) 123-45-67", typed.text.text)
        assertEquals("9991234567", typed.extractedValue)
        assertTrue(typed.complete)
    }

    @Test
    fun accountNumberIsGroupedAndExtracted() {
        val mask = "[00000] [000] [0] [0000] [0000000]"
        // The groups take 5+3+1+4+7 = 20 digits, exactly the input length, so the result is
        // complete.
        val typed = type(mask, "40702810900000012345")
        assertEquals("40702 810 9 0000 0012345", typed.text.text)
        assertEquals("40702810900000012345", typed.extractedValue)
        assertTrue(typed.complete)

        // The letter is not taken by a digit slot, leaving 7 digits extracted, too few to complete
        // the mask.
        val partial = type(mask, "40702x81")
        assertEquals("4070281", partial.extractedValue)
        assertFalse(partial.complete)
    }
}
