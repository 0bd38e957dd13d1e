/*
 * Builds the toolbar and the button bar directly, with a themed context and an empty attribute
 * set, and reads back the views they contain to check that each setter reaches the shown text or
 * visibility. The toolbar test also shows that opening search hides both the title and the option
 * view, which were visible just before.
 */
package com.qualeto.core.ui.widget

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.qualeto.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The core widgets most screens are built from: toolbar and button bar, built as a layout would. */
@RunWith(RobolectricTestRunner::class)
class CoreWidgetsTest {

    /**
     * The wrapper makes the app theme the one these widgets see when they inflate, instead of the
     * application's own theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Qualeto)
    /**
     * An attribute set with no entries, as a layout tag with no attributes would pass, so every
     * widget falls back to its defaults.
     */
    private val attrs = Robolectric.buildAttributeSet().build()

    @Test
    fun toolbarShowsTitleAndOptionUntilSearchOpens() {
        val toolbar = HiceToolbar(context, attrs)
        toolbar.setTitle("Payments")
        toolbar.setOptionText("Done")
        val title = toolbar.findViewById<TextView>(2131364564)!!
        val option = toolbar.findViewById<TextView>(2131364406)!!
        assertEquals("Payments", title.text.toString())
        assertEquals(View.VISIBLE, option.visibility)

        // Opening search takes the place of the title row: both views become GONE, not INVISIBLE.
        toolbar.setSearchVisibility(true)
        assertEquals(View.GONE, title.visibility)
        assertEquals(View.GONE, option.visibility)
    }

    @Test
    fun buttonBarSetsAndHidesSecondButton() {
        val bar = ButtonBar(context, attrs)
        bar.setSecondButtonText("Next")
        assertEquals("Next", bar.binding.secondButton.text.toString())

        bar.setSecondButtonVisible(false)
        assertEquals(View.GONE, bar.binding.secondButton.visibility)
    }
}
