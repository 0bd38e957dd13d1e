/*
 * Supplies a ViewPager2 with exactly two pages through FragmentStateAdapter: position 0 creates a
 * ForTodayFragment and any other position creates a PaidFragment.
 */
package app.accounting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.qualeto.android.ui.fragment.services.accounting.active.ForTodayFragment
import com.qualeto.android.ui.fragment.services.accounting.active.PaidFragment

class AccountingPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) ForTodayFragment() else PaidFragment()
    }
}
