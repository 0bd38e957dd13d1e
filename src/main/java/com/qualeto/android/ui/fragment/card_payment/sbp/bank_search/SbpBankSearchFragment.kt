/*
 * Shows a searchable list of banks for a fast-payment transfer and hands the bank the user picks
 * back to the previous screen. The presenter loads the banks and drives the view through the
 * SbpBankSearchView callbacks. The toolbar search filters the presenter's loaded list locally. A
 * tap on a bank runs the presenter's check in a coroutine tied to the view lifecycle. When the
 * check succeeds, the chosen Detail is posted as a fragment result and the screen closes.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import adapter.BankAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.qualeto.android.domain.entity.sbp.Detail
import app.flow.FailedPageBinding
import app.ui.helpers.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.navigateUp
import app.ui.helpers.scrollToTopOnDataChange
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.ViewHelper.setRippleWithListener
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.ViewHelper.setTouchBlocker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment

class SbpBankSearchFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), SbpBankSearchView {

    @InjectPresenter
    lateinit var presenter: SbpBankSearchPresenter

    val args by navArgs<SbpBankSearchFragmentArgs>()

    /**
     * Holds the bank check that is running now, so taps made while it is in flight can be ignored.
     */
    private var checkJob: Job? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FailedPageBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view callback returns early when there is no binding, so presenter calls that
        // arrive without a view do nothing.
        val binding = viewBinding as FailedPageBinding? ?: return
        binding.apply {
            setRippleWithListener(list)
            toolbar.apply {
                setPressLift()
                setOnNavClickListener { navigateUp() }
                setOnBackListener {}
                // Each query filters the full list held by the presenter, not the list on screen,
                // so a shorter query brings back banks that a longer one removed. Before the load
                // finishes, banks is null and orEmpty gives no matches, so the empty state is
                // shown.
                addSearchTextListener { query ->
                    val found = presenter.banks.orEmpty().filter {
                        it.bankDetails?.bankName.orEmpty().contains(query, ignoreCase = true)
                    }
                    showBanks(found)
                    showEmptyState(found.isEmpty())
                }
            }
            failedView.setOnClickListener { navigateUp() }
            list.adapter = BankAdapter { bank ->
                if (checkJob?.isActive == true) return@BankAdapter
                checkJob = viewLifecycleOwner.lifecycleScope.launch {
                    // On failure the presenter has already shown the error, so the fragment only
                    // acts on success.
                    if (presenter.checkBank(bank)) returnSelectedBank(bank)
                }
            }
            list.scrollToTopOnDataChange()
            list.setTouchBlocker()
        }
    }

    override fun showProgress(show: Boolean) {
        val binding = viewBinding as FailedPageBinding? ?: return
        binding.failedView?.setFadeVisible(show)
    }

    override fun showBanks(list: List<Detail>) {
        val binding = viewBinding as FailedPageBinding? ?: return
        (binding.list?.adapter as? BankAdapter)?.submitList(list)
    }

    override fun showError() {
        val binding = viewBinding as FailedPageBinding? ?: return
        binding.failedView?.setVisibleProgressBar(true)
    }

    override fun showEmptyState(isEmpty: Boolean) {
        val binding = viewBinding as FailedPageBinding? ?: return
        binding.emptyText.let {
            if (isEmpty) it.fadeInDefault() else it.fadeOut()
        }
    }

    override fun returnSelectedBank(bank: Detail) {
        // The listening screen must read the result with these same request and bundle keys.
        parentFragmentManager.setFragmentResult("search_bank", bundleOf("select_bank" to bank))
        navigateUp()
    }

}
