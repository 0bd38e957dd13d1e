package app.format

import android.view.View
import app.model.Currency2
import app.ui.helpers.ViewHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/** The call forms the screens now use on the shared helpers (amount texts, rate lines, fades). */
@RunWith(RobolectricTestRunner::class)
class HubCallFormsTest {

    @Test
    fun amountCallFormsGiveTheShownTexts() {
        // Code and sign with digits by value, as the arrears and account-saldo screens call it.
        assertEquals("2500,50\u00a0€", AppHelper.formatWithCodes(2500.5, "EUR", "€", 0, 60))
        // Rate line of the between-accounts exchange: whole rate without fraction.
        assertEquals("80\u00a0₽", AppHelper.formatDecimal(BigDecimal("80"), Currency2(), 30))
        // Replenishment input template: zero with two fixed digits.
        assertEquals("0,00\u00a0₽", AppHelper.formatWithCurrency(0.0, Currency2(), fractionDigits = 2, flags = 0))
    }

    @Test
    fun fadeInRunsAnyCallbackAtOnceOnAVisibleView() {
        val view = View(RuntimeEnvironment.getApplication())
        var ran = false
        // Callbacks that return a value (the decompiled action objects) are accepted too.
        ViewHelper.fadeIn(view, 200L) { ran = true; 1 }
        assertTrue(ran)
    }
}
