/*
 * Shows the list of reason pairs that the presenter sends and, when one is tapped, writes it into
 * the shared budget state's details and goes back. The presenter pushes the list through
 * showReasons, which hands it to the recycler's BudgetListAdapter. showReasons casts that adapter,
 * so it relies on the adapter being set here in onViewCreated.
 */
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

    private val presenter by moxyPresenter { ReasonPresenter(get(), get()) }

    /**
     * Needs a live binding with the adapter already set, because a null adapter fails the cast.
     */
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
                setOnNavClickListener { navigateBack() }
            }

            recyclerView.apply {
                setDefaultRipple()
                // The picked reason becomes the details' reason (as the details step's own basis
                // field writes it), then the list closes.
                adapter = BudgetListAdapter(2131231471) { reason ->
                    val state = presenter.dataSource()
                    val details = state.value.details
                    // isChanged stays true once set. Otherwise it turns true only when the picked
                    // pair's first differs from the old one. With no earlier reason, the old value
                    // is null, so any non-null pick counts as a change.
                    state.value = state.value.copy(details = details.copy(
                        reason = reason,
                        isChanged = details.isChanged || details.reason?.first != reason.first,
                    ))
                    navigateBack()
                }
            }
        }
    }
}
