/*
 * Writes the given sum into the form's price field, so a null sum clears the price, then emits the
 * form and refreshes the save button, skipping all of it without a form.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope

class SetSumLambda(private val presenter: ProductPresenter,
                   private val sum: Double?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.productForm?.apply {
            this.price = sum
            presenter.productFlowProvider.invoke().emit(this)
            AppUtils.withMainContext { presenter.updateSaveButton() }
        }
    }
}
