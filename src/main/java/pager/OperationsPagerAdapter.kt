/*
 * Supplies two OperationsFragment pages, each created with its page index and the current skeleton
 * flag, and keeps the most recent fragment built for each index in fragments.
 */
package pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.qualeto.android.feature.home.fragment.operations.OperationsFragment
import java.util.HashMap

class OperationsPagerAdapter(
    fm: FragmentManager,
) : FragmentStatePagerAdapter(fm) {

    val fragments = HashMap<Int, OperationsFragment>()

    /**
     * Read only when getItem builds a page; changing it later leaves existing pages with their old
     * value.
     */
    var skeleton = false

    override fun getItem(position: Int): Fragment {
        return OperationsFragment().apply {
            val bundle = bundleOf(
                "POSITION" to position,
                "SKELETON" to skeleton,
            )
            arguments = bundle
            fragments[position] = this
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    /**
     * One operations page per accounts page: business at 0, personal at 1.
     */
    override fun getCount(): Int = 2
}
