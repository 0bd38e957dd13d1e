package com.qualeto.android.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.binding.item.FileErrorBottomSheetBinding
import app.flow.RootOnlyBinding
import app.model.FormattedString
import app.model.StringComponent2
import app.ui.sheet.MessageBottomSheet
import app.ui.sheet.RichTextBottomSheet
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.ui.fragment.common.error.ServerErrorFragment
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText
import fileerror.sheet.FileErrorBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Screens of the UI framework (area S4) built on BaseFragment and BottomSheetDialogFragment: each
 * inflates its binding, attaches its presenter and shows what its arguments say.
 */
@RunWith(RobolectricTestRunner::class)
class UiFrameworkTest {

    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    private fun <F : Fragment> show(fragment: F, arguments: Bundle? = null): F {
        fragment.arguments = arguments
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Server error: the screen inflates its root-only binding and its presenter attaches. */
    @Test
    fun serverErrorScreenOpens() {
        val screen = show(ServerErrorFragment())
        assertTrue(screen.binding is RootOnlyBinding)
        assertNotNull(screen.serverErrorPresenter)
    }

    /** File error sheet: a too large file is named in the message; retry reaches the caller. */
    @Test
    fun fileErrorSheetNamesTheFileAndRetries() {
        var retried = 0
        val file = HiceFile(name = "scan.pdf", error = Error.InvalidSize())
        val sheet = FileErrorBottomSheet(file, { retried++ }, {}, 10)
        sheet.show(activity.supportFragmentManager, "file_error")
        activity.supportFragmentManager.executePendingTransactions()
        Screens.idle(100)
        val binding: FileErrorBottomSheetBinding = sheet.binding!!
        assertTrue(binding.fileErrorTv.text.toString().contains("scan.pdf"))
        binding.retryButtonMtv.performClick()
        assertEquals(1, retried)
    }

    /** Message sheet: the message and the joined formatted title are shown. */
    @Test
    fun richTextSheetShowsMessageAndTitle() {
        val sheet = RichTextBottomSheet().apply {
            message = "Details"
            formattedText = StringComponent2(null, listOf(FormattedString(true, null, "Pay "), FormattedString(null, true, "now")))
        }
        sheet.show(activity.supportFragmentManager, "rich_text")
        activity.supportFragmentManager.executePendingTransactions()
        val binding = sheet.binding!!
        assertEquals("Pay now", binding.titleText.text.toString())
        assertEquals("Details", binding.subtitleText.text.toString())
    }

    /** Message sheet: a formatted title with no fragments shows an empty title, not a crash. */
    @Test
    fun richTextSheetWithoutFragmentsShowsEmptyTitle() {
        val sheet = RichTextBottomSheet().apply {
            message = "Details"
            formattedText = StringComponent2(null, null)
        }
        sheet.show(activity.supportFragmentManager, "rich_text")
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals("", sheet.binding!!.titleText.text.toString())
    }

    /** Info sheet: the title goes to the title line and the message under it. */
    @Test
    fun messageSheetShowsTitleAboveMessage() {
        val sheet = MessageBottomSheet().apply {
            title = "Card payment"
            message = "The fee is 1%"
        }
        sheet.show(activity.supportFragmentManager, "message")
        activity.supportFragmentManager.executePendingTransactions()
        val binding = sheet.binding!!
        assertEquals("Card payment", binding.titleText.text.toString())
        assertEquals("The fee is 1%", binding.subtitleText.text.toString())
    }

    /** Amount field: typing keeps at most two fraction digits; the hint repeats the amount with the rouble sign. */
    @Test
    fun amountFieldCapsFractionDigits() {
        val field = AmountInputEditText(activity, Robolectric.buildAttributeSet().build())
        field.setText("12,345")
        assertEquals("12,34", field.getText())
        assertEquals(12.34, field.getAmount(), 0.0)
        assertEquals("12,34\u20bd", field.binding.hintText.text.toString().filterNot { it.isWhitespace() })
    }

    /** Amount field, focused: one typed fraction digit is padded from the template, so "12,5" hints "12,50 ₽". */
    @Test
    fun amountFieldPadsASingleFractionDigit() {
        val field = AmountInputEditText(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(field)
        field.binding.editText.requestFocus()
        field.setText("12,5")
        assertEquals("12,50\u20bd", field.binding.hintText.text.toString().filterNot { it.isWhitespace() })
    }
}
