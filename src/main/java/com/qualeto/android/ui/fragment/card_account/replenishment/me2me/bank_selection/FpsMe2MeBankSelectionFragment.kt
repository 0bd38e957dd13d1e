/*
 * Bank choice screen for an SBP me2me refill. It builds its own view binding from the layout,
 * shows the account given by showSelectedBank, and lists the presenter's banks as rows, each of
 * which navigates to the request form. The presenter drives the screen through the view methods:
 * the bank list, the account, a loading indicator and closing the screen.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.me2me.bank_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.navigation.args.ToMe2meRequest
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateUp
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_selection.FpsMe2MeBankSelectionPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_selection.Me2MeBankSelectionView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.item.ItemList
import moxy.presenter.InjectPresenter

/**
 * The refill menu's "by SBP" step: the card account the money comes to and the client's banks at
 * which it can be requested; a bank opens the request form (ToMe2meRequest).
 */
class FpsMe2MeBankSelectionFragment : BaseFragment<FpsMe2MeBankSelectionFragment.Binding>(), Me2MeBankSelectionView {

    /**
     * Hand-written ViewBinding: it holds the views createViewBinding looks up, and getRoot returns
     * the inflated layout.
     */
    class Binding(private val root: View, val toolbar: HiceToolbar, val account: ItemList, val banks: LinearLayout) : ViewBinding {
        override fun getRoot() = root
    }

    @InjectPresenter
    lateinit var presenter: FpsMe2MeBankSelectionPresenter

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding {
        val view = inflater.inflate(R.layout.fps_me2me_bank_selection, container, false)
        // Each view must exist in the inflated layout: findViewById's platform-type result goes to
        // a non-null parameter, so a missing view throws here.
        return Binding(view, view.findViewById(2131364081), view.findViewById(R.id.fps_me2me_account), view.findViewById(R.id.fps_me2me_banks))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setOnNavClickListener { navigateUp() }
    }

    override fun showBanks(banks: List<Me2MeBank>) {
        val list = binding?.banks ?: return
        // Cleared first, so a repeated call replaces the rows instead of adding to them.
        list.removeAllViews()
        // The trailing entry without bank data is the search among all banks, whose screen is out.
        banks.filter { it.id != null }.forEach { bank ->
            list.addView(ItemList(requireContext(), null).apply {
                setTitle(bank.name)
                // Each row carries its own bank into the request form's arguments.
                setOnClickListener { navigateActionFinallyIfExists(ToMe2meRequest(bank = bank)) }
            })
        }
    }

    override fun showSelectedBank(name: String, identity: String) {
        binding?.account?.run {
            // Title and second line are set together, so a later call overwrites both.
            setTitle(name)
            setSecondaryDescription(identity)
        }
    }

    override fun setSelectionLoading(visible: Boolean) {
        // The loading flag goes to BaseFragment's common indicator rather than to a view of this
        // screen.
        showLoadingIndicator(visible)
    }

    override fun closeSelectionScreen() {
        // Closing goes up the back stack, the same as the toolbar's back button.
        navigateUp()
    }
}
