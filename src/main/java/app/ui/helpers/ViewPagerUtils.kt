/*
 * Turns off over-scroll on a ViewPager2's first child when it is a RecyclerView; otherwise the
 * safe cast yields null and nothing happens.
 */
package app.ui.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPagerUtils {

    fun disableOverScroll(pager: ViewPager2) {
        val recyclerView = pager.getChildAt(0) as? RecyclerView
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
