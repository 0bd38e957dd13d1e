/*
 * Supplies four ViewPager2 pages in a fixed order: recipient, bank, sum and sending. Each fragment
 * is created new whenever the pager asks for that position.
 */
package requisites

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.BankFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.RecipientFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment

class RequisitesPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 3 map to pages; any other position yields a blank Fragment instead of
        // throwing.
        return when (position) {
            0 -> RecipientFragment()
            1 -> BankFragment()
            2 -> SumFragment()
            3 -> SendingFragment()
            else -> Fragment()
        }
    }

    /**
     * Must match the four positions handled in createFragment.
     */
    override fun getItemCount(): Int = 4
}
