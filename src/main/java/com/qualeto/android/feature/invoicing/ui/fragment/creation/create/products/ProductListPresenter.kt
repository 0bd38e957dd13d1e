/*
 * Loads the products through ProductAdder on the presenter scope, then updates the view on the
 * main context. On success it hides the failure view, shows the list, reports its size and enables
 * submit. On failure it calls handleError, then shows the failure view, whose click calls
 * loadProducts again.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products

import app.ui.adapter.ProgressItem
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.invoicing.ProductAdder
import kotlinx.coroutines.launch
import app.util.AppUtils.withMainContext
import app.crypto.result.Result
import invoice.view.InvoiceView

class ProductListPresenter(
    private val productsUseCase: ProductAdder,
    private val analytics: InvoiceView
) : BaseMvpPresenter<ProductListView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProgress()
        // Later reattaches do not reload here and rely on Moxy replaying the stored commands.
        loadProducts()
    }

    fun loadProducts() {
        scope.launch {
            val result = productsUseCase()
            if (result is Result.Success) {
                val products = result.data
                withMainContext {
                    viewState.setLoading(false)
                    // For example, three products become four items with ProgressItem first, while
                    // zero products produce an empty list with no header.
                    if (products.isEmpty()) {
                        viewState.showProducts(ArrayList<Any>(products))
                    } else {
                        val list = ArrayList<Any>()
                        list.addAll(products)
                        list.add(0, ProgressItem())
                        viewState.showProducts(list)
                    }

                    analytics.showCount(products.size)
                    viewState.setSubmitEnabled(true)
                }
            } else {
                handleError(result)
                withMainContext {
                    viewState.setLoading(true)
                }
            }
        }
    }
}
