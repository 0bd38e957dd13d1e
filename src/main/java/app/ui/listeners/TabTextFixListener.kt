/*
 * Waits until the main tabs are measured, then, once, collects the text views of the sub-tabs'
 * custom views and passes them with 16 to a shared text-size helper.
 */
package app.ui.listeners

import android.view.ViewTreeObserver
import android.widget.TextView
import com.qualeto.core.ui.R
import com.qualeto.core.ui.widget.TabLayout
import app.ui.helpers.TextViewHelpers

class TabTextFixListener(private val mainTabs: TabLayout, private val subTabs: TabLayout) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes before the main tabs have a nonzero size are ignored and leave the
            // listener registered.
            if (mainTabs.measuredWidth > 0 && mainTabs.measuredHeight > 0) {
                // Removing itself first keeps the work to a single run, since later layout passes
                // keep firing.
                mainTabs.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val viewsToSync = mutableListOf<TextView>()
                for (i in 0 until subTabs.binding.tabs.tabCount) {
                    // Tabs lacking a custom view or that text view are skipped rather than
                    // failing.
                    subTabs.binding.tabs.getTabAt(i)?.customView?.findViewById<TextView>(R.id.textView)?.let {
                        viewsToSync.add(it)
                    }
                }
                TextViewHelpers.syncTextSizesDefault(16, viewsToSync)
            }
        }
    }
