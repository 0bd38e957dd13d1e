/*
 * Bank search screen for the me2me replenishment flow. onViewCreated wires toolbar text changes to
 * presenter.search, list taps to presenter.onItemClick and taps on failedView to
 * presenter.repeatLoading. The presenter drives the screen back through showBanks,
 * setEmptyStateVisible, setSearchLoading and clearSearchQuery. Each of those four methods reads
 * the binding as FailedPageBinding and returns without effect when it is null, so calls that
 * arrive after the view is gone are dropped.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.me2me.bank_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.sbp.banks.Me2MeBankAdapter
import banksearch.BankSearchRequest
import app.ui.screen.BaseFragment
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_search.FpsMe2MeBankSearchPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_search.Me2MeBankSearchView
import app.flow.FailedPageBinding
import app.ui.helpers.fadeInDefault
import app.ui.helpers.ViewHelper.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.ViewHelper.fadeOut
import app.ui.helpers.navigateUp
import app.ui.helpers.scrollToTopOnDataChange
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
import app.ui.helpers.setTouchBlocker
import moxy.presenter.InjectPresenter

class FpsMe2MeBankSearchFragment : BaseFragment<ViewBinding>(), Me2MeBankSearchView {

    @InjectPresenter
    lateinit var presenter: FpsMe2MeBankSearchPresenter

    val request: BankSearchRequest by navArgs()

    override fun showBanks(banks: List<Me2MeBank>) {
        // Only a Me2MeBankAdapter receives the list; with any other adapter or none the call does
        // nothing, so onViewCreated must have installed the adapter first.
        val adapter = (binding as FailedPageBinding?)?.list?.adapter

        (adapter as? Me2MeBankAdapter)?.submitList(banks)
    }

    override fun setEmptyStateVisible(visible: Boolean) {
        with((binding as FailedPageBinding?)?.emptyText ?: return) {
            // Showing and hiding use the same 200L duration, so the empty text animates evenly
            // both ways.
            if (visible) fadeInDefault(200L)
            else fadeOut(200L)
        }
    }

    override fun setSearchLoading(isLoading: Boolean) {
        with((binding as FailedPageBinding?) ?: return) {
            // Loading state is shown by fading failedView in or out.
            failedView?.setFadeVisible(isLoading)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FailedPageBinding.inflate(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with((binding as FailedPageBinding?) ?: return) {
            val recyclerView = list

            content.setPressLift()
            recyclerView.setRipple()
            with(toolbar) {
                setOnNavClickListener { navigateUp() }
                setOnBackListener(null)
                // Every text change is passed straight to presenter.search, with no filtering in
                // this class.
                addSearchTextListener(onTextChanged = presenter::search)
            }

            // A tap on failedView asks the presenter to retry the load.
            failedView.setOnClickListener { presenter.repeatLoading() }

            // A new adapter is created each time the view is created, so a recreated view shows an
            // empty list until showBanks is called again.
            recyclerView.adapter = Me2MeBankAdapter(onClick = presenter::onItemClick)
            recyclerView.scrollToTopOnDataChange()
            recyclerView.setTouchBlocker()
        }
    }

    override fun clearSearchQuery() {
        with((binding as FailedPageBinding?) ?: return) {
            failedView?.setVisibleProgressBar(true)
        }
    }
}
