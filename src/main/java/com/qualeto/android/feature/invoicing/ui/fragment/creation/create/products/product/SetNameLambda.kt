/*
 * Puts a new name into the presenter's product form, emits that form on the product flow and
 * refreshes the save button; nothing happens while the form is null.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope

class SetNameLambda(private val presenter: ProductPresenter,
                    private val name: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.productForm?.apply {
            this.name = this@SetNameLambda.name
            // The form instance itself is emitted, so the collector's equality check skips this
            // emission.
            presenter.productFlowProvider.invoke().emit(this)
            AppUtils.withMainContext { presenter.updateSaveButton() }
        }
    }
}
