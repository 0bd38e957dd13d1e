/*
 * Navigation action from the search screen to the check screen, carrying the chosen name, INN and
 * KPP as string arguments. INN and KPP may be null.
 */
package com.qualeto.android.feature.counterparty.check.search

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ToCheckAction(val name: String, val inn: String?, val kpp: String?) : NavDirections {

    /**
     * A new Bundle is built on every read of arguments.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString("name", this@ToCheckAction.name)
        putString("inn", this@ToCheckAction.inn)
        putString("kpp", this@ToCheckAction.kpp)
    }

    override val actionId get() = R.id.action_search_counter_party_to_transfer_check_fragment

    override fun toString(): String = "ToCheck(name=$name, inn=$inn, kpp=$kpp)"

}
