package pagesync

import androidx.viewpager.widget.ViewPager

/**
 * Keeps two pagers on the same page: what the main pager reports goes to the callbacks, and a page
 * selected in the main pager is selected in the sub pager too.
 */
class PageSyncListener(
    private val mainPager: ViewPager,
    private val subPager: ViewPager,
    private val onPageScrolled: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit,
    private val onPageSelected: (position: Int) -> Unit
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        if (subPager.currentItem != position) {
            subPager.setCurrentItem(position, true)
        }
        onPageSelected.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
