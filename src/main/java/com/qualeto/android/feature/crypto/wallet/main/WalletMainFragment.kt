/*
 * Hosts the wallet main screen: a pager of wallet pages switched from a bottom navigation bar
 * instead of by swiping. The Moxy presenter is built with a dependency from Koin. Through the
 * WalletMainView callbacks it picks the selected tab and may hide tabs once the bank account is
 * loaded. Each view method works on the binding only when it is present.
 */
package com.qualeto.android.feature.crypto.wallet.main

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.screen.BaseFragment
import app.binding.list.WalletMainBinding
import listener.TabSelectionListener
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.wallet.pager.WalletPagerAdapter

class WalletMainFragment : BaseFragment<ViewBinding>(), WalletMainView {

    private val presenter: WalletMainPresenter by moxyPresenter { WalletMainPresenter(get()) }

    override fun createBinding(LayoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return WalletMainBinding.inflate(LayoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as WalletMainBinding?)?.apply {
            // Keeps up to four pages on each side alive, so switching between tabs does not
            // rebuild their fragments.
            pager.setOffscreenPageLimit(4)
            // Swiping is off, so pages change only from code, such as the listener that receives
            // the whole binding.
            pager.isUserInputEnabled = false
            pager.adapter = WalletPagerAdapter(childFragmentManager, lifecycle)
            bottomNavigation.setOnItemSelectedListener(TabSelectionListener(this))
        }
    }

    /**
     * If binding is null, the nullable cast makes this and hideSecondaryTabs do nothing.
     */
    override fun selectTab(tabId: Int) {
        (binding as WalletMainBinding?)?.apply {
            // Posted so the selection runs after the current message, which lets the presenter
            // call it before the menu has been laid out.
            bottomNavigation.post { bottomNavigation.selectedItemId = tabId }
        }
    }

    override fun hideSecondaryTabs() {
        (binding as WalletMainBinding?)?.apply {
            // The item at position 3 is hidden first; removing nav_action_bank before that would
            // shift which item index 3 points to.
            bottomNavigation.menu.getItem(3).isVisible = false
            bottomNavigation.menu.removeItem(R.id.nav_action_bank)
        }
    }

}
