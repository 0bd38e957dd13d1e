/*
 * ViewPager2 adapter for the crypto wallet screen with four fixed pages: wallets, operations,
 * exchange rates and limits.
 */
package app.wallet.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsFragment
import com.qualeto.android.feature.crypto.wallet.main.rates.ExchangeRatesFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment

class WalletPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * This count must match the positions handled in createFragment; a larger count would reach
     * the throwing branch.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                WalletFragment()
            }

            1 -> {
                CryptoOperationsFragment()
            }

            2 -> {
                ExchangeRatesFragment()
            }

            3 -> {
                // The limits page gets an empty argument Bundle, so its arguments are non-null;
                // the other pages get none.
                LimitsFragment().apply {
                    arguments = Bundle()
                }
            }

            else -> throw IllegalArgumentException("Invalid position")
        }
    }
}
