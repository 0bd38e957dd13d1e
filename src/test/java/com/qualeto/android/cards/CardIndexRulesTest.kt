package com.qualeto.android.cards

import android.view.View
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import app.arrears.ui.ArrearsDelegate
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.qualeto.android.R
import com.qualeto.android.data.network.response.elterel.arrears.CardIndexType
import com.qualeto.android.domain.entity.event.Event
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The card index tab's rules (ArrearsDelegate, ChipFilterListener): one chip per distinct account,
 * a checked chip keeps only the cards holding that account and hands the checked accounts on,
 * and the debt sums of the shown cards add up.
 */
@RunWith(RobolectricTestRunner::class)
class CardIndexRulesTest {
    private fun card(account: String, receiver: String, sum: Double) = Event.Arrears.CardIndexItem(
        listOf(account), listOf(Event.Arrears.Arrear("RUB", "₽", sum, "order", receiver, sum)), null, receiver)

    @Test
    fun accountChipsFilterTheArrears() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Qualeto)
        val checked = mutableListOf<List<String>>()
        val delegate = ArrearsDelegate({ checked += it }, {})
        val tab = listOf(CardIndexType.BANK to listOf(card("40702-1", "Bank A", 100.0), card("40702-2", "Bank B", 250.0), card("40702-1", "Bank C", 1.0)))
        // As the screen's pager adapter holds it.
        val tabs = ListDelegationAdapter(delegate).apply { items = tab }
        val holder = tabs.createViewHolder(FrameLayout(context), tabs.getItemViewType(0)) as ArrearsDelegate.ArrearsViewHolder
        tabs.bindViewHolder(holder, 0)
        // The chips join the group on its first measured layout.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        holder.itemView.layout(0, 0, 720, holder.itemView.measuredHeight)
        holder.binding.chipGroup.viewTreeObserver.dispatchOnGlobalLayout()
        val chips = (0 until holder.binding.chipGroup.childCount).map { holder.binding.chipGroup.getChildAt(it) as Chip }
        assertEquals(listOf("40702-1", "40702-2"), chips.map { it.text.toString() }.sorted())
        @Suppress("UNCHECKED_CAST")
        val rows = holder.binding.arrearsList.adapter as ListDelegationAdapter<List<Event.Arrears.MainArrear>>
        assertEquals(3, rows.items!!.size)
        assertEquals("351", holder.binding.arrearsSum.text.toString().filter { it.isDigit() }.take(3))

        chips.first { it.text == "40702-1" }.isChecked = true
        assertEquals(listOf("Bank A", "Bank C"), rows.items!!.map { it.title })
        assertEquals(listOf(listOf("40702-1")), checked)
    }
}
