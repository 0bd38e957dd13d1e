/*
 * Sets the unit on the presenter's product form, emits that same form on the product flow and
 * updates the save button; without a form it does nothing.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope

class SetUnitLambda(private val presenter: ProductPresenter,
                    private val unit: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.productForm?.apply {
            this.unit = this@SetUnitLambda.unit
            // Emitting the form object itself lets the collector skip it as equal to the current
            // form.
            presenter.productFlowProvider.invoke().emit(this)
            AppUtils.withMainContext { presenter.updateSaveButton() }
        }
    }
}
