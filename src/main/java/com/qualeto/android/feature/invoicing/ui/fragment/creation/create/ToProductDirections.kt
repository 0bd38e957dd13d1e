/*
 * Navigation action to the product screen with an optional product and an edit flag, packed into a
 * new Bundle each time arguments is read.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.invoicing.Invoice
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToProductDirections(
    val product: Invoice.Product? = null,
    val isEdit: Boolean = false
) : NavDirections {
    
    override val actionId: Int = R.id.to_product
    
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Invoice.Product::class.java)) {
                // The nullable cast lets a null product be stored under the "product" key.
                bundle.putParcelable("product", this.product as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Invoice.Product::class.java)) {
                bundle.putSerializable("product", this.product as Serializable?)
            }
            // The edit flag is written in every case and is false unless set.
            bundle.putBoolean("is_edit", this.isEdit)
            return bundle
        }

    override fun toString(): String = "ToProduct(product=$product, isEdit=$isEdit)"
}
