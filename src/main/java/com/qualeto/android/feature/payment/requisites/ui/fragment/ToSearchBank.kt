package com.qualeto.android.feature.payment.requisites.ui.fragment

import android.os.Bundle
import h1.C_2

data class ToSearchBank(val initialQuery: String? = null) : C_2 {
    override fun getActionId(): Int = R.id.to_search_bank
    override fun a(): Bundle {
        val bundle = Bundle()
        // A null query is still stored, so the key is always present.
        bundle.putString("initial_query", this.initialQuery)
        return bundle
    }
}
