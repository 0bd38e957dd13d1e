/*
 * Checks the shared formatting and utility helpers, one behaviour per test, under Robolectric so
 * that Android classes such as EditText, TextView and Uri work. The tests cover amount strings,
 * phone formatting and validation, selectable text, media type lookup and removal from the small
 * adaptive set. Each test builds its own objects, so none depends on another.
 */
package app.format

import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import app.collections.adaptive.AdaptiveSet
import app.model.Currency2
import app.ui.helpers.PhoneFormatWatcher
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.TextHelpers.toInternationalPhone
import app.util.MediaTypeResolver
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.qualeto.android.domain.entity.common.Amount
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The shared helper hubs: amount formatting, phone formatting, media types, list delegates, the small adaptive set. */
@RunWith(RobolectricTestRunner::class)
class HelperHubsTest {

    @Test
    fun amountsAreFormattedWithCommaAndSymbol() {
        // Expected form is a comma as decimal separator and a non-breaking space before the ruble
        // sign, so 1500.5 becomes 1500,50.
        assertEquals("1500,50\u00a0₽", AppHelper.formatRubles(1500.5))
        // Whole amounts lose the fraction; digits are cut, not rounded.
        assertEquals("250\u00a0₽", AppHelper.formatAmount(Amount(Currency2(), 250.0), 2))
        // 12.349 with 2 fraction digits is expected as 12,34: the third digit is dropped, where
        // rounding would give 12,35.
        assertEquals("12,34\u00a0₽", AppHelper.formatWithCodes(12.349, "RUB", "₽", 2, 56))
        // An amount whose value is null yields null rather than a text.
        assertEquals(null, AppHelper.formatAmount(Amount(Currency2(), null), 2))
    }

    @Test
    fun phoneIsShownInInternationalForm() {
        assertEquals("+7 916 123-45-67", "79161234567".toInternationalPhone())
        // Input too short to group is only prefixed with a plus.
        assertEquals("+123", "123".toInternationalPhone())
    }

    @Test
    fun aTypedPlusSevenEightHundredNumberIsNotValid() {
        var valid: Boolean? = null
        // The callback's second argument carries validity. onTextChanged gets count 16, the full
        // length of the typed text.
        PhoneFormatWatcher(EditText(RuntimeEnvironment.getApplication()), Ref.BooleanRef(), false, { _, ok -> valid = ok }, PhoneNumberUtil.getInstance(), null)
            .onTextChanged("+7 800 555-35-35", 0, 0, 16)
        assertEquals(false, valid)
    }

    @Test
    fun selectableTextKeepsLongClickOff() {
        val view = TextView(RuntimeEnvironment.getApplication())
        with(TextViewHelpers) { view.makeTextSelectable({}, {}, false) }
        assertFalse(view.isLongClickable)
    }

    @Test
    fun mediaTypeComesFromTheFileExtension() {
        val context = RuntimeEnvironment.getApplication()
        val uri = Uri.fromFile(File("/tmp/receipt.png"))
        assertEquals("image/png", MediaTypeResolver.resolveMediaType(context, uri)?.toString())
    }

    @Test
    fun smallAdaptiveSetRemovesAnElement() {
        val set = AdaptiveSet.AdaptiveSetFactory.create<String>()
        set.add("a")
        set.add("b")
        set.add("c")
        assertTrue(set.remove("b"))
        // Removing the middle element keeps the other two in insertion order.
        assertEquals(listOf("a", "c"), set.toList())
        assertTrue(set.remove("a") && set.remove("c") && set.isEmpty())
    }
}
