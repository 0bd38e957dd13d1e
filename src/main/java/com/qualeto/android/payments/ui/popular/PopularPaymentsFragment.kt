/*
 * Shows the popular operations in a RecyclerView, and a tap on an item asks the presenter to
 * repeat that payment. onViewCreated installs the adapter, and only after that can showOperations
 * push lists into it. If the binding is gone or the adapter is not an OperationAdapter, the list
 * is dropped. The toolbar's navigation click goes back.
 */
package com.qualeto.android.payments.ui.popular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.items.OperationAdapter
import app.operations.OperationDiffCallback
import app.ui.helpers.ViewHelper
import app.ui.screen.BaseFragment
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.operation.Operation
import databinding.OperationBinding
import databinding.PopularPaymentsBinding
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get

internal class PopularPaymentsFragment :
    BaseFragment<PopularPaymentsBinding>(),
    PopularPaymentsView {

    /**
     * Moxy keeps this presenter under the key of its class name plus ".presenter". The lambda
     * resolves a new instance from Koin only when the delegate has to create one.
     */
    val presenter: PopularPaymentsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        PopularPaymentsPresenter::class.java.name + ".presenter"
    ) { get() }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): PopularPaymentsBinding {
        return PopularPaymentsBinding.inflate(
            inflater, container, false
        )
    }

    override fun showOperations(operations: List<Operation>) {
        // The as? cast yields null when there is no binding or no OperationAdapter, so the call
        // quietly does nothing.
        binding?.content?.adapter.let { recycler ->
            (recycler as? OperationAdapter)?.setItems(operations)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            ViewHelper.setPressLift(it.toolbar)
            ViewHelper.setDefaultRipple(it.content)

            it.toolbar.setOnNavClickListener {
                navigateBack()
            }

            // This goes last, so the adapter exists before any list that Moxy replays after view
            // creation.
            it.content
                .set(
                    this
                )
        }
    }

    // Sets an adapter with a single view-binding delegate for operations.
    private fun RecyclerView.set(
        fragment: PopularPaymentsFragment
    ): RecyclerView {

        val onOperationClick: (Operation) -> Unit = {
            fragment.presenter.repeatPayment(it)
        }

        val operationAdapter = OperationAdapter(OperationDiffCallback())
        operationAdapter.delegates.addDelegate(
            adapterDelegateViewBinding<Operation, Operation, OperationBinding>(
                { layoutInflater, parent ->
                    OperationBinding.inflate(
                        layoutInflater, parent, false
                    )
                }
            ) {
                // This listener is set once per view holder, but item is read at click time, so a
                // recycled row repeats the operation it currently shows.
                binding.root.setOnClickListener {
                    onOperationClick(item)
                }
            }
        )

        adapter = operationAdapter

        return this
    }
}
