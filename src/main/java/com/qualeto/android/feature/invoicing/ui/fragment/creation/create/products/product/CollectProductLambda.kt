/*
 * Copies each product emitted by the presenter's flow into the presenter's editable form and then
 * refreshes the save button, suspending for as long as the flow keeps emitting.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import app.model2.CreateProductObject

class CollectProductLambda(
    private val presenter: ProductPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.productFlowProvider.invoke().collect { product ->
            // Skip emissions equal to the form that is already being edited
            if (presenter.productForm == product) return@collect
            // A new object is built from the emitted fields, so later edits to the form do not
            // change the emitted instance.
            presenter.productForm = CreateProductObject(
                product.name,
                product.quantity,
                product.unit,
                product.price,
                product.vat
            )
            AppUtils.withMainContext { presenter.updateSaveButton() }
        }
    }
}
