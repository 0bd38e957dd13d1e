/*
 * Supplies six fragment pages to a ViewPager2, and FragmentStateAdapter saves and restores their
 * state through the given FragmentManager and Lifecycle.
 */
package budget.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.RecipientFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending.SendingFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk.UfkFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BudgetPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int = 6

    /**
     * Positions 0 to 5 give the page order; while getItemCount returns 6, the else branch with its
     * empty Fragment is never reached.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> RecipientFragment()
        1 -> UfkFragment()
        2 -> PayerFragment()
        3 -> BudgetDetailsFragment()
        4 -> SumFragment()
        5 -> SendingFragment()
        else -> Fragment()
    }

    /**
     * Each observer gets onChanged right after it registers, so it loads the pages at once instead
     * of waiting for a later notify call.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
        observer.onChanged()
    }
}
