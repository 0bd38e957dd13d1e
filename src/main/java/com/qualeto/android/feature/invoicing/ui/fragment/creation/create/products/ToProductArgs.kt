/*
 * Navigation directions to the product screen carry an optional product and an is_edit flag that
 * is always false. A new Bundle is built on each read of arguments.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.invoicing.Invoice
import java.io.Serializable

class ToProductArgs(
    @JvmField val product: Invoice.Product? = null
) : NavDirections {
    // id of the navigation action to the product screen
    override val actionId: Int = 2131363997

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The product is stored as a Parcelable or a Serializable depending on what
            // Invoice.Product implements. If it is neither, the "product" key is left out.
            if (Parcelable::class.java.isAssignableFrom(Invoice.Product::class.java)) {
                result.putParcelable("product", this.product as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Invoice.Product::class.java)) {
                result.putSerializable("product", this.product as Serializable?)
            }
            result.putBoolean("is_edit", false)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToProductArgs) return false
        if (product != other.product) return false
        return true
    }

    override fun hashCode(): Int {
        var result = product?.hashCode() ?: 0
        // Mixes in the hash of Boolean false, 1237, so a null product gives 31 * 0 + 1237 = 1237.
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString() = "ToProduct(product=$product, isEdit=false)"
}
