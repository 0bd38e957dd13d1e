package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import com.google.android.gms.internal.mlkit_common.z_2
import kotlinx.coroutines.CoroutineScope

class SetNameLambda(private val presenter: ProductPresenter,
                    private val name: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing while productForm is null; otherwise the current form is changed in place
        // and that same instance is emitted.
        presenter.productForm?.apply {
            this.name = this@SetNameLambda.name
            presenter.productFlowProvider.invoke().emit(this)
            z_2.o { presenter.updateSaveButton() }
        }
    }
}
