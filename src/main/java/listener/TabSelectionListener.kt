package listener

import app.binding.list.WalletMainBinding
import com.google.android.material.navigation.NavigationBarView
import com.qualeto.android.R
import android.view.MenuItem

/**
 * Turns the crypto wallet's bottom navigation into pages of its pager: wallet, operations, rates
 * and limits. Any other item (the way back to the bank) is not selected.
 */
class TabSelectionListener(private val binding: WalletMainBinding) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val page = when (item.itemId) {
            R.id.nav_action_wallet -> 0
            2131363213 -> 1
            R.id.menuDashboard -> 2
            R.id.menu -> 3
            else -> return false
        }
        // No smooth scroll: the pages switch at once, as a tab does.
        binding.pager.setCurrentItem(page, false)
        return true
    }
}
