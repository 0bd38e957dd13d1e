/*
 * Round-trips the partner's id and name through a Bundle: toBundle writes both strings, and
 * fromBundle reads them back and rejects a bundle that lacks either.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the partner's invoices screen, read from the keys ToPartnersInvoicesList puts: the
 * partner's id and name.
 */
data class BankSearchRequest(
    val id: String,
    val name: String
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("id", id)
        putString("name", name)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BankSearchRequest {
            bundle.classLoader = BankSearchRequest::class.java.classLoader
            // A missing key or a null value throws IllegalArgumentException naming the argument,
            // so no instance built here holds a null id or name.
            val id = requireNotNull(bundle.getString("id")) { "Argument \"id\" is missing and does not have an android:defaultValue" }
            val name = requireNotNull(bundle.getString("name")) { "Argument \"name\" is missing and does not have an android:defaultValue" }
            return BankSearchRequest(id, name)
        }
    }
}
