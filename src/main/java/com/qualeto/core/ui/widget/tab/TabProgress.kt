/*
 * Shows a swipeable page strip whose titles come from a string array given in XML, paired with a
 * TabLayout and Next and Done buttons. The constructor does all the setup. It fills a view-binding
 * adapter with the titles and links tabs to pages through TabLayoutMediator. It also records each
 * selected page in position before forwarding it to onPageSelected. Both Next controls read
 * position, so each tap asks for the page after the last one reported. The public setters toggle
 * the failure view and the progress bar, and switch Next or Done to match.
 */
package com.qualeto.core.ui.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.core.ui.R
import com.qualeto.core.ui.databinding.ItemTabProgressPageBinding
import com.qualeto.core.ui.databinding.TabProgressBinding
import app.ui.helpers.ViewHelper
import insets.setWindowInsetsListener
import kotlinx.coroutines.Job

class TabProgress : ConstraintLayout {

    private val views: TabProgressBinding
    private var scope: Job? = null

    val btnDone get() = views.btnDone
    val btnNext get() = views.btnNext
    val failedToLoad get() = views.failedToLoad
    val tabLayout get() = views.tabLayout
    val viewPager get() = views.viewPager

    var position: Int = 0

    var onPageSelected: (Int) -> Unit = {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0) {
        LayoutInflater.from(context).inflate(R.layout.tab_progress, this)
        views = TabProgressBinding.bind(this)
        context.withStyledAttributes(attrs, R.styleable.TabProgress) {
            val pagesResId = getResourceId(R.styleable.TabProgress_pages, 0)
            // A missing pages attribute yields 0, so without it no adapter, page callback or
            // mediator is set and only the buttons are configured.
            if (pagesResId > 0) {
                val pageTitles = this@TabProgress.resources.getStringArray(pagesResId)
                viewPager.apply {
                    // Keeps every title's page built; with 4 titles, all 4 pages stay alive while
                    // swiping.
                    offscreenPageLimit = pageTitles.size

                    // ViewPager2's first child is taken to be its inner RecyclerView, here and in
                    // the touch listener below.
                    with(getChildAt(0) as RecyclerView) {
                        overScrollMode = View.OVER_SCROLL_NEVER
                    }

                    adapter = ListDelegationAdapter(
                        adapterDelegateViewBinding<String, String, ItemTabProgressPageBinding>(
                            { layoutInflater, parent ->
                                ItemTabProgressPageBinding.inflate(layoutInflater, parent, false)
                            }
                        ) {
                            bind { binding.title.text = item }
                        }
                    ).apply { items = pageTitles.toMutableList() }

                    (getChildAt(0) as RecyclerView).setOnTouchListener { _, _ -> !this@TabProgress.isEnabled }

                    registerOnPageChangeCallback(
                        object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                // Stored before the listener runs, so a listener that reads
                                // position, or a later Next tap, sees the new page.
                                this@TabProgress.position = position
                                this@TabProgress.onPageSelected(position)
                            }
                        }
                    )
                }

                TabLayoutMediator(
                    views.tabLayout,
                    views.viewPager
                ) { tab, position -> tab.text = pageTitles[position] }.attach()

                // Posted so the mediator's tabs exist first; it selects whatever position holds
                // when the post runs.
                views.tabLayout.post { views.tabLayout.getTabAt(position)?.select() }
            }

            // Next starts disabled unless enableButtonBar is true in XML.
            btnNext.isEnabled = getBoolean(R.styleable.TabProgress_enableButtonBar, false)
            btnNext.text = getString(R.styleable.TabProgress_nextButtonTitle)
            // Both Next controls advance from the stored position, not from viewPager.currentItem.
            btnNext.setOnClickListener { viewPager.currentItem = position + 1 }

            views.buttonBar.setSecondButtonText(getString(R.styleable.TabProgress_nextButtonTitle))
            views.buttonBar.setOnSecondClickListener { viewPager.currentItem = position + 1 }

            views.btnDone.text = getString(R.styleable.TabProgress_doneButtonTitle)

            // The lambda shows the button bar only while the keyboard is reported visible, and
            // hides it otherwise.
            ViewHelper.observeImeVisibility(
                view = this@TabProgress,
                onChanged = { imeVisible -> views.buttonBar.isVisible = imeVisible }
            )

            // Bottom padding follows the bottom inset, so the content and buttons sit above it.
            setWindowInsetsListener(this@TabProgress) { insets ->
                this@TabProgress.updatePadding(bottom = insets.bottom)
            }
        }
    }

    /**
     * Chooses Done on the last tab and Next elsewhere. With 3 tabs and currentItem 2, only btnDone
     * changes. Without a pages array tabCount is 0, so currentItem 0 is compared with -1 and Next
     * is used.
     */
    private fun setButtonVisibility(visible: Boolean) {
        if (views.viewPager.currentItem == views.tabLayout.tabCount - 1) {
            views.btnDone.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            views.btnNext.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Showing the failure view also hides the current step's button; hiding the failure view
     * leaves the buttons as they are.
     */
    fun setFailedToLoadVisibility(visible: Boolean) {
        views.failedToLoad.setFadeVisible(visible)
        if (visible) {
            setButtonVisibility(false)
        }
    }

    /**
     * Showing the progress bar makes the current step's button visible again; hiding it changes no
     * button.
     */
    fun setVisibleProgressBar(visible: Boolean) {
        views.failedToLoad.setVisibleProgressBar(visible)
        if (visible) {
            setButtonVisibility(true)
        }
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
