package tabs

import bindings.RootBinding
import com.qualeto.android.ui.fragment.root.RootFragment

/**
 * Posted by RootFragment.selectItem: selects the tab whose menu item id is [itemId] on a later
 * main-thread pass. Nothing happens when the fragment's view is gone by then.
 */
class SelectItemRunnable(
    private val fragment: RootFragment,
    private val itemId: Int,
) : Runnable {
    override fun run() {
        (fragment.viewBinding as RootBinding?)?.bottomNav?.selectedItemId = itemId
    }
}
