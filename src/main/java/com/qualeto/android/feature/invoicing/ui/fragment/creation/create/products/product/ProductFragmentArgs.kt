/*
 * Rebuilds the product screen's navigation arguments from a Bundle: an optional product to show
 * and a flag that marks editing an existing one.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.invoicing.Invoice
import java.io.Serializable

data class ProductFragmentArgs(
    val product: Invoice.Product? = null,
    val isEdit: Boolean = false
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ProductFragmentArgs {
            // The class loader is set before any read so the stored product can be unmarshalled
            // with this module's classes.
            bundle.setClassLoader(ProductFragmentArgs::class.java.classLoader)
            val __product : Invoice.Product?
            if (bundle.containsKey("product")) {
                // The check looks at the Invoice.Product type itself, so whether this throws
                // depends only on that type and never on what the bundle holds.
                if (Parcelable::class.java.isAssignableFrom(Invoice.Product::class.java) ||
                    Serializable::class.java.isAssignableFrom(Invoice.Product::class.java)) {
                    __product = bundle.get("product") as Invoice.Product?
                } else {
                    throw UnsupportedOperationException(Invoice.Product::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing "product" key gives null and a missing "is_edit" key gives false, the
                // same as the constructor defaults.
                __product = null
            }
            val __is_edit : Boolean
            __is_edit = if (bundle.containsKey("is_edit")) {
                bundle.getBoolean("is_edit")
            } else {
                false
            }
            return ProductFragmentArgs(__product, __is_edit)
        }
    }
}
