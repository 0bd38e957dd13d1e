/*
 * Navigation action to a partner's invoice list that passes the partner id and name as the string
 * arguments "id" and "name". Its action id is read on each access, whereas ToCreateInvoice stores
 * its action id once.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.feature.invoicing.R

data class ToPartnersInvoicesList(val id: String, val name: String) : NavDirections {
    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            result.putString("id", this.id)
            result.putString("name", this.name)
            return result
        }
    override val actionId: Int
        get() = R.id.action_partners_to_partners_invoices_list
}
