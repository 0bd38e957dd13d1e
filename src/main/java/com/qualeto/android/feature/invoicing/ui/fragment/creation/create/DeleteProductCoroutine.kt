/*
 * Removes a product from a copy of the list and hands that copy to the settings store's filter, so
 * the caller's list stays unchanged.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import com.qualeto.android.domain.entity.invoicing.Invoice

internal suspend fun CreateInvoicePresenter.deleteProductCoroutine(
    products: ArrayList<Invoice.Product>,
    product: Invoice.Product
) {
    val newProductsList = ArrayList(products)
        .apply { remove(product) }

    settingsStore.filter(
        products = newProductsList
    )
}
