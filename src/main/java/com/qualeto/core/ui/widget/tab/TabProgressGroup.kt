/*
 * Hosts a fragment pager with a tab strip, Next controls and a button bar, for screens that open
 * their pages step by step. Titles come from XML in the constructor, but the pager is wired only
 * when setupPager is called with an adapter. Until then position stays -1, unless
 * onRestoreInstanceState has put a saved page there, and that saved page then wins over the
 * caller's start page. setTabsEnabledUpTo enables tabs up to an index, and the Next controls
 * follow the page after position. The button bar shows only when it is requested through
 * setButtonBarVisible and also allowed by the keyboard observer.
 */
package com.qualeto.core.ui.widget.tab

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.qualeto.core.ui.R
import com.qualeto.core.ui.databinding.TabProgressGroupBinding
import app.ui.helpers.ViewHelper
import insets.setWindowInsetsListener
import kotlinx.coroutines.Job

class TabProgressGroup : ConstraintLayout {

    private val views: TabProgressGroupBinding
    private var scope: Job? = null

    val btnNext get() = views.btnNext
    val buttonBar get() = views.buttonBar
    val tabLayout get() = views.tabLayout
    val viewPager get() = views.viewPager
    val binding get() = views
    val btnDone get() = views.btnDone
    val failedToLoad get() = views.failedToLoad

    /**
     * Titles for the mediator, empty unless the pages attribute is set. An adapter with more items
     * than titles makes the tab lambda index past the end of this array.
     */
    private var pageTitles = emptyArray<String>()
    /**
     * -1 means no page has been set or restored yet; setupPager and onRestoreInstanceState test
     * and fill it.
     */
    var position: Int = -1
        private set

    /**
     * The last requested bar visibility, kept so that a keyboard change can reapply it.
     */
    private var buttonBarVisible = false
    /**
     * Set by the keyboard observer; the bar shows only while this and buttonBarVisible are both
     * true.
     */
    private var canShowButtonBar = false

    var onPageSelected: (Int) -> Unit = {}

    /** The last index given to setTabsEnabledUpTo since the pager was set up; null before any. */
    private var enabledUpTo: Int? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0) {
        LayoutInflater.from(context).inflate(R.layout.tab_progress_group, this)
        views = TabProgressGroupBinding.bind(this)
        context.withStyledAttributes(attrs, R.styleable.TabProgress) {
            val pagesResId = getResourceId(R.styleable.TabProgress_pages, 0)
            if (pagesResId > 0) {
                pageTitles = this@TabProgressGroup.resources.getStringArray(pagesResId)
            }

            btnNext.isEnabled = getBoolean(R.styleable.TabProgress_enableButtonBar, false)
            btnNext.text = getString(R.styleable.TabProgress_nextButtonTitle)
            // Next advances from position, so a tap before setupPager (position -1) asks for item
            // 0.
            btnNext.setOnClickListener { viewPager.currentItem = position + 1 }

            buttonBar.setSecondButtonText(getString(R.styleable.TabProgress_nextButtonTitle))
            buttonBar.setOnSecondClickListener { viewPager.currentItem = position + 1 }

            setWindowInsetsListener(this@TabProgressGroup) { insets ->
                this@TabProgressGroup.updatePadding(bottom = insets.bottom)
            }

            // Each keyboard change updates canShowButtonBar and reapplies the last requested
            // visibility, so the bar follows the keyboard without losing the request.
            ViewHelper.observeImeVisibility(
                view = this@TabProgressGroup,
                onChanged = { imeVisible ->
                    canShowButtonBar = imeVisible
                    setButtonBarVisible(buttonBarVisible)
                }
            )
        }
    }

    /**
     * Index -1 enables every tab; any other index enables tabs 0 to index and disables the rest.
     * Each tab's custom view is toggled, and so is the second child of its view in the strip. The
     * Next controls follow the tab right after position: with index 1 and position 1, tab 2 is
     * disabled, so btnNext and the bar's second button are disabled too. The index is stored first
     * for the posted and restore-time reapplications.
     */
    fun setTabsEnabledUpTo(index: Int) {
        enabledUpTo = index
        (0..pageTitles.size).forEach { i ->
            val enable = index == -1 || i <= index
            views.tabLayout.getTabAt(i)?.customView?.isEnabled = enable

            // Treats the TabLayout's first child as the tab strip; the safe casts skip any tab
            // without a matching child view.
            tabLayout.getChildAt(0).let { it as? ViewGroup }
                ?.getChildAt(i)
                .let { it as? ViewGroup }
                ?.getChildAt(1)
                ?.isEnabled = enable

            if (i == position + 1) {
                btnNext.isEnabled = enable
                views.buttonBar.setSecondButtonEnabled(enable)
            }
        }
    }

    fun setupPager(
        fragmentManager: FragmentManager,
        adapter: FragmentStateAdapter,
        currentPosition: Int
    ) {
        // A restored or earlier position takes priority over currentPosition.
        val position = if (this.position != -1) this.position else currentPosition

        views.viewPager.adapter = adapter
        // Jumps without animation before the page callback below is registered, so this move does
        // not set position.
        views.viewPager.setCurrentItem(position, false)

        val viewPager = views.viewPager
        val tabLayout = views.tabLayout
        viewPager.apply {
            // Retains two pages on each side of the current one.
            offscreenPageLimit = NUMBER_OF_PAGES

            with(getChildAt(0) as RecyclerView) {
                overScrollMode = View.OVER_SCROLL_NEVER
                // Caches as many item views as the adapter has items, or 10 when there is no
                // adapter.
                setItemViewCacheSize(viewPager.adapter?.itemCount ?: 10)
                // Returning true consumes touches while the widget is disabled, which blocks
                // swiping.
                setOnTouchListener { _, _ -> !this@TabProgressGroup.isEnabled }
            }

            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        this@TabProgressGroup.position = position
                        this@TabProgressGroup.onPageSelected(position)
                    }
                }
            )
        }

        TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab, position -> tab.text = pageTitles[position] }.attach()

        // This is posted so the mediator's tabs exist before they are enabled. A state the screen
        // set meanwhile (its presenter's replayed step on a view made anew) is kept.
        enabledUpTo = null
        tabLayout.post { setTabsEnabledUpTo(enabledUpTo ?: viewPager.currentItem) }

        setTabCurrentItem(position)

        // Reports the start page to the listener right away.
        onPageSelected(position)

        // On a first setup this.position is still -1 here. The report is then repeated in a post
        // after pending fragment transactions have run, and position is set again there.
        if (this.position != position) {
            post {
                onPageSelected(position)
                fragmentManager.executePendingTransactions()
                this.position = position
            }
        }

        this.position = position
    }

    /**
     * isComplete is passed as smoothScroll; an instant move also selects the tab through the same
     * launch that setupPager uses.
     */
    fun selectPage(position: Int, isComplete: Boolean) {
        views.viewPager.setCurrentItem(position, isComplete)
        if (!isComplete) {
            setTabCurrentItem(position)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Set before setupPager reads it, so a recreated view returns to the saved page instead of
        // the caller's start page.
        position = state.position

        // Tab enabling is reapplied through a delayed launch rather than during the restore
        // itself; a state the screen set meanwhile is kept, as in setupPager.
        ViewHelper.launchWithLifecycle(tabLayout, 1L) { setTabsEnabledUpTo(enabledUpTo ?: position) }
    }

    /**
     * Only position is saved, so after a restore the tabs are enabled up to that position unless
     * the screen sets a state first.
     */
    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState(), position)

    /**
     * For a pager whose adapter is set directly (not through setupPager): reports each selected
     * page, keeps position, and shows the Done button on the last page only, Next on the others.
     */
    @JvmName("setOnPageSelectedListener")
    fun setOnPageSelected(listener: (Int) -> Unit) {
        onPageSelected = listener
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@TabProgressGroup.position = position
                // With no adapter, itemCount counts as 0 and last would need position -1, so Done
                // stays hidden and Next shown.
                val last = position == (viewPager.adapter?.itemCount ?: 0) - 1
                views.btnDone.visibility = if (last) View.VISIBLE else View.GONE
                views.btnNext.visibility = if (last) View.GONE else View.VISIBLE
                this@TabProgressGroup.onPageSelected(position)
            }
        })
    }

    fun setFailedToLoadVisibility(visible: Boolean) {
        views.failedToLoad.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVisibleProgressBar(visible: Boolean) {
        views.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Calling setButtonBarVisible(true) while canShowButtonBar is false leaves the bar gone. When
     * the keyboard observer later allows it, the stored request shows the bar.
     */
    fun setButtonBarVisible(visible: Boolean) {
        buttonBarVisible = visible

        views.buttonBar.visibility = if (visible && canShowButtonBar) View.VISIBLE else View.GONE
    }

    /**
     * The divider is toggled with the tabs, so the two show and hide together.
     */
    fun setTabLayoutVisible(visible: Boolean) {
        views.tabLayout.visibility = if (visible) View.VISIBLE else View.GONE
        views.viewDivider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Selects the tab through ViewHelper.launchWithLifecycle rather than directly, as the restore
     * path does.
     */
    private fun setTabCurrentItem(position: Int) {
        ViewHelper.launchWithLifecycle(tabLayout, 1L) {
            tabLayout.getTabAt(position)?.select()
        }
    }

    companion object {
        private const val NUMBER_OF_PAGES = 2

        const val DEFAULT_POSITION = 0
    }

    /**
     * Carries position alongside the parent view's state through a Parcel.
     */
    class SavedState : Parcelable {

        val position: Int
        val superState: Parcelable?

        constructor(superState: Parcelable?, position: Int) {
            this.position = position
            this.superState = superState
        }

        override fun describeContents(): Int = 0

        /**
         * Writes superState, then position. createFromParcel reads them in this same order, so the
         * two methods must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)
            out.writeInt(position)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                // Loads superState with this class's class loader.
                override fun createFromParcel(inn: Parcel) = SavedState(
                    inn.readParcelable(SavedState::class.java.classLoader),
                    inn.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }

    /** A page of the group's pager that wants to know when it is selected and opened. */
    interface OnPageListener {
        fun onPageSelected()

        fun onPageOpened()
    }

    interface NavigationListener {
        fun onNextClicked()

        fun onDoneClicked()
    }
}
