package app.format

import android.net.Uri
import app.model.Currency2
import app.ui.helpers.TextHelpers.toInternationalPhone
import app.util.MediaTypeResolver
import com.qualeto.android.domain.entity.common.Amount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The shared helper hubs: amount formatting, phone formatting, media types, list delegates. */
@RunWith(RobolectricTestRunner::class)
class HelperHubsTest {

    @Test
    fun amountsAreFormattedWithCommaAndSymbol() {
        assertEquals("1500,50\u00a0₽", AppHelper.formatRubles(1500.5))
        // Whole amounts lose the fraction; digits are cut, not rounded.
        assertEquals("250\u00a0₽", AppHelper.formatAmount(Amount(Currency2(), 250.0), 2))
        assertEquals("12,34\u00a0₽", AppHelper.formatWithCodes(12.349, "RUB", "₽", 2, 56))
        assertEquals(null, AppHelper.formatAmount(Amount(Currency2(), null), 2))
    }

    @Test
    fun phoneIsShownInInternationalForm() {
        assertEquals("+7 916 123-45-67", "79161234567".toInternationalPhone())
        assertEquals("+123", "123".toInternationalPhone())
    }

    @Test
    fun mediaTypeComesFromTheFileExtension() {
        val context = RuntimeEnvironment.getApplication()
        val uri = Uri.fromFile(File("/tmp/receipt.png"))
        assertEquals("image/png", MediaTypeResolver.resolveMediaType(context, uri)?.toString())
    }
}
