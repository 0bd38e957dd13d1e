package helpers

import androidx.viewpager2.widget.ViewPager2

/**
 * Called on a pager before its adapter is set: drops the old layout so the pages are measured
 * again for the new adapter.
 */
fun ViewPager2.invalidateViewPager() {
    requestLayout()
    invalidate()
}
