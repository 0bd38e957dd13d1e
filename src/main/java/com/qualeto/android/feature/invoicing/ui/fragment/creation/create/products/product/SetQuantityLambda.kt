/*
 * Stores a BigDecimal quantity in the presenter's product form, publishes the form on the product
 * flow and re-evaluates the save button; a null form makes the call a no-op.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal

class SetQuantityLambda(private val presenter: ProductPresenter,
                        private val quantity: BigDecimal) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.productForm?.apply {
            this.quantity = this@SetQuantityLambda.quantity
            // Since this is the very object held in productForm, the collecting side sees an equal
            // value and ignores it.
            presenter.productFlowProvider.invoke().emit(this)
            AppUtils.withMainContext { presenter.updateSaveButton() }
        }
    }
}
