package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.reason

import budget.pager.BudgetListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.ReasonBinding
import app.ui.helpers.setDefaultRipple
import app.ui.helpers.setPressLift
import app.payment.model.StringPairParcel
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class ReasonFragment : BaseFragment<ReasonBinding>(), ReasonView {

    private val presenter by moxyPresenter { get<ReasonPresenter>() }

    override fun showReasons(reasons: List<StringPairParcel>) {
        (binding?.recyclerView?.adapter as BudgetListAdapter).submitList(reasons)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReasonBinding {
        return ReasonBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            toolbar.apply {
                setPressLift()
                setOnNavClickListener { navigator.goBack() }
            }

            recyclerView.apply {
                setDefaultRipple()
                // The adapter's callback returns to the previous screen, so the list closes once
                // the callback fires.
                adapter = BudgetListAdapter(2131231471) { navigator.goBack() }
            }
        }
    }
}
