/*
 * Passes an already built product list to the settings store's filter as its products.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import com.qualeto.android.domain.entity.invoicing.Invoice

private suspend fun CreateInvoicePresenter.deleteProductRefreshCoroutine(newProductsList: ArrayList<Invoice.Product>) {
    settingsStore.filter(
        products = newProductsList
    )
}
