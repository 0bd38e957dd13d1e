package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.status

import budget.pager.BudgetListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.qualeto.core.ui.widget.HiceToolbar
import databinding.PayerStatusFragmentBinding
import app.payment.model.StringPairParcel
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
/**
 * Lists payer statuses. Picking one writes it as the payer's (or the third person's) status, then
 * it, or the toolbar's navigation button, leaves the screen up the navigation.
 */
class TaxPayerStatusFragment : BaseFragment<PayerStatusFragmentBinding>(), PayerStatusView {

    val presenter by moxyPresenter { TaxPayerStatusPresenter(get(), get()) }

    /**
     * Must run after onViewCreated has set the adapter. A null binding or adapter makes the cast
     * throw.
     */
    override fun showStatuses(list: List<StringPairParcel>) {
        (binding?.recycler?.adapter as BudgetListAdapter).submitList(list)
    }

    /**
     * The recycler is looked up first, then the toolbar. The exception names whichever of them is
     * absent first.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PayerStatusFragmentBinding {
        val view = inflater.inflate(2131558744, container, false)
        // Id of the first required child that could not be found
        var missingId = 2131363552
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363552)
        if (recycler != null) {
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                return PayerStatusFragmentBinding(view as ConstraintLayout, recycler, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            toolbar.apply {
                // Back from the toolbar goes up the navigation, the same way as after a selection.
                setOnNavClickListener { navigateUp() }
                setPressLift()
            }
            recycler.setRippleWithListener(2131166117)
            // Tapping an item stores it, then goes up the same as the toolbar. The status goes to
            // the third person when paying for one, otherwise to the payer (as
            // currentTaxPayerStatus reads it); isChanged stays set once set.
            recycler.adapter =
                BudgetListAdapter(2131231586) { status ->
                    val state = presenter.budgetStateProvider()
                    val payer = state.value.payer
                    val forThirdPerson = payer.forThirdPerson == true
                    state.value = state.value.copy(payer = payer.copy(
                        taxPayerStatus = if (forThirdPerson) payer.taxPayerStatus else status,
                        taxPayerStatusForThirdPerson = if (forThirdPerson) status else payer.taxPayerStatusForThirdPerson,
                        isChanged = payer.isChanged || status.first != payer.currentTaxPayerStatus()?.first,
                    ))
                    navigateUp()
                }
        }
    }
}
