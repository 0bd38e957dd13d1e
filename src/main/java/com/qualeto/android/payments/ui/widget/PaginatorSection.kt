/*
 * Section header with a title, an "all" button and a tab layout linked to a ViewPager2. The caller
 * sets onAllButtonClick and calls attachViewPager once the pager has its adapter. Tabs are shown
 * only when the adapter holds more than one page, and this is rechecked on each insert or removal.
 */
package com.qualeto.android.payments.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.helpers.ViewHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.qualeto.android.payments.R
import com.qualeto.core.ui.widget.TextButton
import sectionbinding.PaginatorSectionBinding

internal class PaginatorSection(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflates the section layout, adds it as the only child, then binds to it.
     */
    private val binding = LayoutInflater.from(context)
        .inflate(R.layout.paginator_section, this, false)
        .also(::addView)
        .let(PaginatorSectionBinding::bind)

    /**
     * While this is null, clicks on the button do nothing. It is read at click time, so it may be
     * set after construction.
     */
    var onAllButtonClick: (() -> Unit)? = null

    init {
        binding.allBtn
            .set(this)
    }

    fun attachViewPager(pager: ViewPager2) {
        // The tab configuration lambda is empty, so tabs get no text or icons.
        TabLayoutMediator(
            binding.tabLayout, pager
        ) { _, _ -> }.attach()

        // If the pager has no adapter yet, no observer is registered. Until the first insert or
        // removal, the tab layout keeps its current visibility.
        pager.adapter?.also { adapter ->
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // This uses the adapter's total count, not the changed range. For example,
                    // inserting two pages gives 2, so the tabs show; removing one leaves 1, so
                    // they are hidden.
                    val itemCount = pager.adapter?.itemCount ?: 0
                    ViewHelper.setVisibleOrGone(binding.tabLayout, itemCount > 1)
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    val itemCount = pager.adapter?.itemCount ?: 0
                    ViewHelper.setVisibleOrGone(binding.tabLayout, itemCount > 1)
                }

            })
        }
    }

    fun setAllBtnEnabled(isEnabled: Boolean) {
        binding.allBtn.isEnabled = isEnabled
    }

    fun setTitle(@StringRes stringRes: Int) {
        binding.titleTv.setText(stringRes)
    }

    fun setTitle(text: String) {
        binding.titleTv.setText(text)
    }

    private fun TextButton.set(
        view: PaginatorSection
    ): TextButton {

        setOnClickListener {
            view.onAllButtonClick?.invoke()
        }

        return this
    }

}
