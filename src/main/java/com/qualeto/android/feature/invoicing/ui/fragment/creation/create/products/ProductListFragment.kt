/*
 * Displays an invoice's products and lets the user open one or add a new one, driven by
 * ProductListPresenter through the ProductListView calls. Each callback casts the binding to
 * ListSecondaryButtonBinding with a null-safe call, so a call that arrives while no view exists
 * does nothing. onViewCreated must install the DiffAdapter before showProducts can store any
 * items.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products

import app.ui.adapter.DiffAdapter
import app.ui.adapter.InvoiceItemDiffCallback
import app.ui.adapter.ProgressItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import binding.ItemProductBinding
import binding.ItemProductHeaderBinding
import ui.binding.ListSecondaryButtonBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.invoicing.Invoice
import app.ui.helpers.ViewHelper
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class ProductListFragment : BaseFragment<ViewBinding>(), ProductListView {

    /**
     * The Moxy key is the presenter's class name plus a suffix, so a recreated fragment gets the
     * same stored presenter; the Koin lambda runs only when none is stored.
     */
    val presenter by MoxyKtxDelegate(
        mvpDelegate,
        ProductListPresenter::class.java.name + ".presenter"
    ) { get<ProductListPresenter>() }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = ListSecondaryButtonBinding.inflate(inflater, container, false)

    override fun showProducts(products: List<Any>) {
        (binding as ListSecondaryButtonBinding?)?.run {
            // The empty-state text shows only for an empty list, because a non-empty list from the
            // presenter always includes the header item.
            ViewHelper.setVisibleOrGone(textView, products.isEmpty())

            ((recyclerView.adapter as? DiffAdapter)).apply {
                // If the adapter is not a DiffAdapter, the cast yields null and the items are not
                // stored.
                this?.items = products
            }
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        (binding as ListSecondaryButtonBinding?)?.secondaryButton?.isEnabled = enabled
    }

    override fun setLoading(isLoading: Boolean) {
        (binding as ListSecondaryButtonBinding?)?.failedLoadView?.setFadeVisible(isLoading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ListSecondaryButtonBinding?)?.apply {
            toolbar.run {
                ViewHelper.setPressLift(this)
                setOnNavClickListener { navigateBack() }
            }

            secondaryButton.run {
                ViewHelper.setupButton(this)
                // With no product passed, the product argument is null.
                setOnClickListener { navigateTo(ToProductArgs()) }
            }

            // Tapping this view reloads; if the load fails, the presenter shows this view again
            // through setLoading(true).
            failedLoadView.setOnClickListener {
                presenter.loadProducts()
            }

            recyclerView.apply {
                val onProductClick: (Invoice.Product) -> Unit = { product ->
                    navigateTo(ToProductArgs(product))
                }
                // The header delegate matches ProgressItem, which the presenter puts at index 0,
                // so that item is drawn as the header.
                adapter = DiffAdapter(InvoiceItemDiffCallback()).apply {
                    // header shown above a non-empty product list
                    delegatesManager.addDelegate(
                        adapterDelegateViewBinding<ProgressItem, Any, ItemProductHeaderBinding>(
                            { inflater, parent -> ItemProductHeaderBinding.inflate(inflater, parent, false) }
                        ) {}
                    )
                    delegatesManager.addDelegate(
                        adapterDelegateViewBinding<Invoice.Product, Any, ItemProductBinding>(
                            { inflater, parent -> ItemProductBinding.inflate(inflater, parent, false) }
                        ) {
                            // Tapping a row opens the product screen with this row's product in
                            // the arguments.
                            binding.root.setOnClickListener { onProductClick(item) }
                            // The row shows the product's name (as the list binder's kind 0 does).
                            bind { binding.itemList.setTitle(item.name) }
                        }
                    )
                }
            }
        }
    }

    /**
     * The presenter calls this only on its first attach, before the first load.
     */
    override fun showProgress() {
        (binding as ListSecondaryButtonBinding?)?.failedLoadView?.setVisibleProgressBar(true)
    }
}
