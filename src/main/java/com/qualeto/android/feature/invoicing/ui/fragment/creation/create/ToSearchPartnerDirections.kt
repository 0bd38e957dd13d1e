/*
 * Navigation action to partner search that puts the optional initial query into the arguments
 * Bundle under "initial_query".
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ToSearchPartnerDirections(
    val initialQuery: String? = null
) : NavDirections {
    
    override val actionId: Int = R.id.to_search_partner
    
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // A null query is still stored under the key, as a null string.
            bundle.putString("initial_query", this.initialQuery)
            return bundle
        }

    override fun toString(): String = "ToSearchPartner(initialQuery=$initialQuery)"
}
