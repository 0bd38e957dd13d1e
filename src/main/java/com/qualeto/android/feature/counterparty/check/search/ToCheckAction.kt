package com.qualeto.android.feature.counterparty.check.search

import android.os.Bundle
import navigation.NavDirections

data class ToCheckAction(val name: String, val inn: String?, val kpp: String?) : NavDirections {

    /**
     * Null INN or KPP is still stored under its key, with a null value.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putString("name", this@ToCheckAction.name)
        putString("inn", this@ToCheckAction.inn)
        putString("kpp", this@ToCheckAction.kpp)
    }

    override fun getActionId() = R.id.action_search_counter_party_to_transfer_check_fragment

    override fun toString(): String = "ToCheck(name=$name, inn=$inn, kpp=$kpp)"

}
