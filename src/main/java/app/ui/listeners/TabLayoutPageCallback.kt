package app.ui.listeners

import androidx.viewpager2.widget.ViewPager2
import com.qualeto.core.ui.widget.TabLayout

class TabLayoutPageCallback(private val mainTab: TabLayout) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Keep the indicator at its end state once the second page has settled.
            val effectiveOffset = if (position == 1 && positionOffset == 0f) 1f else positionOffset
            // The page offset becomes the progress, e.g. halfway through a swipe gives 0.5.
            mainTab.binding.loader.setProgress( effectiveOffset)
        }
    }
