/*
 * Navigation action to bank search whose bundle always holds "initial_query", set to null when no
 * query was given.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ToSearchBank(val initialQuery: String? = null) : NavDirections {
    override val actionId: Int get() = R.id.to_search_bank
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("initial_query", this.initialQuery)
        return bundle
    }
}
