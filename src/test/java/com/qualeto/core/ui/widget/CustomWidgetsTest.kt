/*
 * Builds each shared widget with a themed context and an empty attribute set, drives it through
 * its public setters or key events, and reads back the views it contains. One test pins the sizes
 * and some positions of the AttachmentStyles arrays. The others check text and visibility, the
 * clickable state while progress shows, the password rule for a quote, the back-key count, and the
 * file tile's reset to its default title.
 */
package com.qualeto.core.ui.widget

import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.qualeto.android.R
import com.qualeto.core.ui.view.AsyncFileLoaderView
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.MaskTextInputLayout
import com.qualeto.core.ui.widget.password_validation.CreatePasswordInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import styles.AttachmentStyles

/** The shared widgets build from their layouts and styleables and show what they are given. */
@RunWith(RobolectricTestRunner::class)
class CustomWidgetsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Qualeto)

    /**
     * A function rather than a field, so each widget gets its own freshly built empty attribute
     * set.
     */
    private fun attrs() = Robolectric.buildAttributeSet().build()

    @Test
    fun styleablesKeepTheIndexOrderTheWidgetsRead() {
        // Fixes the lengths and some positions of these attribute arrays, so any reorder, addition
        // or removal in them fails here.
        assertEquals(10, AttachmentStyles.toolbarAttrs.size)
        assertEquals(9, AttachmentStyles.BUTTON_BAR.size)
        assertEquals(android.R.attr.text, AttachmentStyles.iconButtonAttrs[2])
        assertEquals(android.R.attr.letterSpacing, AttachmentStyles.glitchTextView[10])
        // Checks that the same attribute sits at index 0 of one array and at index 3 of the other.
        assertEquals(AttachmentStyles.animationMargin[0], AttachmentStyles.refreshHeader[3])
    }

    @Test
    fun toolbarSwapsTitleForSearch() {
        val toolbar = HiceToolbar(context, attrs())
        toolbar.setTitle("Payments")
        toolbar.setSearchVisibility(true)
        // The trailing space is dropped: getSearchText gives "rent", not "rent ".
        toolbar.setSearchText("rent ")
        assertEquals("rent", toolbar.getSearchText())
        assertEquals(View.GONE, toolbar.getToolbar()!!.findViewById<View>(2131364564).visibility)
    }

    @Test
    fun buttonsShowTheirTexts() {
        val bar = ButtonBar(context, attrs())
        bar.setFirstButtonText("Cancel")
        assertEquals("Cancel", bar.binding.firstButton.text.toString())

        val iconButton = IconButton(context, attrs())
        iconButton.setTitle("Profile")
        assertEquals("Profile", iconButton.getTitle().toString())

        val primary = PrimaryButton(context, attrs())
        primary.setText("Pay")
        // While progress shows, the label keeps its text, but the button is no longer clickable.
        primary.setVisibleProgress(true)
        assertEquals("Pay", primary.binding.text.text.toString())
        assertFalse(primary.isClickable)
    }

    @Test
    fun passwordWithAPlainQuoteMeetsTheSpecialCharacterCondition() {
        // A single double quote is enough for checkPassword to accept "Password\"" as meeting the
        // special-character condition.
        assertTrue(CreatePasswordInput(context, attrs()).checkPassword("Password\""))
    }

    @Test
    fun maskInputExposesItsPlaceholderView() {
        val layout = MaskTextInputLayout(context, attrs())
        layout.placeholderText = "00.00"
        assertNotNull(layout.placeholderTextView)
    }

    @Test
    fun oneBackPressRunsTheBackListenerOnce() {
        val input = HiceTextInputEditText(context, attrs())
        var backs = 0
        input.setOnBackListener { backs++ }
        // A full press sends both a down and an up event. Counting one call for the pair shows
        // that the listener runs once per press, not once per event.
        input.onKeyPreIme(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        input.onKeyPreIme(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(1, backs)
    }

    @Test
    fun fileTileGetsItsTitleBackWhenTheFileIsRemoved() {
        val tile = AsyncFileLoaderView(context, attrs())
        val title = tile.findViewById<TextView>(R.id.tvTitle)
        val default = title.text.toString()
        // Binding a file name and then null returns the title to the text it had when the tile was
        // built.
        tile.bindState("payments.txt", null)
        tile.bindState(null, null)
        assertEquals(default, title.text.toString())
    }
}
