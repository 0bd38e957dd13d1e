/*
 * Suspend action that adds a product or replaces one found by oldProductName.
 */
package app.invoicing

import com.qualeto.android.domain.entity.invoicing.Invoice

interface ProductSetter {
    suspend operator fun invoke(product: Invoice.Product, oldProductName: String?)
}
